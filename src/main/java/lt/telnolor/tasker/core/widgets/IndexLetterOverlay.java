/*
 * Draws a dark rounded bubble holding an index letter at the right edge of an IndexableListView,
 * centred vertically, and hides it after a short delay. layout must run before draw, because draw
 * reads bubbleRect. showLetter sets the text and starts the timing. A Handler built on the
 * constructing thread's Looper drives a three-state machine, and each state change invalidates the
 * list so it redraws.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

public class IndexLetterOverlay {
    private Paint textPaint;
    private IndexableListView listView;

    private int viewHeight;
    private int viewWidth;
    private String text;

    private float bubbleSize;
    private float bubbleMargin;
    private float bubblePadding;
    private RectF bubbleRect;

    private float scaledDensity;
    private float density;

    private int state = STATE_HIDDEN;
    private static final int STATE_VISIBLE = 0;
    private static final int STATE_FADING = 1;
    private static final int STATE_HIDDEN = 2;

    /**
     * Every message uses what = STATE_VISIBLE and acts as a tick; the handler ignores msg.what and
     * acts on the current state. A tick in VISIBLE moves to FADING and reschedules the tick 400 ms
     * out. A tick in FADING hides the bubble, and a tick in HIDDEN does nothing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (state) {
                case STATE_VISIBLE:
                    setState(STATE_FADING);
                    scheduleFadeOut(400);
                    break;
                case STATE_FADING:
                    setState(STATE_HIDDEN);
                    break;
            }
        }
    };

    public IndexLetterOverlay(Context context, IndexableListView listView) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        bubbleMargin = 10 * density;
        bubblePadding = 5 * density;
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(50 * scaledDensity);
        this.listView = listView;
    }

    /**
     * Removing first keeps at most one tick pending, so repeated calls restart the delay instead
     * of stacking.
     */
    private void scheduleFadeOut(long ms) {
        handler.removeMessages(STATE_VISIBLE);
        handler.sendEmptyMessageDelayed(STATE_VISIBLE, ms); // fade out
    }

    /**
     * Entering VISIBLE or FADING posts an immediate tick. On the path from the handler, that tick
     * is replaced right away by the 400 ms tick scheduled after setState returns. Entering HIDDEN
     * cancels pending ticks.
     */
    private void setState(int newState) {
        state = newState;

        switch (state) {
            case STATE_HIDDEN:
                handler.removeMessages(STATE_VISIBLE);
                break;
            case STATE_VISIBLE:
                handler.removeMessages(STATE_VISIBLE);
                scheduleFadeOut(0);
                break;
            case STATE_FADING:
                handler.removeMessages(STATE_VISIBLE);
                scheduleFadeOut(0);
                break;
        }

        listView.invalidate();
    }

    public void draw(Canvas canvas) {
        // The bubble is drawn the same way in both VISIBLE and FADING.
        if (text != null && (state == STATE_VISIBLE || state == STATE_FADING)) {
            Paint bubblePaint = new Paint();
            bubblePaint.setColor(Color.BLACK);
            bubblePaint.setAlpha(95); // scrim
            bubblePaint.setAntiAlias(true);
            bubblePaint.setShadowLayer(3.0f, 0, 0, Color.argb(64, 0, 0, 0));

            float width = textPaint.measureText(text);
            canvas.drawRoundRect(bubbleRect, 5 * density, 5 * density, bubblePaint);
            // The text is centred horizontally in the bubble. Its baseline sits bubblePadding plus
            // the ascent height below the top, since ascent is negative, with a one-pixel nudge
            // left and down.
            canvas.drawText(text, bubbleRect.left + (bubbleSize - width) / 2 - 1, bubbleRect.top + bubblePadding - textPaint.ascent() + 1, textPaint);
        }
    }

    public void layout(int viewWidth, int viewHeight, int l, int t) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // The bubble is square. Its side is the text line height plus padding on both sides, so
        // descent minus ascent of 116 px with 10 px padding gives 136 px.
        bubbleSize = bubblePadding * 2 + textPaint.descent() - textPaint.ascent();
        // The square is placed bubbleMargin from the right edge and centred on the view height.
        bubbleRect = new RectF(this.viewWidth - bubbleSize - bubbleMargin, (this.viewHeight - bubbleSize) / 2, this.viewWidth - bubbleMargin, (this.viewHeight - bubbleSize) / 2 + bubbleSize);
    }

    /**
     * From HIDDEN or FADING, the call enters VISIBLE, whose immediate tick moves to FADING with a
     * 400 ms tick. The letter therefore stays about 400 ms after the last call. While still in
     * VISIBLE, the call only restarts the 400 ms delay.
     */
    public void showLetter(String text) {
        this.text = text;

        if (state != STATE_VISIBLE) {
            setState(STATE_VISIBLE);
        } else {
            handler.removeMessages(STATE_VISIBLE);
            scheduleFadeOut(400);
        }
    }
}
