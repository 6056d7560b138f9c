/*
 * A tab that is valid only when both the parent's check and UnfilledMaterialValidator pass for the
 * task, which is read through the content resolver.
 */
package lt.telnolor.tasker.core.fragments;

import android.os.Bundle;

import lt.telnolor.tasker.core.taskvalidation.UnfilledMaterialValidator;

public class TaskCheckFragment extends TabFragment {

    public static TaskCheckFragment newInstance4(Bundle arguments) {
        TaskCheckFragment fragment = new TaskCheckFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public boolean isValid() {
        // With &&, the validator is built and queried only when the parent's check already passes.
        return super.isValid() && new UnfilledMaterialValidator(getActivity().getContentResolver(), getTasksId()).isSatisfied();
    }
}
