/*
 * Builds the tab pages for clients, objects and responsible persons, including only the tabs the
 * client configuration enables. The constructor fills the tabs list in fixed order and then calls
 * setupPages, which asks createFragment for each position. Each fragment gets a Bundle naming its
 * table, main column, list layouts, empty-state strings and projection. When a page is shown, the
 * shared button is shown or hidden by the matching creation permission and the host is told which
 * tab is active. Pressing the button opens the matching create dialog and reports the click to the
 * host.
 */
package lt.telnolor.tasker.core.pagers;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.x.dialogfactory.DialogFactory;
import lt.telnolor.tasker.core.fragments.BaseFragment;
import lt.telnolor.tasker.core.fragments.ClientListFragment;
import lt.telnolor.tasker.core.fragments.FilteredListFragment;
import lt.telnolor.tasker.core.fragments.ResponsiblePersonFragment;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.core.ObjectClientJoinEntity;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

/**
 * Pager adapter that defines resources and keys for each entity tab fragment
 */
public final class EntityTabsAdapter extends BaseTabPagerAdapter {

    /* Instance variables */
    private List<Tab> tabs = new ArrayList<>(3);

    // Checks for permissions
    private ClientConfiguration permissions;

    public EntityTabsAdapter(Context context, FragmentManager fm, ViewPager viewPager,
                             Button button, Bundle savedState, ClientConfiguration permissions) {
        super(context, fm, viewPager, button, savedState);
        Preconditions.checkNotNull(permissions);
        this.permissions = permissions;
        // The order of adds fixes tab positions: with objects disabled, for example, clients sit
        // at 0 and responsible persons at 1.
        if (permissions.isClientsEnabled()) {
            this.tabs.add(Tab.CLIENT);
        }
        if (permissions.isObjectsEnabled()) {
            this.tabs.add(Tab.OBJECT);
        }
        if (permissions.isResponsiblePersonsEnabled()) {
            this.tabs.add(Tab.RESPONSIBLE_PEOPLE);
        }
        // Must run after the tabs list is filled, since setupPages sizes the pager and the
        // fragments array from getCount, which is tabs.size().
        setupPages();
    }

    /**
     * Each create helper shows its factory dialog on the adapter's fragment manager.
     */
    private void showCreateClientDialog() {
        DialogFactory.newClientDialog(null).showDialog(getFragmentManager());
    }

    private void showCreateObjectDialog() {
        DialogFactory.newObjectDialog(null).showDialog(getFragmentManager());
    }

    private void showCreateResponsiblePersonDialog() {
        DialogFactory.newContactPersonDialog(null).showDialog(getFragmentManager());
    }

    /**
     * Create an instance of fragment for the supplied tab
     *
     * @param position position of an item to create fragment for
     * @return an instance of a fragment
     */
    @Override
    protected BaseFragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // The tab comes from the filtered tabs list, so position is an index into the enabled tabs
        // only.
        Tab tab = tabs.get(position);
        switch (tab) {
            case CLIENT:
                // Stores the tab's fixed code, 0 for clients, separately from the pager position
                // stored under key_pager_index.
                bundle.putInt(managerIdentifierKey, Tab.CLIENT.getCode());
                bundle.putString("key_tab_caption", getContext().getString(R.string.act_clients));

                bundle.putString("key_table_name", "client");
                bundle.putString("key_main_column", "title");
                // Empty alternate table name; only the object tab sets one.
                bundle.putString("key_alt_table_name", "");
                bundle.putInt("key_current_res", R.layout.fragment_dialog_lw_clients);
                bundle.putInt("key_past_res", R.layout.fragment_dialog_lw_clients);
                bundle.putInt("key_header_res", -1);
                bundle.putInt("key_past_header_res", -1);
                bundle.putInt("key_title", R.string.lbl_client);

                bundle.putInt("key_pager_index", position);

                bundle.putInt("key_instruction_ref_id", R.string.lbl_empty_clients);
                bundle.putInt("key_empty_search_ref_id", R.string.lbl_empty_clients_search);
                bundle.putInt("key_instruction_ref_id2", -1);
                // The empty-state button string is given only when creating clients is allowed;
                // otherwise -1 is stored.
                bundle.putInt("key_empty_button_ref_id", permissions.isClientCreationEnabled()
                        ? R.string.lbl_add_client : -1);

                bundle.putBoolean("key_container_padding", false);
                // Edit button visibility follows the clients-enabled flag, which was also the
                // condition for adding this tab.
                bundle.putBoolean("key_show_edit_button", permissions.isClientsEnabled());
                bundle.putStringArray("key_projection", ProviderSchema.getColumns(ClientEntity.class));
                return ClientListFragment.newInstance(bundle);
            case OBJECT:
                bundle.putInt(managerIdentifierKey, Tab.OBJECT.getCode());
                bundle.putString("key_tab_caption", getContext().getString(R.string.act_objects));

                // The object tab reads from the object-client join table, with object_title as its
                // main column and object as the alternate table; its projection is the join's
                // fixed column list.
                bundle.putString("key_table_name", "object_client_join");
                bundle.putString("key_main_column", "object_title");
                bundle.putString("key_alt_table_name", "object");
                bundle.putInt("key_current_res", R.layout.fragment_dialog_lw_objects_add);
                bundle.putInt("key_past_res", R.layout.fragment_dialog_lw_objects_add);
                bundle.putInt("key_header_res", -1);
                bundle.putInt("key_past_header_res", -1);
                bundle.putInt("key_title", R.string.lbl_object);

                bundle.putInt("key_pager_index", position);

                bundle.putInt("key_instruction_ref_id", R.string.lbl_empty_objects);
                bundle.putInt("key_empty_search_ref_id", R.string.lbl_empty_objects_search);
                bundle.putInt("key_instruction_ref_id2", -1);
                // Same pattern as the client tab: -1 unless object creation is allowed.
                bundle.putInt("key_empty_button_ref_id", permissions.isObjectCreationEnabled()
                        ? R.string.lbl_add_object : -1);

                bundle.putBoolean("key_container_padding", false);
                bundle.putBoolean("key_show_edit_button", permissions.isObjectsEnabled());
                bundle.putStringArray("key_projection", ObjectClientJoinEntity.OBJECT_CLIENT_JOIN_COLUMNS);
                return FilteredListFragment.newInstance(bundle);
            case RESPONSIBLE_PEOPLE:
                bundle.putInt(managerIdentifierKey, Tab.RESPONSIBLE_PEOPLE.getCode());
                bundle.putString("key_tab_caption", getContext().getString(R.string.act_responsible_people));

                bundle.putString("key_table_name", "responsiblePerson");
                bundle.putString("key_main_column", "firstName");
                bundle.putString("key_alt_table_name", "");
                bundle.putInt("key_current_res", R.layout.fragment_dialog_lw_contact_persons);
                bundle.putInt("key_past_res", R.layout.fragment_dialog_lw_contact_persons);
                bundle.putInt("key_header_res", -1);
                bundle.putInt("key_past_header_res", -1);
                bundle.putInt("key_title", R.string.lbl_responsible_person);

                bundle.putInt("key_pager_index", position);

                bundle.putInt("key_instruction_ref_id", R.string.lbl_empty_responsible_people);
                bundle.putInt("key_empty_search_ref_id", R.string.lbl_empty_responsible_people_search);
                bundle.putInt("key_instruction_ref_id2", -1);
                bundle.putInt("key_empty_button_ref_id", permissions.isResponsiblePersonCreationEnabled()
                        ? R.string.lbl_add_responsible_people : -1);

                bundle.putBoolean("key_container_padding", false);
                bundle.putBoolean("key_show_edit_button", permissions.isResponsiblePersonsEnabled());
                bundle.putStringArray("key_projection", ProviderSchema.getColumns(ResponsiblePersonEntity.class));
                return ResponsiblePersonFragment.newInstance(bundle);
            default:
                // Unreachable while Tab has only the three handled values.
                throw new IllegalArgumentException("Unexpected fragment type " + tab);
        }
    }

    @Override
    public int getCount() {
        // Page count is the number of enabled tabs, from 0 to 3.
        return tabs.size();
    }

    @Override
    protected void onAddClicked(int position) {
        // Position here is a TabItem index mapped by Tab.fromPosition, which fixes 0, 1 and 2 to
        // client, object and responsible person and throws for any other value, so the default
        // branch is never reached.
        switch (Tab.fromPosition(position)) {
            case CLIENT:
                showCreateClientDialog();
                // The dialog is shown first, then the host gets the string resource describing the
                // action.
                getHost().onButtonClickRes(R.string.gas_create_client);
                break;
            case OBJECT:
                showCreateObjectDialog();
                getHost().onButtonClickRes(R.string.gas_create_object);
                break;
            case RESPONSIBLE_PEOPLE:
                showCreateResponsiblePersonDialog();
                getHost().onButtonClickRes(R.string.gas_create_responsible_person);
                break;
            default:
                throw new IllegalArgumentException("fragment " + Tab.fromPosition(position) + " is not defined");
        }
    }

    @Override
    protected void onPageShown(TabItem fragment) {
        int position = fragment.getIndex();
        // Shows the shared button only if the current entity type may be created; its text was
        // already set by onTabSelected.
        switch (Tab.fromPosition(position)) {
            case CLIENT:
                setViewVisible(getButton(), permissions.isClientCreationEnabled());
                break;
            case OBJECT:
                setViewVisible(getButton(), permissions.isObjectCreationEnabled());
                break;
            case RESPONSIBLE_PEOPLE:
                setViewVisible(getButton(), permissions.isResponsiblePersonCreationEnabled());
                break;
            default:
                // A default state does nothing
        }
        // Runs for every shown page, including the first one selected by setupPages.
        updateTabTitle(position);
    }

    protected void updateTabTitle(int position) {
        // Reports the shown tab to the host through onItemClickRes with a per-tab string resource;
        // an index outside 0 to 2 throws from fromPosition.
        switch (Tab.fromPosition(position)) {
            case CLIENT:
                getHost().onItemClickRes(R.string.gas_tab_clients);
                break;
            case OBJECT:
                getHost().onItemClickRes(R.string.gas_tab_objects);
                break;
            case RESPONSIBLE_PEOPLE:
                getHost().onItemClickRes(R.string.gas_tab_responsible_people);
                break;
        }
    }

    /**
     * Tab codes match the fixed indices used by fromPosition and do not change with which tabs are
     * enabled.
     */
    protected enum Tab {

        CLIENT(0),
        OBJECT(1),
        RESPONSIBLE_PEOPLE(2);

        private int code;

        Tab(int code) {
            this.code = code;
        }

        /**
         * Maps only 0, 1 and 2, throwing IllegalArgumentException for any other index, including
         * -1.
         */
        private static Tab fromPosition(int position) {
            switch (position) {
                case 0:
                    return CLIENT;
                case 1:
                    return OBJECT;
                case 2:
                    return RESPONSIBLE_PEOPLE;
                default:
                    throw new IllegalArgumentException("fragment is not defined");
            }
        }

        public int getCode() {
            return code;
        }

    }
}
