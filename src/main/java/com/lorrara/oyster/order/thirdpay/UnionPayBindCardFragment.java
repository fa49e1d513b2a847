/*
 * Shows a card-number form. A text watcher replaces the field's content with the formatted text it
 * produces and activates the Next button while text is present, and Next passes the raw field text
 * to the registered CardBindCallback. Depending on showBackButton, the header shows either a back
 * label that calls the activity's onBackPressed or a close icon that finishes the activity. Views
 * are found through a per-id cache that onDestroyView clears. title and showBackButton are read
 * only in onViewCreated, so they must be set before it runs.
 */
package com.lorrara.oyster.order.thirdpay;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseFragment;
import com.lorrara.oyster.text.SpacedNumberTextWatcher;

import java.util.HashMap;

public final class UnionPayBindCardFragment extends BaseFragment implements ThirdPayView {
    private final SpacedNumberTextWatcher cardNumberWatcher = new SpacedNumberTextWatcher() {
        @Override
        public final void onTextFormatted(CharSequence formatted) {
            // Clearing and then appending changes the field twice, and each change reaches this
            // watcher's callbacks again because it stays attached to the field.
            AppCompatEditText cardNumberEdit = (AppCompatEditText) UnionPayBindCardFragment.this.findCachedViewById(OysterIds.ViewIds.cardNumberEdit);
            cardNumberEdit.getText().clear();
            ((AppCompatEditText) UnionPayBindCardFragment.this.findCachedViewById(OysterIds.ViewIds.cardNumberEdit)).append(formatted);
        }

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // super keeps the base watcher's handling. Next is deactivated whenever the text is
            // null or blank.
            super.onTextChanged(sequence, start, before, count);
            Button nextButton = (Button) UnionPayBindCardFragment.this.findCachedViewById(OysterIds.ViewIds.nextBtn);
            // Activation only changes the button's state; the click handler set in onViewCreated
            // runs whether or not the button is activated.
            nextButton.setActivated(sequence != null && !kotlin.text.StringsKt.isBlank(sequence));
        }
    };
    /**
     * Maps a view id to its View. It is created on the first lookup and emptied in onDestroyView,
     * so views from a destroyed layout are not reused.
     */
    private HashMap viewCache;
    boolean showBackButton;
    String title;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_union_pay_bind_card;
    }

    public final View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id that is not in the layout is searched again on
        // every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            // When there is no root view yet, or it is already gone, null is returned and nothing
            // is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        ((AppCompatEditText) findCachedViewById(OysterIds.ViewIds.cardNumberEdit)).removeTextChangedListener(this.cardNumberWatcher);
        // The watcher is removed above while the cached edit text is still reachable, and the
        // cache is cleared only after super returns.
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        boolean hasTitle = true;
        super.onViewCreated(view, bundle);
        String titleText = this.title;
        if (titleText == null || kotlin.text.StringsKt.isBlank(titleText)) {
            hasTitle = false;
        }
        if (hasTitle) {
            // The title view is looked up directly in the given view rather than through the
            // cache, and a layout without that id is skipped.
            TextView titleView = (TextView) view.findViewById(R.id.title);
            if (titleView != null) {
                titleView.setText(this.title);
            }
        }
        if (this.showBackButton) {
            TextView backView = (TextView) findCachedViewById(OysterIds.ViewIds.back);
            backView.setText("返回");
            ((TextView) findCachedViewById(OysterIds.ViewIds.back)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FragmentActivity activity = UnionPayBindCardFragment.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
            TextView rightView = (TextView) findCachedViewById(OysterIds.ViewIds.right);
            // INVISIBLE, unlike GONE, still takes up layout space.
            rightView.setVisibility(View.INVISIBLE);
        } else {
            TextView backView = (TextView) findCachedViewById(OysterIds.ViewIds.back);
            // GONE removes the back slot from the layout. The right slot then gets a close icon at
            // its end and finishes the activity instead of going back.
            backView.setVisibility(View.GONE);
            ((TextView) findCachedViewById(OysterIds.ViewIds.right)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_close, 0);
            ((TextView) findCachedViewById(OysterIds.ViewIds.right)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FragmentActivity activity = UnionPayBindCardFragment.this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        }
        ((AppCompatEditText) findCachedViewById(OysterIds.ViewIds.cardNumberEdit)).addTextChangedListener(this.cardNumberWatcher);
        ((Button) findCachedViewById(OysterIds.ViewIds.nextBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // With no registered callback the tap does nothing. The text is passed with its
                // grouping spaces, which CardBindImpl.bindCard strips.
                CardBindCallback callback = CardBindCallback.getInstance();
                if (callback != null) {
                    AppCompatEditText cardNumberEdit = (AppCompatEditText) UnionPayBindCardFragment.this.findCachedViewById(OysterIds.ViewIds.cardNumberEdit);
                    callback.bindCard(cardNumberEdit.getText().toString());
                }
            }
        });
    }
}
