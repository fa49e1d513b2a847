/*
 * The four constants are set in a static block and collected into a private array; getStates
 * returns a clone, so callers cannot change the shared array.
 */
package com.lorrara.oyster.merchant.list;

// Integer states of the merchant list screen.
public final class ListState {
    public static final int DEFAULT;
    public static final int LOADING;
    public static final int BROWSING;
    public static final int SEARCHING;
    private static final int[] STATES;

    static {
        DEFAULT = 1;
        LOADING = 2;
        BROWSING = 3;
        SEARCHING = 4;
        STATES = new int[]{DEFAULT, LOADING, BROWSING, SEARCHING};
    }

    public static int[] getStates() {
        return (int[])STATES.clone();
    }

    protected ListState() {
    }
}
