package lt.telnolor.app.boarding.indicator;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.boarding.geometry.Bounds;
import app.boarding.geometry.Dimensions;

/**
 * Calculates the layout properties of the boarding indicator.
 * </p>
 * Assumes (calculates) dimensions of the indicator.
 * </p>
 * Whenever the indicator is measured, the result is sent to its {@link IndicatorHost}
 * </p>
 * Conceptually represents a layout of indicator items horizontally, one after another.
 */
public class IndicatorLayout {
    /**
     *  Px size of the item
     */
    private int itemSize;

    /**
     * Px size of the spacing between items
     */
    private int itemSpacing;

    /**
     * Number of drawn items
     */
    private int itemCount;

    /**
     * Host holding current {@link IndicatorLayout}. Host is where the layout draws.
     */
    private IndicatorHost host;

    /**
     * Padded content rectangle. Width * height represent space for indicator items.
     * left offset + top offset is where the first item is drawn
     */
    private Dimensions contentBox;

    public IndicatorLayout(IndicatorHost host) {
        this(0, 0, 0, host);
    }

    private void shrinkBoth(int w, int h) {

    }

    private void shrinkWidth(int w) {

    }

    private void shrinkHeight(int h) {

    }

    /**
     * Shifts the content box by half of the free space on each axis. For example, 20 px of spare
     * width moves it right by 10.
     */
    private void centerContent(int w, int h) {
        int xOffset = w/2;
        int yOffset = h/2;

        Bounds bounds = contentBox.getBounds();
        int left = bounds.left + xOffset;
        int right = bounds.right + xOffset;
        int top = bounds.top + yOffset;
        int bottom = bounds.bottom + yOffset;
        contentBox.setBounds(left, top, right, bottom);
    }

    /**
     * Are there any items that should be drawn?
     * @return true - at least one item; false - otherwise
     */
    private boolean hasItems() {
        return itemCount > 0;
    }

    /**
     * Constructs the layout and holds values of item parameters
     * @param size size of indicator item, in px
     * @param spacing spacing between items, in px
     * @param count number of indicator items
     */
    public IndicatorLayout(int size, int spacing, int count, IndicatorHost host) {
        this.itemSpacing = spacing;
        this.itemSize = size;
        this.itemCount = count;
        this.host = host;
        contentBox = new Dimensions();
    }

    public Dimensions getContentBox() {
        return contentBox;
    }

    /**
     * Given the parent constrains, calculates the layout of the indicator.
     * If extra space is left - center the content.
     * @param w allotted width
     * @param h allotted height
     * @param wMode measure spec mode of the width
     * @param hMode measure spec mode of the height
     */
    public void measure(int w, int h, int wMode, int hMode) {
        // Positive values mean spare room, negative values mean the content does not fit.
        int widthFreeSpace  = w - contentBox.getTotalWidth();
        int heightFreeSpace = h - contentBox.getTotalHeight();

        // Outside EXACTLY mode the view takes only the size it needs, so spare room is not used
        // for centering. A shortfall is still kept.
        if(wMode != View.MeasureSpec.EXACTLY && widthFreeSpace > 0) {
            widthFreeSpace = 0;
        }

        if(hMode != View.MeasureSpec.EXACTLY && heightFreeSpace > 0) {
            heightFreeSpace = 0;
        }

        // The shrink methods leave the content box unchanged, so oversized content keeps its full
        // size.
        if (widthFreeSpace < 0 && heightFreeSpace < 0) {
            shrinkBoth(widthFreeSpace, heightFreeSpace);
        } else if (widthFreeSpace < 0) {
            shrinkWidth(widthFreeSpace);
        } else if (heightFreeSpace < 0) {
            shrinkHeight(heightFreeSpace);
        } else {
            centerContent(widthFreeSpace, heightFreeSpace);
        }

        // The size is reported before the bounds are built, and both use the same content box.
        host.setMeasuredSize(contentBox.getTotalWidth(), contentBox.getTotalHeight());

        buildIndicators();
    }

    /**
     * Constructs a list of {@link Bounds} and links it
     * to the holder of this layout via {@link IndicatorHost}
     */
    private void buildIndicators() {
        // Items sit on one row, each itemSize square with itemSpacing between them.
        ArrayList<Bounds> indicators = new ArrayList<>();
        int size = itemSize;
        int spacing = itemSpacing;

        int prevWidth = 0;

        int startX = contentBox.getBounds().left;
        int startY = contentBox.getBounds().top;
        int endY = startY + size;

        for(int i = 0; i < itemCount; i++) {
            // Adjust for spacing
            if(i > 0) {
                // prevWidth is the right edge of the previous item. With size 10 and spacing 4,
                // items start at left+0, left+14 and left+28.
                startX = prevWidth + spacing;
            }

            int endX = startX + size;
            Bounds bounds = new Bounds(startX, startY, endX, endY);
            prevWidth = endX;
            indicators.add(bounds);
        }

        host.setIndicators(indicators);
    }

    void updateContentSize() {
        if(hasItems()) {
            // Spacing appears only between items, for example 3 items of 10 px with 4 px spacing
            // take 3*10 + 4*2 = 38 px.
            contentBox.setSize(itemCount * itemSize + itemSpacing * (itemCount - 1), itemSize);
        } else {
            // With no items the width is 0 but the height still reserves one item row.
            contentBox.setSize(0, itemSize);
        }
    }

    /* Start of setters */

    public void setPadding(int left, int top, int right, int bottom) {
        contentBox.setBounds(left, top, right, bottom);
        updateContentSize();
    }

    /**
     * The setters do not update the content size; it is recomputed on the next setPadding call.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    /* End of setters */

}
