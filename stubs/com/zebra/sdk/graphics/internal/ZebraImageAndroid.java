// Stand-in for com.zebra.sdk.graphics.internal.ZebraImageAndroid of the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.graphics.internal;

import android.graphics.Bitmap;

import com.zebra.sdk.graphics.ZebraImageI;

public class ZebraImageAndroid implements ZebraImageI {
    private final Bitmap bitmap;

    public ZebraImageAndroid(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getPixel(int x, int y) {
        return bitmap.getPixel(x, y);
    }
}
