/*
 * Copies the content behind a Uri into a target StoredFile through UriFileUtils and turns the
 * outcome into one FileAddStatus for a ResultListener. The constructor pulls the logger in through
 * the app's Dagger component, and run subscribes to the copy. Each emitted file sends SUCCESS and
 * any error is mapped to a status, so the listener learns of failures only as status values.
 */
package lt.telnolor.tasker.core.stream;

import android.content.Context;
import android.net.Uri;

import javax.inject.Inject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.utils.files.FileAddException;
import lt.telnolor.tasker.core.utils.files.FileAddStatus;
import lt.telnolor.tasker.core.utils.files.UriFileUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class FileAddTask implements Runnable {

    private static final String TAG = FileAddTask.class.getSimpleName();

    public interface ResultListener {
        void onResult(FileAddStatus status);
    }

    private Uri uri;
    private Context context;
    private ResultListener listener;
    private StoredFile target;
    @Inject
    DelegatingLogger logger;

    public FileAddTask(Context context, Uri uri, StoredFile target, ResultListener listener) {

        // Injection comes first so logger is set before any result is reported; notifyResult needs
        // it when no listener was given.
        AppComponentFactory.getComponent(context).inject(this);

        this.uri = uri;
        this.context = context;
        this.listener = listener;
        this.target = target;
    }

    private void notifyResult(FileAddStatus status) {
        // A null listener is allowed: the result is only logged as an error and otherwise dropped.
        if (listener == null) {
            logger.error(TAG, "listener was null");
        } else {
            listener.onResult(status);
        }
    }

    @Override
    public void run() {
        // The Observable from copyFileFromUriAsync decides which thread the observer methods run
        // on, and the listener is called on that same thread.
        UriFileUtils.copyFileFromUriAsync(TAG, logger, context, uri, target).subscribe(new Observer<StoredFile>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StoredFile file) {
                notifyResult(FileAddStatus.SUCCESS);
            }

            @Override
            public void onError(Throwable e) {
                // Any other error than a FileAddException (a provider refusing to open the file,
                // say) is printed and reported as FILE_NOT_FOUND, as a failed read is.
                if (!(e instanceof FileAddException)) {
                    e.printStackTrace();
                    notifyResult(FileAddStatus.FILE_NOT_FOUND);
                } else {
                    FileAddException fileException = (FileAddException) e;
                    // Types with no FileAddStatus of their own are reported as FILE_NOT_FOUND.
                    switch (fileException.getType()) {

                        case FILE_NOT_FOUND:
                        default:
                            notifyResult(FileAddStatus.FILE_NOT_FOUND);
                            break;

                        // These three types map onto FileAddStatus values of the same name.
                        case FILE_NAME_EMPTY:
                            notifyResult(FileAddStatus.FILE_NAME_EMPTY);
                            break;

                        case BAD_SIZE_TO_SMALL:
                            notifyResult(FileAddStatus.BAD_SIZE_TO_SMALL);
                            break;

                        case BAD_SIZE_TO_BIG:
                            notifyResult(FileAddStatus.BAD_SIZE_TO_BIG);
                            break;
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
