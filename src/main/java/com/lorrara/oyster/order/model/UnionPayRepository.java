/*
 * Implements the card and payment calls of UnionPayApi as HTTP requests. Some calls use ApiRequest
 * with the application context, and others use AccountApi requests built from authRepo. Each call
 * builds its request and then maps the response through a small Func1: cards through
 * CardListMapper, bind queries through BindResultMapper, transactions through TxnIdMapper,
 * redirects through RedirectUrlMapper and bank cards through toCard. authRepo is a public field
 * that must be set before requestSmsCode, bindCard or getBindResult run. Otherwise those calls
 * throw UninitializedPropertyAccessException while building the request.
 */
package com.lorrara.oyster.order.model;

import android.app.Application;
import android.content.Context;
import com.lorrara.oyster.account.AccountApi;
import com.lorrara.oyster.account.AuthRequest;
import com.lorrara.oyster.account.HttpMethod;
import com.lorrara.oyster.common.http.ApiRequest;
import com.lorrara.oyster.order.payment.detail.BankCard;
import com.lorrara.oyster.order.payment.detail.BankCardList;
import com.lorrara.oyster.order.payment.detail.PayQuery;
import com.lorrara.oyster.order.payment.detail.PayRedirect;
import com.lorrara.oyster.order.payment.detail.TxnInfo;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.treat.model.Treat;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import rx.Single;
import rx.functions.Func1;

public final class UnionPayRepository implements UnionPayApi {
    /**
     * The Companion has no members beyond its constructors.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Set from outside after construction, not by the constructor.
     */
    public AccountApi authRepo;
    private final Application appContext;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public UnionPayRepository(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "context");
        this.appContext = application;
    }

    /**
     * Copies the card id, bank name, card name, last digits and phone number into a new Card. Any
     * of the four string fields being null throws before the Card is returned.
     */
    public static final Card toCard(BankCard bankCard) {
        Card card = new Card(bankCard.cardId);
        String bankName = bankCard.bankName;
        Intrinsics.checkExpressionValueIsNotNull(bankName, "json.bankName");
        card.setBankName(bankName);
        String cardName = bankCard.cardName;
        Intrinsics.checkExpressionValueIsNotNull(cardName, "json.cardName");
        card.setName(cardName);
        String cardNoLastDigits = bankCard.cardNoLastDigits;
        Intrinsics.checkExpressionValueIsNotNull(cardNoLastDigits, "json.cardNoLastDigits");
        card.setLastDigits(cardNoLastDigits);
        String phoneNo = bankCard.phoneNo;
        Intrinsics.checkExpressionValueIsNotNull(phoneNo, "json.phoneNo");
        card.setPhone(phoneNo);
        return card;
    }

    @Override
    public final Single<List<Card>> getCards() {
        // The response is mapped by CardListMapper, so the Single emits null when the server sends
        // no card list.
        Single<List<Card>> map = new ApiRequest((Context) this.appContext, "v2/account/unionpay/listCards", BankCardList.class).refreshToken().map(new CardListMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(map, "api.simple.map { wp->\n  …)\n            }\n        }");
        return map;
    }

    @Override
    public final Single<Void> unbindCard(int i) {
        // Sends the card id as cardId and emits the unmapped Void result.
        ApiRequest apiRequest = new ApiRequest((Context) this.appContext, "v2/account/unionpay/unbindCard", Void.class);
        apiRequest.withParam("cardId", Integer.valueOf(i));
        Single refreshToken = apiRequest.refreshToken();
        Intrinsics.checkExpressionValueIsNotNull(refreshToken, "api.simple");
        return refreshToken;
    }

    @Override
    public final Single<String> getProvisioningUrl(long j, String str) {
        Intrinsics.checkParameterIsNotNull(str, "cardNumber");
        // Unlike getCards and unbindCard, this request passes an extra true flag to ApiRequest and
        // sets a JSON content type.
        ApiRequest apiRequest = new ApiRequest((Context) this.appContext, "v2.1/payment/unionpay/provisioning", PayRedirect.class, true);
        apiRequest.withParam("treatId", Long.valueOf(j)).withParam("cardNo", str);
        apiRequest.setContentType("application/json");
        Single map = apiRequest.refreshToken().map(RedirectUrlMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "api.simple.map { it.redirectUrl }");
        return map;
    }

    @Override
    public final Single<Integer> requestSmsCode(Treat treat, Card card, Order order) {
        AuthRequest createApi;
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(card, "card");
        // Takeout orders request the code by bill id on the channel endpoint
        if (!(order == null || !(order instanceof TakeoutOrder))) {
            AccountApi accountApi = this.authRepo;
            if (accountApi == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authRepo");
            }
            // Both branches ask for a TxnInfo response with the same trailing arguments.
            AuthRequest takeoutApi = AccountApi.Defaults.createApi(accountApi, "v2.2/payment/channel/unionpay/sendsms", TxnInfo.class, null, false, 12);
            String payInfo = order.getPayInfo();
            // payInfo must parse as a decimal long. Otherwise NumberFormatException is thrown
            // while the request is being built, before any Single exists. A null payInfo sends
            // a null billId.
            takeoutApi.addParam("billId", payInfo != null ? Long.valueOf(Long.parseLong(payInfo)) : null);
            createApi = takeoutApi;
        } else {
            AccountApi accountApi2 = this.authRepo;
            if (accountApi2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("authRepo");
            }
            createApi = AccountApi.Defaults.createApi(accountApi2, "v2.1/payment/unionpay/sendSms", TxnInfo.class, null, false, 12);
            // The non-takeout path identifies the purchase by treat id rather than bill id.
            createApi.addParam("treatId", Long.valueOf(treat.getId()));
        }
        // Added in both branches, so every SMS request carries the card id.
        createApi.addParam("cardId", Integer.valueOf(card.getId()));
        // executeOnMain runs the request, and TxnIdMapper reduces the TxnInfo to its transaction
        // id.
        Single<Integer> map = createApi.executeOnMain().map(TxnIdMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "api.exeAsyncOnMain().map { it.txnId }");
        return map;
    }

    @Override
    public final Single<BindCardResult> bindCard(String str) {
        Intrinsics.checkParameterIsNotNull(str, "cardNumber");
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        // Unlike the other authRepo requests, this one passes HttpMethod.Post explicitly, with a
        // different trailing argument.
        AuthRequest createApi = AccountApi.Defaults.createApi(accountApi, "v2.2/account/unionpay/bind", PayQuery.class, HttpMethod.Post, false, 8);
        // The card number is sent as cardNo in a JSON body, and the PayQuery reply becomes a
        // BindCardResult.
        createApi.addParam("cardNo", (Object) str);
        createApi.setContentType("application/json");
        Single<BindCardResult> map = createApi.executeOnMain().map(BindResultMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "req.exeAsyncOnMain().map…         result\n        }");
        return map;
    }

    @Override
    public final Single<Void> payWithUnionPay(String str, int i, int i2) {
        Intrinsics.checkParameterIsNotNull(str, "authCode");
        // version 22 pays through the channel endpoint
        ApiRequest apiRequest = new ApiRequest((Context) this.appContext, i2 == 22 ? "v2.2/payment/channel/unionpay/pay" : "v2.1/payment/unionpay/pay", Void.class, true);
        apiRequest.withParam("smsCode", str);
        // i is the transaction id, as emitted by requestSmsCode, and str is sent as smsCode.
        apiRequest.withParam("txnId", Integer.valueOf(i));
        apiRequest.setContentType("application/json");
        Single refreshToken = apiRequest.refreshToken();
        Intrinsics.checkExpressionValueIsNotNull(refreshToken, "api.simple");
        return refreshToken;
    }

    @Override
    public final Single<Card> getBindResult(String str) {
        Intrinsics.checkParameterIsNotNull(str, "queryId");
        AccountApi accountApi = this.authRepo;
        if (accountApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("authRepo");
        }
        AuthRequest createApi = AccountApi.Defaults.createApi(accountApi, "v2.2/account/unionpay/bind/result", BankCard.class, null, false, 12);
        createApi.addParam("queryId", (Object) str);
        // Maps the returned BankCard through toCard, which throws if the bank card or any of its
        // copied strings is null.
        Single<Card> map = createApi.executeOnMain().map(new Func1() {
            @Override
            public final Object call(Object o) {
                BankCard bankCard = (BankCard) o;
                Intrinsics.checkExpressionValueIsNotNull(bankCard, "it");
                return UnionPayRepository.toCard(bankCard);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(map, "req.exeAsyncOnMain().map { toCard(it) }");
        return map;
    }
}
