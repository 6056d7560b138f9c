/*
 * Draws a filled rectangle over its bounds with a text string centred on it, for use as a badge
 * layer. The Builder holds text colour, font size and typeface, and buildRect combines them with
 * the text and background colour into a new drawable.
 */
package lt.telnolor.tasker.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * A short text (such as a count) drawn centred over a filled rectangle; used as a badge layer on
 * toolbar icons. Built with {@code builder().beginConfig()...endConfig().buildRect(text, color)}.
 */
public class BadgeDrawable extends Drawable {

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fontSize;

    private BadgeDrawable(Builder builder, String text, int color) {
        this.text = text;
        // Builder values are copied here, so later changes to the builder leave this drawable as
        // it is.
        this.fontSize = builder.fontSize;
        textPaint.setColor(builder.textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(builder.font);
        backgroundPaint.setColor(color);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, backgroundPaint);
        // Without a set font size the text takes half of the smaller side.
        float size = fontSize > 0 ? fontSize : Math.min(bounds.width(), bounds.height()) / 2f;
        // For 48 by 32 bounds and no font size set, the text size is 16.
        textPaint.setTextSize(size);
        // ascent is negative and descent positive, so subtracting their mean from the centre puts
        // the text's middle on the centre line; ascent -28 and descent 8 give a baseline 10 below
        // centre.
        float baseline = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), baseline, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Both paints get the alpha, which replaces the alpha part of their colours.
        textPaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the text is filtered; the background keeps its colour.
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int textColor = Color.WHITE;
        /**
         * -1, like any value not above 0, makes draw size the text from the bounds.
         */
        private int fontSize = -1;
        private Typeface font = Typeface.DEFAULT;

        /**
         * Returns the builder unchanged; it and endConfig only frame a configuration chain.
         */
        public Builder beginConfig() {
            return this;
        }

        public Builder textColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        public Builder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public BadgeDrawable buildRect(String text, int color) {
            return new BadgeDrawable(this, text, color);
        }
    }
}
