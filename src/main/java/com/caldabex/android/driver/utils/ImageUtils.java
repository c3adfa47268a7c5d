/*
 * Prepares photos as bitmaps and files. It decodes them downsampled from a file or stream, turns
 * them upright from their EXIF orientation, and writes a copy scaled to fit 800 by 1000 as JPEG.
 * Both decode methods get their sampling options from one bounds-only decode in
 * createSampleOptions. The stream variant buffers and rewinds its input so the same bytes can be
 * read twice. createImageFile makes a uniquely named file in the app's external pictures
 * directory.
 */
package com.caldabex.android.driver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ImageUtils {
    public static void saveResizedJpeg(Bitmap bmp, File scaledImageFile) throws FileNotFoundException {
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        int resizeMaxWidth = 800;
        int resizeMaxHeight = 1000;
        // The larger ratio sets the scale so both sides fit: 1600x1200 gives max(2, 1.2) = 2, so
        // 800x600. Images smaller than the box get a factor below 1 and are enlarged.
        float scaleFactor = Math.max((float) bmpWidth / resizeMaxWidth, (float) bmpHeight / resizeMaxHeight);
        Bitmap resizedBmp = Bitmap.createScaledBitmap(bmp, (int) ((float) bmpWidth / scaleFactor), (int) ((float) bmpHeight / scaleFactor), true);
        FileOutputStream fos = new FileOutputStream(scaledImageFile);
        try {
            // Uses quality 100. The stream is closed in finally even if compress throws, and close
            // errors are only printed.
            resizedBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Nullable
    public static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a generated string between the prefix and the suffix, so repeated
        // calls within the same second still get distinct names.
        return File.createTempFile(imageFileName,  "copy.jpg", storageDir);
    }

    /**
     * The image's bounds are decoded from path, or from stream when path is null. reqWidth and
     * reqHeight must be non-zero, or the integer division throws ArithmeticException.
     */
    private static BitmapFactory.Options createSampleOptions(@Nullable String path, @Nullable InputStream stream, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the dimensions are read in this pass, into outWidth and outHeight; no pixels are
        // allocated.
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        } else {
            BitmapFactory.decodeStream(stream, null, options);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        // The larger whole-number ratio becomes the sample size: 4000x3000 against 1000x1000 gives
        // max(4, 3) = 4. BitmapFactory treats a result below 1 as 1.
        int inSampleSize = Math.max(width / reqWidth, height / reqHeight);

        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return options;
    }

    public static Bitmap decodeSampledStream(InputStream stream, int reqWidth, int reqHeight) throws IOException {
        // Marked, so that what the bounds read is read again for the image.
        InputStream marked = new BufferedInputStream(stream);
        // The mark limit is large enough that reset can return to the start after the bounds
        // decode has consumed bytes.
        marked.mark(Integer.MAX_VALUE);
        BitmapFactory.Options options = createSampleOptions(null, marked, reqWidth, reqHeight);
        marked.reset();
        return BitmapFactory.decodeStream(marked, null, options);
    }

    public static Bitmap decodeSampledFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = createSampleOptions(path, null, reqWidth, reqHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap correctOrientation(String filePath, Bitmap bitmap) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
            // Orientations other than the three rotations, including mirrored ones and a missing
            // tag, leave the bitmap unchanged.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    bitmap = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateBitmap(bitmap, 270);
                    break;
            }

            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Returned when the EXIF data can't be read, so the caller gets null rather than the
        // original bitmap.
        return null;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Filtering smooths the rotated pixels; 90 and 270 swap the width and height.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
