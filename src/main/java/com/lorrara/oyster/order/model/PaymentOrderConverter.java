/*
 * Builds an Order from a payment result. It first copies the id, prices, attendance, vendor time
 * and pay way from the payment into a fresh order, then picks a state. When the result has no
 * status it walks the treat, broker and vendor status strings; otherwise it maps the status
 * constant. If an existing order is given, only the fields the new order actually set are copied
 * onto it and any price still at -1 becomes 0, so the caller gets back the same instance it passed
 * in.
 */
package com.lorrara.oyster.order.model;

import com.lorrara.oyster.order.model.Order.OrderState;
import org.json.JSONException;
import org.json.JSONObject;

@kotlin.Metadata
public final class PaymentOrderConverter extends OrderConverter {
    /**
     * Returns the string under key, or null when the text isn't valid JSON or lacks the key:
     * org.json throws JSONException in both cases, and the catch prints the trace and falls
     * through.
     */
    private static String getJsonString(String key, String json) {
        try {
            return new JSONObject(json).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final Order convert(PayResult payResult, Order order) {
        // A null result throws here; the order argument may be null, and that decides between
        // returning a new order and merging.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(payResult, "json");
        Payment payment = payResult.getPayment();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(payment, "payment");
        // Takes the payment id as the order id, so a merged order keeps its own id and only its
        // fields change.
        Order newOrder = new Order(payment.getPaymentId());
        newOrder.setUserInputPrice(payment.getPriceInCent());
        newOrder.setPlanAttendee(payment.getPlannedAttendance());
        newOrder.setActualAttendee(payment.getActualAttendance());
        // With vendor price 5000, corp price 4000 and no excess, corp pays 4000 and the person
        // 1000. With an excess of 1500, the person pays 1500 and corp 3500, whatever the corp
        // price field holds.
        if (payment.getExceededPriceInCent() == 0) {
            newOrder.setCorpPaidPrice(payment.getCorpPriceCent());
            newOrder.setPersonPaidPrice(payment.getVendorPriceInCent() - payment.getCorpPriceCent());
        } else {
            newOrder.setPersonPaidPrice(payment.getExceededPriceInCent());
            newOrder.setCorpPaidPrice(payment.getVendorPriceInCent() - payment.getExceededPriceInCent());
        }
        // The vendor price is the full amount owed; the Cash branch below reuses it as the
        // person's share.
        newOrder.setActualNeedPayPrice(payment.getVendorPriceInCent());
        newOrder.setPayToVendorTime(payment.getPaidToVendorAt());
        String paymentMerchantType = payment.getPaymentMerchantType();
        // Matched on each PayWay's alias; any other or null merchant type gives None, and None
        // later leaves an existing order's pay way unchanged.
        newOrder.setPayWay(kotlin.jvm.internal.Intrinsics.areEqual((Object) paymentMerchantType, (Object) PayWay.LorraRa.alias) ? PayWay.LorraRa : kotlin.jvm.internal.Intrinsics.areEqual((Object) paymentMerchantType, (Object) PayWay.ALiPay.alias) ? PayWay.ALiPay : kotlin.jvm.internal.Intrinsics.areEqual((Object) paymentMerchantType, (Object) PayWay.DianPing.alias) ? PayWay.DianPing : PayWay.None);
        PayResult.Status status = payResult.getStatus();
        // The labelled block lets the nested switches skip the PaidAll section below with break
        // resolveState; leaving the state unset keeps it at Create.
        resolveState:
        {
            if (status == null) {
                // The reminder is taken only in this status-less path.
                newOrder.setReminder(payResult.getReminder());
                String treatStatus = payment.getTreatStatus();
                // A null treat status skips the whole block, so the state stays Create.
                if (treatStatus != null) {
                    switch (treatStatus) {
                        // Waiting-for-pay orders get their state from the broker status, and every
                        // path through this case ends at the break resolveState below, so none
                        // reaches the PaidAll section.
                        case "waitingForPay": {
                            String brokerOrderStatus = payment.getBrokerOrderStatus();
                            if (brokerOrderStatus != null) {
                                switch (brokerOrderStatus) {
                                    case "failure":
                                        newOrder.setState(OrderState.Failed);
                                        break;
                                    case "paying":
                                        newOrder.setState(OrderState.Paying);
                                        break;
                                    case "unpaid":
                                        newOrder.setState(OrderState.Prepare);
                                        break;
                                    // A broker status of "paid" still depends on the vendor:
                                    // DianPing and ALiPay read the vendor status, and any other
                                    // pay way leaves the state at Create.
                                    case "paid": {
                                        PayWay payWay = newOrder.getPayWay();
                                        switch (payWay) {
                                            case DianPing: {
                                                // Same mapping as the broker switch, with "paid"
                                                // giving PaidAll; a null or unknown vendor status
                                                // leaves Create.
                                                String vendorOrderStatus = payment.getVendorOrderStatus();
                                                if (vendorOrderStatus != null) {
                                                    switch (vendorOrderStatus) {
                                                        case "failure":
                                                            newOrder.setState(OrderState.Failed);
                                                            break;
                                                        case "paying":
                                                            newOrder.setState(OrderState.Paying);
                                                            break;
                                                        case "unpaid":
                                                            newOrder.setState(OrderState.Prepare);
                                                            break;
                                                        case "paid":
                                                            newOrder.setState(OrderState.PaidAll);
                                                            break;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                break;
                                            }
                                            case ALiPay: {
                                                String vendorOrderStatus = payment.getVendorOrderStatus();
                                                if (vendorOrderStatus != null) {
                                                    switch (vendorOrderStatus) {
                                                        case "paying":
                                                            // A vendor still paying with the customer's part
                                                            // done counts as PaidPart: customer paid true gives
                                                            // PaidPart, false gives Paying.
                                                            newOrder.setState(payment.isCustomerPaid() ? OrderState.PaidPart : OrderState.Paying);
                                                            break resolveState;
                                                        case "unpaid":
                                                            newOrder.setState(OrderState.Prepare);
                                                            break resolveState;
                                                        case "paid":
                                                            newOrder.setState(OrderState.PaidAll);
                                                            break resolveState;
                                                        default:
                                                            break;
                                                    }
                                                }
                                                // any other vendor status counts as a failed payment
                                                newOrder.setState(OrderState.Failed);
                                                break;
                                            }
                                            default:
                                                break;
                                        }
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                            break resolveState;
                        }
                        // Both "paid" and "paidOverCost" drop out of the switch into the PaidAll
                        // section; any other treat status skips it.
                        case "paid":
                            break;
                        case "paidOverCost":
                            break;
                        default:
                            break resolveState;
                    }
                    newOrder.setState(OrderState.PaidAll);
                    newOrder.setConsumeCode(payment.getConsumeCode());
                    // Only LorraRa orders get the mini program link as pay info here.
                    PayWay payWay = newOrder.getPayWay();
                    switch (payWay) {
                        case LorraRa:
                            newOrder.setPayInfo(payment.getMiniProgramLink());
                            break;
                        default:
                            break;
                    }
                    // The broker is matched on jsonName, unlike the alias used for the main pay
                    // way; an unmatched broker leaves exceedPayWay null.
                    String paymentBroker = payment.getPaymentBroker();
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object) paymentBroker, (Object) PayWay.ALiPay.jsonName)) {
                        newOrder.setExceedPayWay(PayWay.ALiPay);
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) paymentBroker, (Object) PayWay.WeiXin.jsonName)) {
                        newOrder.setExceedPayWay(PayWay.WeiXin);
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) paymentBroker, (Object) PayWay.Cash.jsonName)) {
                        // Cash replaces the pay way and puts the whole vendor price on the person,
                        // overriding the split made above: vendor 5000 gives person 5000 and corp
                        // 0.
                        newOrder.setPayWay(PayWay.Cash);
                        newOrder.setPersonPaidPrice(newOrder.getActualNeedPayPrice());
                        newOrder.setCorpPaidPrice(0);
                        newOrder.setExceedPayWay(PayWay.Cash);
                    }
                }
            } else {
                switch (status) {
                    case OK:
                    case AlreadyPaid:
                        // A null treat status also counts as not waiting and takes the PaidAll
                        // branch; only exactly "waitingForPay" gives PaidPart.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) payment.getTreatStatus(), (Object) "waitingForPay")) {
                            newOrder.setState(OrderState.PaidAll);
                            newOrder.setPayInfo(payment.getMiniProgramLink());
                            // A null details string throws at the check below.
                            String details = payResult.getDetails();
                            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(details, "json.details");
                            // The consume code comes from the details JSON here rather than from
                            // the payment; bad JSON or a missing key gives null.
                            newOrder.setConsumeCode(getJsonString("consumeCode", details));
                            break;
                        } else {
                            newOrder.setState(OrderState.PaidPart);
                            break;
                        }
                    case PostApprovalPay:
                    case ExceededPricePay:
                        newOrder.setState(OrderState.Prepare);
                        break;
                    // Forces the pay way to DianPing, whatever the merchant type gave.
                    case DianpingPay: {
                        newOrder.setPayWay(PayWay.DianPing);
                        String details = payResult.getDetails();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(details, "json.details");
                        String payInfo = getJsonString("paymentURL", details);
                        CharSequence charSequence = payInfo;
                        // A null payment URL, or one a blank one, throws with the raw
                        // details instead of yielding a DianPing order with no pay info.
                        if (charSequence == null || kotlin.text.StringsKt.isBlank(charSequence)) {
                            throw new IllegalStateException("json is invalid : " + payResult.getDetails());
                        }
                        newOrder.setPayInfo(payInfo);
                        newOrder.setState(OrderState.Prepare);
                        break;
                    }
                    // Marks the order as ALiPay and PaidPart.
                    case KoubeiVoucherCreated:
                        newOrder.setPayWay(PayWay.ALiPay);
                        newOrder.setState(OrderState.PaidPart);
                        break;
                    // Any other status leaves the state at Create.
                    default:
                        break;
                }
            }
        }
        // With no existing order the fresh one is returned as built, carrying the payment id and
        // the prices computed above.
        if (order == null) {
            return newOrder;
        }
        // Each copy below skips the value that means unset on a fresh Order: Create, None, null,
        // -1 for prices, and 0 for counts and time. So merging can never reset a field to its
        // default; for example, a result with zero actual attendees leaves the existing count in
        // place.
        if (newOrder.getState() != OrderState.Create) {
            order.setState(newOrder.getState());
        }
        if (newOrder.getPayWay() != PayWay.None) {
            order.setPayWay(newOrder.getPayWay());
        }
        if (newOrder.getExceedPayWay() != null) {
            order.setExceedPayWay(newOrder.getExceedPayWay());
        }
        if (newOrder.getUserInputPrice() != -1) {
            order.setUserInputPrice(newOrder.getUserInputPrice());
        }
        if (newOrder.getActualNeedPayPrice() != -1) {
            order.setActualNeedPayPrice(newOrder.getActualNeedPayPrice());
        }
        if (newOrder.getCorpPaidPrice() != -1) {
            order.setCorpPaidPrice(newOrder.getCorpPaidPrice());
        }
        if (newOrder.getPersonPaidPrice() != -1) {
            order.setPersonPaidPrice(newOrder.getPersonPaidPrice());
        }
        if (newOrder.getConsumeCode() != null) {
            order.setConsumeCode(newOrder.getConsumeCode());
        }
        if (newOrder.getPayInfo() != null) {
            order.setPayInfo(newOrder.getPayInfo());
        }
        if (newOrder.getReminder() != null) {
            order.setReminder(newOrder.getReminder());
        }
        if (newOrder.getPlanAttendee() != 0) {
            order.setPlanAttendee(newOrder.getPlanAttendee());
        }
        if (newOrder.getActualAttendee() != 0) {
            order.setActualAttendee(newOrder.getActualAttendee());
        }
        if (newOrder.getPayToVendorTime() != 0) {
            order.setPayToVendorTime(newOrder.getPayToVendorTime());
        }
        // Normalising runs after the merge, so a price that was never set, either before or by
        // this result, ends as 0 instead of -1.
        if (order.getUserInputPrice() == -1) {
            order.setUserInputPrice(0);
        }
        if (order.getActualNeedPayPrice() == -1) {
            order.setActualNeedPayPrice(0);
        }
        if (order.getCorpPaidPrice() == -1) {
            order.setCorpPaidPrice(0);
        }
        if (order.getPersonPaidPrice() == -1) {
            order.setPersonPaidPrice(0);
        }
        // The given order's details, createAt and expireAt are left untouched.
        return order;
    }
}
