package lt.telnolor.app.boarding.framed_video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one looping, muted video on a TextureView, so the video can be drawn under the frame
 * image. start() before the surface exists plays as soon as it is ready.
 */
public class VideoPlayerView extends TextureView implements TextureView.SurfaceTextureListener {

    private MediaPlayer player;
    private Uri videoUri;
    private Surface surface;
    private boolean prepared;
    /**
     * Kept across players, so a start asked before prepare or before the surface plays once
     * prepared.
     */
    private boolean startRequested;
    private MediaPlayer.OnPreparedListener onPreparedListener;

    public VideoPlayerView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
        // The old player goes first; without a surface the video opens later in
        // onSurfaceTextureAvailable.
        release();
        if (surface != null) {
            openVideo();
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void start() {
        startRequested = true;
        // Before prepare the request is only remembered, and onPrepared honours it.
        if (player != null && prepared) {
            player.start();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    private void openVideo() {
        if (videoUri == null || surface == null) {
            return;
        }
        player = new MediaPlayer();
        prepared = false;
        try {
            player.setDataSource(getContext(), videoUri);
        } catch (IOException e) {
            // An unreadable source leaves no player, and the view stays blank.
            release();
            return;
        }
        player.setSurface(surface);
        player.setLooping(true);
        // Muted: both channel volumes are zero.
        player.setVolume(0f, 0f);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The outside listener runs before the requested start.
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
                if (startRequested) {
                    mp.start();
                }
            }
        });
        // Prepares without blocking; onPrepared follows later.
        player.prepareAsync();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // When the surface comes back after being destroyed, the video reopens and plays again if
        // start was asked.
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The player goes before the surface it draws into.
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // true lets the view release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
