/*
 * Extends the base fragment's view binding with the launch button. bind lets the base class bind
 * its views first, then requires treat_btn, stores it in treatBtn and sets
 * LaunchTreatClickListener as its click handler. unbind also runs the base first, then clears
 * treatBtn.
 */
package com.lorrara.oyster.treat.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseFragment$$ViewBinder;

public class TreatListFragment$$ViewBinder<T extends TreatListFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.treat_btn, "field 'treatBtn' and method 'launchTreat'");
        target.treatBtn = finder.castView(view, R.id.treat_btn, "field 'treatBtn'");
        view.setOnClickListener(new LaunchTreatClickListener(this, target));
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.treatBtn = null;
    }
}
