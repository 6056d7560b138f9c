/*
 * A ListView that draws an IndexLetterOverlay over its own content, passes its size changes to
 * that overlay and lets callers hand it a letter to show. Each constructor creates the overlay
 * once the superclass constructor has returned.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class IndexableListView extends ListView {
    /**
     * Stays null while the ListView constructor runs, which is why every use below checks it
     * first.
     */
    private IndexLetterOverlay indexOverlay;

    public IndexableListView(Context context) {
        super(context);
        setupIndex();
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupIndex();
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupIndex();
    }

    private void setupIndex() {
        indexOverlay = new IndexLetterOverlay(getContext(), this);
    }


    @Override
    public void draw(Canvas canvas) {
        // The overlay is drawn after the list and its rows, so it appears on top of them.
        super.draw(canvas);
        if (indexOverlay != null)
            indexOverlay.draw(canvas);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indexOverlay != null)
            indexOverlay.layout(w, h, oldw, oldh);
    }


    public void setCurrentIndex(String letter) {
        if (indexOverlay != null)
            indexOverlay.showLetter(letter);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }
}
