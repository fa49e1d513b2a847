/*
 * Explains how a merchant is paid, based on a PayWayInfo passed in the fragment arguments under
 * keyPayWayIntro. onCreate() reads that object into merchantInfo, or null when the key is absent
 * or holds another type. onViewCreated() then sets a title and adds one inflated text row per tip
 * to the intro and hint containers according to getPayWay(). It then either lists the
 * payable-period labels or hides their container. The confirm button is set up in every case and
 * finishes the host activity when tapped, and views are fetched through an id cache that is
 * cleared when the view is destroyed.
 */
package com.lorrara.oyster.merchant.detail;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorrara.oyster.OysterIds.ViewIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseFragment;
import com.lorrara.oyster.merchant.PayWayInfo;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Metadata
public final class PayWayIntroFragment
        extends BaseFragment
{
    /**
     * Maps view ids to views found in this fragment's view; it is created lazily and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Null when arguments are missing or hold something other than a PayWayInfo; onViewCreated
     * then skips the title, tips and payable periods.
     */
    private PayWayInfo merchantInfo;

    @Metadata
    public static final class Companion
    {
        private Companion() {}

        public Companion(byte marker) { this(); }

        /**
         * The given bundle becomes the arguments as is, so it must carry a PayWayInfo under
         * keyPayWayIntro for any pay-way content to show.
         */
        public static PayWayIntroFragment newInstance(Bundle data)
        {
            // A null bundle throws here, before any fragment is created.
            Intrinsics.checkParameterIsNotNull(data, "data");
            PayWayIntroFragment fragment = new PayWayIntroFragment();
            fragment.setArguments(data);
            return fragment;
        }
    }

    public static final Companion Companion = new Companion((byte)0);

    @Override
    public final int getLayoutId() { return R.layout.layout_pay_way_intro; }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without setArguments, which leaves
        // merchantInfo null.
        Bundle arguments = getArguments();
        Serializable dataSerializable;
        if (arguments != null) {
            dataSerializable = arguments.getSerializable("keyPayWayIntro");
        } else {
            dataSerializable = null;
        }
        // instanceof is false for null as well, so this single test covers both a missing key and
        // a value of the wrong type.
        if (!(dataSerializable instanceof PayWayInfo))
            dataSerializable = null;
        // The cast cannot fail here because the value is either null or a PayWayInfo.
        this.merchantInfo = ((PayWayInfo)dataSerializable);
    }

    private View _$_findCachedViewById(int id)
    {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null)
        {
            // When the fragment has no view yet, or it has been destroyed, getView() is null, so
            // null is returned and nothing is cached.
            view = this.getView();
            if (this.getView() != null)
            {
                view = getView().findViewById(id);
                this._$_findViewCache.put(Integer.valueOf(id), view);
            }
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views of the old hierarchy, so a recreated view is searched
        // afresh instead of returning stale views.
        if (this._$_findViewCache != null)
            this._$_findViewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // 解析：查看pay_way里的提示信息，将这些提示信息组装为Item，显示到对应的容器中
        @Metadata
        final class IntroItemAdder extends Lambda implements Function3 {

            /**
             * Arity 3 matches invoke(): container, row text and dot flag.
             */
            IntroItemAdder()
            {
                super(3);
            }

            /**
             * Inflates one row with attachToRoot false so it gets the container's layout params
             * without being attached yet; addView at the end attaches it, so each call appends one
             * row at the bottom.
             */
            private void addIntroItem(ViewGroup viewGroup, String text, boolean showDot)
            {
                Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
                Intrinsics.checkParameterIsNotNull(text, "text");
                View addChildView = PayWayIntroFragment.this.inflater.inflate(R.layout.item_intro_text,
                        viewGroup, false);
                // GONE rather than INVISIBLE, so the hidden dot takes no space; every caller in
                // this class passes true, so this branch does not run here.
                if (!showDot) {
                    Intrinsics.checkExpressionValueIsNotNull(addChildView, "itemView");
                    AppCompatTextView dotView = (AppCompatTextView)addChildView.findViewById(ViewIds.dotView);
                    Intrinsics.checkExpressionValueIsNotNull(dotView, "itemView.dotView");
                    dotView.setVisibility(View.GONE);
                }
                Intrinsics.checkExpressionValueIsNotNull(addChildView, "itemView");
                AppCompatTextView textView = (AppCompatTextView)addChildView.findViewById(ViewIds.textView);
                Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.textView");
                // The text is shown as given; no formatting is applied to the tip or label.
                textView.setText(text);
                viewGroup.addView(addChildView);
            }

            @Override
            public final Object invoke(Object o1, Object o2, Object o3)
            {
                // The third argument is unboxed, so a null Boolean would throw
                // NullPointerException; the first two are cast to ViewGroup and String.
                addIntroItem((ViewGroup)o1, (String)o2, ((Boolean)o3).booleanValue());
                return Unit.INSTANCE;
            }
        }
        // One adder is reused for every row added below.
        IntroItemAdder introItemAdder = new IntroItemAdder();
        if (this.merchantInfo != null) {
            // A PayWay without a case here adds no title or tips, though the payable-period
            // section still runs; a null getPayWay() would throw NullPointerException at the
            // switch.
            switch (this.merchantInfo.getPayWay())
            {
                // Cash: title, three rows in the intro container, one in the hint container.
                case Cash: {
                    // The title is set once per case; the intro and hint containers only ever grow
                    // through the adder.
                    AppCompatTextView payWayIntroTitle = (AppCompatTextView)_$_findCachedViewById(ViewIds.payWayIntroTitleView);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroTitle, "payWayIntroTitleView");
                    payWayIntroTitle.setText((CharSequence)"个人自行买单说明");
                    LinearLayout payWayIntroLayout = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout, "该商户由用户推荐，暂不支持企业渠道买单", Boolean.valueOf(true));
                    // Each row repeats the lookup; after the first, the cache returns the same
                    // LinearLayout, so rows stack in call order.
                    LinearLayout payWayIntroLayout1 = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout1, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout1, "请通过现金、刷卡等其他渠道自行支付", Boolean.valueOf(true));
                    LinearLayout payWayIntroLayout2 = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout2, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout2, "自行买单后输入消费金额，即可获得报销凭证", Boolean.valueOf(true));
                    // The hint goes to its own container, separate from the intro rows.
                    LinearLayout introHintLayout = (LinearLayout)_$_findCachedViewById(ViewIds.introHintLayout);
                    Intrinsics.checkExpressionValueIsNotNull(introHintLayout, "introHintLayout");
                    introItemAdder.invoke(introHintLayout, "咨询商户时，无需提及「悦享」", Boolean.valueOf(true));
                    break;
                }
                // ALiPay: same shape as Cash, three intro rows and one hint row.
                case ALiPay: {
                    AppCompatTextView payWayIntroTitle = (AppCompatTextView)_$_findCachedViewById(ViewIds.payWayIntroTitleView);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroTitle, "payWayIntroTitleView");
                    payWayIntroTitle.setText((CharSequence)"支付宝口碑 - 企业渠道买单说明");
                    LinearLayout payWayIntroLayout = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout, "该商户由第三方平台 - 支付宝口碑提供", Boolean.valueOf(true));
                    LinearLayout payWayIntroLayout1 = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout1, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout1, "付款后您的支付宝卡包将收到一张宴请券", Boolean.valueOf(true));
                    LinearLayout payWayIntroLayout2 = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout2, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout2, "在支付宝中使用宴请券完成买单，即可获得报销凭证", Boolean.valueOf(true));
                    LinearLayout introHintLayout1 = (LinearLayout)_$_findCachedViewById(ViewIds.introHintLayout);
                    Intrinsics.checkExpressionValueIsNotNull(introHintLayout1, "introHintLayout");
                    introItemAdder.invoke(introHintLayout1, "咨询商户时，可直接声明「使用支付宝买单」，不需要提及悦享", Boolean.valueOf(true));
                    break;
                }
                // LorraRa: only two intro rows, plus one hint row.
                case LorraRa: {
                    AppCompatTextView payWayIntroTitle = (AppCompatTextView)_$_findCachedViewById(ViewIds.payWayIntroTitleView);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroTitle, "payWayIntroTitleView");
                    payWayIntroTitle.setText((CharSequence)"悦享 - 自营渠道买单说明");
                    LinearLayout payWayIntroLayout = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout, "该商户为悦享签约商户", Boolean.valueOf(true));
                    LinearLayout payWayIntroLayout1 = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout1, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout1, "确认消费金额并支付，即可获得报销凭证", Boolean.valueOf(true));
                    LinearLayout introHintLayout2 = (LinearLayout)_$_findCachedViewById(ViewIds.introHintLayout);
                    Intrinsics.checkExpressionValueIsNotNull(introHintLayout2, "introHintLayout");
                    introItemAdder.invoke(introHintLayout2, "咨询商户时，请声明「使用悦享买单」", Boolean.valueOf(true));
                    break;
                }
                // DianPing: three intro rows and one hint row.
                case DianPing: {
                    AppCompatTextView payWayIntroTitle = (AppCompatTextView)_$_findCachedViewById(ViewIds.payWayIntroTitleView);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroTitle, "payWayIntroTitleView");
                    payWayIntroTitle.setText((CharSequence)"美团点评 - 企业渠道买单说明");
                    LinearLayout payWayIntroLayout = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout, "该商户由第三方平台 - 美团点评提供", Boolean.valueOf(true));
                    LinearLayout payWayIntroLayout1 = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout1, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout1, "确认优惠后的价格并支付，即可获得报销凭证", Boolean.valueOf(true));
                    LinearLayout payWayIntroLayout2 = (LinearLayout)_$_findCachedViewById(ViewIds.payWayIntroLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payWayIntroLayout2, "payWayIntroLayout");
                    introItemAdder.invoke(payWayIntroLayout2, "仅支持在「买单可用时段」内买单", Boolean.valueOf(true));
                    LinearLayout introHintLayout3 = (LinearLayout)_$_findCachedViewById(ViewIds.introHintLayout);
                    Intrinsics.checkExpressionValueIsNotNull(introHintLayout3, "introHintLayout");
                    introItemAdder.invoke(introHintLayout3, "咨询商户时，可直接声明「使用美团点评买单」，不需要提及悦享", Boolean.valueOf(true));
                    break;
                }
            }
            // Each label becomes one row in list order, so two labels give two rows; an empty list
            // hides the whole container instead of leaving an empty section. A null list would
            // throw at isEmpty().
            List payablePeriodLabels = this.merchantInfo.getPayablePeriodLabels();
            if (!((Collection)payablePeriodLabels).isEmpty())
            {
                Iterator iterator = this.merchantInfo.getPayablePeriodLabels().iterator();
                while (iterator.hasNext())
                {
                    String label = (String)iterator.next();
                    LinearLayout payablePeriodLayout = (LinearLayout)_$_findCachedViewById(ViewIds.payablePeriodLayout);
                    Intrinsics.checkExpressionValueIsNotNull(payablePeriodLayout, "payablePeriodLayout");
                    introItemAdder.invoke(payablePeriodLayout, label, Boolean.valueOf(true));
                }
            } else {
                LinearLayout payablePeriodLayout2 = (LinearLayout)_$_findCachedViewById(ViewIds.payablePeriodLayout);
                Intrinsics.checkExpressionValueIsNotNull(payablePeriodLayout2, "payablePeriodLayout");
                // GONE removes the section from layout, so no space is left where the period rows
                // would be.
                payablePeriodLayout2.setVisibility(View.GONE);
            }
        }
        // Runs whether or not merchantInfo is set: the button is marked activated and enabled,
        // labelled and given its click handler.
        ConstraintLayout mainButton = (ConstraintLayout)_$_findCachedViewById(ViewIds.mainButton);
        Intrinsics.checkExpressionValueIsNotNull(mainButton, "mainButton");
        // Both flags are set on the same cached ConstraintLayout; the second lookup returns the
        // object from the first.
        mainButton.setActivated(true);
        ConstraintLayout mainButton2 = (ConstraintLayout)_$_findCachedViewById(ViewIds.mainButton);
        Intrinsics.checkExpressionValueIsNotNull(mainButton2, "mainButton");
        mainButton2.setEnabled(true);
        AppCompatTextView mainButtonTextView = (AppCompatTextView)_$_findCachedViewById(ViewIds.mainButtonTextView);
        Intrinsics.checkExpressionValueIsNotNull(mainButtonTextView, "mainButtonTextView");
        mainButtonTextView.setText((CharSequence)"确定");
        ((ConstraintLayout)_$_findCachedViewById(ViewIds.mainButton)).setOnClickListener((View.OnClickListener)new View.OnClickListener()
        {
            @Override
            public final void onClick(View clickedView)
            {
                // getActivity() is null once the fragment is detached, so a late click does
                // nothing instead of throwing.
                FragmentActivity activity = PayWayIntroFragment.this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * Static shortcut that forwards to Companion.newInstance, with the same null check on data.
     */
    public static final PayWayIntroFragment newInstance(Bundle data)
    {
        return Companion.newInstance(data);
    }

}
