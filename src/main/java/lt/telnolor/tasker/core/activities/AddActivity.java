package lt.telnolor.tasker.core.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import java.util.ArrayList;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.pagers.CustomViewPager;
import lt.telnolor.tasker.core.pagers.EntityTabsAdapter;
import lt.telnolor.tasker.core.ui.activity.info.InfoSetup;
import lt.telnolor.tasker.core.ui.activity.info.InfoType;
import lt.telnolor.tasker.core.ui.activity.info.SelectionMode;
import lt.telnolor.tasker.core.ui.commons.scan.Navigator;
import lt.telnolor.tasker.core.widgets.PagerSlidingTabStrip;
import lt.telnolor.tasker.demo.R;

/**
 * Clients, objects and responsible people in tabs, as far as the configuration lets the user see
 * them; the add button creates one of the shown tab. Rows open their details, mail their e-mail
 * address or copy their phone number.
 */
public class AddActivity extends BaseActivity {

    private EntityTabsAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate so that fragments restored there already find the fields
        // set, and permissions is ready for the adapter below.
        AppComponentFactory.getComponent(this).injectAddActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);

        CustomViewPager viewPager = (CustomViewPager) findViewById(R.id.pager);
        PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        Button addButton = (Button) findViewById(R.id.add_button);
        // The adapter restores its own state from the saved bundle and uses the permissions to
        // choose which tabs exist.
        pagerAdapter = new EntityTabsAdapter(this, getFragmentManager(), viewPager, addButton,
                savedInstanceState, permissions);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(viewPager);
        // The tab strip takes the page listener, so the adapter is told about page changes and can
        // tie the add button to the shown tab.
        tabStrip.setOnPageChangeListener(pagerAdapter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The adapter exists only once onCreate has set it.
        if (pagerAdapter != null) {
            pagerAdapter.saveInstanceState(outState);
        }
    }

    /**
     * Opens the details screen of the row; the table name of the list tells which kind it is.
     */
    public void openDetailsByType(String tableName, String guid) {
        InfoType type;
        if ("client".equals(tableName)) {
            type = InfoType.CLIENTS;
        } else if ("responsiblePerson".equals(tableName)) {
            type = InfoType.RESPONSIBLE_PERSONS;
        } else {
            // Any other table name, null included, opens as an object.
            type = InfoType.OBJECTS;
        }
        // Info mode with an empty selection, since nothing is being picked here.
        InfoSetup setup = new InfoSetup(type, SelectionMode.INFO, new ArrayList<String>(), null, false);
        Navigator.INSTANCE.openInfoDetails(this, setup, guid, null);
    }

    /**
     * Starts a new e-mail to the address.
     */
    public void openLink(String email) {
        // SENDTO with a mailto URI limits the choice to mail apps, and fromParts encodes the
        // address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        // Without an app that handles it nothing happens; otherwise startActivity would throw
        // ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null. The copy and the toast are then both skipped.
        if (clipboard != null) {
            // The text serves as both the clip label and its content.
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
            Toast.makeText(this, R.string.msg_copied_to_clipboard, Toast.LENGTH_SHORT).show();
        }
    }
}
