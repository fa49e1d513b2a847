/*
 * Builds a two-line styled string: the main text and a newline in one foreground color, then the
 * sub text in a second color.
 */
package com.lorrara.oyster.common.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.lorrara.oyster.R;

public final class SpanUtils {
    public static final SpanUtils INSTANCE = new SpanUtils();

    private SpanUtils() {
    }

    public static SpannableStringBuilder buildSpannedText(Context context, String main, String sub) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(main + '\n');
        // The first span covers main plus the newline. Flag 34 is
        // Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at the span's end would also take its
        // color.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black33)), 0, spannableStringBuilder.length(), 34);
        // start marks where sub begins, for example main "Total" gives 6, so the grey span runs
        // from 6 to the end.
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(sub);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grayBa)), start, spannableStringBuilder.length(), 34);
        return spannableStringBuilder;
    }
}
