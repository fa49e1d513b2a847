/*
 * Shows a three-step progress strip, with each step being a layout holding an icon and a text.
 * ButterKnife binds the nine child views and the theme colour is loaded in onFinishInflate.
 * setTreatViewModel then copies titles and icons from a TreatProgress and highlights the step
 * matching its progress value. setTreatViewModel must therefore run after inflation has finished,
 * or the bound views and activeColor are still null.
 */
package com.lorrara.oyster.common.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.treat.TreatProgress;

public class ProgressView extends LinearLayout {

    @BindView(R.id.progress_first)
    LinearLayout firstLayout;
    @BindView(R.id.progress_first_icon)
    ImageView firstIcon;
    @BindView(R.id.progress_first_text)
    TextView firstText;
    @BindView(R.id.progress_second)
    LinearLayout secondLayout;
    @BindView(R.id.progress_second_icon)
    ImageView secondIcon;
    @BindView(R.id.progress_second_text)
    TextView secondText;
    @BindView(R.id.progress_third)
    LinearLayout thirdLayout;
    @BindView(R.id.progress_third_icon)
    ImageView thirdIcon;
    @BindView(R.id.progress_third_text)
    TextView thirdText;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ColorStateList activeColor;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The tint used for the highlighted step; the other steps have their tint cleared to null.
        activeColor = ContextCompat.getColorStateList(getContext(), R.color.appThemeColor);
    }
    private TreatProgress treatViewModel;

    /**
     * The model's title and icon arrays must each hold at least three entries, because indexes 0
     * to 2 are read without a check.
     */
    public void setTreatViewModel(TreatProgress model) {
        this.treatViewModel = model;
        int progress = treatViewModel.getProgress();
        // Backgrounds are reset on every call before the tints are applied, so each call starts
        // from the same base drawables.
        firstLayout.setBackgroundResource(R.drawable.v_progress_first);
        secondLayout.setBackgroundResource(R.drawable.v_progress_second);
        thirdLayout.setBackgroundResource(R.drawable.v_progress_second);
        firstText.setText(treatViewModel.getProgressTitle()[0]);
        secondText.setText(treatViewModel.getProgressTitle()[1]);
        thirdText.setText(treatViewModel.getProgressTitle()[2]);
        firstIcon.setImageResource(treatViewModel.getProgressIconId()[0]);
        secondIcon.setImageResource(treatViewModel.getProgressIconId()[1]);
        thirdIcon.setImageResource(treatViewModel.getProgressIconId()[2]);

        // Exactly one step is tinted with activeColor and given white text, and the other two get
        // no tint and grey text. For example, a progress of 1 highlights only the second step.
        switch (progress) {
            case 0:
                ViewUtils.setBackgroundTint(firstLayout, activeColor);
                firstText.setTextColor(Color.WHITE);
                ViewUtils.setBackgroundTint(secondLayout, (ColorStateList) null);
                secondText.setTextColor(Color.GRAY);
                ViewUtils.setBackgroundTint(thirdLayout, (ColorStateList) null);
                thirdText.setTextColor(Color.GRAY);
                break;
            case 1:
                ViewUtils.setBackgroundTint(firstLayout, (ColorStateList) null);
                firstText.setTextColor(Color.GRAY);
                ViewUtils.setBackgroundTint(secondLayout, activeColor);
                secondText.setTextColor(Color.WHITE);
                ViewUtils.setBackgroundTint(thirdLayout, (ColorStateList) null);
                thirdText.setTextColor(Color.GRAY);
                break;
            case 2:
                ViewUtils.setBackgroundTint(firstLayout, (ColorStateList) null);
                firstText.setTextColor(Color.GRAY);
                ViewUtils.setBackgroundTint(secondLayout, (ColorStateList) null);
                secondText.setTextColor(Color.GRAY);
                ViewUtils.setBackgroundTint(thirdLayout, activeColor);
                thirdText.setTextColor(Color.WHITE);
                break;
            // Any other progress value skips all tint and text colour changes. Titles, icons and
            // the freshly reset backgrounds are still applied, but the text colours stay as they
            // were before.
            default:
                break;
        }
    }
}
