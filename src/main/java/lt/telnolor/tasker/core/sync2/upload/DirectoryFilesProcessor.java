/*
 * Turns the contents of one directory into upload jobs: generate lists the directory's entries and
 * wraps each one as a StoredFileImpl inside a LogFileUploadProcessor. Neither generate argument is
 * read, so the output depends only on what the directory holds at the moment of the call. The
 * single dependency is EnqueueProcessor, and the job type 8000 is the same one
 * LogFileUploadProcessor reports.
 */
package lt.telnolor.tasker.core.sync2.upload;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.jobs.contract.GeneratorJob;
import lt.telnolor.sync_abs.core.processors.EnqueueProcessor;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.storage.files.StoredFileImpl;
import lt.telnolor.tasker.core.utils.Preconditions;
import app.logging.Logger;

public class DirectoryFilesProcessor implements GeneratorJob<Object> {

    private static final String TAG = "q";

    private File directory;

    private Logger logger;

    /**
     * Only the directory is null-checked here; the logger is handed on unchanged to every job that
     * generate creates.
     */
    public DirectoryFilesProcessor(@org.jetbrains.annotations.NotNull Logger logger,
                                   File directory) {
        Preconditions.checkNotNull(directory);

        this.directory = directory;
        this.logger = logger;
    }


    @Override
    public String getName() {
        return DirectoryFilesProcessor.class.getSimpleName();
    }

    @Override
    public List<Job> generate(int i, Object rawObject) {
        ArrayList<Job> x = new ArrayList<Job>();

        // listFiles() returns null when the path is not a directory or cannot be read; that, like
        // an empty directory, yields no jobs.
        File[] files = this.directory.listFiles();
        if (files == null) {
            return x;
        }
        // One job per entry, in whatever order listFiles returns them, which java.io.File leaves
        // unspecified.
        for (File file : files) {
            x.add(new LogFileUploadProcessor(logger, new StoredFileImpl(file)));
        }

        return x;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(EnqueueProcessor.class);
        }};
    }

    @Override
    public void clearDependency(Class<? extends Processor> aClass) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> aClass, Object o) {

    }

    @Override
    public int getJobType() {
        return 8000;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
