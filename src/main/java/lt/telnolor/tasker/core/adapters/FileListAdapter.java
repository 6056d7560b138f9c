/*
 * Cursor adapter for file rows. Each bind creates a fresh entity of the given model class, unpacks
 * the current row into it, and fills the holder made in newView with the name, type icon, progress
 * bar and delete button. Each bind also compares the file on disk with the entity's stored
 * checksum. The MD5 is computed on the io scheduler, cached per absolute path for the life of the
 * adapter, and delivered on the main thread, where a mismatch shows the error icon. The holder
 * keeps that subscription, so rebinding a recycled row cancels the previous row's pending check.
 */
package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lt.telnolor.tasker.core.adapters.inflater.CursorAdapterBase2;
import lt.telnolor.tasker.core.models.note.CursorEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class FileListAdapter<T extends CursorEntity> extends CursorAdapterBase2 {

    private final FileActionListener<T> listener;
    private final Class<T> modelClass;
    public static final String OBJECT_FILE_FLAG = "isObjectFile";

    private final Md5Calculator md5Cache;

    /**
     * Matches substrings anywhere in the path, not just the extension, and the first matching
     * branch wins. For example, "a.docx.pdf" takes the first branch. The result is passed to
     * setImageResource, and 0 (for a null path) makes bindView hide the icon.
     */
    public static int iconForFile(String filePath) {
        if (filePath != null) {
            if (filePath.contains(".doc")
                    || filePath.contains(".docx")) {
                return 2131231551;
            } else if (filePath.contains(".xls")
                    || filePath.contains(".xlsx")) {
                return 2131231509;
            } else if (filePath.contains(".jpg")
                    || filePath.contains(".jpeg")
                    || filePath.contains(".png")) {
                return R.drawable.image_dark;
            } else if (filePath.contains(".pdf")) {
                return 2131231405;
            } else {
                return 2131231018;
            }
        } else {
            return 0;
        }
    }

    public FileListAdapter(
            Context context,
            Cursor c,
            int flags,
            FileActionListener<T> listener,
            Class<T> modelClass) {
        super(context, flags, c, true);
        this.listener = listener;
        // One calculator per adapter, so its cache is shared by every row this adapter binds.
        this.md5Cache = new Md5Calculator(io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        this.modelClass = modelClass;
    }

    /**
     * Needs a no-argument constructor the adapter can reach. Reflection failures are rethrown
     * unchecked and fail the bind.
     */
    private T newModel() {
        try {
            return this.modelClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void bindView(final View view, Context context, Cursor cursor) {
        // A new entity per bind, captured by the click listeners, so a later tap acts on this
        // row's data even after the cursor has moved.
        final T modelEntity = newModel();
        modelEntity.unpackCursor(cursor);

        FileViewHolder holder = (FileViewHolder) view.getTag();

        // The flag column is optional. When the cursor lacks it, objectFile keeps its previous
        // value, which may come from an earlier bind of a recycled row, or is null.
        if (cursor.getColumnIndex(OBJECT_FILE_FLAG) != -1) {
            holder.objectFile = cursor.getInt(cursor.getColumnIndex(OBJECT_FILE_FLAG)) == 1;
        }

        int iconForFile = iconForFile(modelEntity.getFilePath());

        if (iconForFile == 0) {
            holder.iconView.setVisibility(View.GONE);
        } else {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(iconForFile);
        }

        holder.nameText.setText(modelEntity.getOriginalName());

        if (modelEntity.isProgress()) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's space, so rows keep the same width whether or not a
            // transfer is running.
            holder.progressBar.setVisibility(View.INVISIBLE);
        }

        bindDeleteButton(holder.deleteButton, modelEntity);

        holder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemSelected(holder, modelEntity);
                }
            }
        });

        String localPath = modelEntity.getFilePath();
        File file = null;
        if (localPath != null) {
            file = new File(localPath);
        }

        // Cancels the check started for the row's previous file, so a late result can't set the
        // error icon on this file.
        if (holder.checksumSubscription != null) {
            holder.checksumSubscription.dispose();
        }

        // The error icon stays hidden until the new comparison finishes.
        holder.errorIcon.setVisibility(View.GONE);

        holder.checksumSubscription = md5Cache.verifyChecksum(modelEntity.getChecksum(), file)
                .subscribe(valid -> {
                    holder.errorIcon.setVisibility(valid ? View.GONE : View.VISIBLE);
                });

    }

    /**
     * bindView reads the holder from the tag, so every row view must come from here. The icon view
     * is found with butterknife.R.id.icon, as written.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View inflated = super.newView(context, cursor, parent);
        FileViewHolder holder = new FileViewHolder();
        holder.mainContainer = inflated.findViewById(R.id.main_container);
        holder.nameText = (TextView) inflated.findViewById(R.id.name);
        holder.errorIcon = (ImageView) inflated.findViewById(R.id.error_icon);
        holder.iconView = (ImageView) inflated.findViewById(butterknife.R.id.icon);
        holder.progressBar = (ProgressBar) inflated.findViewById(R.id.file_progress_bar);
        holder.deleteButton = (ImageButton) inflated.findViewById(R.id.delete_button);
        inflated.setTag(holder);
        return inflated;
    }

    /**
     * Public because listeners receive it with onItemSelected. checksumSubscription is reachable
     * only from the enclosing adapter.
     */
    public static class FileViewHolder {
        public View mainContainer;
        public TextView nameText;
        public ImageView iconView;
        public ImageView errorIcon;
        public Boolean objectFile;
        public ProgressBar progressBar;
        public ImageButton deleteButton;
        private io.reactivex.disposables.Disposable checksumSubscription;
    }

    /**
     * A layout without a delete button is allowed. The button is hidden while the file is in
     * progress, and otherwise shown only for CREATED or MODIFIED entries.
     */
    private void bindDeleteButton(ImageButton button, final T file) {
        if (button == null) {
            return;
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFileDeleteButtonClick(file);
                }
            }
        });

        if (file.isProgress()) {
            button.setVisibility(View.INVISIBLE);
        } else {
            if (file.getDataStatus() == ChangeStatus.CREATED ||
                    file.getDataStatus() == ChangeStatus.MODIFIED) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.INVISIBLE);
            }
        }

    }

    private static final class Md5Calculator {

        private static final String TAG = "i$c";
        /**
         * The cache is a synchronized map and has no eviction. A changed file at the same path keeps its
         * old hash for the life of this adapter.
         */
        private final Map<String, String> cache;
        private final Scheduler ioScheduler;
        private final Scheduler mainScheduler;


        private Md5Calculator(Scheduler ioScheduler, Scheduler mainScheduler) {
            this.cache = Collections.synchronizedMap(new HashMap<>());
            this.ioScheduler = ioScheduler;
            this.mainScheduler = mainScheduler;
        }

        /**
         * On a cache hit, the result is emitted at once on the subscribing thread. On a miss,
         * hashing is deferred to subscription time, runs on the io scheduler, is stored on success
         * and is observed on the main scheduler. Two misses for the same path before either
         * finishes both hash the file, and the later put wins.
         */
        private Single<String> computeMd5(@Nullable File file) {
            if (file == null) {
                return Single.just(null);
            }

            String absPath = file.getAbsolutePath();
            if (cache.containsKey(absPath)) {
                TaskLog.debugTagged(TAG, "md5 cache hit for " + absPath);
                return Single.just(cache.get(absPath));
            } else {
                TaskLog.debugTagged(TAG, "md5 cache miss for " + absPath);
                return Single.defer(() -> Single.just(AppUtils.md5Of(file)))
                        .doOnSuccess(md5 -> storeCacheEntry(absPath, md5))
                        .subscribeOn(ioScheduler)
                        .observeOn(mainScheduler);
            }
        }

        /**
         * Declared with throws Exception so it fits doOnSuccess's Consumer signature.
         */
        private void storeCacheEntry(String absPath, String md5) throws Exception {
            cache.put(absPath, md5);
        }

        /**
         * Compares case-insensitively, so upper- and lower-case hex checksums match.
         */
        public Single<Boolean> verifyChecksum(String checksum, File file) {
            return computeMd5(file)
                    .map(checksum::equalsIgnoreCase);
        }
    }
}
