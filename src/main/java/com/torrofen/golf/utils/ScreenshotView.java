/*
 * Renders a scroll view's children into one tall ARGB bitmap on a white background. The bitmap can
 * then be written as a PNG under Pictures/golf with a time-stamped name and announced to the media
 * scanner. captureScrollView reads the children's laid-out sizes, so it gives a real picture only
 * after layout.
 */
package com.torrofen.golf.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Captures the whole content of a scroll view, including the part scrolled out of sight, and
 * saves it to the pictures folder.
 */
public class ScreenshotView {

    public static Bitmap captureScrollView(ViewGroup scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // Summing the child heights covers the scroll view's whole content. Math.max keeps an
        // empty view from requesting a zero-height bitmap, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Drawing the child, not the scroll view, keeps the scroll offset out of the picture.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            scrollView.getChildAt(i).draw(canvas);
        }
        return bitmap;
    }

    /**
     * Writes the picture as a PNG and asks the media scanner to add it to the gallery.
     */
    public static void saveScreenshot(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "golf");
        // mkdirs also returns false when the folder already exists, so its result is not checked;
        // a real failure shows up when the stream opens.
        dir.mkdirs();
        // The millisecond time stamp keeps successive saves from overwriting each other.
        File file = new File(dir, "score_card_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // After a write failure the media scanner is not told about the file.
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
