/*
 * Drives the take-out screen. It resolves a delivery address, either the one given or one found
 * from the current location, then fetches time slots for the first address and the merchants that
 * can deliver for the chosen date and slot. It stores addresses, dates, the selected date and
 * slot, and the merchants as shared state, and pushes them to the view. The public setters change
 * part of that state and reload; refresh reloads and returns a subject that is signalled when the
 * load ends. refreshDates reuses the stored dates and drops past slots, and both repositories must
 * be injected before any load runs.
 */
package com.lorrara.oyster.takeout;

import com.lorrara.oyster.order.model.PayWay;
import com.lorrara.oyster.position.location.GeoLocation;
import com.lorrara.oyster.position.location.PositionRepository;
import com.lorrara.oyster.treat.model.Treat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TakeOutPresenterImpl extends TakeOutPresenter {

    /**
     * Injected after construction; a load without an address calls it to find the current
     * location.
     */
    public PositionRepository positionRepo;

    /**
     * Injected after construction and read through getTakeOutRepo by every fetch below.
     */
    public TakeoutService takeOutRepo;

    /**
     * Dates last shown to the view, rebuilt only by a successful full load and read by
     * refreshDates.
     */
    final List<DeliverySlot> selectedDates = new ArrayList<>();
    final List<TakeOutMerchant> merchants = new ArrayList<>();
    /**
     * Starts as All; it decides whether 尽快 is prepended, whether the first fetched date is
     * skipped, which slot the merchant query uses, and what selectMerchant and refreshDates do.
     */
    TakeOutDayType displayType = TakeOutDayType.All;
    /**
     * Current selection; a successful full load replaces the date and slot, falling back to the
     * first available entries.
     */
    RegularAddress address;
    DeliverySlot date;
    TimeSlot receiveTime;
    /**
     * Set only by setDisplayType; until then, selectMerchant opens nothing.
     */
    private Treat treat;

    public TakeOutPresenterImpl(TakeOutMvpView mvpView) {
        super(mvpView);
    }

    /**
     * 加载外卖地址下的商户列表
     * <p>
     * 支持从外部获取地址
     */
    private void loadMerchants(rx.subjects.PublishSubject<Void> subject, RegularAddress address,
                               DeliverySlot date, TimeSlot receiveTime, boolean showLoading) {

        // 根据地址获取可配送的商户
        rx.Single addressO;
        // A given address is wrapped as a one-element list, so both branches produce a list of
        // addresses and the later steps treat them alike.
        if (address != null) {
            addressO = rx.internal.util.ScalarSynchronousSingle.create(kotlin.collections.CollectionsKt.listOf(address));
        } else {
            // 如果没有选择地址，则请求当前位置
            addressO = positionRepo.loadCurrentLocation(false)
                    .flatMap((rx.functions.Func1) location -> {
                        // The service's result order matters, because only the first address is
                        // used for the slot and merchant queries and as the default current
                        // address.
                        TakeoutService endpoint = getTakeOutRepo();
                        return TakeoutService.Defaults.listDishesByPositionFilter$default(endpoint,
                                positionRepo.getSelectedPosition2(), (GeoLocation) location, 2000, 8);
                    });
        }

        // Showing and hiding are both guarded by the same flag, so each shown loading indicator is
        // hidden on success or on error.
        if (showLoading) {
            view.showLoading();
        }

        rx.Single merchantO = addressO.flatMap((rx.functions.Func1) result -> {
                    List list = (List) result;
                    if (list.isEmpty()) {
                        // An empty address list ends the chain with a TakeOutException, which
                        // reaches the error handler below and is passed to handleError.
                        return rx.Single.error((Throwable) new TakeOutException((byte) 0));
                    } else {
                        // The address list travels alongside the time-slot request, so the next
                        // step still has both.
                        RegularAddress first = (RegularAddress) list.get(0);

                        // 一起请求外卖可选的送达时间
                        return rx.Single.zip(
                                rx.internal.util.ScalarSynchronousSingle.create(list),
                                getTakeOutRepo().fetchTimeSlots(first),
                                PairCombiner.INSTANCE
                        );
                    }
                })
                .flatMap((rx.functions.Func1) result -> {
                    kotlin.Pair pair = (kotlin.Pair) result;
                    rx.internal.util.ScalarSynchronousSingle list1 = rx.internal.util.ScalarSynchronousSingle.create(pair.getFirst());
                    rx.internal.util.ScalarSynchronousSingle list2 = rx.internal.util.ScalarSynchronousSingle.create(pair.getSecond());
                    // The date here is the parameter, not the field; in Today mode the query sends
                    // TimeSlot.全时段 instead of the chosen slot, otherwise receiveTime, which may be
                    // null.
                    rx.Single<List<TakeOutMerchant>> list3 = getTakeOutRepo()
                            .fetchDeliveryTimes((RegularAddress) ((List) pair.getFirst()).get(0), date,
                                    displayType == TakeOutDayType.Today ? TimeSlot.全时段 : receiveTime);

                    // The result order is addresses, dates, then merchants, and the subscriber
                    // reads the Triple in that order.
                    return rx.Single.zip(
                            list1, list2, list3, TripleCombiner.INSTANCE);
                });

        // The subscription is registered with the view's subscription collection rather than being
        // held by the presenter.
        view.getSubscriptions().add(
                merchantO.subscribe((rx.functions.Action1) result -> {
                    kotlin.Triple it = (kotlin.Triple) result;
                    if (showLoading) view.hideLoading();

                    // Dates are rebuilt from scratch: for fetched [d0, d1, d2], All gives [尽快, d0,
                    // d1, d2], AcrossDay gives [d1, d2], and any other mode gives [d0, d1, d2].
                    selectedDates.clear();
                    int i;
                    switch (displayType) {
                        case All:
                            selectedDates.add(DeliverySlot.尽快);
                            i = 0;
                            break;
                        case AcrossDay:
                            // 跨天模式跳过第一个日期
                            i = 1;
                            break;
                        default:
                            i = 0;
                            break;
                    }
                    List dates = (List) it.getSecond();
                    int size = dates.size();
                    for (; i < size; i++) {
                        DeliverySlot slot = (DeliverySlot) dates.get(i);
                        if (displayType == TakeOutDayType.AcrossDay) {
                            // The fetched DeliverySlot objects are mutated directly, and these
                            // same objects are what selectedDates holds.
                            slot.getTimeList().add(0, TimeSlot.全时段);
                        }
                        selectedDates.add(slot);
                    }

                    // 未指定日期时默认选中第一个
                    this.date = date == null ? (selectedDates.isEmpty() ? null : selectedDates.get(0)) : date;
                    // 未指定时段时取所选日期的第一个时段
                    TimeSlot time = receiveTime;
                    // Without an explicit slot, the chosen date's first slot is used, or null when
                    // the date is null or its list is null or empty.
                    if (time == null) {
                        DeliverySlot current = this.date;
                        if (current != null) {
                            List<TimeSlot> timeList = current.getTimeList();
                            time = timeList == null || timeList.isEmpty() ? null : timeList.get(0);
                        }
                    }
                    this.receiveTime = time;

                    // Merchants are replaced as a whole with the fetched list, not merged.
                    merchants.clear();
                    merchants.addAll((Collection) it.getThird());

                    // An explicit address is kept; otherwise the first address found becomes
                    // current, so that setReceiveTime and selectMerchant have one to work with.
                    this.address = address != null ? address : (RegularAddress) ((List) it.getFirst()).get(0);

                    // Only refresh passes a subject; loads started through loadWithDefaults pass
                    // null and signal no one.
                    if (subject != null) subject.onNext(null);

                    view.showMerchants(merchants, selectedDates, this.address, this.date,
                            this.receiveTime);
                }, (rx.functions.Action1) error -> {
                    if (showLoading) view.hideLoading();
                    // The subject receives the same single null value on failure, so a refresh
                    // caller hears about both outcomes; it never gets onCompleted or onError.
                    if (subject != null) subject.onNext(null);

                    // All stored state keeps its previous values on failure, since nothing is
                    // cleared before the success path runs.
                    view.handleError((Throwable) error, false);
                })
        );
    }

    // 按位掩码使用默认值：2 地址，4 日期，8 时段，16 显示加载
    private static void loadWithDefaults(TakeOutPresenterImpl takeOutPresenterImpl,
                                         RegularAddress regularAddress,
                                         DeliverySlot deliverySlot,
                                         TimeSlot timeSlot, boolean z, int i) {
        // Each set bit overrides one argument: for example 28 = 4 + 8 + 16 keeps the address,
        // nulls the date and slot, and forces showLoading to true, while 16 only forces
        // showLoading.
        if ((i & 2) != 0) regularAddress = null;
        if ((i & 4) != 0) deliverySlot = null;
        if ((i & 8) != 0) timeSlot = null;
        if ((i & 16) != 0) z = true;
        takeOutPresenterImpl.loadMerchants(null, regularAddress, deliverySlot, timeSlot, z);
    }

    @Override
    public void selectMerchant(TakeOutMerchant merchant) {
        // Nothing opens without a current address, and nothing opens in OnlyShow mode.
        RegularAddress address = this.address;
        if (address == null) return;

        Treat treat = this.treat;
        if (displayType == TakeOutDayType.OnlyShow) {
            return;
        }

        if (treat != null) {
            // The menu without a time is used only when the merchant's first type has the pay way
            // tested here and the mode is Today; every other case passes the stored date, slot and
            // mode, which may be null.
            if (!merchant.getTypes().isEmpty()
                    && merchant.getTypes().get(0).getPayWay() == PayWay.Eleme
                    && this.displayType == TakeOutDayType.Today) {
                view.showMerchantMenu(treat, merchant, address);
            } else {
                view.showMerchantMenuWithTime(treat, merchant, address, this.date, this.receiveTime, this.displayType);
            }
        }
    }

    @Override
    public void setDisplayType(TakeOutDayType displayType, Treat treat, RegularAddress address) {
        // The mode is stored before loading because loadMerchants reads displayType from the
        // field, not from a parameter.
        this.treat = treat;
        this.displayType = displayType;
        this.address = address;
        // Mask 28 discards the previous date and slot, so a mode change always re-picks them from
        // the freshly fetched dates, and it shows loading despite the false argument.
        loadWithDefaults(this, address, null, null, false, 28);

        if (displayType == TakeOutDayType.AcrossDay) {
            // The hint appears as soon as the load starts, not after it finishes.
            view.showAcrossDayHint();
        }
    }

    @Override
    public void setReceiveTime(DeliverySlot date, TimeSlot receiveTime) {
        // Date and slot are stored even without an address, so a later setAddress load reuses
        // them.
        this.date = date;
        this.receiveTime = receiveTime;

        // Loading is shown only once the address is known.
        TakeOutMvpView mvpView = view;
        RegularAddress address = this.address;
        if (address != null) {
            view.showLoading();
            // Only the merchants are refetched, and the chosen slot is sent without the Today
            // substitution used in loadMerchants; dates and address stay unchanged, and on error
            // the previous merchants remain.
            mvpView.getSubscriptions().add(getTakeOutRepo()
                    .fetchDeliveryTimes(address, this.date, receiveTime)
                    .subscribe((rx.functions.Action1<List<TakeOutMerchant>>) it -> {
                        view.hideLoading();

                        merchants.clear();
                        merchants.addAll(it);

                        view.showMerchants(merchants, selectedDates, this.address, this.date, this.receiveTime);
                    }, (rx.functions.Action1<Throwable>) error -> {
                        view.hideLoading();

                        view.handleError(error, false);
                    }));
        }
    }

    @Override
    public void setAddress(RegularAddress address) {
        this.address = address;
        // The current date and slot carry over into the reload, and mask 16 turns the loading
        // indicator on.
        loadWithDefaults(this, address, this.date, this.receiveTime, false, 16);
    }

    @Override
    public rx.subjects.PublishSubject<Void> refresh() {
        // Each refresh has its own subject, which loadMerchants signals once when the load
        // succeeds or fails.
        rx.subjects.PublishSubject<Void> sub = rx.subjects.PublishSubject.create();
        this.loadMerchants(sub, this.address, this.date, this.receiveTime, true);
        return sub;
    }

    @Override
    public void refreshDates() {
        DateFilter filter = DateFilter.INSTANCE;

        // Nothing is shown until a full load has filled selectedDates.
        if (selectedDates.isEmpty()) return;

        // In Today mode no branch matches, and the view is not updated.
        switch (displayType) {
            case OnlyShow:
            case All:
                List<DeliverySlot> fullPost = new ArrayList<>();

                // 全部模式下添加“尽快”选项
                if (this.displayType == TakeOutDayType.All) {
                    fullPost.add(DeliverySlot.尽快);
                }

                // Each stored date is kept only if a slot still lies ahead, and its slot list is
                // pruned in place.
                for (DeliverySlot date : selectedDates) {
                    DateFilter.addFutureTimes(fullPost, date);
                }
                view.showDates(fullPost);
                break;
            case AcrossDay:
                List<DeliverySlot> posts = new ArrayList<>();
                for (DeliverySlot date : selectedDates) {
                    // Cross-day mode first drops dates whose own value is already in the past; a
                    // date one hour ago is skipped even if the date plus a slot lies ahead.
                    if (date.getDate() >= System.currentTimeMillis()) {
                        DateFilter.addFutureTimes(posts, date);
                    }
                }
                view.showDates(posts);
                break;
        }
    }

    public TakeoutService getTakeOutRepo() {
        // Returns null until injection has run.
        return this.takeOutRepo;
    }

}
