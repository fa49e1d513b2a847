/*
 * Decodes the picked image twice: first only its size, to choose a power-of-two sample size, then
 * its pixels at that reduced size. A final exact scale down is followed by a JPEG write over the
 * same avatar file on every call.
 */
package com.lorrara.oyster.person.upload;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Reads the picked image (the camera's output file, or the gallery item's Uri), scales it down to
 * at most 640 px a side and writes it as JPEG to the avatar file, which it returns.
 */
final class ResizeAvatarCallable implements Callable<File> {
    private static final int MAX_SIZE = 640;

    private final UploadAvatarActivity activity;
    private final boolean isFromCamera;
    private final Intent data;

    ResizeAvatarCallable(UploadAvatarActivity activity, boolean isFromCamera, Intent data) {
        this.activity = activity;
        this.isFromCamera = isFromCamera;
        this.data = data;
    }

    @Override
    public File call() throws Exception {
        Uri source = isFromCamera ? activity.originalUri : data.getData();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first stream is used up by the bounds-only decode, so the same Uri is opened again
        // below for the pixel decode.
        InputStream in = activity.getContentResolver().openInputStream(source);
        BitmapFactory.decodeStream(in, null, bounds);
        in.close();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles while the decoded longest side would still reach 640. For
        // 3000x2000: 3000/2 = 1500 gives 2, 3000/4 = 750 gives 4, and 3000/8 = 375 stops the loop,
        // so the image decodes at about 750x500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        in = activity.getContentResolver().openInputStream(source);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        // decodeStream returns null for data it cannot decode, which ends the call with an
        // exception instead of writing an empty file.
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        // Math.min keeps images already within 640 at their size. The 750x500 example gets 640/750
        // ≈ 0.853 and becomes 640x427.
        float scale = Math.min(1f, (float) MAX_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        FileOutputStream out = new FileOutputStream(activity.avatarFile);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return activity.avatarFile;
    }
}
