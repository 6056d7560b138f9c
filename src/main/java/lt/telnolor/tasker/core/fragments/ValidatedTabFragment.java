/*
 * A TabFragment whose validity also requires UnfilledWorkValidator to pass for the task; the base
 * check runs first and short-circuits.
 */
package lt.telnolor.tasker.core.fragments;

import android.os.Bundle;

import lt.telnolor.tasker.core.taskvalidation.UnfilledWorkValidator;

public class ValidatedTabFragment extends TabFragment {

    public static ValidatedTabFragment newValidatedInstance(Bundle b) {
        ValidatedTabFragment f = new ValidatedTabFragment();
        f.setArguments(b);
        return f;
    }
    @Override
    public boolean isValid() {
        return super.isValid() && new UnfilledWorkValidator(getActivity().getContentResolver(), getTasksId()).isSatisfied();
    }
}
