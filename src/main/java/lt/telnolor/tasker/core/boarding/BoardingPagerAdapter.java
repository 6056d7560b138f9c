/*
 * Supplies the onboarding ViewPager pages from three parallel arrays, where index i of videos,
 * titles and descriptions together form page i. instantiateItem inflates a slide, fills its video
 * view and text, sets looping playback once the player is prepared, and tags the video view
 * "position:i" so BoardingActivity can find it. The inflated root view is itself the page key,
 * which isViewFromObject and destroyItem rely on.
 */
package lt.telnolor.tasker.core.boarding;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import lt.telnolor.app.boarding.framed_video.FramedVideoConfig;
import lt.telnolor.app.boarding.framed_video.FramedVideoView;
import lt.telnolor.tasker.demo.R;

public class BoardingPagerAdapter extends PagerAdapter {
    private final Context context;
    private FramedVideoConfig[] videos;
    private String[] titles;
    private String[] descriptions;


    public BoardingPagerAdapter(Context context, FramedVideoConfig[] videos, String[] titles, String[] descriptions) {

        this.context = context;
        this.videos = videos;
        this.titles = titles;
        this.descriptions = descriptions;
        // Unequal arrays throw: for example, six videos with five titles would let getCount report
        // six pages while titles[5] does not exist.
        if (videos.length != titles.length || videos.length != descriptions.length) {
            throw new IllegalStateException("length must be provided equal");
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return videos.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_slide, container, false);
        FramedVideoView frameVideoView = v.findViewById(R.id.view_video);
        TextView titleTextView = v.findViewById(R.id.title_text_textview);
        TextView descriptionTextView = v.findViewById(R.id.description_text_textview);

        frameVideoView.setFramedVideoConfig(videos[position]);
        titleTextView.setText(titles[position]);
        descriptionTextView.setText(descriptions[position]);
        frameVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });
        // BoardingActivity looks the view up with this exact string, so the format must stay in
        // step with it.
        frameVideoView.setTag("position:"+position);

        container.addView(v);
        return v;
    }
}
