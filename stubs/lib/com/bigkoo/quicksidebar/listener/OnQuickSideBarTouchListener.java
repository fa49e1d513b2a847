/*
 * Stand-in for QuickSideBar's touch listener (com.bigkoo.quicksidebar), which no registry serves.
 * Only the member this app implements.
 */
package com.bigkoo.quicksidebar.listener;

public interface OnQuickSideBarTouchListener {
    /** The letter under the finger changed. */
    void onLetterChanged(String letter);
}
