/*
 * Counter control built from child views with ids count, increase and decrease. setCount stores
 * the value, shows it in the count view and notifies the listener. onClick steps the value up or
 * down through setCount, and decrease stops at 1.
 */
package com.lorrara.oyster.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrara.oyster.R;

/*
 * 自定义加减器
 * */

public class CountChangeView extends LinearLayout implements View.OnClickListener {
    private int count;
    private TextView countView;

    private OnCountChangeListener changeListener;

    public CountChangeView(Context context) {
        super(context);
    }

    public CountChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CountChangeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public int getCount() {
        return count;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.increase:
                setCount(this.count + 1);
                break;
            case R.id.decrease:
                // Decrease never goes below 1, but setCount itself accepts any value, including 0
                // or negatives.
                if (this.count > 1) {
                    setCount(this.count - 1);
                }
                break;
        }
    }

    /**
     * The child views are looked up and the click listeners attached only on the first call. Until
     * setCount has run once the buttons do nothing, and the layout must already contain all three
     * ids.
     */
    public void setCount(int count) {
        this.count = count;
        if (countView == null) {
            countView = (TextView) findViewById(R.id.count);

            View increaseView = findViewById(R.id.increase);
            increaseView.setOnClickListener(this);

            View decreaseView = findViewById(R.id.decrease);
            decreaseView.setOnClickListener(this);
        }
        countView.setText(String.valueOf(count));

        // The listener fires on every call, even when the value did not change, including that
        // first setup call.
        if (changeListener != null) {
            changeListener.onCountChanged(count);
        }
    }

    public void setOnCountChangeListener(OnCountChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }
}
