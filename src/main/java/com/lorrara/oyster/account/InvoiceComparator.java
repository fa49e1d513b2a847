package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.InvoiceInfo;

import java.util.Comparator;

/**
 * Orders InvoiceInfo only by the isDefault flag; no other field affects the order.
 */
public final class InvoiceComparator<T> implements Comparator<T> {
    public final int compare(T t, T t2) {
        return c.b.a_2.a((Comparable) Boolean.valueOf(((InvoiceInfo) t).isDefault), (Comparable) Boolean.valueOf(((InvoiceInfo) t2).isDefault));
    }
}
