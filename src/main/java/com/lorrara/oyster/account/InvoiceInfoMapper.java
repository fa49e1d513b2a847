/*
 * Turns an InvoiceInfoResponse into TaxInfo items for getTaxInfos: it first sorts the response's
 * own list in place so isDefault entries come first, then copies the invoice number and title of
 * each into a new TaxInfo, keeping that order.
 */
package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.InvoiceInfo;
import com.lorrara.oyster.account.model.InvoiceInfoResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class InvoiceInfoMapper<T, R> implements rx.functions.Func1<T, R> {
    public static final InvoiceInfoMapper INSTANCE = new InvoiceInfoMapper();

    @Override // rx.functions.Func1
    public final Object call(Object o) {
        InvoiceInfoResponse invoiceInfoResponse = (InvoiceInfoResponse) o;
        List<InvoiceInfo> list = invoiceInfoResponse.invoiceInfos;
        // Lists of 0 or 1 need no sort; otherwise, for example, flags [false, true, false] become
        // [true, false, false], and ties keep their order since the sort is stable.
        if (list.size() > 1) {
            kotlin.collections.CollectionsKt.sortWith(list, new InvoiceComparator());
        }
        List<InvoiceInfo> sortedInfos = invoiceInfoResponse.invoiceInfos;
        Iterable<InvoiceInfo> iterable = sortedInfos;
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            TaxInfo taxInfo = new TaxInfo();
            InvoiceInfo invoiceInfo = (InvoiceInfo) it.next();
            String invoiceNo = invoiceInfo.invoiceNo;
            taxInfo.setTaxNum(invoiceNo);
            String invoiceTitle = invoiceInfo.invoiceTitle;
            taxInfo.setTitle(invoiceTitle);
            arrayList.add(taxInfo);
        }
        return (List) arrayList;
    }
}
