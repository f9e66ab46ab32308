/*
 * Decodes a picture file into an upright bitmap that fits inside a given box, then writes bitmaps
 * out as new image files. decodeBitmapWithOrientationMax reads the file twice: first only its
 * size, then its pixels at a power-of-two sample. It then rotates and scales the result to fit.
 * getOrientationDegree supplies the rotation and turns a missing or unreadable EXIF tag into 0.
 */
package com.jalvevex.impress.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers for uploads.
 */
public class ImageUtils {

    /**
     * Decodes the picture at path, turned upright by its EXIF orientation and scaled down to fit
     * maxWidth x maxHeight; null if it cannot be decoded.
     */
    public static Bitmap decodeBitmapWithOrientationMax(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight and decodes no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int degree = getOrientationDegree(path);
        // At 90 or 270 degrees the stored width and height swap, so the limits are checked against
        // the upright size.
        int width = degree % 180 == 0 ? options.outWidth : options.outHeight;
        int height = degree % 180 == 0 ? options.outHeight : options.outWidth;
        int sample = 1;
        // The sample doubles while one more halving would still leave both sides at or above the
        // limit. For 4000x3000 into 1000x1000: 2000x1500 passes, giving 2, but 1000x750 fails on
        // height, so 2000x1500 is decoded.
        while (width / (sample * 2) >= maxWidth && height / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        int w = degree % 180 == 0 ? bitmap.getWidth() : bitmap.getHeight();
        int h = degree % 180 == 0 ? bitmap.getHeight() : bitmap.getWidth();
        // This exact fit never enlarges. In the example above it is min(1000/2000, 1000/1500) =
        // 0.5, giving 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / w, (float) maxHeight / h));
        matrix.postScale(scale, scale);
        // With nothing to rotate or scale, the decoded bitmap itself is returned, not a copy.
        if (degree == 0 && scale == 1f) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int getOrientationDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable EXIF block counts as upright.
            return 0;
        }
    }

    /**
     * Writes bitmap to a new file in dir (created if missing), as JPEG when isJpeg, else PNG.
     */
    public static File saveToFile2(String dir, boolean isJpeg, Bitmap bitmap) throws IOException {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The file is named after the current time in milliseconds.
        File file = new File(folder, System.currentTimeMillis() + (isJpeg ? ".jpg" : ".png"));
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 90 applies to JPEG; PNG is lossless and ignores it.
            bitmap.compress(isJpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
        } finally {
            // The finally block closes the stream even when compress throws.
            out.close();
        }
        return file;
    }
}
