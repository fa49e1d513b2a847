/*
 * Connects ProgressView's nine annotated fields to child views found by id in a source view, and
 * clears them again on unbind. The constructor does all the lookups at once. unbind may only be
 * called once for each binding.
 */
package com.lorrara.oyster.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrara.oyster.R;

public class ProgressView_ViewBinding implements Unbinder {
    private ProgressView target;

    public ProgressView_ViewBinding(ProgressView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has a different type, so the layout must contain all nine ids.
        target.firstLayout = Utils.findRequiredViewAsType(source, R.id.progress_first, "field 'firstLayout'", LinearLayout.class);
        target.firstIcon = Utils.findRequiredViewAsType(source, R.id.progress_first_icon, "field 'firstIcon'", ImageView.class);
        target.firstText = Utils.findRequiredViewAsType(source, R.id.progress_first_text, "field 'firstText'", TextView.class);
        target.secondLayout = Utils.findRequiredViewAsType(source, R.id.progress_second, "field 'secondLayout'", LinearLayout.class);
        target.secondIcon = Utils.findRequiredViewAsType(source, R.id.progress_second_icon, "field 'secondIcon'", ImageView.class);
        target.secondText = Utils.findRequiredViewAsType(source, R.id.progress_second_text, "field 'secondText'", TextView.class);
        target.thirdLayout = Utils.findRequiredViewAsType(source, R.id.progress_third, "field 'thirdLayout'", LinearLayout.class);
        target.thirdIcon = Utils.findRequiredViewAsType(source, R.id.progress_third_icon, "field 'thirdIcon'", ImageView.class);
        target.thirdText = Utils.findRequiredViewAsType(source, R.id.progress_third_text, "field 'thirdText'", TextView.class);
    }

    @Override
    public final void unbind() {
        ProgressView target = this.target;
        // Clearing target first makes a second unbind call throw here instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstLayout = null;
        target.firstIcon = null;
        target.firstText = null;
        target.secondLayout = null;
        target.secondIcon = null;
        target.secondText = null;
        target.thirdLayout = null;
        target.thirdIcon = null;
        target.thirdText = null;
    }
}
