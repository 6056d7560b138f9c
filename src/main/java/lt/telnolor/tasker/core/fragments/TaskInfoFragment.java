/*
 * Read-only detail tab for one task. onCreate injects dependencies, reads the task id and tab
 * settings from the arguments, and loads the TaskEntity. onCreateView inflates the field layout
 * and adds a text view under the title for the task code. onActivityCreated disables the fields,
 * attaches user-chip and lookup controllers, and points FieldController at the task id. loadTask
 * throws IllegalStateException when no task id was read, so the arguments must carry
 * "key_tasks_id".
 */
package lt.telnolor.tasker.core.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import app.task.repository.MaterialBase;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fields.FieldController;
import lt.telnolor.tasker.core.fields.compat.LookupFieldAdapter;
import lt.telnolor.tasker.core.fields.edit.DateEditTextField;
import lt.telnolor.tasker.core.fields.edit.EditTextField;
import lt.telnolor.tasker.core.fields.lookup.LookupController;
import lt.telnolor.tasker.core.fields.lookup.LookupField;
import lt.telnolor.tasker.core.fields.user.MateChipsController;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.demo.R;

public class TaskInfoFragment extends TaskTabFragment {
    @Inject
    ClientConfiguration taskFieldsHelper;

    private FieldController fieldController;
    private EditTextField titleField;
    private EditTextField descriptionField;
    private TextView detailedInfoView;
    private LookupField taskTypeField, clientField,
            objectField, createdByField, assignorField;
    private DateEditTextField finishTimeField;
    private DateEditTextField startTimeField;
    private DateEditTextField plannedTimeField;
    private LookupField assignedUserField;
    /**
     * Read from "key_tasks_id", a different key from TaskTabFragment's TASK_GUID_KEY.
     */
    private String taskId;
    private String tableName;
    private String[] projection;

    @Inject
    MaterialBase taskRepository;

    private TaskEntity task;
    private MateChipsController userController;

    /**
     * Runs in onActivityCreated, after onCreateView has found every field; assignedUserField is
     * disabled in onCreateView instead.
     */
    private void disableFields() {
        titleField.disable();
        descriptionField.disable();
        taskTypeField.setEnabled(false);
        clientField.setEnabled(false);
        objectField.setEnabled(false);

        finishTimeField.setEnabled(false);
        startTimeField.setEnabled(false);
        createdByField.setEnabled(false);
        assignorField.setEnabled(false);

        plannedTimeField.setEnabled(false);
    }


    private void showTaskCode() {
        // Shows the task's code in the view added under the title; does nothing while task is
        // null.
        if (task != null) {
            detailedInfoView.setText(task.getCode());
        }
    }

    private String getTaskId() {
        return taskId;
    }

    public static TaskInfoFragment newInstance(Bundle args) {
        TaskInfoFragment listFragment = new TaskInfoFragment();
        listFragment.setArguments(args);
        return listFragment;
    }

    protected void loadTask() {
        if (taskId == null) {
            throw new IllegalStateException("task id incorrect");
        }

        task = taskRepository.getByGuid(taskId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        disableFields();

        // The method reference lets the controller read taskId when it needs it, rather than a
        // value taken now.
        userController = new MateChipsController(this, this::getTaskId);

        new LookupController(this, new LookupFieldAdapter(taskFieldsHelper));
        fieldController.setRowGuid(taskId);
        userController.loadFromProvider();

        if (detailedInfoView != null) {
            showTaskCode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentFactory.getComponent(getActivity()).inject(this);

        Bundle args = getArguments();

        // Any exception while reading the arguments is swallowed. With null arguments, getString
        // throws, taskId stays null, and loadTask below throws IllegalStateException.
        try {
            taskId = args.getString("key_tasks_id");
            tableName = args.getString("key_table_name");
            // managerId and caption are TaskTabFragment fields, so getIndex and getTitle return
            // these values directly.
            managerId = args.getInt("key_manager_identifier");
            caption = args.getString("key_tab_caption");
            projection = args.getStringArray("key_projection");
        } catch (Exception e) {

        }

        loadTask();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass's view is not used; this fragment inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_content_infofragment, container, false);

        fieldController =
                (FieldController) view.findViewById(R.id.field_controller);
        titleField = (EditTextField) view.findViewById(R.id.title);

        // 28 dp in pixels, truncated: at density 2.0 this is 56, at 1.5 it is 42.
        final int left = (int)(28 * getResources().getDisplayMetrics().density);

        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        int margin = getResources().getDimensionPixelSize(R.dimen.field_inner_views_margin);
        // Left and right margins come from the new-task dimensions and the top margin from
        // field_inner_views_margin. They are applied to the title field's first child only.
        titleParams.setMargins(getResources().getDimensionPixelSize(R.dimen.new_task_field_margin_left), margin, getResources()
                .getDimensionPixelSize(R.dimen.new_task_field_margin_right), 0);
        titleField.getChildAt(0).setLayoutParams(titleParams);

        // Inflated without a parent, then appended as the title field's last child, with its text
        // indented by left.
        View detailedInfoLayout = inflater.inflate(R.layout.widget_detailed_info, null);
        detailedInfoView = (TextView) detailedInfoLayout.findViewById(R.id.detailed_info_field);
        detailedInfoView.setPadding(left, 0, 0,0);

        titleField.addView(detailedInfoLayout);

        descriptionField = (EditTextField) view.findViewById(R.id.description);


        taskTypeField = (LookupField) view.findViewById(R.id.lookup_task_type);
        clientField = (LookupField) view.findViewById(R.id.lookup_client);
        objectField = (LookupField) view.findViewById(R.id.lookup_object);

        finishTimeField = (DateEditTextField) view.findViewById(R.id.finish_time);

        plannedTimeField = (DateEditTextField) view.findViewById(R.id.planned_time);
        startTimeField = (DateEditTextField) view.findViewById(R.id.start_time);
        assignedUserField = (LookupField) view.findViewById(R.id.id_assigned_user_value);

        // The assigned user lookup is disabled here, while the other fields wait for
        // disableFields.
        assignedUserField.setEnabled(false);

        createdByField = (LookupField) view.findViewById(R.id.lookup_created_by);
        assignorField = (LookupField) view.findViewById(R.id.lookup_assignor);

        return view;
    }

    @Override
    public boolean isValid() {
        // Always valid, overriding TaskTabFragment, which reports false.
        return true;
    }
}
