/*
 * Converts a Bitmap's pixels into a packed byte array of three bytes per pixel, reusing static
 * pixel and byte buffers across calls while the size stays the same. getBmpBytes reads the pixels
 * into the int buffer and passes them to bmp2ARGB8888. clearData drops both buffers and the
 * remembered size.
 */
package com.huawei.utils;

import android.graphics.Bitmap;

public class BitmapUtil {
    private static byte[] bmpBuffer = null;

    private static int[] bmpPixels = null;

    private static int lastWidth = 0;

    private static int lastHeight = 0;

    public static synchronized byte[] getBmpBytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The pixel buffer is reallocated only when the width or height changes.
        if (bmpPixels == null || width != lastWidth || height != lastHeight) {
            bmpPixels = new int[width * height];
            lastWidth = width;
            lastHeight = height;
        }
        bitmap.getPixels(bmpPixels, 0, width, 0, 0, width, height);

        // The returned array is the shared static buffer, so the next call overwrites it; a caller
        // that keeps the bytes must copy them first.
        return bmp2ARGB8888(bmpPixels, width, height);
    }

    public static synchronized byte[] bmp2ARGB8888(int[] bmpPixels, int width, int height) {
        if (bmpBuffer == null || bmpBuffer.length != width * height * 3) {
            bmpBuffer = new byte[width * height * 3];
            lastWidth = width;
            lastHeight = height;
        }
        // The row loops copy every pixel of every row, in order.
        for (int i = 0, j = width; j <= width * height; j += width) {
            for (int k = j - width; k < j; k++, i += 3) {
                // Stores each pixel's low byte first and drops the top byte, so 0xFF112233 becomes
                // 0x33, 0x22, 0x11.
                bmpBuffer[i] = (byte) (bmpPixels[k] >> 0);
                bmpBuffer[i + 1] = (byte) (bmpPixels[k] >> 8);
                bmpBuffer[i + 2] = (byte) (bmpPixels[k] >> 16);
            }
        }
        return bmpBuffer;
    }

    public static synchronized void clearData() {
        bmpPixels = null;
        bmpBuffer = null;
        lastWidth = 0;
        lastHeight = 0;
    }

}
