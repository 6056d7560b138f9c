// Stand-in for com.rd.draw.data.Indicator of the PageIndicatorView library
// (com.romandanylyk:pageindicatorview), which no registry in this build serves.
package com.rd.draw.data;

/**
 * The state of a page indicator: how many dots and which one is selected.
 */
public class Indicator {
    private int count;
    private int selectedPosition;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
