package com.lorrara.oyster.person.upload;

import android.content.Context;

import java.io.File;

/**
 * Named image files in the app's cache, reused from pick to pick.
 */
final class TempFiles {
    private TempFiles() {
    }

    static File get(Context context, String name) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, name + ".jpg");
    }
}
