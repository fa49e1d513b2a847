package com.lorrara.oyster;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host setting (robolectric.properties): under Robolectric the app has no native library folder,
 * so Fresco.initialize's SoLoader.init puts SoLoader in its own test mode instead.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
