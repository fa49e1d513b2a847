package com.lorrara.oyster.account;

import com.lorrara.oyster.account.model.InvoiceInfo;
import com.lorrara.oyster.account.model.InvoiceInfoResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class InvoiceInfoMapper<T, R> implements rx.c.e_2<T, R> {
    public static final InvoiceInfoMapper INSTANCE = new InvoiceInfoMapper();

    @Override // rx.c.e_2
    public final Object a(Object o) {
        InvoiceInfoResponse invoiceInfoResponse = (InvoiceInfoResponse) o;
        List<InvoiceInfo> list = invoiceInfoResponse.invoiceInfos;
        if (list.size() > 1) {
            c.a.g_2.a(list, new InvoiceComparator());
        }
        List<InvoiceInfo> sortedInfos = invoiceInfoResponse.invoiceInfos;
        Iterable<InvoiceInfo> iterable = sortedInfos;
        Collection arrayList = new ArrayList(c.a.g_2.a(iterable));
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
