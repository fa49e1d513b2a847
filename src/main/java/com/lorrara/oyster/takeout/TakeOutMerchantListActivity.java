/*
 * Activity that lists takeout merchants for one day type (All, Today, OnlyShow or AcrossDay), read
 * from the "timeRange" intent extra. refreshContent sets the title and click handlers, then hands
 * the day type, treat and address to the injected TakeOutPresenter. The presenter calls back
 * through the TakeOutMvpView methods. showMerchants sorts merchants into available and unavailable
 * rows, and showDates opens a two-column date and time picker. The presenter and adapter are
 * injected in initPresenter and must be set before any accessor runs, or the accessors throw.
 */
package com.lorrara.oyster.takeout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lorrara.oyster.OysterExtensionsKt;
import com.lorrara.oyster.OysterIds.ViewIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseListActivity;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.common.view.DividerItemDecoration;
import com.lorrara.oyster.common.view.EmptyRecyclerView;
import com.lorrara.oyster.merchant.PayWayInfo;
import com.lorrara.oyster.merchant.TimePeriod;
import com.lorrara.oyster.takeout.eleme.ElemeWebActivity;
import com.lorrara.oyster.takeout.pickaddress.PickAddressActivity;
import com.lorrara.oyster.takeout.pickdish.TakeOutMerchantMenuActivity;
import com.lorrara.oyster.treat.model.Treat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TakeOutMerchantListActivity
        extends BaseListActivity
        implements TakeOutMvpView {
    /**
     * Static handle for the launcher; start is static, so this instance is not needed to call it.
     */
    public static final TakeOutMerchantListLauncher launcher = new TakeOutMerchantListLauncher((byte) 0);
    @Inject
    public TakeOutPresenter presenter;
    private RegularAddress regularAddress;
    /**
     * Defaults to All until refreshContent reads the "timeRange" extra. Every switch on the day
     * type reads this field.
     */
    private TakeOutDayType displayType = TakeOutDayType.All;
    /**
     * Set from the "treat" extra in onPreCreate; null when the extra is absent or of another type.
     */
    private Treat treat;
    @Inject
    public TakeOutMerchantListAdapter adapter;
    /**
     * Maps view ids to views found by findCachedView. It is created lazily on first lookup.
     */
    private HashMap viewCache;
    /**
     * Looks up a view once and reuses it. A null result is stored too, but get returns null for
     * it, so the next call searches again.
     */
    private View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Updates the time label. Today always shows a fixed gray label with no arrow. Other day types
     * show the chosen date and time with a down arrow, or gray the label without changing its text
     * when there are no dates.
     */
    private final void refreshTimeView(List<DeliverySlot> receiveDates, DeliverySlot receiveDate, TimeSlot receiveTime) {
        switch(this.displayType) {
            default:
                if(!receiveDates.isEmpty()) {
                    // When nothing is chosen yet, the first date is used, and then the first time
                    // of that date. The time stays null if that date has no times, and is still
                    // passed to formatReceiveDateTime.
                    if(receiveDate == null) {
                        receiveDate = (DeliverySlot)receiveDates.get(0);
                    }

                    if(receiveTime == null) {
                        if(!receiveDate.getTimeList().isEmpty()) {
                            receiveTime = (TimeSlot)receiveDate.getTimeList().get(0);
                        } else {
                            receiveTime = null;
                        }
                    }

                    AppCompatTextView timeView = (AppCompatTextView)this.findCachedView(ViewIds.timeView);
                    Intrinsics.checkExpressionValueIsNotNull(timeView, "timeView");
                    timeView.setText((CharSequence)TakeOutHelper.formatReceiveDateTime(receiveDate, receiveTime));
                    ((AppCompatTextView)this.findCachedView(ViewIds.timeView)).setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable((Context)this, R.drawable.ic_down_arrow_black), null);
                    ((AppCompatTextView)this.findCachedView(ViewIds.timeView)).setTextColor(ContextCompat.getColor((Context)this, R.color.black2A));
                    return;
                }

                ((AppCompatTextView)this.findCachedView(ViewIds.timeView)).setTextColor(ContextCompat.getColor((Context)this, R.color.gray99));
                ((AppCompatTextView)this.findCachedView(ViewIds.timeView)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                return;
            case Today:
                AppCompatTextView todayView = (AppCompatTextView)this.findCachedView(ViewIds.timeView);
                Intrinsics.checkExpressionValueIsNotNull(todayView, "timeView");
                todayView.setText((CharSequence)"\u4eca\u65e5");
                ((AppCompatTextView)this.findCachedView(ViewIds.timeView)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ((AppCompatTextView)this.findCachedView(ViewIds.timeView)).setTextColor(ContextCompat.getColor((Context)this, R.color.gray99));
                return;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_take_out_merchant_list;
    }

    @Override
    public final void showMerchantMenu(Treat treat, TakeOutMerchant store, RegularAddress position) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(store, "merchant");
        Intrinsics.checkParameterIsNotNull(position, "regularAddress");
        ElemeWebActivity.Companion.start((Context)this, treat, store, position);
    }

    @Override
    public final void showMerchantMenuWithTime(Treat treat, TakeOutMerchant merchant, RegularAddress regularAddress, DeliverySlot selectedDate, TimeSlot selectedTime, TakeOutDayType displayType) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(merchant, "merchant");
        Intrinsics.checkParameterIsNotNull(regularAddress, "regularAddress");
        Intrinsics.checkParameterIsNotNull(displayType, "displayType");
        Context context = (Context)this;
        Intent intent = new Intent(context, TakeOutMerchantMenuActivity.class);
        intent.putExtra("treat", (Serializable)treat);
        intent.putExtra("merchant", (Serializable)merchant);
        intent.putExtra("receivePosition", (Serializable)regularAddress);
        if(selectedDate != null) {
            intent.putExtra("selectedDate", (Serializable)selectedDate);
        }

        if(selectedTime != null) {
            intent.putExtra("takeOutTime", (Serializable)selectedTime);
        }

        intent.putExtra("timeRange", (Serializable)displayType);
        context.startActivity(intent);
    }

    @Override
    public final void handleError(Throwable error, boolean silent) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        if(error instanceof TakeOutException) {
            this.refreshTimeView((List)CollectionsKt.emptyList(), null, null);
            TakeOutMerchantListAdapter adapter = this.adapter;
            if(adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            adapter.setItems((List)CollectionsKt.emptyList());
        } else {
            super.handleError(error, silent);
        }

    }

    @Override
    public final void showDates(final List<DeliverySlot> dates) {
        Intrinsics.checkParameterIsNotNull(dates, "date");
        if(!dates.isEmpty()) {
            OptionsPickerView picker = (new OptionsPickerView.Builder((Context)this, (OptionsPickerView.OnOptionsSelectListener)(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public final void onOptionsSelect(int options1, int options2, int options3) {
                    // Indices outside the list are ignored, so no selection reaches the presenter.
                    if(options1 < 0 || options1 >= dates.size()) {
                        return;
                    }

                    DeliverySlot date = (DeliverySlot)dates.get(options1);
                    // Ignores a second-column index outside that date's time list.
                    if(options2 < 0 || options2 >= date.getTimeList().size()) {
                        return;
                    }

                    // The presenter receives the chosen date and its time; this activity does not
                    // update the label itself here.
                    TakeOutPresenter presenter = TakeOutMerchantListActivity.this.getPresenter();
                    presenter.setReceiveTime(date, (TimeSlot)date.getTimeList().get(options2));
                }
            }))).setTitleText("\u9009\u62e9\u914d\u9001\u65f6\u95f4").build();
            Iterable dateIterable = (Iterable)dates;
            // collectionSizeOrDefault returns the list's size here, because dates is a List; 10 is
            // only used for non-collection iterables.
            Collection dateNames = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(dateIterable, 10)));
            Iterator dateIterator = dateIterable.iterator();

            while(dateIterator.hasNext()) {
                DeliverySlot date = (DeliverySlot)dateIterator.next();
                dateNames.add(TakeOutHelper.formatReceiveDate(date));
            }

            List dateNameList = (List)dateNames;
            dateIterable = (Iterable)dates;
            Collection timeLists = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(dateIterable, 10)));
            Iterator timeIterator = dateIterable.iterator();

            while(timeIterator.hasNext()) {
                List timeList = ((DeliverySlot)timeIterator.next()).getTimeList();
                timeLists.add(timeList);
            }

            // Both lists are indexed by date, so options1 in the listener points into dates and
            // into the matching time list.
            picker.setPicker(dateNameList, (List)timeLists);
            picker.show();
        }

    }

    @Override
    public final void showMerchants(List<TakeOutMerchant> merchants, List<DeliverySlot> receiveDates, RegularAddress regularAddress, DeliverySlot selectedDate, TimeSlot selectedTime) {
        Intrinsics.checkParameterIsNotNull(merchants, "merchants");
        Intrinsics.checkParameterIsNotNull(receiveDates, "receiveDates");
        this.regularAddress = regularAddress;
        TakeOutMerchantListAdapter adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        DeliverySlot receiveDate;
        // Chooses the date used for the ASAP check: the selected one, else the first date, else
        // null.
        if(selectedDate == null) {
            if(!receiveDates.isEmpty()) {
                receiveDate = (DeliverySlot)receiveDates.get(0);
            } else {
                receiveDate = null;
            }
        } else {
            receiveDate = selectedDate;
        }

        // areEqual tolerates a null receiveDate. ASAP mode only changes the note text in the All
        // case.
        boolean asap = Intrinsics.areEqual(receiveDate, DeliverySlot.尽快);
        ArrayList availableItems = new ArrayList(merchants.size());
        Collection unavailableItems = (Collection)(new ArrayList());
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
        Calendar today = OysterExtensionsKt.clearTime(calendar);

        for(TakeOutMerchant merchant : merchants) {
            boolean available = false;
            // Every row starts with a fixed prefix followed by the formatted minimum order price.
            String note = "\u8d77\u9001\u8d39\uff1a\uffe5" + TextFormatUtils.formatAmount(merchant.getMinSendPrice());
            int iconRes = 0;
            switch(this.displayType) {
                case All:
                    if(!merchant.getCanReceiveTime().isEmpty()) {
                        // first receive time that can still be reached today
                        TimeSlot earliestTime = null;
                        Iterator timeIterator = ((Iterable)merchant.getCanReceiveTime()).iterator();

                        while(timeIterator.hasNext()) {
                            TimeSlot time = (TimeSlot)timeIterator.next();
                            // Time offsets are added to the millis of the Calendar returned by
                            // clearTime, so they are read as milliseconds after that point. For
                            // example, a slot of 41,400,000 ms lands at 11:30 on that day, and it
                            // is taken only if isAfterNow passes with the merchant's prepare time.
                            if(TakeOutHelper.isAfterNow(today.getTimeInMillis() + time.getTime(), merchant.getPrepareCostTime())) {
                                earliestTime = time;
                                break;
                            }
                        }

                        if(asap) {
                            StringBuilder builder = (new StringBuilder()).append(note).append(" | \u6700\u5feb\u53ef\u9884\u7ea6");
                            String earliestText;
                            // With no reachable slot today, the note falls back to a prefix plus
                            // the merchant's first receive time.
                            if(earliestTime == null || (earliestText = earliestTime.toString()) == null) {
                                earliestText = "\u660e\u65e5 " + (TimeSlot)merchant.getCanReceiveTime().get(0);
                            }

                            note = builder.append(earliestText).append("\u9001\u8fbe").toString();
                        }

                        // Passing false makes the resolver return 0, so All rows carry no icon. A
                        // merchant is available whenever it has any receive time.
                        iconRes = MerchantIconResolver.getIconRes(false, merchant, this.displayType);
                        available = true;
                    } else {
                        iconRes = 0;
                    }
                    break;
                case Today:
                    // Availability is decided at now plus preparation time. For example, at 12:00
                    // with 30 minutes of prep, a payable period must cover 12:30.
                    long deadline = System.currentTimeMillis() + merchant.getPrepareCostTime();
                    // CollectionsKt.first throws when the merchant has no types, and only the
                    // first type's payable periods are checked.
                    PayWayInfo payWayInfo = (PayWayInfo)CollectionsKt.first((List)merchant.getTypes());
                    for(TimePeriod period : payWayInfo.getPayablePeriods()) {
                        if(period.isInPeriod(deadline)) {
                            available = true;
                            break;
                        }
                    }

                    iconRes = MerchantIconResolver.getIconRes(true, merchant, this.displayType);
                    break;
                case OnlyShow:
                case AcrossDay:
                    // In these two modes the row is available when the merchant lists any receive
                    // time; the icon depends on its first pay way and the day type.
                    iconRes = MerchantIconResolver.getIconRes(true, merchant, this.displayType);
                    if(!merchant.getCanReceiveTime().isEmpty()) {
                        available = true;
                    }
                    break;
                default:
                    break;
            }

            TakeOutMerchantListAdapter.ItemState itemState = new TakeOutMerchantListAdapter.ItemState(merchant);
            // The selected flag holds availability, not a user choice.
            itemState.selected = available;
            Intrinsics.checkParameterIsNotNull(note, "<set-?>");
            itemState.note = note;
            // The icon resource id is stored in mealTimeType. A value of 0 means no icon.
            itemState.mealTimeType = iconRes;
            if(available) {
                availableItems.add(itemState);
            } else {
                unavailableItems.add(itemState);
            }
        }

        // available merchants are listed before the unavailable ones
        availableItems.addAll(unavailableItems);
        adapter.setItems((List)availableItems);
        // The empty view is only configured when the presenter returned no merchants. Its icon and
        // texts depend on whether an address is set.
        if(merchants.isEmpty()) {
            if(regularAddress == null) {
                ((AppCompatImageView)this.findCachedView(ViewIds.emptyIconView)).setImageResource(R.drawable.ic_location_112_96);
                AppCompatTextView emptyTitleView = (AppCompatTextView)this.findCachedView(ViewIds.emptyTitleView);
                Intrinsics.checkExpressionValueIsNotNull(emptyTitleView, "emptyTitleView");
                emptyTitleView.setText((CharSequence)"\u6682\u672a\u9009\u62e9\u6536\u8d27\u5730\u5740");
                AppCompatTextView emptyContentView = (AppCompatTextView)this.findCachedView(ViewIds.emptyContentView);
                Intrinsics.checkExpressionValueIsNotNull(emptyContentView, "emptyContentView");
                emptyContentView.setText((CharSequence)"\u70b9\u51fb\u53f3\u4e0a\u65b9\u300c\u6307\u5b9a\u914d\u9001\u5730\u5740\u300d\u9009\u62e9\u5730\u5740");
            } else {
                ((AppCompatImageView)this.findCachedView(ViewIds.emptyIconView)).setImageResource(R.drawable.ic_merchant);
                AppCompatTextView emptyTitleView = (AppCompatTextView)this.findCachedView(ViewIds.emptyTitleView);
                Intrinsics.checkExpressionValueIsNotNull(emptyTitleView, "emptyTitleView");
                emptyTitleView.setText((CharSequence)"\u6682\u65e0\u9910\u5385");
                AppCompatTextView emptyContentView = (AppCompatTextView)this.findCachedView(ViewIds.emptyContentView);
                Intrinsics.checkExpressionValueIsNotNull(emptyContentView, "emptyContentView");
                emptyContentView.setText((CharSequence)"\u5f88\u62b1\u6b49\uff0c\u8be5\u5730\u5740\u6682\u672a\u914d\u7f6e\u9910\u5385\n\u5982\u6709\u95ee\u9898\u8bf7\u8054\u7cfb\u5ba2\u670d");
            }
        }

        // Without an address, the label shows a fixed placeholder that invites the user to pick
        // one.
        if(regularAddress != null) {
            AppCompatTextView addressView = (AppCompatTextView)this.findCachedView(ViewIds.addressView);
            Intrinsics.checkExpressionValueIsNotNull(addressView, "addressView");
            addressView.setText((CharSequence)regularAddress.getName());
        } else {
            AppCompatTextView addressView = (AppCompatTextView)this.findCachedView(ViewIds.addressView);
            Intrinsics.checkExpressionValueIsNotNull(addressView, "addressView");
            addressView.setText((CharSequence)"\u6307\u5b9a\u914d\u9001\u5730\u5740");
        }

        // Passes the raw selectedDate; refreshTimeView applies the same first-date fallback used
        // above.
        this.refreshTimeView(receiveDates, selectedDate, selectedTime);
    }

    @Override
    public final rx.subjects.PublishSubject<Void> loadData(boolean force) {
        TakeOutPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter.refresh();
    }

    @Override
    public final void refreshContent() {
        TakeOutDayType displayType;
        Serializable timeRange = this.getIntent().getSerializableExtra("timeRange");
        // A missing or wrongly typed "timeRange" extra falls back to All.
        if(!(timeRange instanceof TakeOutDayType)) {
            timeRange = null;
        }

        TakeOutDayType requestedType = (TakeOutDayType)timeRange;
        if(requestedType != null) {
            displayType = requestedType;
        } else {
            displayType = TakeOutDayType.All;
        }

        this.displayType = displayType;
        String title;
        switch(this.displayType) {
            case OnlyShow:
                title = "\u5916\u5356\u9910\u5385";
                break;
            case AcrossDay:
                title = "\u8de8\u5929\u9884\u8ba2";
                break;
            case All:
                title = "\u9884\u8ba2\u5916\u5356";
                break;
            case Today:
                title = "\u4eca\u65e5\u5916\u5356";
                break;
            // Any day type not named above gets the same title as AcrossDay.
            default:
                title = "\u8de8\u5929\u9884\u8ba2";
        }

        this.setTitle((CharSequence)title);
        ((EmptyRecyclerView)this.findCachedView(ViewIds.list)).addItemDecoration((RecyclerView.ItemDecoration)(new DividerItemDecoration((Context)this, R.drawable.shape_horizontal_divider)));
        TakeOutMerchantListAdapter adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        final class ItemClickListener extends Lambda implements Function3 {
            ItemClickListener() {
                super(3);
            }

            @Override
            public final Object invoke(Object view, Object position, Object item) {
                TakeOutMerchantListAdapter.ItemState itemState = (TakeOutMerchantListAdapter.ItemState)item;
                Intrinsics.checkParameterIsNotNull(view, "<anonymous parameter 0>");
                Intrinsics.checkParameterIsNotNull(itemState, "item");
                // Tapping a row hands its merchant to the presenter, whether or not the row is
                // available.
                TakeOutMerchantListActivity.this.getPresenter().selectMerchant(itemState.merchant);
                return (Object)Unit.INSTANCE;
            }
        }
        adapter.setItemClickListener((Function3)(new ItemClickListener()));
        ((AppCompatTextView)this.findCachedView(ViewIds.timeView)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tapping the time label asks the presenter for dates; the picker opens later
                // through showDates.
                TakeOutMerchantListActivity.this.getPresenter().refreshDates();
            }
        }));
        ((AppCompatTextView)this.findCachedView(ViewIds.addressView)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = (Activity)TakeOutMerchantListActivity.this;
                // Request code 161 must match the check in onActivityResult. The current address
                // is marked as selected in the picker.
                activity.startActivityForResult(new Intent((Context)activity, PickAddressActivity.class).putExtra("regularAddr", (Serializable)TakeOutMerchantListActivity.this.regularAddress), 161);
            }
        }));
        Window window = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        // The empty-view click handler is set from a posted Runnable. It runs after the current
        // message, not during this method.
        window.getDecorView().post((Runnable)(new Runnable() {
            @Override
            public final void run() {
                TakeOutMerchantListActivity.this.setEmptyClickListener((View.OnClickListener)(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Tapping the empty view retries loading.
                        TakeOutMerchantListActivity.this.getPresenter().refresh();
                    }
                }));
            }
        }));
        TakeOutPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        TakeOutDayType currentType = this.displayType;
        // treat is whatever onPreCreate stored, and the address may be null when the "regularAddr"
        // extra is absent.
        Treat currentTreat = this.treat;
        Serializable regularAddr = this.getIntent().getSerializableExtra("regularAddr");
        if(!(regularAddr instanceof RegularAddress)) {
            regularAddr = null;
        }

        presenter.setDisplayType(currentType, currentTreat, (RegularAddress)regularAddr);
    }

    @Override
    public final void onPreCreate() {
        super.onPreCreate();
        Serializable treatExtra = this.getIntent().getSerializableExtra("treat");
        if(!(treatExtra instanceof Treat)) {
            treatExtra = null;
        }

        this.treat = (Treat)treatExtra;
    }

    @Override
    public final void initPresenter() {
        // The Dagger component injects presenter and adapter into this activity. Accessors called
        // before this throw an uninitialized-property exception.
        super.initPresenter();
        DaggerTakeOutMerchantListComponent.builder().appComponent(this.getAppComponent()).
                activityModule(new ActivityModule((Activity)this)).
                takeOutModule(new TakeOutModule((TakeOutMvpView)this)).build().inject(this);
    }

    @Override
    public final ItemAdapter<?,?> createAdapter() {
        TakeOutMerchantListAdapter adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        return (ItemAdapter)adapter;
    }

    @Override
    public final void showAcrossDayHint() {
        (new AlertDialog.Builder((Context)this)).setTitle((CharSequence)"\u8de8\u5929\u9884\u8ba2\u4f7f\u7528\u987b\u77e5")
                .setMessage((CharSequence)"\u5bf9\u4e8e\u975e\u7f8e\u9910\u76f4\u8425\u7684\u9910\u5385\uff0c\u6211\u4eec\u9700\u8981\u901a\u8fc7\u4eba\u5de5\u4ee3\u8ba2\u7684\u65b9\u5f0f\u5b9e\u73b0\u8de8\u5929\u9884\u5b9a\u3002\u56e0\u9910\u5385\u5907\u9910\u5468\u671f\u8f83\u957f\uff0c\u9910\u54c1\u5e93\u5b58\u7b49\u4fe1\u606f\u53ef\u80fd\u53d1\u751f\u53d8\u5316\u3002\u82e5\u8ba2\u5355\u6700\u7ec8\u9700\u8981\u4fee\u6539\uff0c\u6211\u4eec\u7684\u5ba2\u670d\u4f1a\u5728\u4fee\u6539\u524d\u4e0e\u60a8\u7535\u8bdd\u6c9f\u901a\u3002")
                .setPositiveButton((CharSequence)"\u77e5\u9053\u4e86", null).show();
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Object addressExtra = null;
        if(requestCode == 161 && resultCode == -1) {
            RegularAddress address;
            if(data != null) {
                Serializable serializableExtra = data.getSerializableExtra("regularAddr");
                if(serializableExtra instanceof RegularAddress) {
                    addressExtra = serializableExtra;
                }

                address = (RegularAddress)addressExtra;
            } else {
                address = null;
            }

            if(address != null) {
                TakeOutPresenter presenter = this.presenter;
                if(presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                }

                // The presenter gets the new address; labels and rows update when it calls
                // showMerchants.
                presenter.setAddress(address);
            }
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        boolean handled;
        if(this.displayType == TakeOutDayType.Today) {
            this.getMenuInflater().inflate(R.menu.menu_take_out, menu);
            this.resetTitleMargin();
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * A TakeoutComponent event reloads the list through the presenter.
     */
    public final void onEvent(TakeoutComponent e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        TakeOutPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.refresh();
    }

    public final void onEvent(TakeOutDetailFragment e) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        // A TakeOutDetailFragment event closes only the AcrossDay list.
        if(this.displayType == TakeOutDayType.AcrossDay) {
            this.finish();
        }

    }

    /**
     * A TakeOutListFragment event closes this list for every day type.
     */
    public final void onEvent(TakeOutListFragment event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        this.finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        boolean handled;
        // The menu button opens a new AcrossDay list that keeps the current treat and address.
        if(item.getItemId() == R.id.takeOutMenuButton) {
            TakeOutMerchantListLauncher.start((Context)this, TakeOutDayType.AcrossDay, this.treat, this.regularAddress);
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final int getEmptyLayoutId() {
        return R.layout.empty_view_take_out_list;
    }

    /**
     * Returns the injected presenter and throws if injection has not run.
     */
    public final TakeOutPresenter getPresenter() {
        TakeOutPresenter presenter = this.presenter;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    /**
     * Builds the intent this activity reads back: "timeRange" in refreshContent, "treat" in
     * onPreCreate and "regularAddr" in refreshContent.
     */
    public static final class TakeOutMerchantListLauncher {
        private TakeOutMerchantListLauncher() {}

        public TakeOutMerchantListLauncher(byte unused) {
            this();
        }

        public static void start(Context context, TakeOutDayType displayType, Treat treat, RegularAddress
                regularAddress) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(displayType, "displayType");
            Intent intent = new Intent(context, TakeOutMerchantListActivity.class);
            intent.putExtra("timeRange", (Serializable)displayType);
            // Null treat or address is left out of the intent, and the reading code then treats it
            // as null.
            if(treat != null) {
                intent.putExtra("treat", (Serializable)treat);
            }

            if(regularAddress != null) {
                intent.putExtra("regularAddr", (Serializable)regularAddress);
            }

            context.startActivity(intent);
        }
    }
}
