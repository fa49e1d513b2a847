/*
 * Static helpers that turn model data into display text: lists into dialog labels, cent amounts
 * into decimal strings and styled spans, distances into metres or kilometres, and timestamps into
 * relative Chinese day labels. The relative-time methods pick a label by comparing against the
 * current day and fall through to formatTime or formatMonthDay. Both of those pass through
 * formatMillis, so 10-digit second timestamps are also accepted. The remaining methods are
 * independent checks and Intent helpers.
 */
package com.lorrara.oyster.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.lorrara.android.toolkit.util.DateUtils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.common.entity.CostCenter;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatStandard;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class TextFormatUtils {

    /**
     * Names keep list order, so the index a picker reports matches the account's position in the
     * list.
     */
    public static final CharSequence[] accountNames(List<CorpInfo> accounts) {
        int count = accounts.size();
        String[] names = new String[count];
        for (int i = 0; i < count; ++i) {
            names[i] = accounts.get(i).getName();
        }
        return names;
    }

    public static final CharSequence[] toCharSequences(List<String> strings) {
        int count = strings.size();
        CharSequence[] names = new CharSequence[count];
        for (int i = 0; i < count; ++i) {
            names[i] = strings.get(i);
        }
        return names;
    }

    public static final CharSequence[] namesOf(List<CostCenter> costCenters) {
        int count = costCenters.size();
        String[] names = new String[count];
        for (int i = 0; i < count; ++i) {
            names[i] = costCenters.get(i).getName();
        }
        return names;
    }

    /**
     * Cents are divided with integer division, so fractions are dropped: 1999 shows as 19. The
     * text is the two-character label, a newline, the currency sign and then the digits, which
     * fixes the span offsets below.
     */
    public static SpannableStringBuilder formatAveragePerPerson(Context context, int amountInCent) {
        String amountValue = String.valueOf(amountInCent / 100);
        String text = "人均\n¥" + amountValue;
        final int span = Spanned.SPAN_INCLUSIVE_INCLUSIVE;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        // Offsets 0 to 2 cover the label, styled at 11dp and gray; offset 2 is the newline.
        builder.setSpan(new AbsoluteSizeSpan(11, true), 0, 2, span);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.grayADB0BF)), 0, 2, span);
        // Offsets 3 to 4 cover the currency sign alone.
        builder.setSpan(new AbsoluteSizeSpan(17, true), 3, 4, span);
        // Covers only the amount digits, for example "19" spans 4 to 6.
        builder.setSpan(new AbsoluteSizeSpan(22, true), 4, 4 + amountValue.length(), span);
        return builder;
    }

    /**
     * Appends the enumeration comma "、" after each item and then deletes the last one, so the list
     * must be non-empty.
     */
    public static String joinWithComma(List<String> items) {
        int count = items.size();
        StringBuilder resultBuilder = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            resultBuilder.append(items.get(i)).append("、");
        }
        resultBuilder.deleteCharAt(resultBuilder.length() - 1);
        return resultBuilder.toString();
    }

    /**
     * Splits on "#" and colors every odd-indexed piece, which is the text between an opening and a
     * closing "#"; the "#" characters are dropped. Example: "a #b# c" splits to "a ", "b" and "
     * c", and shows "a b c" with b in orange.
     */
    public static SpannableStringBuilder highlightHashtags(Context context, String text) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        // The index of the first "#" is used only to test for its absence.
        int hashtagCount = text.indexOf("#");
        if (hashtagCount == -1) {
            result.append(text);
        } else {
            List<String> parts = Arrays.asList(text.split("#"));
            int count = parts.size();
            int color = ContextCompat.getColor(context, R.color.orange);
            for (int i = 0; i < count; i++) {
                String part = parts.get(i);
                result.append(part);
                if (i % 2 == 1) {
                    int hashSize = part.length();
                    final int span = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                    result.setSpan(new ForegroundColorSpan(color), result.length() - hashSize, result.length(), span);
                }
            }
        }
        return result;
    }

    /**
     * Example: 1534.0 gives "1.53km" and 999.9 gives "999m"; below 1000 the value is truncated,
     * not rounded.
     */
    public static String formatDistance(double distance) {
        String distanceString;
        if (distance >= 1000.0D) {
            distanceString = new DecimalFormat(".00").format(distance / 1000.0D) + "km";
        } else {
            distanceString = (int) distance + "m";
        }
        return distanceString;
    }

    /**
     * A timestamp in the future also falls into the first branch, because the difference is
     * negative.
     */
    public static String formatRelativeTime(long milliseconds) {
        String relativeTimeString;
        // less than 3 min
        if (System.currentTimeMillis() - milliseconds < 180000L) {
            relativeTimeString = "刚刚";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliseconds);
            // this day
            if (DateUtils.isToday(calendar)) {
                relativeTimeString = formatTime(milliseconds);
            } else {
                // Moving the date forward one day and testing for today detects yesterday.
                calendar.add(Calendar.DATE, 1);
                // after one day
                if (DateUtils.isToday(calendar)) {
                    relativeTimeString = "昨天";
                } else {
                    relativeTimeString = formatMonthDay(milliseconds);
                }
            }
        }
        return relativeTimeString;
    }

    /**
     * Uses the same day logic as formatRelativeTime without the recent-minutes step, giving a
     * label for today, yesterday, or month and day.
     */
    public static String formatRelativeDay(long mills) {
        String relativeDayString;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mills);
        if (DateUtils.isToday(calendar)) {
            relativeDayString = "今天";
        } else {
            calendar.add(Calendar.DATE, 1);
            if (DateUtils.isToday(calendar)) {
                relativeDayString = "昨天";
            } else {
                relativeDayString = formatMonthDay(mills);
            }
        }
        return relativeDayString;
    }

    public static String formatDateTime(long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        return formatMillis(format, milliseconds);
    }

    public static String formatTime(long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINESE); //time format is 24 hours a day
        return formatMillis(format, milliseconds);
    }

    /**
     * A null standard yields an empty string. Any type other than the two known ones uses the
     * per-person text, and the limit is shown through formatCents.
     */
    public static String formatTreatStandard(Context context, TreatStandard standard) {
        String standardText = "";
        if (standard != null) {
            String costLimit = TextFormatUtils.formatCents(standard.getLimitInCent());
            switch (standard.getType()) {
                case "perPeople":
                    standardText = context.getString(R.string.treat_standard_pre_people, costLimit);
                    break;
                case "perTreat":
                    standardText = context.getString(R.string.treat_standard_pre_treat, costLimit);
                    break;
                default:
                    standardText = context.getString(R.string.treat_standard_pre_people, costLimit);
                    break;

            }
        }
        return standardText;
    }

    private static String formatMonthDay(long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINESE);
        return formatMillis(format, milliseconds);
    }

    // 10-digit values are taken as seconds
    private static String formatMillis(SimpleDateFormat format, long milliseconds) {
        // Example: 1234567890 has 10 digits and becomes 1234567890000 ms, while 13-digit
        // millisecond values pass through unchanged.
        long millis = String.valueOf(milliseconds).length() == 10 ? milliseconds * 1000 : milliseconds;
        return format.format(millis);
    }

    public static String formatAmount(int amount) {
        return formatCents(amount);
    }

    /**
     * Example: 12345 gives "123.45" and 5 gives "0.05"; the pattern always keeps two decimals and
     * a leading zero.
     */
    public static String formatCents(long cents) {
        return new DecimalFormat("0.00").format(cents / 100.0);
    }

    public static void callService(Activity activity) {
        String phoneNumber = "4000000000";
        dial(activity, phoneNumber);
    }

    public static void dial(Activity activity, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent call = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        activity.startActivity(call);
    }

    /**
     * Both the approval and the payment waiting states count.
     */
    public static boolean isAwaitingPayment(Treat treat) {
        return "waitingForApproval".equals(treat.getStatus())
                || "waitingForPay".equals(treat.getStatus());
    }

    public static boolean isPhoneNumber(String number) {
        // Pattern.matches needs the whole string to match, so exactly 11 digits and nothing else.
        return Pattern.matches("[0-9]{11}", number);
    }

}
