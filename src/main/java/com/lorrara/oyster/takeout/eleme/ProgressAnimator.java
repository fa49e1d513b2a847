/*
 * Moves a determinate ProgressBar toward a target one step at a time. ticker raises the bar by 1
 * every delay milliseconds until it matches progress, keeps polling after that, and stops once the
 * bar shows 100. advanceProgress moves the target from 50 to 75, and from any other value to 100.
 */
package com.lorrara.oyster.takeout.eleme;

import android.widget.ProgressBar;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressAnimator {
    public static final Companion companion = new Companion((byte)0);
    final ProgressBar progressBar;
    /**
     * Target the bar climbs toward, starting at 50.
     */
    int progress;
    /**
     * Milliseconds between ticks. At 10, going from 0 to 50 takes 50 ticks, about half a second.
     */
    long delay;
    final Runnable ticker;

    public final void advanceProgress() {
        int current = this.progress;
        int next;
        switch(current) {
            case 50:
                next = 75;
                break;
            default:
                next = 100;
        }

        this.progress = next;
    }

    public ProgressAnimator(ProgressBar progressView) {
        Intrinsics.checkParameterIsNotNull(progressView, "progressView");
        this.progressBar = progressView;
        this.progressBar.setIndeterminate(false);
        this.progress = 50;
        this.delay = 10L;
        this.ticker = (Runnable)(new Runnable() {
            @Override
            public final void run() {
                int currentProgress = ProgressAnimator.this.progressBar.getProgress();
                switch(currentProgress) {
                    case 100:
                        return;
                    default:
                        // Increments whenever bar and target differ, so a bar already above the
                        // target still climbs until it reaches 100.
                        if(currentProgress != ProgressAnimator.this.progress) {
                            ProgressAnimator.this.progressBar.setProgress(ProgressAnimator.this.progressBar.getProgress() + 1);
                        }

                        // Reposts even when the target is reached, so a later advanceProgress
                        // resumes the climb without restarting the ticker.
                        ProgressAnimator.this.progressBar.postDelayed((Runnable)this, ProgressAnimator.this.delay);
                }
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
