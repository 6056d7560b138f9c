package lt.telnolor.tasker.core.report;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.dialogs.DetailedPriceDialog;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.utils.ResourceUtils;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

/**
 * Turns clicks on report rows into actions, chosen by the view's tag. The constructor injects
 * settings, keeps the activity as a callback when it implements ActivityCallback, and reads the
 * show-prices flag once. Works and materials only report a title here; subclasses add their
 * dialogs. Routes report a title and also open a DetailedPriceDialog, configured through a Bundle
 * of query and layout keys.
 */
public abstract class ReportClickHandler implements View.OnClickListener {
    protected Activity activity;
    /**
     * Stays null when the activity does not implement ActivityCallback. Title reports are then
     * dropped.
     */
    private ActivityCallback callback;

    protected String taskGuid;
    protected boolean showPrices;

    @Inject
    SettingsSingleton settings;



    public ReportClickHandler(Activity activity, String taskGuid) {
        this.activity = activity;
        // Injection has to come before the settings read further down in this constructor.
        AppComponentFactory.getComponent(activity).injectReportClickHandler(this);

        this.taskGuid = taskGuid;

        if (activity instanceof ActivityCallback) {
            this.callback = (ActivityCallback) activity;
        }
        // Read once, so a later change to the setting does not reach an existing handler.
        showPrices = settings.getTaskInfo().getShowPrices();
    }

    protected void showJobStatistics() {
        showTitle(R.string.gas_job_statistics);
    }

    protected void showMaterialStatistics() {
        showTitle(R.string.gas_material_statistics);
    }

    protected void showRouteStatistics() {
        showTitle(R.string.gas_route_statistics);

        Bundle parameters = new Bundle();

        // The dialog runs its own query from these keys: content URI, projection, selection with
        // the guid as argument, and order. The price or no-price layouts match the flag.
        parameters.putInt("key_title", R.string.lbl_routes_list);
        int itemView;
        int headerView;
        if(showPrices){
             headerView = R.layout.activity_lw_finish_adapter_route_header;
             itemView = R.layout.activity_lw_finish_adapter_route;
        }
        else {
             headerView = R.layout.activity_lw_finish_adapter_route_header_no_price;
             itemView = R.layout.activity_lw_finish_adapter_route_no_price;
        }
        parameters.putInt("key_header", headerView);
        parameters.putInt("key_listview_item", itemView);
        parameters.putString("key_task_id", taskGuid);
        parameters.putString("key_table", "routeHistory");
        parameters.putInt("key_from_field_resource", R.array.db_route_from);
        parameters.putIntArray("key_fields", ResourceUtils.getResourceIds(activity, R.array.report_manager_configuration_id_route));
        parameters.putString("key_uri", String.valueOf(ProviderSchema.getContentUri(RouteHistoryEntity.class)));
        parameters.putStringArray("key_projection", ProviderSchema.getColumns(RouteHistoryEntity.class));
        // The deleted filter is qualified with the table name, routeHistory.
        parameters.putString("key_selection", "taskGuid = ?  AND routeHistory.deleted = 0");
        parameters.putStringArray("key_selection_args", new String[]{
                taskGuid
        });
        parameters.putString("key_order", "created DESC");

        DetailedPriceDialog dialog = DetailedPriceDialog.newInstance(parameters);
        dialog.showDialog(activity.getFragmentManager());
    }

    public void showTitle(int title) {
        if (callback != null) {
            callback.onItemClickRes(title);
        }
    }

    @Override
    public void onClick(View view) {

        // Each tag is compared with a localized string, so a view's tag must equal that resource
        // text. The tag must not be null, because equals is called on it. The first match wins and
        // returns.
        if (view.getTag().equals(activity.getString(R.string.act_works))) {
            showJobStatistics();
            return;
        }
        if (view.getTag().equals(activity.getString(R.string.act_materials))) {
            showMaterialStatistics();
            return;
        }
        if (view.getTag().equals(activity.getString(R.string.act_route))) {
            showRouteStatistics();
            return;
        }
        // A total row, or any tag that matches none of the strings, causes no action.
        if (view.getTag().equals(activity.getString(R.string.lbl_total_all))) {
            // Do nothing...
        }
    }
}
