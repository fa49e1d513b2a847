/*
 * Holds shared string helpers. isEmpty counts null and whitespace-only strings as empty.
 */
package com.lorrara.android.toolkit.util;

import java.security.SecureRandom;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class StringUtils {

    private static final NumberFormat ONE_DECIMAL_FORMAT = new DecimalFormat("#0.0");

    private static final NumberFormat TWO_DECIMAL_FORMAT = new DecimalFormat("#0.00");

    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmpty(String str) {
        // Trims before measuring, so "  " returns true and " a " returns false.
        return str == null || str.trim().length() == 0;
    }

    private static DateFormatSymbols DATE_FORMAT_SYMBOLS = new DateFormatSymbols();

}
