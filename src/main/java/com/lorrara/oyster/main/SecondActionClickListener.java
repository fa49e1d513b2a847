package com.lorrara.oyster.main;

import android.view.View;

/**
 * Click listener that calls b() on the held action and ignores the view.
 */
final class SecondActionClickListener implements View.OnClickListener {
    final g.a.a_2 action;

    SecondActionClickListener(g.a.a_2 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        this.action.b();
    }
}
