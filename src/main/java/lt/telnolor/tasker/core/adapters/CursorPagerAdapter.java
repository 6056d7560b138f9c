/*
 * Shows one ViewPager page per cursor row. instantiateItem inflates the page layout, and bindView
 * moves the cursor to that page's position and copies each mapped column into the view with the
 * matching id. Text views receive the string, and image views treat it as an image URL loaded
 * through the shared Universal Image Loader, with a progress bar shown meanwhile. Column names are
 * resolved to indices at construction and on every swapCursor, and getCount follows whichever
 * cursor is current.
 */
package lt.telnolor.tasker.core.adapters;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

public class CursorPagerAdapter extends PagerAdapter {
   private Cursor cursor;
   private Context context;
   private ImageLoader imageLoader;

   /**
    * Kept so swapCursor can resolve the same column names against a new cursor.
    */
   String[] columnNames;
   private int layoutResId;
   /**
    * viewIds and columnIndices are parallel arrays: the view with id viewIds[i] receives the
    * column at columnIndices[i].
    */
   protected int[] viewIds;
   protected int[] columnIndices;

   private static final String TAG = "k";

   public CursorPagerAdapter(Context context, Cursor cu, int layout, String[] columnNames, int[] to) {
      super();
      this.cursor = cu;
      this.context = context;
      this.imageLoader = ImageLoader.getInstance();
      this.columnNames = columnNames;
      this.viewIds = to;
      this.layoutResId = layout;
      mapColumns(cu, columnNames);
   }

   /**
    * The array is reused when its length matches and replaced otherwise; getColumnIndexOrThrow
    * throws IllegalArgumentException for any name the cursor lacks, and a null cursor leaves no
    * indices at all.
    */
   private void mapColumns(Cursor c, String[] from) {
      if (c != null) {
         int i;
         int count = from.length;
         if (columnIndices == null || columnIndices.length != count) {
            columnIndices = new int[count];
         }

         for (i = 0; i < count; ++i) {
            columnIndices[i] = c.getColumnIndexOrThrow(from[i]);
         }
      } else {
         columnIndices = null;
      }
   }

   /**
    * Moves the shared cursor to the page's row and leaves it there; ids absent from the layout are
    * skipped, null values bind as an empty string, and any view that is neither a TextView nor an
    * ImageView throws.
    */
   public void bindView(View view, int position) {
      int[] to = viewIds;
      int count = to.length;
      int[] columnIndices = this.columnIndices;
      cursor.moveToPosition(position);

      for (int i = 0; i < count; ++i) {
         View v = view.findViewById(to[i]);
         if (v != null) {
            String text = cursor.getString(columnIndices[i]);
            if (text == null) {
               text = "";
            }
            if (v instanceof TextView) {
               bindText((TextView) v, text);
            } else if (v instanceof ImageView) {
               loadImage((ImageView) v, text);
            } else {
               throw new IllegalStateException(v.getClass().getName()
                     + " is not a "
                     + " view that can be bounds by this SimpleCursorAdapter");
            }
         }
      }
   }

   /**
    * The page object must be the LinearLayout that instantiateItem returned, since the same object
    * is cast here and in isViewFromObject.
    */
   @Override public void destroyItem(ViewGroup container, int position, Object object) {
      ((ViewPager) container).removeView((LinearLayout) object);
   }

   /**
    * Linear scan from the first row that returns the position of the first row whose column equals
    * value, or -1 when nothing matches or the cursor is empty; the cursor is left on the match or
    * past the last row.
    */
   public int findPosition(String column, String value) {
      if (column == null && value == null) {
         TaskLog.debugTagged(TAG, "Column or its taskMateSelectionByTaskNotDeleted value not send!");
         return -1;
      }

      if (cursor != null && cursor.getCount() > 0) {
         for (cursor.moveToFirst(); ; ) {
            String str_nm = cursor.getString(cursor.getColumnIndex(column));
            if (str_nm != null && str_nm.equals(value)) {
               return cursor.getPosition();
            }
            if (!cursor.moveToNext()) {
               return -1;
            }
         }
      }
      return -1;
   }

   public void loadImage(final ImageView imageView, String image_url) {
      try {
         // The progress bar is looked up by id from the root of the image view's hierarchy, and
         // the listener callbacks below capture it.
         final ProgressBar progressBar = (ProgressBar) imageView.getRootView().findViewById(R.id.progressbar);

         ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
               progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
               progressBar.setVisibility(View.INVISIBLE);
               view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
               // While loading, the image is hidden and the progress bar shown; completion
               // reverses both, while cancel and failure only hide the bar.
               progressBar.setVisibility(View.VISIBLE);
               view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
               progressBar.setVisibility(View.INVISIBLE);
               Toast.makeText(context, R.string.err_loading_image, Toast.LENGTH_LONG).show();
            }
         };

         // Exceptions thrown synchronously by the lookup or by displayImage are caught and
         // printed, so a broken page never stops the pager.
         imageLoader.displayImage(image_url, imageView, imageLoadingListener);

      } catch (Exception ex) {
         ex.printStackTrace();
      }

   }

   @Override public int getCount() {
      return cursor != null ? cursor.getCount() : 0;
   }

   public void bindText(TextView text, String txt) {
      text.setText(txt);
   }

   /**
    * Indices are re-resolved before the new cursor is stored, and notifyDataSetChanged then makes
    * the pager query getCount again; the returned value is the new cursor.
    */
   public Cursor swapCursor(Cursor cu) {
      mapColumns(cu, columnNames);
      cursor = cu;
      notifyDataSetChanged();
      return cursor;
   }

   /**
    * Inflates with no parent, binds the row, and adds the view at index 0; the view itself is
    * returned as the page key, which isViewFromObject compares by identity.
    */
   @Override public Object instantiateItem(ViewGroup container, int position) {
      LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View itemView = inflater.inflate(layoutResId, null);
      bindView(itemView, position);
      ((ViewPager) container).addView(itemView, 0);
      return itemView;
   }

   @Override public boolean isViewFromObject(View view, Object object) {
      return view == ((LinearLayout) object);
   }
}
