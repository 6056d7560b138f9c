package lt.telnolor.tasker.core.evaluations;

import android.os.Bundle;

/**
 * Adds only a no-argument constructor and a factory that attaches the arguments bundle read by
 * EvaluationListFragment.onCreate.
 */
public class EvaluationTabFragment extends EvaluationListFragment {

    public EvaluationTabFragment() {

    }

    public static EvaluationTabFragment newInstance(Bundle args) {
        EvaluationTabFragment fragment = new EvaluationTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
