package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.InvoiceInfo;

import java.util.Comparator;

/**
 * Orders InvoiceInfo only by the isDefault flag, the default first (takeout takes the first as
 * the default); no other field affects the order.
 */
public final class InvoiceComparator<T> implements Comparator<T> {
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) Boolean.valueOf(((InvoiceInfo) t2).isDefault), (Comparable) Boolean.valueOf(((InvoiceInfo) t).isDefault));
    }
}
