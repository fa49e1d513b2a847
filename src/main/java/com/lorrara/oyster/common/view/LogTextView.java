/*
 * TextView that logs each measure pass to standard output, then measures exactly as TextView does.
 * The log line holds the incoming width and height sizes and modes, plus the width and height from
 * its layout params.
 */
package com.lorrara.oyster.common.view;

import android.widget.TextView;

public final class LogTextView extends TextView {
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int linearWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int linearHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Logging happens before super.onMeasure, so it shows the specs as the parent passed them.
        System.out.println("logTextView w=" + linearWidth + " wm=" + MeasureSpecs.instance.modeName(widthMode) + " h=" + linearHeight + " hm=" + MeasureSpecs.instance.modeName(heightMode) + " lpw=" + this.getLayoutParams().width + " lph=" + this.getLayoutParams().height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected LogTextView() {
        super(null);
    }
}
