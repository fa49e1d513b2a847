/*
 * Base for form item views that inflate their own layout, show a required mark next to a title and
 * tell listeners when their value changes. The constructor posts the inflation, so the layout and
 * its children exist only after the posted runnable runs. Until then layoutView is null and view
 * lookups find nothing. After inflation, onLayoutInflated applies the stored required flag, so
 * setRequired works whether it is called before or after inflation. Subclasses supply the layout
 * id, the title view and the title text, and read the shared listener list through getListeners.
 */
package com.lorrara.oyster.treat.launch;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Metadata
public abstract class AbsConstraintView extends FrameLayout implements SelectionHost {
    private View layoutView;
    private boolean required;
    private HashMap viewCache;
    /**
     * Listeners registered through addListener; subclasses go through this list to report new
     * values.
     */
    private final List<SelectValueListener> listeners;

    protected final View getLayoutView() {
        return this.layoutView;
    }

    protected final void setLayout(View view) {
        this.layoutView = view;
    }

    public final boolean getRequired() {
        return this.required;
    }

    public final void setRequired(boolean value) {
        this.required = value;
        // Before the posted inflation runs, the title view does not exist yet, so only the flag is
        // kept and onLayoutInflated draws the mark later.
        if (getLayoutView() != null) {
            showRequiredMark(value);
        }
    }

    public abstract void setTitle(CharSequence charSequence);

    protected abstract TextView getTitleView();

    protected abstract int getLayout();

    private final void showRequiredMark(boolean value) {
        if (value) {
            getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_must, 0);
        } else {
            getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public AbsConstraintView(Context context) {
        super(context, null, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
        final Context context2 = context;
        // The layout is inflated once the view is attached to a message loop.
        post((Runnable) new Runnable() {

            public final void run() {
                View view = View.inflate(context2, AbsConstraintView.this.getLayout(), AbsConstraintView.this);
                AbsConstraintView.this.setLayout(view);
                AbsConstraintView absConstraintView = AbsConstraintView.this;
                Intrinsics.checkExpressionValueIsNotNull(view, "layout");
                absConstraintView.onLayoutInflated(view);
            }
        });
        this.listeners = new ArrayList();
    }

    /**
     * Subclasses that override this must call super, or a required flag set before inflation never
     * shows.
     */
    public void onLayoutInflated(View view) {
        Intrinsics.checkParameterIsNotNull(view, "layout");
        showRequiredMark(this.required);
    }

    /**
     * Memoises findViewById per id. A lookup that returned null is repeated on the next call,
     * because a stored null reads back as a miss.
     */
    public View getCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(resId));
        if (view == null) {
            view = findViewById(resId);
            this.viewCache.put(Integer.valueOf(resId), view);
        }
        return view;
    }

    public List<SelectValueListener> getListeners() {
        return this.listeners;
    }

    public final void addListener(SelectValueListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        SelectionHost.DefaultImpls.addListener(this, listener);
    }
}
