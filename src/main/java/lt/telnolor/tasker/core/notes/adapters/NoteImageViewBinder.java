/*
 * Deprecated view binder for BindingCursorAdapter that loads a note image into an ImageView from
 * the cursor column being bound and makes it open the task gallery on tap. The constructor rejects
 * a null task guid or context with IllegalArgumentException. setViewValue returns true only when
 * it loaded an image and set a click listener, and false in every other case.
 */
package lt.telnolor.tasker.core.notes.adapters;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import lt.telnolor.tasker.core.activities.GalleryActivity;
import lt.telnolor.tasker.core.android.NetworkUtils;
import lt.telnolor.tasker.demo.R;

import lt.telnolor.tasker.core.adapters.inflater.BindingCursorAdapter;

@Deprecated
public class NoteImageViewBinder implements BindingCursorAdapter.ViewBinder {
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private ImageLoader imageLoader;
    private String taskGuid;

    public NoteImageViewBinder(Context context, String taskGuid) {
        imageLoader = ImageLoader.getInstance();
        if (taskGuid != null) {
            this.taskGuid = taskGuid;
        } else {
            throw new IllegalArgumentException("illegal taskGuid");
        }
        if (context != null) {
            this.context = context;
        } else {
            throw new IllegalArgumentException("illegal context");
        }
    }

    @Override
    public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
        if (view instanceof ImageView) {
            String path = cursor.getString(columnIndex);
            if (!TextUtils.isEmpty(path)) {
                String pathLocal = path;
                // Only paths containing "http" or "file" anywhere are loaded; any other non-empty
                // value falls through to false.
                if (pathLocal.contains("http") || path.contains("file")) {
                    imageLoader.displayImage(pathLocal, (ImageView) view);
                    // The row's guid is read now, at bind time, because the cursor will have moved
                    // on by the time the click fires; it is sent as the selected item index.
                    final long selectedItemId = cursor.getLong(cursor.getColumnIndex("guid"));

                    final String finalPathLocal = pathLocal;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The gallery opens when the image is already in the memory cache or
                            // the device is online; otherwise a short toast shows the connection
                            // error.
                            List<Bitmap> cachedImages = MemoryCacheUtils.findCachedBitmapsForImageUri(finalPathLocal, ImageLoader.getInstance().getMemoryCache());
                            if (cachedImages.size() > 0 || NetworkUtils.isNetworkConnected(context)) {
                                Intent intent = new Intent(context, GalleryActivity.class);
                                intent.putExtra("task_id", taskGuid);
                                intent.putExtra("key_selected_item_index", selectedItemId);
                                context.startActivity(intent);
                            } else {
                                Toast.makeText(NoteImageViewBinder.this.context, NoteImageViewBinder.this.context.getString(R.string.err_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    return true;
                }
            }
        }
        return false;
    }
}
