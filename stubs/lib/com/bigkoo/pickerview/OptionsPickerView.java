/*
 * Stand-in for Android-PickerView's option picker (com.bigkoo.pickerview), which no registry serves.
 * Only the members this app calls: a dialog with one wheel per column; 确定 reports the picked indices.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder builder;
    private List<?> options1;
    /** Column 2 per column-1 choice (linked), or null. */
    private List<? extends List<?>> linked2;
    /** Independent columns 2 and 3, or null. */
    private List<?> options2;
    private List<?> options3;

    OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /** Two linked columns: the second shows options2Items.get(choice of the first). */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        options1 = options1Items;
        linked2 = options2Items;
        options2 = null;
        options3 = null;
    }

    /** Up to three independent columns; a null list leaves its column out. */
    public void setNPicker(List<?> options1Items, List<?> options2Items, List<?> options3Items) {
        options1 = options1Items;
        linked2 = null;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        Context context = builder.context;
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker wheel1 = addWheel(wheels, options1);
        final NumberPicker wheel2;
        if (linked2 != null) {
            wheel2 = addWheel(wheels, linked2.isEmpty() ? null : linked2.get(0));
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(wheel2, newVal < linked2.size() ? linked2.get(newVal) : null);
                }
            });
        } else {
            wheel2 = options2 == null ? null : addWheel(wheels, options2);
        }
        final NumberPicker wheel3 = options3 == null ? null : addWheel(wheels, options3);
        // This stub shows a system AlertDialog holding NumberPicker wheels. Android-PickerView
        // instead draws its own wheel views in a panel at the bottom of the screen, with 取消 and 确定
        // in a bar above them.
        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (builder.listener != null) {
                            builder.listener.onOptionsSelect(wheel1.getValue(),
                                    wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue());
                        }
                    }
                })
                .show();
    }

    private static NumberPicker addWheel(LinearLayout parent, List<?> items) {
        NumberPicker wheel = new NumberPicker(parent.getContext());
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        fill(wheel, items);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) labels[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }
}
