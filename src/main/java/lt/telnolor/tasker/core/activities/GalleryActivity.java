/*
 * Loads the task's notes on an io thread, flattens their images into one ordered list of URLs, and
 * pages through that list with a ViewPager. The inner adapter reads imageUrls directly, so the
 * list is the only state the pager and the loader share. The start page is picked from three
 * extras: a plain index, then the first image of a given note, then an image matching a given path
 * or URL. The load is disposed in onDestroy so a late result does not reach a closed screen.
 */
package lt.telnolor.tasker.core.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.repository.NoteDao;
import lt.telnolor.tasker.core.ui.model.RemarkImageViewModel;
import lt.telnolor.tasker.core.ui.model.RemarkItemModel;
import lt.telnolor.tasker.demo.R;

/**
 * Full-screen pages of the images attached to the notes of a task, opened at the tapped image.
 * Notes hidden from the client are left out when "key_show_only_visible" is set.
 */
public class GalleryActivity extends BaseTaskActivity {
    public static final String KEY_SELECTED_ITEM_INDEX = "key_selected_item_index";
    public static final String KEY_SELECTED_IMAGE_PATH = "key_selected_image_path";
    public static final String KEY_SHOW_ONLY_VISIBLE = "key_show_only_visible";

    /**
     * Written by the component in onCreate, before the base onCreate runs.
     */
    NoteDao noteRepository;

    private ViewPager pager;
    /**
     * Order is the notes' order, then each note's images in their own order; page positions are
     * indexes into this list.
     */
    private final List<String> imageUrls = new ArrayList<>();
    private Disposable subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppComponentFactory.getComponent(this).injectGalleryActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        pager = (ViewPager) findViewById(R.id.pager);
        // The adapter starts with zero pages; they appear once showImages fills imageUrls.
        pager.setAdapter(new ImagePagerAdapter());

        final boolean onlyVisible = getIntent().getBooleanExtra(KEY_SHOW_ONLY_VISIBLE, false);
        // Index into the list after hidden notes are skipped, so it is not adjusted for notes left
        // out by onlyVisible.
        final int selectedIndex = getIntent().getIntExtra(KEY_SELECTED_ITEM_INDEX, 0);
        final String selectedPath = getIntent().getStringExtra(KEY_SELECTED_IMAGE_PATH);
        final String selectedNote = getIntent().getStringExtra(TabsActivity.EXTRA_NOTE_GUID);
        // Observed on the main thread because showImages changes the pager; on error only a log
        // line is written and the pager stays empty.
        subscription = noteRepository.getNotes(getGuid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notes -> showImages(notes, onlyVisible, selectedIndex, selectedPath, selectedNote),
                        e -> log.errorWithThrowable(TAG, "gallery images not loaded", e));
    }

    /**
     * The last match in list order wins. Example: note A has 2 images and note B has 3; with
     * selectedNote B the position becomes 2 when B is reached, and if selectedPath equals B's
     * second image it then becomes 3.
     */
    private void showImages(List<RemarkItemModel> notes, boolean onlyVisible, int selectedIndex, String selectedPath, String selectedNote) {
        // Each emission rebuilds the list from scratch, so a second result does not append
        // duplicate pages.
        imageUrls.clear();
        int position = selectedIndex;
        for (RemarkItemModel note : notes) {
            // A skipped note's images are never added, so they take no page position.
            if (onlyVisible && !note.isVisible()) {
                continue;
            }
            // A note without images leaves the position as it was; a null selectedNote never
            // equals a guid.
            if (note.getRemarkGuid().equals(selectedNote) && !note.getImages().isEmpty()) {
                position = imageUrls.size();
            }
            for (RemarkImageViewModel image : note.getImages()) {
                // Matches either the local path or the URL, but only the URL is stored as the
                // page.
                if (selectedPath != null && (selectedPath.equals(image.getPath()) || selectedPath.equals(image.getUrl()))) {
                    position = imageUrls.size();
                }
                imageUrls.add(image.getUrl());
            }
        }
        // Together with POSITION_NONE in the adapter, this makes the pager rebuild every page from
        // the new list.
        pager.getAdapter().notifyDataSetChanged();
        // An out-of-range index, such as 5 with 3 images, leaves the pager on its current page.
        if (position >= 0 && position < imageUrls.size()) {
            pager.setCurrentItem(position, false);
        }
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            // Stops a pending load from calling showImages after the screen is gone.
            subscription.dispose();
        }
        super.onDestroy();
    }

    /**
     * Each page is a single ImageView created on demand, and the view itself is the page key.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The image loads asynchronously into the view already added to the container.
            ImageLoader.getInstance().displayImage(imageUrls.get(position), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged drop and recreate all pages.
            return POSITION_NONE;
        }
    }
}
