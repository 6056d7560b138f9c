/*
 * Connects the ChipsField with id multi_mates in an activity's or fragment's view tree to user
 * data. It opens MatesDialog to pick more mates, fills the field read-only from a task's user
 * roles, and saves the selected users as task mate rows. Both constructors set the host, resolver
 * and root view, then init injects the DAO, logger and session and searches the view tree for the
 * field, registering this object as its controller. Every selection is read from the field's chip
 * list, whose guids become the query filter.
 */
package lt.telnolor.tasker.core.fields.user;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.logging.Logger;

import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.MatesDialog;
import lt.telnolor.tasker.core.fields.controllers.ChipsActions;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.core.models.note.TaskUserViewModel;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.WhereClause;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public class MateChipsController implements ChipsActions<TaskEntity> {
	private static final String TAG = MateChipsController.class.getSimpleName();
	protected View rootView;
	protected ChipsField chipsField;
	protected FragmentManager fragmentManager;
	protected ContentResolver resolver;
	protected final Context context;
	/**
	 * Supplies the task guid for loadFromProvider; a null guid loads nothing.
	 */
	protected final GuidProvider guidProvider;
	protected ActivityCallback host;
	protected Activity activity;
	protected String tag;
	protected boolean isFragment = false;
	protected Fragment fragment;

	@javax.inject.Inject
	UserDao userRepository;

	@javax.inject.Inject
	Logger dataHelper;

	@javax.inject.Inject
	AccountSession session;

	/**
	 * Joins name and surname with one space and skips null or empty parts: "Ann" and "Lee" give
	 * "Ann Lee", only "Lee" gives "Lee", and neither gives an empty string.
	 */
	private String buildDisplayName(final TaskUserViewModel user) {
		final StringBuilder greeting = new StringBuilder();
		
		final String name = user.getName();
		final String surname = user.getSurname();
		
		if(!Strings.isNullOrEmpty(name))
			greeting.append(name);
		if(!Strings.isNullOrEmpty(surname)) {
			if(greeting.length() > 0)
				greeting.append(" ");
			
			greeting.append(surname);
		}
		return greeting.toString();
	}

	public static interface GuidProvider {
		String getGuid();
	}

	/**
	 * Builds a guid IN filter from the chips in list order; an empty selection gives
	 * WhereClause.empty().
	 */
	private WhereClause buildGuidFilter() {
		final ArrayList<ChipsField.Chip2> recipients = chipsField.getSelectedChips();
		final String[] idSet = new String[recipients.size()];

		if(idSet.length == 0)
			return WhereClause.empty();
		else {
			for (int i = 0; i < recipients.size(); i++)
				idSet[i] = String.valueOf(recipients.get(i).guid);

			return WhereClause.inList("guid", idSet);
		}
	}

	/**
	 * The activity must implement ActivityCallback, or the cast throws ClassCastException.
	 */
	public MateChipsController(final Activity provider, GuidProvider guidProvider) {
		this.fragmentManager = provider.getFragmentManager();
		this.rootView = provider.getWindow().getDecorView().findViewById(android.R.id.content);
		this.activity = provider;
		resolver = activity.getContentResolver();
		host = (ActivityCallback) provider;

		context = provider;
		this.guidProvider = Objects.requireNonNull(guidProvider, "provider is null");
		init();
	}
	
	/**
	 * The fragment's view must already exist, because the chips field is searched from getView(),
	 * and its activity must implement ActivityCallback.
	 */
	public MateChipsController(final android.app.Fragment provider, GuidProvider guidProvider) {
		this.fragmentManager = provider.getFragmentManager();
		this.activity = provider.getActivity();
		resolver = activity.getContentResolver();
		rootView = provider.getView();
		isFragment = true;
		tag = provider.getTag();
		fragment = provider;

		context = provider.getActivity();
		host = (ActivityCallback) provider.getActivity();
		this.guidProvider = Objects.requireNonNull(guidProvider, "provider is null");
		init();
	}

	private void init() {
		// Injection runs first, so userRepository and session are set before any chip action can
		// use them.
		AppComponentFactory.getComponent(activity).inject(this);

		findChipsField((ViewGroup) rootView);
	}

	/**
	 * Skips the query when nothing is selected and returns an empty list instead.
	 */
	private List<UserEntity> loadSelectedUsers() {
		List<UserEntity> selectedUsers;
		if(chipsField.getSelectedChips().size() == 0)
			selectedUsers = new ArrayList<>(0);
		else
			selectedUsers = userRepository.getUsersByFilter(buildGuidFilter());
		return selectedUsers;
	}

	/**
	 * Depth-first search. return only leaves the current level, so outer levels keep scanning and
	 * a later match replaces chipsField. With no match chipsField stays null, which
	 * loadFromProvider and saveItemsFromChipsField check for.
	 */
	private void findChipsField(final ViewGroup parentView) {
		final int childCount = parentView.getChildCount();
		View child;
		for (int i = 0; i < childCount; i++) {
			child = parentView.getChildAt(i);
			if (R.id.multi_mates == child.getId() && child instanceof ChipsField) {
				chipsField = (ChipsField) child;
				chipsField.setChipsController(this);
				return;
			} else if (child instanceof ViewGroup)
				findChipsField((ViewGroup) child);
		}
	}

	@Override
	public void openPicker() {
		host.onItemClickRes(R.string.gas_mates_dialog);
		final ArrayList<ChipsField.Chip2> selectedChips = chipsField.getSelectedChips();
		final String[] selectedUsers = new String[selectedChips.size()];
		int i = 0;
		for(final Iterator<ChipsField.Chip2> iterator = selectedChips.iterator(); iterator.hasNext(); i++) {
			final ChipsField.Chip2 selectedUser = iterator.next();
			selectedUsers[i] = String.valueOf(selectedUser.guid);
		}

		// The selected guids go both into the selection built by MatesDialog.buildSelectionQuery
		// and in as its arguments. The dialog opens only if at least one user row comes back;
		// otherwise a toast is shown, and the cursor is closed in both cases.
		final Cursor data = resolver.query(
				ProviderSchema.getContentUri(UserEntity.class),
				new String[]{ "user.guid" },
				MatesDialog.buildSelectionQuery(session, selectedUsers).toString(),
				selectedUsers,
				null);
		if(data.getCount() > 0) {
			Bundle bundle = new Bundle(1);
			bundle.putStringArray("selected_users", selectedUsers);

			final MatesDialog matesDialog = new MatesDialog();

			matesDialog.setExtra(bundle);
			matesDialog.setSelectionListener(this);
			matesDialog.showDialog(fragmentManager);
		} else {
			Toast.makeText(activity, R.string.err_no_more_mates, Toast.LENGTH_SHORT).show();
		}
		data.close();
	}

	@Override
	public void loadFromProvider() {
		if(chipsField == null) return;

		final String taskEntityGuid = guidProvider.getGuid();
		if(taskEntityGuid == null) return;

		chipsField.setReadOnly();
		final List<TaskUserViewModel> userRoles = userRepository.getUserRoles(taskEntityGuid);

		// A chip is added for each role whose created time is not earlier than the latest accepted
		// so far. A null time counts as the epoch, and roles without a guid are skipped without
		// changing latest: times 10:00, 09:00 and 11:00 add the first and the third.
		OffsetDateTime latest = OffsetDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(0L), ZoneOffset.UTC);
		for (TaskUserViewModel userRole : userRoles) {
			OffsetDateTime current = userRole.getCreated();
			if(current == null) current = OffsetDateTime.ofInstant(org.threeten.bp.Instant.ofEpochMilli(0L), ZoneOffset.UTC);

			if(userRole.getGuid() == null) continue;
			if(latest.compareTo(current) <= 0) {
				chipsField.addChip(new ChipsField.Chip2(userRole.getGuid(), buildDisplayName(userRole)));
				latest = current;
			}
		}
		chipsField.updateChips();
	}

	@Override
	public void clearChips() {
	}

	@Override
	public void addChip(String userGuid, String userDisplayName) {
		// Stores the chip and draws it at once, whereas ChipsField.addChip on its own only stores
		// it.
		chipsField.addChip(new ChipsField.Chip2(userGuid, userDisplayName));
		chipsField.updateChips();
	}

	public String getTag() { return tag; }

	@Override
	public void saveItemsFromChipsField(final TaskEntity forEntity) {
		if(chipsField == null) return;

		OffsetDateTime date = OffsetDateTime.now();
		final List<UserEntity> selectedUsers = loadSelectedUsers();
		final ArrayList<ContentProviderOperation> operations = new ArrayList<>(selectedUsers.size());
		for(final UserEntity user : selectedUsers) {
			final TaskMateEntity mate = new TaskMateEntity();
			mate.setMateGuid(user.index());
			mate.setCreated(date);
			mate.setUpdated(date);
			mate.setDataCreated();
			mate.setGuid(AppUtils.randomUuid());
			mate.setTaskGuid(forEntity.getGuid());

			operations.add(ContentProviderOperation.newInsert(ProviderSchema.getContentUri(TaskMateEntity.class))
					.withValues(mate.pack()).build());
		}

		try {
			// All inserts go in one batch; on failure the error is logged and nothing is
			// inserted or reported to the caller.
			resolver.applyBatch("lt.telnolor.tasker.demo.contentprovider", operations);
		} catch (RemoteException | OperationApplicationException e) {
			TaskLog.logSeparator();
			Log.e(TAG, "Saving task mates failed", e);
		}
	}
}
