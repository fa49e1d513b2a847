/*
 * Runs the screen where the user confirms how many people actually ate before paying for a takeout
 * order, and forwards every user action to an injected presenter. initPresenter hands the activity
 * to a Dagger component for injection, and presenter20 must be set before any other method touches
 * the presenter. refreshContent labels the views, wires the confirm button and then asks the
 * presenter to load the order. onStart registers the presenter with the shared workflow, and back
 * presses and BaseRequest events go to goBack and resetFlow. The presenter calls back through the
 * view methods here to open the web, payment or detail screens, show an order, or toggle the
 * invoice dialog.
 */
package com.lorrara.oyster.takeout.eleme;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import com.lorrara.oyster.OysterIds;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.base.BaseEvent;
import com.lorrara.oyster.common.arguments.BaseRequest;
import com.lorrara.oyster.common.injection.providers.ActivityModule;
import com.lorrara.oyster.common.view.CountChangeView;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.order.thirdpay.ThirdPayActivity;
import com.lorrara.oyster.takeout.OrderDetailFragment;
import com.lorrara.oyster.takeout.RegularAddress;
import com.lorrara.oyster.takeout.TakeOutMerchant;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.takeout.detail.TakeOutDetailActivity;
import com.lorrara.oyster.treat.model.Treat;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmActualAttendeeActivity extends BaseActivity implements ConfirmActualAttendeeView {
    public static final Companion companion = new Companion((byte)0);
    /**
     * Set by ConfirmActualAttendeeActivityMembersInjector. Every read checks it first and throws
     * UninitializedPropertyAccessException if injection has not run yet.
     */
    public ActivityComponent presenter20;
    /**
     * Holds the dialog built by the latest showInvoiceDialog(true), so that
     * showInvoiceDialog(false) can cancel that same instance. It stays null until the dialog is
     * first shown.
     */
    private AlertDialog invoiceDialog;
    /**
     * Created on first use by findCachedView and maps each view id to the view found for it.
     */
    private HashMap viewCache;

    @Override
    public final void showOrder(TakeoutOrder order) {
        Intrinsics.checkParameterIsNotNull(order, "order");
        this.showPosition((BaseEvent)(new OrderDetailFragment(order)));
    }

    @Override
    public final void openWeb(Treat treat, TakeOutMerchant merchant, RegularAddress address) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        ElemeWebActivity.Companion webCompanion = ElemeWebActivity.Companion;
        ElemeWebActivity.Companion.start((Context)this, treat, merchant, address);
    }

    @Override
    public final void openPay(Treat treat, TakeoutOrder order) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(order, "order");
        ThirdPayActivity.Launcher payLauncher = ThirdPayActivity.Launcher;
        ThirdPayActivity.Launcher.start((Activity)this, treat, (Order)order);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_confirm_actual_attendee;
    }

    @Override
    public final void refreshContent() {
        this.setTitle((CharSequence)"确认实际用餐人数");
        TextView labelView = (TextView)this.findCachedView(OysterIds.id.numberInputLabel);
        Intrinsics.checkExpressionValueIsNotNull(labelView, "numberInputLabel");
        labelView.setText((CharSequence)"实际用餐人数");
        CountChangeView countView = (CountChangeView)this.findCachedView(OysterIds.id.numberInputCountView);
        Intrinsics.checkExpressionValueIsNotNull(countView, "numberInputCountView");
        // Every refresh resets the count to 1, so the presenter receives 1 unless the user changes
        // it.
        countView.setCount(1);
        ConstraintLayout mainButton = (ConstraintLayout)this.findCachedView(OysterIds.id.mainButton);
        Intrinsics.checkExpressionValueIsNotNull(mainButton, "mainButton");
        mainButton.setActivated(true);
        AppCompatTextView buttonText = (AppCompatTextView)this.findCachedView(OysterIds.id.mainButtonTextView);
        Intrinsics.checkExpressionValueIsNotNull(buttonText, "mainButtonTextView");
        buttonText.setText((CharSequence)"确认，去支付");
        ((ConstraintLayout)this.findCachedView(OysterIds.id.mainButton)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The count is written into the order before confirmAttendee runs, because
                // confirmAttendee sends order.getActualAttendee() to the server. Swapping the two
                // calls would send the old count.
                ConfirmActualAttendeeActivity.this.getPresenter().setActualAttendee(((CountChangeView)ConfirmActualAttendeeActivity.this.findCachedView(OysterIds.id.numberInputCountView)).getCount());
                ConfirmActualAttendeeActivity.this.getPresenter().confirmAttendee();
            }
        }));
        ActivityComponent presenter = this.presenter20;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        // Copies order, treat, merchant and address from the workflow into the presenter. If the
        // invoice title or tax number is blank, it opens the invoice dialog right away, over views
        // that are already set up.
        presenter.loadOrder();
    }

    @Override
    public final void openDetail(Treat treat, TakeoutOrder order) {
        Intrinsics.checkParameterIsNotNull(treat, "treat");
        Intrinsics.checkParameterIsNotNull(order, "order");
        TakeOutDetailActivity.Launcher detailLauncher = TakeOutDetailActivity.Launcher;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "this.applicationContext");
        TakeOutDetailActivity.Launcher.launch(applicationContext, treat, order);
    }

    @Override
    public final void showInvoiceDialog(boolean show) {
        if(show) {
            this.invoiceDialog = (new AlertDialog.Builder((Context)this)).setTitle((CharSequence)"下单时未填写发票信息").setMessage((CharSequence)"系统检测到您未在饿了么「确认订单」页填写发票信息，这可能会影响您后续的合规流程。您可以重新下单，或选择继续支付，并自行联系商家补充开票信息。").setCancelable(false).setPositiveButton((CharSequence)"继续支付", (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    ConfirmActualAttendeeActivity.this.getPresenter().hideInvoiceDialog();
                }
            })).setNegativeButton((CharSequence)"重新下单", (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // Sends the whole order through updateOrder. On success, that path shows the
                    // order and then returns the flow to the web screen.
                    ConfirmActualAttendeeActivity.this.getPresenter().submitTakeOut();
                }
            })).create();
            AlertDialog dialog = this.invoiceDialog;
            if(dialog != null) {
                dialog.show();
            }
        } else {
            AlertDialog dialog = this.invoiceDialog;
            if(dialog != null) {
                dialog.cancel();
            }
        }

    }

    @Override
    public final void initPresenter() {
        // Builds the component from the app component, an ActivityModule for this activity and a
        // ConfirmActualAttendeeModule that exposes this activity as the view. It then injects this
        // activity.
        DaggerConfirmAttendeeComponent.builder().appComponent(this.getAppComponent()).activityModule(new ActivityModule((Activity)this)).module(new ConfirmActualAttendeeModule((ConfirmActualAttendeeView)this)).build().injectActivity(this);
    }

    /**
     * Used by the click listeners. Throws UninitializedPropertyAccessException until presenter20
     * has been injected.
     */
    public final ActivityComponent getPresenter() {
        ActivityComponent presenter = this.presenter20;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        return presenter;
    }

    @Override
    public final void onBackPressed() {
        ActivityComponent presenter = this.presenter20;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.goBack();
    }

    /**
     * Any BaseRequest event makes the presenter clear the whole workflow, whatever the event
     * carries.
     */
    public final void onEvent(BaseRequest event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        ActivityComponent presenter = this.presenter20;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.resetFlow();
    }

    @Override
    protected final void onStart() {
        super.onStart();
        ActivityComponent presenter = this.presenter20;
        if(presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }

        presenter.registerFlow();
    }

    /**
     * Calls findViewById once per id and reuses the result. A null lookup is stored too, but since
     * null reads as a miss, that id is searched again on the next call.
     */
    public final View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(Integer.valueOf(viewId));
        View result;
        if(cached == null) {
            result = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), result);
        } else {
            result = cached;
        }

        return result;
    }

    // The screen reads the treat and order from the current ElemeWorkflow, so no extras are passed.
    public static void start(Context context) {
        context.startActivity(new Intent(context, ConfirmActualAttendeeActivity.class));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
