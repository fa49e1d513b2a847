/*
 * Drives the take-out dish picking and order screen. placeOrder stores the treat, merchant,
 * address and chosen delivery slot, and attachView then loads addresses and invoice data through
 * PageLoadAction. Cart edits through canSelect and canDeselect recount the dishes, lengthen the
 * lead time and re-check the receive time. onResume validates the form, saves a new address if
 * needed and submits the order, whose result OrderStateAction handles. Views are kept on a stack
 * so several can share this presenter, which registers itself in TakeoutPresenter.instance and may
 * keep a receive-time refresh repeating every minute until the last view detaches.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.OysterExtensionsKt;
import com.lorrara.oyster.base.ActivityView;
import com.lorrara.oyster.common.util.AppSingleton;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.takeout.pickdish.PickDishView;
import com.lorrara.oyster.treat.model.Treat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public final class PickDishPresenter extends TakeoutPresenter {

    private UserProfile profile;
    private Treat treat;
    private TakeOutMerchant merchant;
    private RegularAddress regularAddress;
    private DeliverySlot date;
    private TimeSlot receiveTime;
    private DetailAddress address;
    /**
     * Number of diners, seeded from the treat's planned attendance in placeOrder and replaced by
     * refreshDish; zero fails validateOrder.
     */
    private int attendance;
    /**
     * Presenter-owned subscriptions holding the one-minute receive-time refresh; detachView clears
     * them once no view remains, which stops that chain.
     */
    private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Must be assigned before placeOrder, the loading branch of attachView or onResume run, as
     * each throws an uninitialized-property exception when it is null.
     */
    public TakeoutService takeOutRepo;
    /**
     * Chooses the day window in load, whether dish counts add lead time in updateTotalCost, and
     * which branch refreshReceiveTime takes; set by placeOrder.
     */
    private TakeOutDayType displayType = TakeOutDayType.All;
    /**
     * The cart: each dish is listed once and its quantity lives in the dish's own count, changed
     * by canSelect and canDeselect.
     */
    private List<Dish> selectedDishes = (List) new ArrayList();
    /**
     * Addresses loaded by PageLoadAction; onResume looks the current address up here to decide
     * whether it must be saved before submitting.
     */
    private List<DetailAddress> addresses = (List) EmptyList.INSTANCE;
    /**
     * Invoice title and tax number are filled from TaxInfo in PageLoadAction or from the form in
     * refreshDish, and validateOrder requires both to be non-blank.
     */
    private String invoiceTitle = "";
    private String taxNum = "";
    /**
     * Extra lead time from the cart, in milliseconds, added to the merchant's preparation time in
     * refreshReceiveTime.
     */
    private long totalCostMillis;
    /**
     * Attached views, newest first; created on the first attachView and required by detachView,
     * which throws if no view was ever attached.
     */
    private LinkedList<PickDishView> viewStack;

    public PickDishPresenter(PickDishView view) {
        super(view);
        Intrinsics.checkParameterIsNotNull(view, "view");
    }

    /**
     * Static accessors let the action classes in this package read and write private presenter
     * state; the getters for merchant, treat and regularAddress throw when those are unset, and
     * the others return the field as it is.
     */
    public static final PickDishView access$getView$p(
        PickDishPresenter pickDishPresenter
    ) {
        return (PickDishView) pickDishPresenter.view;
    }

    public static final DetailAddress access$getAddress$p(
        PickDishPresenter pickDishPresenter
    ) {
        return pickDishPresenter.address;
    }

    public static final void access$setAddress$p(PickDishPresenter pickDishPresenter, DetailAddress detailAddress) {
        pickDishPresenter.address = detailAddress;
    }

    public static final String access$getInvoiceTitle$p(PickDishPresenter pickDishPresenter) {
        return pickDishPresenter.invoiceTitle;
    }

    public static final void access$setInvoiceTitle$p(PickDishPresenter pickDishPresenter, String str) {
        pickDishPresenter.invoiceTitle = str;
    }

    public static final String access$getTaxNum$p(PickDishPresenter pickDishPresenter) {
        return pickDishPresenter.taxNum;
    }

    public static final void access$setTaxNum$p(PickDishPresenter pickDishPresenter, String str) {
        pickDishPresenter.taxNum = str;
    }

    public static final void access$setAddresses$p(PickDishPresenter pickDishPresenter, List list) {
        pickDishPresenter.addresses = list;
    }

    /**
     * Used by PageLoadAction and by the one-minute refresh task to rerun the receive-time check.
     */
    public static final void access$refreshReceiveTime(PickDishPresenter pickDishPresenter, boolean z, boolean z2) {
        pickDishPresenter.refreshReceiveTime(z, z2);
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing that failure's
     * message in the footer with a first argument of false and returning false. When every check
     * passes it enables the footer with no message and returns true. The flag z is passed to
     * showFooter unchanged.
     */
    private final boolean validateOrder(boolean z, DetailAddress detailAddress, int i, DeliverySlot deliverySlot, TimeSlot timeSlot, CharSequence charSequence, CharSequence charSequence2) {
        boolean z2 = true;
        // A null address is reported first, then its street text, its phone (checked with
        // TextFormatUtils.isPhoneNumber), receiver name, diner count, delivery slot and time,
        // invoice title and tax number.
        if (detailAddress == null) {
            ((PickDishView) this.view).showFooter(false, z, (String) "请选择详细地址");
        } else if (StringsKt.isBlank((CharSequence) detailAddress.getAddress())) {
            ((PickDishView) this.view).showFooter(false, z, (String) "请输入详细地址");
        } else if (!TextFormatUtils.isPhoneNumber(detailAddress.getPhone())) {
            ((PickDishView) this.view).showFooter(false, z, (String) "请输入正确的手机号");
        } else if (StringsKt.isBlank((CharSequence) detailAddress.getReceiverName())) {
            ((PickDishView) this.view).showFooter(false, z, (String) "请输入联系人");
        } else if (i == 0) {
            ((PickDishView) this.view).showFooter(false, z, (String) "请选择就餐人数");
        } else if (deliverySlot == null || timeSlot == null) {
            ((PickDishView) this.view).showFooter(false, z, (String) "请选择期望送达时间");
        } else if (StringsKt.isBlank(charSequence)) {
            ((PickDishView) this.view).showFooter(false, z, (String) "请输入发票抬头");
        } else if (StringsKt.isBlank(charSequence2)) {
            ((PickDishView) this.view).showFooter(false, z, (String) "请输入税号");
        } else {
            ((PickDishView) this.view).showFooter(true, z, null);
            return true;
        }
        z2 = false;
        return z2;
    }

    // one minute of extra preparation time per selected dish
    private final void updateTotalCost() {
        int i = 0;
        // Counts add lead time only outside the All day type and only for a non-empty cart.
        if (this.displayType != TakeOutDayType.All && (this.selectedDishes.isEmpty() ^ true)) {
            for (Dish dish : this.selectedDishes) {
                i += dish.getCount();
            }
            // For example dishes with counts 2 and 1 give 3, so totalCostMillis becomes 3 × 60000
            // = 180000.
            this.totalCostMillis = ((long) i) * 60000;
        }
    }

    /**
     * Returns whether the cart may be submitted, the label shown with the cart, and the totals
     * pair from TakeOutHelper, whose first value is compared with the merchant's minimum send
     * price.
     */
    private final Triple<Boolean, String, Pair<Integer, Integer>> buildSubmitState() {
        TakeOutHelper helper = TakeOutHelper.INSTANCE;
        Pair calculateTotal$default = TakeOutHelper.calculateTotal$default(this.selectedDishes, 0, 0, 28);
        int total = ((Number) calculateTotal$default.getFirst()).intValue();
        TakeOutMerchant takeOutMerchant = this.merchant;
        if (takeOutMerchant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("merchant");
        }
        // For example a minimum of 2000 and a total of 2550 allow submitting with the fixed label,
        // while a total of 1500 does not and shows getTitle, the minimum as text.
        return total >= takeOutMerchant.getMinSendPrice() ? new Triple(Boolean.valueOf(true), "选好了", calculateTotal$default) : new Triple(Boolean.valueOf(false), getTitle(), calculateTotal$default);
    }

    @Override
    public final void onCreate() {
        // placeOrder must have stored the merchant first, or this throws.
        TakeOutMerchant takeOutMerchant = this.merchant;
        if (takeOutMerchant == null) {
            Intrinsics.throwUninitializedPropertyAccessException("merchant");
        }
        ((PickDishView) this.view).showMenuWithCart(takeOutMerchant, this.selectedDishes);
    }

    @Override
    public final void detachView() {
        // Pops the newest view and detaches it; if views remain, the next one is attached again so
        // the presenter keeps serving the screen below.
        LinkedList linkedList = this.viewStack;
        if (linkedList != null) {
            linkedList.pop();
            super.detachView();
            LinkedList linkedList2 = this.viewStack;
            if (linkedList2 != null) {
                // The last view is gone, so clearing the shared instance and the presenter's
                // subscriptions ends the one-minute refresh chain.
                if (linkedList2.isEmpty()) {
                    TakeoutPresenter.instance = null;
                    this.subscriptions.clear();
                    return;
                }
                LinkedList linkedList3 = this.viewStack;
                if (linkedList3 != null) {
                    // getFirst is the newest remaining view because attachView pushes onto the
                    // front.
                    super.attachView((PickDishView) linkedList3.getFirst());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stack");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("stack");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("stack");
        throw null;
    }

    /**
     * Pushes the view onto the stack and attaches it, and for one view type also loads the address
     * list and invoice options into the page.
     */
    @Override
    public final void attachView(PickDishView activityView) {
        PickDishView pickDishView = (PickDishView) activityView;
        Intrinsics.checkParameterIsNotNull(pickDishView, "mvpView");
        if (this.viewStack == null) {
            this.viewStack = new LinkedList();
        }
        LinkedList linkedList = this.viewStack;
        if (linkedList != null) {
            linkedList.push(pickDishView);
            super.attachView(pickDishView);
            // The view's cart count minus one indexes TakeoutSwitchMaps.typeSwitchMap; only a
            // mapped value of 2 starts loading, and any other value just attaches.
            switch (TakeoutSwitchMaps.typeSwitchMap[pickDishView.getCartCount() - 1]) {
                case 2:
                    pickDishView.showLoading();
                    rx.subscriptions.CompositeSubscription subscriptions2 = pickDishView.getSubscriptions();
                    TakeoutService takeoutService = this.takeOutRepo;
                    if (takeoutService != null) {
                        RegularAddress regularAddress2 = this.regularAddress;
                        if (regularAddress2 != null) {
                            // Results go to PageLoadAction and failures to ErrorAction, and the
                            // subscription is added to this view's own subscriptions, not the
                            // presenter's; takeOutRepo and regularAddress must already be set,
                            // normally by placeOrder.
                            subscriptions2.add(takeoutService.fetchInvoiceOptions(regularAddress2).subscribe(new PageLoadAction<>(this, pickDishView), new ErrorAction<>(pickDishView)));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("regularAddress");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
                        throw null;
                    }
                    break;
                default:
                    break;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stack");
            throw null;
        }
    }

    /**
     * Builds the delivery days offered to the view. Each day starts at midnight and keeps only
     * those of the merchant's time slots that can still be reached after its preparation time; a
     * day is dropped when none remain.
     */
    @Override
    public final void load() {
        List<DeliverySlot> list = (List) new ArrayList();
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "cal");
        OysterExtensionsKt.clearTime(instance);
        int i = 0;
        // By default the window covers offsets 0 to 6, seven days from today; mapped case 1 keeps
        // only today, and case 2 starts from tomorrow, giving six days.
        int i2 = 7;
        switch (TakeoutSwitchMaps.dayTypeSwitchMap[this.displayType.ordinal()]) {
            case 1:
                i2 = 1;
                break;
            case 2:
                i = 1;
                break;
            default:
                break;
        }
        // Calendar field 6 is DAY_OF_YEAR, so this moves the start forward by the starting offset.
        instance.add(6, i);
        while (i < i2) {
            DeliverySlot deliverySlot = new DeliverySlot();
            deliverySlot.setDate(instance.getTimeInMillis());
            TakeOutMerchant takeOutMerchant = this.merchant;
            if (takeOutMerchant == null) {
                Intrinsics.throwUninitializedPropertyAccessException("merchant");
            }
            for (TimeSlot timeSlot : takeOutMerchant.getCanReceiveTime()) {
                // The slot's time is added to the day's midnight as an offset in milliseconds.
                long receiveAt = instance.getTimeInMillis() + timeSlot.getTime();
                TakeOutMerchant takeOutMerchant2 = this.merchant;
                if (takeOutMerchant2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("merchant");
                }
                // For example, with a slot at noon and a preparation time of one hour, the slot is
                // offered only while the current time is before 11:00 that day.
                if (receiveAt - takeOutMerchant2.getPrepareCostTime() > System.currentTimeMillis()) {
                    deliverySlot.getTimeList().add(new TimeSlot(timeSlot.getTime()));
                }
            }
            // A day with no remaining slot is left out rather than shown empty.
            if (deliverySlot.getTimeList().isEmpty() ^ true) {
                list.add(deliverySlot);
            }
            instance.add(6, 1);
            i++;
        }
        ((PickDishView) this.view).showDiscounts(list);
    }

    @Override
    public final String getTitle() {
        StringBuilder sb = new StringBuilder();
        AppSingleton appSingleton = AppSingleton.INSTANCE;
        TakeOutMerchant takeOutMerchant = this.merchant;
        if (takeOutMerchant != null) {
            // The minimum send price is divided by 100 and given two decimals, for example 2550 becomes
            // "25.50".
            String format = new DecimalFormat("0.00").format(((double) takeOutMerchant.getMinSendPrice()) / 100.0d);
            Intrinsics.checkExpressionValueIsNotNull(format, "DecimalFormat(\"0.00\").fo…tInCent.toDouble() / 100)");
            sb.append(format);
            sb.append(" 元起送");
            return sb.toString();
        }
        Intrinsics.throwUninitializedPropertyAccessException("merchant");
        throw null;
    }

    /**
     * Entry point for a new order: it copies the inputs into the presenter, registers it as the
     * shared instance, requests the merchant's menu and, outside the Today day type, checks the
     * receive time at once. It must run before onCreate, attachView and the cart methods, which
     * read the merchant and the other fields it sets.
     */
    @Override
    public final void placeOrder(UserProfile userProfile, Treat treat2, TakeOutMerchant takeOutMerchant, RegularAddress regularAddress2, DeliverySlot deliverySlot, TimeSlot timeSlot, TakeOutDayType takeOutDayType) {
        Intrinsics.checkParameterIsNotNull(userProfile, "profile");
        Intrinsics.checkParameterIsNotNull(treat2, "treat");
        Intrinsics.checkParameterIsNotNull(takeOutMerchant, "merchant");
        Intrinsics.checkParameterIsNotNull(regularAddress2, "regularAddress");
        Intrinsics.checkParameterIsNotNull(takeOutDayType, "displayType");
        this.profile = userProfile;
        this.treat = treat2;
        this.merchant = takeOutMerchant;
        this.regularAddress = regularAddress2;
        // The working address starts as the regular address's detail; PageLoadAction fills it only
        // when it is null, and refreshDish replaces it.
        this.address = regularAddress2.getDetailAddress();
        this.date = deliverySlot;
        this.receiveTime = timeSlot;
        this.displayType = takeOutDayType;
        this.attendance = treat2.getPlannedAttendance();
        // detachView clears this shared instance when the last view leaves.
        TakeoutPresenter.instance = this;
        ActivityView activityView = this.view;
        Intrinsics.checkExpressionValueIsNotNull(activityView, "mvpView");
        rx.subscriptions.CompositeSubscription subscriptions2 = ((PickDishView) activityView).getSubscriptions();
        TakeoutService takeoutService = this.takeOutRepo;
        if (takeoutService != null) {
            // The merchant fetched for this merchant id and address id is passed to showMenu, and
            // errors go to handleError with false.
            subscriptions2.add(takeoutService.fetchAddress(takeOutMerchant.getId(), regularAddress2.getId()).subscribe(new Action1() {
                @Override
                public final void call(Object t) {
                    TakeOutMerchant takeOutMerchant = (TakeOutMerchant) t;
                    PickDishView pickDishView = PickDishPresenter.access$getView$p(PickDishPresenter.this);
                    Intrinsics.checkExpressionValueIsNotNull(takeOutMerchant, "it");
                    pickDishView.showMenu(takeOutMerchant);
                }
            }, new Action1() {
                @Override
                public final void call(Object t) {
                    Throwable th = (Throwable) t;
                    PickDishPresenter.access$getView$p(PickDishPresenter.this).handleError(th, false);
                }
            }));
            // Outside Today the receive time is corrected, price info is shown now and the
            // one-minute refresh starts; for Today this is left to PageLoadAction.
            if (takeOutDayType != TakeOutDayType.Today) {
                refreshReceiveTime(true, true);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
        throw null;
    }

    /**
     * Stores the form's values and re-validates only to update the footer; nothing is submitted
     * here and the boolean result is dropped.
     */
    @Override
    public final void refreshDish(DetailAddress detailAddress, int i, DeliverySlot deliverySlot, TimeSlot timeSlot, CharSequence charSequence, CharSequence charSequence2) {
        Intrinsics.checkParameterIsNotNull(deliverySlot, "date");
        Intrinsics.checkParameterIsNotNull(timeSlot, "receiveTime");
        Intrinsics.checkParameterIsNotNull(charSequence, "invoiceTitle");
        Intrinsics.checkParameterIsNotNull(charSequence2, "taxNum");
        this.address = detailAddress;
        this.attendance = i;
        this.date = deliverySlot;
        this.receiveTime = timeSlot;
        this.invoiceTitle = charSequence.toString();
        this.taxNum = charSequence2.toString();
        validateOrder(false, detailAddress, i, deliverySlot, timeSlot, charSequence, charSequence2);
    }

    /**
     * Keeps the chosen delivery slot and time reachable for the current lead time. z allows price
     * info to be shown when a different slot had to be chosen, and z2 schedules this check again
     * in one minute.
     */
    private final void refreshReceiveTime(boolean z, boolean z2) {
        ReceiveDateCalculator dateCalculator = ReceiveDateCalculator.INSTANCE;
        ReceiveTimeSelector timeSelector = ReceiveTimeSelector.INSTANCE;
        DeliverySlot deliverySlot = this.date;
        TimeSlot timeSlot = this.receiveTime;
        // Does nothing, not even rescheduling, while either the slot or the time is unset.
        if (deliverySlot != null && timeSlot != null) {
            TakeOutMerchant takeOutMerchant = this.merchant;
            if (takeOutMerchant == null) {
                Intrinsics.throwUninitializedPropertyAccessException("merchant");
            }
            // Lead time is the merchant's preparation time plus the cart's extra; for example
            // 1800000 plus the 180000 for 3 dishes gives 1980000 ms.
            long prepareCostTime = takeOutMerchant.getPrepareCostTime() + this.totalCostMillis;
            // The day type's mapped value in acrossDaySwitchMap chooses the branch; for any value
            // but 1, the selection is replaced only when it no longer lies far enough ahead.
            int i = TakeoutSwitchMaps.acrossDaySwitchMap[this.displayType.ordinal()];
            if (i != 1) {
                TakeOutHelper helper = TakeOutHelper.INSTANCE;
                // A selection that is still reachable is left unchanged and nothing is shown.
                if (!TakeOutHelper.isInFuture(deliverySlot, timeSlot, prepareCostTime)) {
                    TakeOutMerchant takeOutMerchant2 = this.merchant;
                    if (takeOutMerchant2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("merchant");
                    }
                    Pair selectedReceiveTime = ReceiveTimeSelector.selectReceiveTime(prepareCostTime, takeOutMerchant2.getCanReceiveTime(), deliverySlot);
                    this.date = (DeliverySlot) selectedReceiveTime.getFirst();
                    this.receiveTime = (TimeSlot) selectedReceiveTime.getSecond();
                    // If the replacement fell on another day, the Today type has nothing else to
                    // offer and shows the empty view, while other types show the old and the new
                    // slot and day; on the same day the new day is passed as null.
                    if (deliverySlot.getDate() != ((DeliverySlot) selectedReceiveTime.getFirst()).getDate()) {
                        if (this.displayType == TakeOutDayType.Today) {
                            ((PickDishView) this.view).showEmptyView();
                        } else if (z) {
                            ((PickDishView) this.view).showPriceInfo(deliverySlot, timeSlot, (TimeSlot) selectedReceiveTime.getSecond(), (DeliverySlot) selectedReceiveTime.getFirst());
                        }
                    } else if (z) {
                        ((PickDishView) this.view).showPriceInfo(deliverySlot, timeSlot, (TimeSlot) selectedReceiveTime.getSecond(), null);
                    }
                }
            } else {
                // For the mapped value 1, once the chosen day has begun the view refreshes its
                // cart, and a 全时段 time is narrowed to the first reachable slot.
                if (System.currentTimeMillis() >= deliverySlot.getDate()) {
                    ((PickDishView) this.view).refreshCart();
                }
                TimeSlot.Companion companion = TimeSlot.Companion;
                if (Intrinsics.areEqual((Object) timeSlot, (Object) TimeSlot.全时段)) {
                    TakeOutMerchant takeOutMerchant2 = this.merchant;
                    if (takeOutMerchant2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("merchant");
                    }
                    Pair selectedReceiveTime2 = ReceiveTimeSelector.selectReceiveTime(prepareCostTime, takeOutMerchant2.getCanReceiveTime(), deliverySlot);
                    this.date = (DeliverySlot) selectedReceiveTime2.getFirst();
                    this.receiveTime = (TimeSlot) selectedReceiveTime2.getSecond();
                }
            }
            // The delayed task calls back with both flags true, so each run schedules the next
            // one, and the chain lasts until subscriptions is cleared.
            if (z2) {
                // checks the receive time again after one minute
                final class RefreshTask extends Lambda implements Function0 {
                    RefreshTask() {
                        super(0);
                    }

                    @Override
                    public final Object invoke() {
                        PickDishPresenter.access$refreshReceiveTime(PickDishPresenter.this, true, true);
                        return Unit.INSTANCE;
                    }
                }
                // The task is emitted after 60000 ms, moved to the Android main thread and run
                // there by RunAction, so the view is updated on that thread.
                this.subscriptions.add(rx.internal.util.ScalarSynchronousSingle.create(new RefreshTask()).delay(60000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) RunAction.INSTANCE));
            }
        }
    }

    /**
     * Takes one unit of the dish out of the cart. The count drops by one, and at zero or below it
     * is clamped to 0 and the dish is removed. Returns false only when that removal finds the dish
     * absent, and then nothing else is updated; otherwise the lead time, the receive time (outside
     * Today, without scheduling) and the cart display are refreshed.
     */
    @Override
    public final boolean canSelect(Dish dish) {
        Intrinsics.checkParameterIsNotNull(dish, "dish");
        dish.setCount(dish.getCount() - 1);
        boolean z;
        // For example a count of 1 becomes 0 and the dish leaves the cart, while a count of 3
        // becomes 2 and the dish stays.
        if (dish.getCount() <= 0) {
            dish.setCount(0);
            z = this.selectedDishes.remove(dish);
        } else {
            z = true;
        }
        if (z) {
            updateTotalCost();
            if (this.displayType != TakeOutDayType.Today) {
                refreshReceiveTime(true, false);
            }
            // buildSubmitState reads the updated cart, so it must come after the count change.
            Triple<Boolean, String, Pair<Integer, Integer>> buildSubmitState = buildSubmitState();
            ((PickDishView) this.view).showCartItems(this.selectedDishes, buildSubmitState.getFirst().booleanValue(), buildSubmitState.getSecond(), ((Number) buildSubmitState.getThird().getFirst()).intValue(), ((Number) buildSubmitState.getThird().getSecond()).intValue());
        }
        return z;
    }

    @Override
    public final void reset() {
        ((PickDishView) this.view).showReceiveInfo();
    }

    /**
     * Adds one unit of the dish, listing it once if absent (contains uses equals), then refreshes
     * the lead time, the receive time outside Today and the cart display; it always returns true.
     */
    @Override
    public final boolean canDeselect(Dish dish) {
        Intrinsics.checkParameterIsNotNull(dish, "dish");
        dish.setCount(dish.getCount() + 1);
        if (!this.selectedDishes.contains(dish)) {
            this.selectedDishes.add(dish);
        }
        updateTotalCost();
        if (this.displayType != TakeOutDayType.Today) {
            refreshReceiveTime(true, false);
        }
        Triple<Boolean, String, Pair<Integer, Integer>> buildSubmitState = buildSubmitState();
        ((PickDishView) this.view).showCartItems(this.selectedDishes, buildSubmitState.getFirst().booleanValue(), buildSubmitState.getSecond(), ((Number) buildSubmitState.getThird().getFirst()).intValue(), ((Number) buildSubmitState.getThird().getSecond()).intValue());
        return true;
    }

    /**
     * Submits the order when the form validates, updating the footer with the flag true.
     * OrderStateAction handles the result and may call this again after two seconds, which repeats
     * validation and submission.
     */
    @Override
    public final void onResume() {
        Object obj;
        // validateOrder returns true only when the address, slot and time are all non-null, so the
        // null checks below pass once it has.
        if (validateOrder(true, this.address, this.attendance, this.date, this.receiveTime, this.invoiceTitle, this.taxNum)) {
            DetailAddress detailAddress = this.address;
            if (detailAddress != null) {
                // Looks for an address in the loaded list equal to the current one; with no match,
                // the address goes through the saving branch.
                Iterator it = this.addresses.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (Intrinsics.areEqual((DetailAddress) obj, detailAddress)) {
                        break;
                    }
                }
                DetailAddress detailAddress2 = (DetailAddress) obj;
                final DeliverySlot deliverySlot = this.date;
                if (deliverySlot != null) {
                    final TimeSlot timeSlot = this.receiveTime;
                    if (timeSlot != null) {
                        rx.Single request;
                        if (detailAddress2 == null) {
                            // the address is new, so it is saved before the order is submitted
                            TakeoutService takeoutService = this.takeOutRepo;
                            if (takeoutService != null) {
                                RegularAddress regularAddress2 = this.regularAddress;
                                if (regularAddress2 != null) {
                                    // flatMap chains the submission after the save and uses the
                                    // address returned by fetchDeliveryFee rather than the local
                                    // one; a failure in either step reaches the error action
                                    // below.
                                    request = takeoutService.fetchDeliveryFee(regularAddress2, detailAddress.getAddress(), detailAddress.getReceiverName(), detailAddress.getPhone()).flatMap(new Func1() {
                                        @Override
                                        public final Object call(Object t) {
                                            DetailAddress savedAddress = (DetailAddress) t;
                                            TakeoutService repo = PickDishPresenter.this.takeOutRepo;
                                            if (repo == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
                                            }
                                            Treat treat$p = PickDishPresenter.access$getTreat$p(PickDishPresenter.this);
                                            TakeOutMerchant merchant$p = PickDishPresenter.access$getMerchant$p(PickDishPresenter.this);
                                            List selectedDishes$p = PickDishPresenter.access$getSelectedDishes$p(PickDishPresenter.this);
                                            Intrinsics.checkExpressionValueIsNotNull(savedAddress, "it");
                                            return repo.submitTakeoutOrder(treat$p, merchant$p, selectedDishes$p, savedAddress, PickDishPresenter.access$getAttendance$p(PickDishPresenter.this), deliverySlot, timeSlot, PickDishPresenter.access$getInvoiceTitle$p(PickDishPresenter.this), PickDishPresenter.access$getTaxNum$p(PickDishPresenter.this));
                                        }
                                    });
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("regularAddress");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
                                throw null;
                            }
                        } else {
                            TakeoutService takeoutService2 = this.takeOutRepo;
                            if (takeoutService2 != null) {
                                Treat treat2 = this.treat;
                                if (treat2 != null) {
                                    TakeOutMerchant takeOutMerchant = this.merchant;
                                    if (takeOutMerchant != null) {
                                        // A known address is submitted directly with the
                                        // presenter's treat, merchant, cart, diner count, slot,
                                        // time and invoice fields.
                                        request = takeoutService2.submitTakeoutOrder(treat2, takeOutMerchant, this.selectedDishes, detailAddress2, this.attendance, deliverySlot, timeSlot, this.invoiceTitle, this.taxNum);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("merchant");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("treat");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("takeOutRepo");
                                throw null;
                            }
                        }
                        // Both paths subscribe on the view's own subscriptions; success goes to
                        // OrderStateAction and failure to handleError with false.
                        ActivityView activityView = this.view;
                        Intrinsics.checkExpressionValueIsNotNull(activityView, "mvpView");
                        ((PickDishView) activityView).getSubscriptions().add(request.subscribe(new OrderStateAction<>(this), new Action1() {
                            @Override
                            public final void call(Object t) {
                                Throwable th = (Throwable) t;
                                PickDishPresenter.access$getView$p(PickDishPresenter.this).handleError(th, false);
                            }
                        }));
                    }
                }
            }
        }
    }

    public static final List access$getSelectedDishes$p(PickDishPresenter pickDishPresenter) {
        return pickDishPresenter.selectedDishes;
    }

    public static final TakeOutMerchant access$getMerchant$p(PickDishPresenter pickDishPresenter) {
        TakeOutMerchant takeOutMerchant = pickDishPresenter.merchant;
        if (takeOutMerchant != null) {
            return takeOutMerchant;
        }
        Intrinsics.throwUninitializedPropertyAccessException("merchant");
        throw null;
    }

    public static final Treat access$getTreat$p(PickDishPresenter pickDishPresenter) {
        Treat treat2 = pickDishPresenter.treat;
        if (treat2 != null) {
            return treat2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("treat");
        throw null;
    }

    public static final DeliverySlot access$getDate$p(PickDishPresenter pickDishPresenter) {
        return pickDishPresenter.date;
    }

    public static final TimeSlot access$getReceiveTime$p(PickDishPresenter pickDishPresenter) {
        return pickDishPresenter.receiveTime;
    }

    public static final RegularAddress access$getRegularAddress$p(PickDishPresenter pickDishPresenter) {
        RegularAddress regularAddress2 = pickDishPresenter.regularAddress;
        if (regularAddress2 != null) {
            return regularAddress2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("regularAddress");
        throw null;
    }

    public static final TakeOutDayType access$getDisplayType$p(PickDishPresenter pickDishPresenter) {
        return pickDishPresenter.displayType;
    }

    public static final int access$getAttendance$p(PickDishPresenter pickDishPresenter) {
        return pickDishPresenter.attendance;
    }
}
