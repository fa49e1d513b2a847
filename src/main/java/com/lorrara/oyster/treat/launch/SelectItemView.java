/*
 * Custom selection field view that shows a title and a content text, and holds a separate string
 * value. Setting the value notifies each registered SelectValueListener with this view and the new
 * value. Clicks on the inner click-range view go to the listener given to setOnClickListener, with
 * this view as the argument, so the host sees the whole field as clicked. getCachedView looks
 * child views up by id and keeps them in a map, so each later access skips findViewById.
 */
package com.lorrara.oyster.treat.launch;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Metadata
public final class SelectItemView extends AbsConstraintView {
    /**
     * Created lazily on the first getCachedView call.
     */
    private HashMap viewCache;

    /**
     * Kept so that onLayoutInflated can apply a title, and likewise content, set before the layout
     * existed.
     */
    private CharSequence title;
    private View.OnClickListener clickListener;
    private String content = "";
    private String value = "";

    private final List<SelectValueListener> listeners = new ArrayList<SelectValueListener>();

    public SelectItemView(final Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull((Object) context, "context");
    }

    public SelectItemView(final Context context, final byte marker) {
        this(context);
    }

    // Gives the click-range listener access to the private click listener
    public static final View.OnClickListener access$getClickListener$p(final SelectItemView view) {
        return view.clickListener;
    }

    /**
     * SelectionHost.addListener appends to this list, so the live list is returned, not a copy.
     */
    @Override
    public final List<SelectValueListener> getListeners() {
        return this.listeners;
    }

    @Override
    protected final TextView getTitleView() {
        AppCompatTextView appCompatTextView = (AppCompatTextView) this.getCachedView(OysterIds.ViewIds.selectTitleView);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatTextView, "selectTitleView");
        return (TextView) appCompatTextView;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    /**
     * The listener is stored instead of being passed to the base View, so it fires only from the
     * click-range view wired in onLayoutInflated.
     */
    @Override
    public final void setOnClickListener(final View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public final void setTitle(final CharSequence title) {
        Intrinsics.checkParameterIsNotNull((Object) title, "title");
        this.title = title;
        // The null check lets the title be set before inflation; then only the field changes, and
        // onLayoutInflated shows it later.
        final AppCompatTextView appCompatTextView = (AppCompatTextView) this.getCachedView(OysterIds.ViewIds.selectTitleView);
        if (appCompatTextView != null) {
            appCompatTextView.setText(title);
        }
    }

    public final void setContent(final String content) {
        Intrinsics.checkParameterIsNotNull((Object) content, "content");
        // Only the displayed text changes; getValue and the listeners are unaffected.
        final String input = this.content = content;
        final AppCompatTextView appCompatTextView = (AppCompatTextView) this.getCachedView(OysterIds.ViewIds.selectContentView);
        if (appCompatTextView != null) {
            appCompatTextView.setText((CharSequence) input);
        }
    }

    public final void setValue(final String theValue) {
        Intrinsics.checkParameterIsNotNull((Object) theValue, "value");
        // setValue changes only what getValue returns and notifies listeners; it does not change
        // the displayed content.
        this.setTheValue(theValue);
    }

    private final void setTheValue(final String value) {
        this.value = value;
        // Listeners run in registration order on every call, even when the new value equals the
        // old one.
        for (final SelectValueListener selectValueListener : this.getListeners()) {
            selectValueListener.onValueChanged((SelectionHost) this, value);
        }
    }

    @Override
    public final View getCachedView(final int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null from findViewById is stored as well, but because null reads as a miss, the lookup
        // repeats on the next call; a lookup made before inflation therefore finds the view once
        // it exists.
        View view = (View) this.viewCache.get(key);
        if (view == null) {
            view = this.findViewById(key);
            this.viewCache.put(key, view);
        }
        return view;
    }

    @Override
    public final void onLayoutInflated(final View view) {
        Intrinsics.checkParameterIsNotNull((Object) view, "layout");
        super.onLayoutInflated(view);
        final AppCompatTextView appCompatTextView = (AppCompatTextView) this.getCachedView(OysterIds.ViewIds.selectTitleView);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatTextView, "selectTitleView");
        // Applies the title and content stored before inflation; the title is still null if
        // setTitle was never called.
        appCompatTextView.setText(this.title);
        final AppCompatTextView appCompatTextView2 = (AppCompatTextView) this.getCachedView(OysterIds.ViewIds.selectContentView);
        Intrinsics.checkExpressionValueIsNotNull((Object) appCompatTextView2, "selectContentView");
        appCompatTextView2.setText((CharSequence) this.content);
        // The click-range view is used without a null check, so the layout must contain it.
        this.getCachedView(OysterIds.ViewIds.selectClickRangeView).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(final View clicked) {
                // Read at click time, so setOnClickListener works whether it is called before or
                // after inflation.
                final View.OnClickListener listener = SelectItemView.access$getClickListener$p(SelectItemView.this);
                if (listener != null) {
                    listener.onClick((View) SelectItemView.this);
                }
            }
        });
    }

    @Override
    protected final int getLayout() {
        return R.layout.item_select;
    }
}
