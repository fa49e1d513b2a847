package com.lorrara.oyster.treat.list;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity$$ViewBinder;

/**
 * Binds containerView after the base binder has run; findRequiredView fails if container_view is
 * not in the layout.
 */
public class TreatListActivity$$ViewBinder<T extends TreatListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.container_view, "field 'containerView'");
        target.containerView = finder.castView(view, R.id.container_view, "field 'containerView'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clears the field that bind set, after the base unbind.
        target.containerView = null;
    }
}
