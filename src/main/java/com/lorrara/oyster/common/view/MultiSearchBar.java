/*
 * Keeps the current mode and the chosen search-type index, and shows one of two child layouts to
 * match the mode. Children are looked up once in onFinishInflate, and every later use checks them
 * for null, so a layout without some of them still works in part. Mode changes from the bar's
 * buttons and from setMode both go through changeMode, which redraws and then tells the listener.
 * Picking from the popup stores the index first and then tells the popup listener.
 */
package com.lorrara.oyster.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.PopupMenu;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrara.oyster.R;

/**
 * A title bar that turns into a search field. In Normal mode it shows a back button, a side title
 * (title 1), the main title (title 2) and a search button; in Input mode the search field, the
 * chosen search type (one of the popupEntries, picked from a popup) and a cancel button. Its
 * children come from the layout it is declared in, or else from multi_search_bar.
 */
public class MultiSearchBar extends LinearLayout {

    public enum SearchMode {
        Normal,
        Input
    }

    public interface OnModeChangedListener {
        /**
         * fromUser is true when the user switched the mode in the bar, false for setMode.
         */
        void onModeChanged(SearchMode newMode, int popupItem, boolean fromUser);
    }

    public interface OnPopupItemClickListener {
        void onSearchTypeSelected(int popupItem);
    }

    /**
     * null when the popupEntries attribute is absent; then the popup label is hidden and tapping
     * it does nothing.
     */
    private final CharSequence[] popupEntries;
    private SearchMode mode = SearchMode.Normal;
    /**
     * Starts at 0, so with entries present the first one is shown until another is picked.
     */
    private int popupItem;
    private OnModeChangedListener onModeChangedListener;
    private OnPopupItemClickListener onPopupItemClickListener;
    private View normalLayout;
    private View inputLayout;
    private TextView title1;
    private TextView title2;
    private TextView popupView;
    private EditText searchEdit;

    public MultiSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The primary color is used only when the layout gives the bar no background of its own.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiSearchBar);
        popupEntries = a.getTextArray(R.styleable.MultiSearchBar_popupEntries);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflating the default layout only when the bar has no children lets a declaring layout
        // supply its own children with the same ids.
        if (getChildCount() == 0) {
            inflate(getContext(), R.layout.multi_search_bar, this);
        }
        normalLayout = findViewById(R.id.multiSearchBarNormalLayout);
        inputLayout = findViewById(R.id.multiSearchBarInputLayout);
        title1 = (TextView) findViewById(R.id.multiSearchBarTextViewTitle1);
        title2 = (TextView) findViewById(R.id.multiSearchBarTextViewTitle2);
        popupView = (TextView) findViewById(R.id.multiSearchBarTextViewPopup);
        searchEdit = (EditText) findViewById(R.id.multiSearchBarEditTextSearch1);
        // In Input mode the left button returns to Normal; in Normal mode it acts as back, but
        // only when the context is an Activity, and otherwise it does nothing.
        onClick(R.id.multiSearchBarButtonLeft, v -> {
            if (mode == SearchMode.Input) {
                changeMode(SearchMode.Normal, true);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        onClick(R.id.multiSearchBarButtonSearch, v -> changeMode(SearchMode.Input, true));
        onClick(R.id.multiSearchBarTextViewCancel, v -> changeMode(SearchMode.Normal, true));
        onClick(R.id.multiSearchBarTextViewPopup, v -> showPopup());
        // setPopupItem called before inflation only stores the index, because popupView is still
        // null; this call puts the stored entry on the label now.
        setPopupItem(popupItem);
        showMode();
    }

    private void onClick(int id, View.OnClickListener listener) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    private void showPopup() {
        if (popupEntries == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), popupView);
        for (int i = 0; i < popupEntries.length; i++) {
            // Each item id is the entry's index, so item.getItemId() below maps straight back to
            // popupEntries.
            menu.getMenu().add(0, i, i, popupEntries[i]);
        }
        menu.setOnMenuItemClickListener(item -> {
            // The index is stored before the listener runs, so getPopupItem inside the callback
            // already returns the new choice.
            setPopupItem(item.getItemId());
            if (onPopupItemClickListener != null) {
                onPopupItemClickListener.onSearchTypeSelected(popupItem);
            }
            return true;
        });
        menu.show();
    }

    private void changeMode(SearchMode newMode, boolean fromUser) {
        // The listener is told even when the new mode equals the old one, so repeated setMode
        // calls each report a change.
        mode = newMode;
        showMode();
        if (newMode == SearchMode.Input && searchEdit != null) {
            searchEdit.requestFocus();
        }
        if (onModeChangedListener != null) {
            onModeChangedListener.onModeChanged(newMode, popupItem, fromUser);
        }
    }

    private void showMode() {
        boolean input = mode == SearchMode.Input;
        if (normalLayout != null) {
            normalLayout.setVisibility(input ? GONE : VISIBLE);
        }
        if (inputLayout != null) {
            inputLayout.setVisibility(input ? VISIBLE : GONE);
        }
        if (popupView != null) {
            // Popup label visibility depends only on whether entries exist, not on the mode; it
            // sits inside the input layout in the default layout only if that layout puts it
            // there.
            popupView.setVisibility(popupEntries == null ? GONE : VISIBLE);
        }
    }

    public SearchMode getMode() {
        return mode;
    }

    public void setMode(SearchMode mode) {
        changeMode(mode, false);
    }

    public void setTitle1(CharSequence title) {
        if (title1 != null) {
            title1.setText(title);
        }
    }

    public void setTitle2(CharSequence title) {
        if (title2 != null) {
            title2.setText(title);
        }
    }

    public int getPopupItem() {
        return popupItem;
    }

    /**
     * Selects the search type; the popup label shows its entry.
     */
    public void setPopupItem(int popupItem) {
        this.popupItem = popupItem;
        // An out-of-range index is still stored but leaves the label as it was; for example, with
        // 3 entries, setPopupItem(5) makes getPopupItem return 5 while the label keeps its old
        // entry.
        if (popupView != null && popupEntries != null && popupItem >= 0 && popupItem < popupEntries.length) {
            popupView.setText(popupEntries[popupItem]);
        }
    }

    public OnModeChangedListener getOnModeChangedListener() {
        return onModeChangedListener;
    }

    public void setOnModeChangedListener(OnModeChangedListener listener) {
        this.onModeChangedListener = listener;
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.onPopupItemClickListener = listener;
    }

    /**
     * Watches the search field's text.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        // Before onFinishInflate the search field is still null, so a watcher passed in that early
        // is not added.
        if (searchEdit != null) {
            searchEdit.addTextChangedListener(watcher);
        }
    }

    /**
     * Does the same as addTextChangedListener.
     */
    public void addTextWatcher(TextWatcher watcher) {
        addTextChangedListener(watcher);
    }
}
