/*
 * Consumes every touch event delivered to it by returning true, so touches stop here.
 */
package com.lorrara.oyster.common.view;

import android.view.MotionEvent;
import android.view.View;

public class BlockView extends View {
    @Override public boolean onTouchEvent(MotionEvent motionevent) {
        return true;
    }

    protected BlockView() {
        super(null);
    }
}
