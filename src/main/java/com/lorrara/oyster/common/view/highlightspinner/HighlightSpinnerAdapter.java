/*
 * Abstract adapter that shows each item as one text row and highlights the row at
 * selectedPosition. Subclasses supply the items and each item's label. getView inflates a row or
 * reuses a recycled one, keeps its text view in a tagged holder, then colors it by comparing the
 * row's position with selectedPosition. The highlight works through the enabled state: the shared
 * color state list turns enabled text gold and all other text black, and the background switches
 * between a gray and white.
 */
package com.lorrara.oyster.common.view.highlightspinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorrara.oyster.R;

import java.util.List;

public abstract class HighlightSpinnerAdapter<T> extends BaseAdapter {
    private final Context context;
    private final int selectedBackgroundColor;
    private final int disabledBackgroundColor;
    private final ColorStateList textColorStateList;
    /**
     * Set from outside the class and read by every getView call, so rows already on screen keep
     * their old colors until getView runs for them again.
     */
    int selectedPosition;
    int previousPosition;

    public HighlightSpinnerAdapter(Context context) {
        this.context = context;
        final Resources resources = context.getResources();
        this.selectedBackgroundColor = resources.getColor(R.color.grayF9);
        final int highlightTextColor = resources.getColor(R.color.highlightSpinnerGold);
        this.disabledBackgroundColor = resources.getColor(android.R.color.white);
        // ColorStateList uses the first state set that matches, so the enabled entry must come
        // before the empty set, which matches any state. In the other order every row would be
        // black.
        this.textColorStateList = new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}}, new int[]{highlightTextColor, Color.BLACK});
    }

    @Override
    public abstract T getItem(int position);

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an id points to a different item once the list changes.
        return position;
    }

    public abstract String getItemText(T item);

    /** Adapter specified list of items */
    public abstract List<T> getItems();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppCompatTextView textView;
        if (convertView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(this.context);
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent; the ListView adds it itself.
            convertView = layoutInflater.inflate(R.layout.highlight_spinner_item_layout, parent, false);
            textView = (AppCompatTextView) convertView.findViewById(R.id.textViewHighlightSpinnerTinedItem);
            textView.setTextColor(this.textColorStateList);
            // Configuration.getLayoutDirection only exists from API 17. This runs only when a row
            // is first inflated, so recycled rows keep the direction they were given then.
            if (Build.VERSION.SDK_INT >= 17) {
                final Configuration configuration = this.context.getResources().getConfiguration();
                if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    textView.setTextDirection(View.TEXT_DIRECTION_RTL);
                }
            }

            final ViewHolder holder = new ViewHolder(textView);
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder set in the branch above, so the text view
            // is not looked up again.
            textView = ((ViewHolder) convertView.getTag()).textView;
        }

        final T item = getItem(position);
        final String itemText = getItemText(item);
        textView.setText(itemText);

        // Only the selected row is enabled; the enabled flag picks the gold or black text color
        // from the state list.
        if (position == this.selectedPosition) {
            textView.setEnabled(true);
            textView.setBackgroundColor(this.selectedBackgroundColor);
        } else {
            textView.setEnabled(false);
            textView.setBackgroundColor(this.disabledBackgroundColor);
        }

        return convertView;
    }

    private static final class ViewHolder {

        private AppCompatTextView textView;

        private ViewHolder(AppCompatTextView textView) {
            this.textView = textView;
        }
    }

}
