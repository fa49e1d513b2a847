/*
 * Holds one eagerly created instance; the private constructor stops other code from constructing
 * more.
 */
package com.lorrara.oyster.common.util;

public final class AppSingleton {

    public static final AppSingleton INSTANCE = new AppSingleton();

    private AppSingleton() {
    }

}
