/*
 * Tab fragment that builds an ObjectHistoryViewImpl and asks it to load the history of the object
 * whose id was passed in the arguments. newInstance stores the bundle; onCreateView reads the id
 * from it under ARG_OBJECT_ID.
 */
package lt.telnolor.tasker.core.objecthistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import lt.telnolor.tasker.core.fragments.TaskTabFragment;
import lt.telnolor.tasker.core.mvp.view.ObjectHistoryViewImpl;

@Deprecated
public class ObjectHistoryFragment extends TaskTabFragment {
  /**
   * Key callers must use when putting the object id into the bundle given to newInstance.
   */
  public static final String ARG_OBJECT_ID = "ObjectHistoryFragment.arg.object_id";
  private static final String TAG = ObjectHistoryFragment.class.getSimpleName();

  public static ObjectHistoryFragment newInstance(Bundle args) {
    final ObjectHistoryFragment fragment = new ObjectHistoryFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

    final ObjectHistoryViewImpl root = new ObjectHistoryViewImpl(getActivity());

    // Needs arguments set through newInstance; Bundle.getString yields null if the key is absent,
    // and that null is what gets passed on.
    root.loadHistory(getArguments().getString(ARG_OBJECT_ID));

    // The custom view itself is the fragment's root; the container is not used.
    return root;
  }

  @Override public boolean isValid() {
    return true;
  }
}
