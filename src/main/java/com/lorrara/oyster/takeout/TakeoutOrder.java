/*
 * Extends Order with the takeout details of one order: receiver contact and address, merchant
 * identity, dish list, invoice tax info, delivery price info, two receive times, two int amounts
 * and two flags. It only holds data, with a getter and setter per field and no method that derives
 * one field from another. The constructor passes the id to Order and gives every reference field
 * an empty string or a fresh object. Each reference setter rejects null, so this class's own
 * methods keep those fields non-null.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.account.TaxInfo;
import com.lorrara.oyster.order.model.Order;
import java.util.List;

@kotlin.Metadata
public final class TakeoutOrder extends Order {
    /**
     * Each order gets its own TaxInfo from the constructor; setInvoice stores the caller's object
     * itself rather than a copy.
     */
    private TaxInfo invoice;

    public final TaxInfo getInvoice() {
        return invoice;
    }

    public final void setInvoice(TaxInfo invoice) {
        // checkParameterIsNotNull throws on null before the assignment runs, so a rejected call
        // leaves the previous value in place; every reference setter here uses the same guard.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(invoice, "<set-?>");
        this.invoice = invoice;
    }

    private TakeOutPriceInfo delivery;

    public final TakeOutPriceInfo getDelivery() {
        return this.delivery;
    }

    public final void setDelivery(TakeOutPriceInfo delivery) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(delivery, "<set-?>");
        this.delivery = delivery;
    }

    /**
     * getDishes returns the stored list itself, which for a new order is the shared empty list set
     * in the constructor.
     */
    private List<Dish> dishes;

    public final List<Dish> getDishes() {
        return this.dishes;
    }

    public final void setDishes(List<Dish> dishes) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dishes, "<set-?>");
        this.dishes = dishes;
    }

    private String address;

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(address, "<set-?>");
        this.address = address;
    }

    private String receiverPhone;

    public final String getReceiverPhone() {
        return this.receiverPhone;
    }

    public final void setReceiverPhone(String receiverPhone) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(receiverPhone, "<set-?>");
        this.receiverPhone = receiverPhone;
    }

    private String receiverName;

    public final String getReceiverName() {
        return this.receiverName;
    }

    public final void setReceiverName(String receiverName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(receiverName, "<set-?>");
        this.receiverName = receiverName;
    }

    private String regularAddressId;

    public final String getRegularAddressId() {
        return this.regularAddressId;
    }

    public final void setRegularAddressId(String regularAddressId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(regularAddressId, "<set-?>");
        this.regularAddressId = regularAddressId;
    }

    private String merchantId;

    public final String getMerchantId() {
        return this.merchantId;
    }

    public final void setMerchantId(String merchantId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(merchantId, "<set-?>");
        this.merchantId = merchantId;
    }

    /**
     * Starts at 0, as expectReceiveTime does; the two are separate fields with separate setters,
     * and nothing here keeps them consistent.
     */
    private long estimateReceiveTime;

    public final long getEstimateReceiveTime() {
        return estimateReceiveTime;
    }

    public final void setEstimateReceiveTime(long estimateReceiveTime) {
        this.estimateReceiveTime = estimateReceiveTime;
    }

    /**
     * Starts at 0 and has no range check, so a negative value is stored as given; sumBoxPrice
     * behaves the same way.
     */
    private int corpPaidDeliveryPrice;

    public final int getCorpPaidDeliveryPrice() {
        return corpPaidDeliveryPrice;
    }

    public final void setCorpPaidDeliveryPrice(int corpPaidDeliveryPrice) {
        this.corpPaidDeliveryPrice = corpPaidDeliveryPrice;
    }

    private boolean showDeliveryPrice;

    public final boolean getShowDeliveryPrice() {
        return showDeliveryPrice;
    }

    public final void setShowDeliveryPrice(boolean showDeliveryPrice) {
        this.showDeliveryPrice = showDeliveryPrice;
    }

    /**
     * Starts false and changes only through setHasChange; the other setters never touch it.
     */
    private boolean hasChange;

    public final boolean getHasChange() {
        return hasChange;
    }

    public final void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    private String merchantName;

    public final String getMerchantName() {
        return merchantName;
    }

    public final void setMerchantName(String merchantName) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(merchantName, "<set-?>");
        this.merchantName = merchantName;
    }

    private int sumBoxPrice;

    public final int getSumBoxPrice() {
        return sumBoxPrice;
    }

    public final void setSumBoxPrice(int sumBoxPrice) {
        this.sumBoxPrice = sumBoxPrice;
    }

    private long expectReceiveTime;

    public final long getExpectReceiveTime() {
        return expectReceiveTime;
    }

    public final void setExpectReceiveTime(long expectReceiveTime) {
        this.expectReceiveTime = expectReceiveTime;
    }

    public TakeoutOrder(long id) {
        super(id);
        // The chained assignment runs right to left, so all six fields end up holding the same
        // empty string; later setters replace single fields without affecting the others.
        this.merchantName = this.regularAddressId = this.merchantId = this.receiverName = this.receiverPhone = this.address = "";
        // Each order gets a new TaxInfo and, below, a new TakeOutPriceInfo, so separate orders
        // never share these objects.
        this.invoice = new TaxInfo();
        // Every new order starts with the same object held in kotlin.collections.EmptyList.INSTANCE rather than its own list;
        // replace it with setDishes instead of changing it in place.
        this.dishes = (List) kotlin.collections.EmptyList.INSTANCE;
        this.delivery = new TakeOutPriceInfo();
    }
}
