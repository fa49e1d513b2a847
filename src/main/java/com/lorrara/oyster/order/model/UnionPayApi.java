/*
 * Card and payment operations, each returning an rx Single: bind, bind result, card list,
 * provisioning URL, SMS code, payment and unbind.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.treat.model.Treat;
import java.util.List;
import rx.Single;

public interface UnionPayApi {
    Single<BindCardResult> bindCard(String str);

    Single<Card> getBindResult(String str);

    Single<List<Card>> getCards();

    Single<String> getProvisioningUrl(long j, String str);

    Single<Integer> requestSmsCode(Treat treat, Card card, Order order);

    Single<Void> payWithUnionPay(String str, int i, int i2);

    Single<Void> unbindCard(int i);
}
