/*
 * Shows the change history for one object, identified by a GUID string stored in the fragment's
 * arguments. newInstance builds the arguments, and createContent inflates the layout, sets the
 * title and asks the history view to load the entries for that GUID. The submit button uses the
 * listener held by BaseDialogFragment. Confirming does no work and validation always passes.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import lt.telnolor.tasker.core.mvp.view.ObjectHistoryViewImpl;
import lt.telnolor.tasker.demo.R;

public class ObjectHistoryDialog extends BaseDialogFragment {
    private static final String TAG = ObjectHistoryDialog.class.getSimpleName();
    public static final String ARG_OBJECT_GUID = "OBJECT_GUID";

    public static ObjectHistoryDialog newInstance(String objectGuid) {

        ObjectHistoryDialog fragment = new ObjectHistoryDialog();

        Bundle args = new Bundle();
        args.putString(ARG_OBJECT_GUID, objectGuid);

        fragment.setExtra(args);
        return fragment;
    }

    @Override
    public void showDialog(FragmentManager fm) {
        show(fm, TAG);
    }

    public String getObjectGuid() {
        Bundle args = getArguments();
        // Returns null when no GUID was stored, and throws when the fragment has no arguments at
        // all.
        return args.getString(ARG_OBJECT_GUID);
    }

    @Override
    public ObjectHistoryDialog setExtra(Bundle extra) {
        setArguments(extra);
        return this;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists, so the dialog's window is available to hide the
        // keyboard.
        hideDialogKeyboard();
    }

    @Override
    protected void onConfirm2() {

    }

    @Override
    protected boolean validate2() {
        return true;
    }

    @Override
    protected void onAddMore() {

    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_MatesDialog);
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleRes(R.string.act_object_history);

        View view = inflater.inflate(R.layout.object_history_view, container, false);

        ObjectHistoryViewImpl list = (ObjectHistoryViewImpl)view.findViewById(R.id.history_container);

        view.findViewById(R.id.button_submit).setOnClickListener(okClickListener);
        // The history is loaded once, when the content is created, from the GUID in the arguments.
        list.loadHistory(getArguments().getString(ARG_OBJECT_GUID));

        return view;
    }
}
