package lt.telnolor.tasker.core.report;

import android.app.Activity;
import android.os.Bundle;

import lt.telnolor.tasker.core.dialogs.DetailedPriceDialog;
import lt.telnolor.tasker.core.models.core.AllMaterials;
import lt.telnolor.tasker.core.models.core.AllWorks;
import lt.telnolor.tasker.core.utils.ResourceUtils;
import lt.telnolor.tasker.demo.R;

/**
 * Handles clicks on the works and materials rows. Each handler first calls the base method to
 * report the list's title to the activity callback. It then opens a DetailedPriceDialog with a
 * Bundle describing the query and layouts. The two methods differ only in their resources, URI,
 * projection and the table named in the deleted filter. The price or no-price layouts come from
 * the flag read once at construction.
 */
public class WorksMaterialsClickHandler extends ReportClickHandler{
    public WorksMaterialsClickHandler(Activity activity, String taskGuid) {
        super(activity, taskGuid);
    }


    @Override
    protected void showJobStatistics(){
        // Reports the works title through the callback first. This does nothing when the activity
        // does not implement ActivityCallback.
        super.showJobStatistics();

        Bundle parameters = new Bundle();

        parameters.putInt("key_title", R.string.lbl_works_list);
        int itemView;
        int headerView;
        if(showPrices){
            headerView = R.layout.activity_lw_finish_adapter_works_header;
            itemView = R.layout.activity_lw_finish_adapter_work;
        }
        else {
            headerView = R.layout.activity_lw_finish_adapter_works_header_no_price;
            itemView = R.layout.activity_lw_finish_adapter_work_no_price;
        }
        parameters.putInt("key_header", headerView);
        parameters.putInt("key_listview_item", itemView);
        parameters.putString("key_task_id", taskGuid);
        // The table key names the all_works source, while the deleted filter below refers to the
        // work table. The selection depends on the AllWorks URI joining that table.
        parameters.putString("key_table", "all_works");
        parameters.putInt("key_from_field_resource", R.array.db_finish_works_from);
        parameters.putIntArray("key_fields", ResourceUtils.getResourceIds(activity, R.array.report_manager_finish_configuration_id_work));
        parameters.putString("key_uri", String.valueOf(AllWorks.URI));
        parameters.putStringArray("key_projection", AllWorks.ALL_WORKS_COLUMNS);
        parameters.putString("key_selection", "taskGuid = ?  AND work.deleted = 0");
        parameters.putStringArray("key_selection_args", new String[]{
                taskGuid
        });
        // Newest entries first.
        parameters.putString("key_order", "created DESC");

        DetailedPriceDialog dialog = DetailedPriceDialog.newInstance(parameters);
        dialog.showDialog(activity.getFragmentManager());
    }

    @Override
    protected void showMaterialStatistics() {
        // Reports the materials title before the dialog opens.
        super.showMaterialStatistics();

        Bundle parameters = new Bundle();

        parameters.putInt("key_title", R.string.lbl_materials_list);

        int itemView;
        int headerView;
        if(showPrices){
            headerView = R.layout.activity_lw_finish_adapter_material_header;
            itemView = R.layout.activity_lw_finish_adapter_material;
        }
        else {
            headerView = R.layout.activity_lw_finish_adapter_material_header_no_price;
            itemView = R.layout.activity_lw_finish_adapter_material_no_price;
        }
        parameters.putInt("key_header", headerView);
        parameters.putInt("key_listview_item", itemView);
        parameters.putString("key_task_id", taskGuid);
        parameters.putString("key_table", "all_materials");
        parameters.putInt("key_from_field_resource", R.array.db_finish_materials_from);
        parameters.putIntArray("key_fields", ResourceUtils.getResourceIds(activity, R.array.report_manager_finish_configuration_id_material));
        parameters.putString("key_uri", String.valueOf(AllMaterials.URI));
        parameters.putStringArray("key_projection", AllMaterials.ALL_MATERIALS_COLUMNS);
        // Same shape as the works selection: one guid argument plus a deleted filter qualified by
        // the material table.
        parameters.putString("key_selection", "taskGuid = ?  AND material.deleted = 0");
        parameters.putStringArray("key_selection_args", new String[]{
                taskGuid
        });
        parameters.putString("key_order", "created DESC");

        DetailedPriceDialog dialog = DetailedPriceDialog.newInstance(parameters);
        dialog.showDialog(activity.getFragmentManager());
    }

}
