/*
 * Holds the three resource ids a FramedVideoView needs: the video, the background image and the
 * frame image.
 */
package lt.telnolor.app.boarding.framed_video;

public class FramedVideoConfig {
    final int videoResId;
    final int backgroundResId;
    final int frameResId;

    public FramedVideoConfig(int videoResId, int backgroundResId, int frameResId) {
        this.videoResId = videoResId;
        this.backgroundResId = backgroundResId;
        this.frameResId = frameResId;
    }
}
