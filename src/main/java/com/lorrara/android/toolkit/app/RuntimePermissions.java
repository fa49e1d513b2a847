package com.lorrara.android.toolkit.app;

/**
 * Whether the platform grants dangerous permissions at run time.
 */
public final class RuntimePermissions {
    public static boolean isSupported() {
        return BuildChecks.isSupported();
    }
}
