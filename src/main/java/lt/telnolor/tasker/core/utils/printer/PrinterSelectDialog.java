/*
 * Shows a dialog that lists three printer models and passes the tapped one to a
 * PrintEventListener. The static showDialog creates the fragment, stores the listener, and shows
 * the dialog under the class's simple name as tag. onAttach injects dependencies before the base
 * attach runs. createContent fills an adapter with display names, and a tap maps the name back
 * through PrinterType.fromDisplayName. The base dialog's confirm, validate and add-more hooks are
 * empty or pass, because a tap both dismisses the dialog and delivers the choice.
 */
package lt.telnolor.tasker.core.utils.printer;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import javax.inject.Inject;

import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.di.AppComponentFactory;

import lt.telnolor.tasker.demo.R;

import app.printer.PrinterService;
import app.printer.PrinterType;

public class PrinterSelectDialog extends BaseDialogFragment {
    private static final String TAG = PrinterSelectDialog.class.getSimpleName();
    @Inject
    PrinterService printer;
    private ArrayAdapter<String> adapter;
    private PrintEventListener listener;

    public static void showDialog(Activity activity, PrintEventListener successListener) {
        PrinterSelectDialog f = new PrinterSelectDialog();
        // The listener is set before showing so it is in place before any tap can occur. It lives
        // only in this field, not in the fragment arguments.
        f.setListener(successListener);
        f.showDialog(activity.getFragmentManager());
    }

    @Override
    public void showDialog(FragmentManager fm) {
        show(fm, TAG);
    }

    public void setListener(PrintEventListener successListener) {
        this.listener = successListener;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the printer field and the base dialog's
        // injected fields are already filled while the base attach code runs.
        AppComponentFactory.getComponent(context.getApplicationContext()).inject(this);
        super.onAttach(context);
        hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        hideActivityKeyboard();
        super.onDestroy();
    }

    @Override
    protected String getScreenNameKey() {
        return TAG;
    }

    @Override
    public BaseDialogFragment setExtra(Bundle extra) {
        // Returns this so callers can chain the extra into showDialog.
        setArguments(extra);
        return this;
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle2(getActivity().getString(R.string.lbl_select_printer));
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        // The order of these adds fixes the list positions. Each display name must be one that
        // fromDisplayName maps back to its type.
        adapter.add(PrinterType.GODEX_MX20.displayName);
        adapter.add(PrinterType.ZEBRA_iMZ220.displayName);
        adapter.add(PrinterType.ZEBRA_ZQ310.displayName);

        View rootView = inflater.inflate(R.layout.fragment_dialog_printer_select, container, false);
        ListView listView = rootView.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
                // if the activity has already saved its state.
                dismissAllowingStateLoss();
                PrinterType originalName = PrinterType.fromDisplayName(adapter.getItem(position));
                // listener is null when the dialog was created without showDialog(Activity,
                // listener) or recreated by the system; the choice is then not delivered.
                if (listener != null) {
                    listener.onEvent(originalName);
                }
            }
        });

        return rootView;
    }

    @Override
    protected void onConfirm2() {
    }

    @Override
    protected boolean validate2() {
        // Always valid, since choosing an item is the only action.
        return true;
    }

    @Override
    protected void onAddMore() {
    }
}
