/*
 * Builds the three record dialogs. Each packs a row id, a list-item layout, a content layout and
 * three title strings into a Bundle and passes it to setExtra. The keys must match those
 * BaseDialog reads in setExtra and createContent.
 */
package lt.telnolor.tasker.core.x.dialogfactory;

import android.os.Bundle;

import androidx.annotation.Nullable;

import lt.telnolor.tasker.core.lookup.dialog.BaseDialog;
import lt.telnolor.tasker.core.lookup.dialog.ClientDialog;
import lt.telnolor.tasker.core.lookup.dialog.ObjectFilesFragment;
import lt.telnolor.tasker.demo.R;

public class DialogFactory {

	/**
	 * A null id opens the dialog for a new client, which selects the new-client title.
	 */
	public static BaseDialog newClientDialog(@Nullable String id) {
		BaseDialog f = new ClientDialog();
		// The capacity of 6 matches the six entries put into the bundle.
		Bundle extra = new Bundle(6);
		extra.putString("row_id", id);
		extra.putInt("item_layout", R.layout.fragment_dialog_lw_clients);
		extra.putInt("dialog_layout", R.layout.fragment_dialog_content_client);
		extra.putInt("new_dialog_title_res_id", R.string.lbl_new_client);
		extra.putInt("edit_dialog_title_res_id", R.string.lbl_edit_client);
		extra.putInt("dialog_title", R.string.act_clients);
		f.setExtra(extra);
		return f;
	}

	public static BaseDialog newObjectDialog(String id) {
		// Objects use the ObjectFilesFragment subclass.
		BaseDialog f = new ObjectFilesFragment();
		Bundle extra = new Bundle(6);
		extra.putString("row_id", id);
		extra.putInt("item_layout", R.layout.fragment_dialog_lw_objects);
		extra.putInt("dialog_layout", R.layout.fragment_dialog_content_object);
		extra.putInt("new_dialog_title_res_id", R.string.lbl_new_object);
		extra.putInt("edit_dialog_title_res_id", R.string.lbl_edit_object);
		extra.putInt("dialog_title", R.string.act_objects);
		f.setExtra(extra);
		return f;
	}

	public static BaseDialog newContactPersonDialog(String id) {
		// Contact persons use BaseDialog itself, with no subclass.
		BaseDialog f = new BaseDialog();
		Bundle extra = new Bundle(6);
		extra.putString("row_id", id);
		extra.putInt("item_layout", R.layout.fragment_dialog_lw_contact_persons);
		extra.putInt("dialog_layout", R.layout.fragment_dialog_content_contact_person);
		extra.putInt("new_dialog_title_res_id", R.string.lbl_new_contact_person);
		extra.putInt("edit_dialog_title_res_id",R.string.lbl_edit_contact_person);
		extra.putInt("dialog_title",R.string.act_contact_person);
		f.setExtra(extra);
		return f;
	}

}
