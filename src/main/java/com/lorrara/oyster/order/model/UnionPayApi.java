package com.lorrara.oyster.order.model;

import com.lorrara.oyster.treat.model.Treat;
import java.util.List;
import rx.Observable;

/**
 * Results and failures are delivered through the returned Observables.
 */
public interface UnionPayApi {
    Observable<BindCardResult> bindCard(String str);

    Observable<Card> getBindResult(String str);

    Observable<List<Card>> getCards();

    Observable<String> getProvisioningUrl(long j, String str);

    Observable<Integer> requestSmsCode(Treat treat, Card card, Order order);

    Observable<Void> payWithUnionPay(String str, int i, int i2);

    Observable<Void> unbindCard(int i);
}
