// Stand-in for com.zebra.sdk.graphics.ZebraImageI of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.graphics;

public interface ZebraImageI {
    int getWidth();

    int getHeight();

    /** Colour of one pixel as 0xAARRGGBB. */
    int getPixel(int x, int y);
}
