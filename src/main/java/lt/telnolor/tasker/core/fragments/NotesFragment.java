/*
 * Shows a task's notes with their images in a vertical RecyclerView and keeps the list current.
 * onResume loads the notes and registers one ContentObserver on both the note and image content
 * URIs; any change reloads the list, and onPause unregisters the observer. loadNotes reads through
 * the injected NoteRepository on an RxJava io thread and hands the list to the NoteAdapter on the
 * main thread. Row taps arrive through ItemActionListener: edit opens the tabs activity's dialog,
 * and delete asks for confirmation and then marks the note deleted through the repository. Bundle
 * arguments supply the task guid, the required flag, the tab index, the caption and the titles.
 */
package lt.telnolor.tasker.core.fragments;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;

import java.util.List;

import lt.telnolor.tasker.core.activities.TabsActivity;
import lt.telnolor.tasker.core.adapters.FragmentTabAdapter;
import lt.telnolor.tasker.core.dao.NoteRepository;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dialogs.MessageDialog;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ImageEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.note.NoteWithImages;
import lt.telnolor.tasker.core.taskvalidation.TaskStatusValidator;
import lt.telnolor.tasker.demo.R;

public class NotesFragment extends TaskTabFragment implements ItemActionListener {

    /**
     * Set in onCreateView by the app component, which runs before onResume, the first caller of
     * loadNotes.
     */
    @javax.inject.Inject
    NoteRepository noteRepository;

    private RecyclerView recyclerView;

    private NoteAdapter imagesAdapter;

    /**
     * The handler on the main looper delivers onChange calls on the UI thread; only the variant
     * with a Uri reloads, while the other overrides just defer to the platform.
     */
    private ContentObserver contentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            loadNotes();
        }
    };

    /**
     * The repository query runs on an io thread so the read does not block the UI; the adapter
     * update runs on the main thread; an error only prints its stack trace and leaves the list as
     * it was.
     */
    private void loadNotes() {
        Observable.create(new ObservableOnSubscribe<List<NoteWithImages>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NoteWithImages>> e) throws Exception {
                // Emits exactly one list and then completes, so onNext runs once per load.
                e.onNext(noteRepository.getLegacyNotes(getTaskGuid()));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<NoteWithImages>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(List<NoteWithImages> value) {
                        imagesAdapter.setItems(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static NotesFragment newInstance(Bundle arguments) {
        NotesFragment fragment = new NotesFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onEditClick(NoteWithImages noteWithImages) {
        // Edit does something only when the host is a TabsActivity; under any other host the tap
        // is ignored.
        if (getActivity() != null) {
            if (getActivity() instanceof TabsActivity) {
                ((TabsActivity) getActivity()).showTabDialog(noteWithImages.note.getGuid());
            }
        }

    }

    @Override
    protected String getTaskGuid() {
        // Reads the arguments without a null check, so the fragment must be created with
        // arguments, as newInstance does.
        return getArguments().getString("key_tasks_id");
    }

    protected boolean isRequired() {
        // Defaults to false when the argument is absent.
        return getArguments().getBoolean("key_is_required", false);
    }

    @Override
    public int getIndex() {
        // A managerId other than -1 wins; otherwise the argument is used, and -1 is the result
        // when neither is set or there are no arguments.
        if (managerId != -1) return managerId;

        Bundle arguments = getArguments();

        return arguments != null ? arguments.getInt("key_manager_identifier", -1) : -1;
    }

    @Override
    public String getTitle() {
        // The caption field takes priority, then the tab caption argument, and null when neither
        // exists.
        if (caption != null) return caption;
        if (getArguments() != null && getArguments().getString("key_tab_caption") != null) {
            return getArguments().getString("key_tab_caption");
        }
        return null;
    }

    @Override
    public void onDeleteClick(final NoteWithImages noteWithImages) {
        // The dialog title comes from the resource id in "key_title", the tag is built from this
        // fragment's id and pager index, and the note guid is passed as the context key; only
        // onConfirmed acts.
        MessageDialog.newInstance().showWithText(getFragmentManager(), getString(getArguments().getInt("key_title", -1)), getString(R.string.msg_delete_confirm), FragmentTabAdapter.makeSwitcherTag(getId(), getArguments().getInt("key_pager_index")), noteWithImages.note.getGuid(), new MessageDialog.MessageDialogCallback() {
            @Override
            public void onCancelled() {

            }

            @Override
            public void onConfirmed(String contextKey) {

                // A soft delete: the note is flagged, given a new update time and marked modified,
                // then written with update instead of being removed.
                NoteEntity note = noteWithImages.note;
                note.setDeleted(true);
                note.setUpdated(org.threeten.bp.OffsetDateTime.now());
                note.setDataModified();

                noteRepository.update(note);
            }
        });
    }

    @Override
    public boolean isValid() {
        // Validity is decided by TaskStatusValidator from the required flag, the repository and
        // the task guid.
        return new TaskStatusValidator(isRequired(), noteRepository, getTaskGuid()).isSatisfied();
    }

    @Override
    public int getTitleResId() {
        // Returns the stored resource id, or -1 when the arguments or the key are missing.
        if (getArguments() != null && getArguments().getInt("key_empty_button_ref_id", -1) != -1) {
            return getArguments().getInt("key_empty_button_ref_id", -1);
        }

        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Injection must happen before anything touches noteRepository, and onCreateView runs
        // before onResume triggers the first load.
        AppComponentFactory.getComponent(getActivity())
                .inject(this);

        View view = inflater.inflate(R.layout.fragment_task_note_images, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));

        imagesAdapter = new NoteAdapter(getActivity(), this);
        recyclerView.setAdapter(imagesAdapter);

        return view;
    }


    @Override
    public void onPause() {
        // The observer is unregistered first, so no reloads fire while paused; it pairs with the
        // registration in onResume.
        getActivity().getContentResolver().unregisterContentObserver(contentObserver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads at once because changes made while paused were not observed; with
        // notifyForDescendants false, only notifications on these exact URIs trigger a reload.
        loadNotes();
        getActivity().getContentResolver().registerContentObserver(ProviderSchema.getContentUri(NoteEntity.class), false, contentObserver);
        getActivity().getContentResolver().registerContentObserver(ProviderSchema.getContentUri(ImageEntity.class), false, contentObserver);
    }
}
