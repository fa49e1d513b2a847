/*
 * Two integer mode constants, plus a getter that returns a fresh copy of their array so callers
 * cannot change the shared one.
 */
package com.lorrara.oyster.takeout;

public final class TakeOutModeType {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    private static final int[] modes = new int[]{
            MODE_ONE,
            MODE_TWO
    };

    public static int[] getModes() {
        return modes.clone();
    }

    protected TakeOutModeType() {
    }
}
