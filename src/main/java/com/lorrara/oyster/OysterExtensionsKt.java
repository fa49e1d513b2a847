/*
 * Static helpers taking a String or Calendar receiver: a numeric check, a check for boolean
 * strings, and truncating a Calendar to the start of its day.
 */
package com.lorrara.oyster;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.Calendar;

public final class OysterExtensionsKt {
    public static final boolean isNumeric(String receiver) {
        CharSequence input = (CharSequence) receiver;
        // Accepts an optional sign followed by digits with an optional fraction, or by a dot and
        // digits. So "-12", "3." and ".5" match, while ".", "1e5" and "" don't.
        return new Regex("^[+-]?([0-9]+([.][0-9]*)?|[.][0-9]+)$").matches(input);
    }

    public static final long getTodayStartMillis(Calendar receiver) {
        // Changes the passed calendar itself: it is set to now and then cleared to midnight in its
        // own time zone, so the caller's Calendar ends at the start of today.
        receiver.setTimeInMillis(System.currentTimeMillis());
        clearTime(receiver);
        return receiver.getTimeInMillis();
    }

    public static final Calendar clearTime(Calendar receiver) {
        receiver.set(Calendar.HOUR_OF_DAY, 0);
        receiver.set(Calendar.MINUTE, 0);
        receiver.set(Calendar.SECOND, 0);
        receiver.set(Calendar.MILLISECOND, 0);
        return receiver;
    }

    public static final boolean isBooleanString(String receiver) {
        // The match is exact and case-sensitive: "True", " true" or null return false.
        return Intrinsics.areEqual((Object) receiver, (Object) "true") || Intrinsics.areEqual((Object) receiver, (Object) "false");
    }
}
