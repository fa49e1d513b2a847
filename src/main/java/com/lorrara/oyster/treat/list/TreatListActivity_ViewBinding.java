package com.lorrara.oyster.treat.list;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity_ViewBinding;

/**
 * Binds containerView after the base binding has run; findRequiredView fails if container_view is
 * not in the layout.
 */
public class TreatListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TreatListActivity target;

    public TreatListActivity_ViewBinding(TreatListActivity target, View source) {
        super(target, source);
        this.target = target;

        target.containerView = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'containerView'", FrameLayout.class);
    }

    @Override public void unbind() {
        TreatListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the field that the constructor set, before the base unbind.
        target.containerView = null;

        super.unbind();
    }
}
