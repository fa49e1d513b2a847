package com.lorrara.oyster.common.view.highlightspinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.Collections;
import java.util.List;

/**
 * A spinner shown as its selected item's text. A tap drops the adapter's items down in a list
 * where the selected row is highlighted; picking one selects it and tells the listener.
 */
public class HighlightSpinner extends AppCompatTextView {

    public interface OnItemSelectedListener {
        void onItemSelected(Object item);
    }

    /**
     * Told when the drop-down opens (true) and closes (false), so the page can dim what lies
     * behind it.
     */
    public interface OnDisplayChangeListener {
        void setMaskVisible(boolean visible);
    }

    private final ListView listView;
    private PopupWindow popupWindow;
    private HighlightSpinnerAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnDisplayChangeListener onDisplayChangeListener;
    private int selectedIndex;

    public HighlightSpinner(Context context) {
        this(context, null);
    }

    public HighlightSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popupWindow.dismiss();
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(adapter.getItem(position));
            }
        });
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(() -> {
            if (onDisplayChangeListener != null) {
                onDisplayChangeListener.setMaskVisible(false);
            }
        });
        setOnClickListener(v -> {
            if (adapter != null && adapter.getCount() > 0 && !popupWindow.isShowing()) {
                popupWindow.showAsDropDown(this);
                if (onDisplayChangeListener != null) {
                    onDisplayChangeListener.setMaskVisible(true);
                }
            }
        });
    }

    /**
     * Shows the adapter's items and selects the first one.
     */
    public void setAdapter(HighlightSpinnerAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        setSelectedIndex(0);
    }

    public List getItems() {
        return adapter == null ? Collections.emptyList() : adapter.getItems();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Shows the item's text and highlights its row; an index outside the items is ignored.
     */
    public void setSelectedIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return;
        }
        selectedIndex = index;
        adapter.previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = index;
        setText(adapter.getItemText(adapter.getItem(index)));
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setOnDisplayChangeListener(OnDisplayChangeListener listener) {
        this.onDisplayChangeListener = listener;
    }
}
