package lt.telnolor.tasker.core.fragments;

import dagger.MembersInjector;
import javax.inject.Provider;
import lt.telnolor.tasker.core.dao.NoteRepository;

/**
 * Supplies NotesFragment with its note repository.
 */
public final class NotesFragmentInjector implements MembersInjector<NotesFragment> {
    private final Provider<NoteRepository> noteRepositoryProvider;

    public NotesFragmentInjector(Provider<NoteRepository> noteRepositoryProvider) {
        this.noteRepositoryProvider = noteRepositoryProvider;
    }

    public static MembersInjector<NotesFragment> create(Provider<NoteRepository> noteRepositoryProvider) {
        return new NotesFragmentInjector(noteRepositoryProvider);
    }

    @Override
    public void injectMembers(NotesFragment instance) {
        // The provider is queried on each injection.
        injectNoteRepository(instance, noteRepositoryProvider.get());
    }

    public static void injectNoteRepository(NotesFragment instance, NoteRepository noteRepository) {
        instance.noteRepository = noteRepository;
    }
}
