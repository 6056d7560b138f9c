/*
 * Opens detail dialogs for a task's works and materials when the matching statistics are
 * requested. Each override runs the ReportClickHandler behaviour first, then fills a Bundle with
 * the dialog title, header and row layouts, table name, column and view mappings, content URI,
 * projection, selection and order. DetailedPriceDialog is then shown with that bundle. Both lists
 * are filtered to the task guid and to rows that are not deleted, newest first.
 */
package lt.telnolor.tasker.core.report;

import android.app.Activity;
import android.os.Bundle;

import lt.telnolor.tasker.core.dialogs.DetailedPriceDialog;
import lt.telnolor.tasker.core.models.core.AllMaterials;
import lt.telnolor.tasker.core.models.core.AllWorks;
import lt.telnolor.tasker.core.utils.ResourceUtils;
import lt.telnolor.tasker.demo.R;

public class TaskWorksReport extends ReportClickHandler {

    public TaskWorksReport(Activity activity, String taskGuid) {
        super(activity, taskGuid);
    }

    @Override
    protected void showJobStatistics() {
        // The base handling runs before the dialog is built.
        super.showJobStatistics();
        Bundle bundle = new Bundle();
        bundle.putInt("key_title", R.string.lbl_works_list);

        bundle.putInt("key_header", R.layout.activity_lw_task_adapter_works_header);
        bundle.putInt("key_listview_item", R.layout.activity_lw_task_adapter_work);

        bundle.putString("key_task_id", taskGuid);
        bundle.putString("key_table", "all_works");
        // The column array and the view ids resolved from the second resource array describe how
        // each work row is filled.
        bundle.putInt("key_from_field_resource", R.array.db_task_works_from);
        bundle.putIntArray("key_fields", ResourceUtils.getResourceIds(activity, R.array.report_manager_task_configuration_id_work));

        bundle.putString("key_uri", String.valueOf(AllWorks.URI));
        bundle.putStringArray("key_projection", AllWorks.ALL_WORKS_COLUMNS);
        // The single ? is filled from key_selection_args; deleted is qualified with the work table
        // name.
        bundle.putString("key_selection", "taskGuid = ?  AND work.deleted = 0");
        bundle.putStringArray("key_selection_args", new String[] {taskGuid});
        bundle.putString("key_order", "created DESC");

        DetailedPriceDialog.newInstance(bundle).showDialog(activity.getFragmentManager());
    }

    @Override
    protected void showMaterialStatistics() {
        super.showMaterialStatistics();
        Bundle bundle = new Bundle();
        bundle.putInt("key_title", R.string.lbl_materials_list);

        bundle.putInt("key_header", R.layout.activity_lw_task_adapter_material_header);
        bundle.putInt("key_listview_item", R.layout.activity_lw_task_adapter_material);

        bundle.putString("key_task_id", taskGuid);
        bundle.putString("key_table", "all_materials");
        bundle.putInt("key_from_field_resource", R.array.db_task_materials_from);
        // View ids are resolved from a resource array, as for works, but using the material
        // configuration.
        bundle.putIntArray("key_fields", ResourceUtils.getResourceIds(activity, R.array.report_manager_task_configuration_id_material));

        bundle.putString("key_uri", String.valueOf(AllMaterials.URI));
        bundle.putStringArray("key_projection", AllMaterials.ALL_MATERIALS_COLUMNS);
        // Same filter as for works, but deleted is qualified with the material table name.
        bundle.putString("key_selection", "taskGuid = ?  AND material.deleted = 0");
        bundle.putStringArray("key_selection_args", new String[] {taskGuid});
        bundle.putString("key_order", "created DESC");

        DetailedPriceDialog.newInstance(bundle).showDialog(activity.getFragmentManager());
    }
}
