package lt.telnolor.tasker.core.fragments;

import g.g_2;
import app.annotations.c;
import lt.telnolor.tasker.core.dao.NoteRepository;

/**
 * Supplies NotesFragment with its note repository.
 */
public final class NotesFragmentInjector implements g_2<NotesFragment> {
    private final c<NoteRepository> noteRepositoryProvider;

    public NotesFragmentInjector(c<NoteRepository> noteRepositoryProvider) {
        this.noteRepositoryProvider = noteRepositoryProvider;
    }

    public static g_2<NotesFragment> create(c<NoteRepository> noteRepositoryProvider) {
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
