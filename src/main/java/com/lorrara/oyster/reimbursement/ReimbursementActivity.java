/*
 * Screen for requesting reimbursement of a treat's order, capped at the personally paid price. It
 * takes the Treat from its intent and has Dagger inject the presenter in initPresenter. initViews
 * then either asks the presenter to load the treat and its order or binds them directly. Once
 * bound, each text change in the amount or description field calls submitCheck, whose
 * setSubmitState reply enables the submit button and may rewrite the amount. Submitting converts
 * the amount to cents; on success an EmptyRequest is posted on EventBus and the screen finishes.
 */
package com.lorrara.oyster.reimbursement;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseActivity;
import com.lorrara.oyster.common.arguments.EmptyRequest;
import com.lorrara.oyster.common.injection.component.AppComponent;
import com.lorrara.oyster.common.subscriber.DefaultSubscriber;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.common.view.TwoTextView;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.treat.model.Treat;

import de.greenrobot.event.EventBus;

public class ReimbursementActivity extends BaseActivity implements ReimbursementView {
    ReimbursementPresenter presenter;
    @BindView(R.id.amount)
    EditText amountView;
    @BindView(R.id.amount_label)
    TextView amountLabelView;
    Order order;
    @BindView(R.id.count)
    TwoTextView countView;
    Treat treat;
    @BindView(R.id.corp_amount)
    TwoTextView corpAmountView;
    @BindView(R.id.desc_label)
    TextView descLabelView;
    @BindView(R.id.desc)
    EditText descView;
    @BindView(R.id.personalAmountView)
    TwoTextView personalAmountView;
    @BindView(R.id.standard)
    TwoTextView standardView;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Passes the treat as a serializable extra under the key that onPreCreate reads back.
     */
    public static void start(Activity from, Treat treat) {
        Intent ix = new Intent(from, ReimbursementActivity.class);
        ix.putExtra("treat",treat);
        from.startActivity(ix);
    }

    /**
     * Needs both treat and order set, so it runs only after showTreat or when order is already
     * present; prices come in cents and are formatted through formatCents.
     */
    private void bindTreatInfo() {
        standardView.setContent(TextFormatUtils.formatTreatStandard(
                ReimbursementActivity.this,
                treat.getTreatStandard()));

        countView.setContent(getString(R.string.ren, order.getActualAttendee()));

        corpAmountView.setContent(getString(R.string.yuan,
                TextFormatUtils.formatCents(order.getCorpPaidPrice())));

        personalAmountView.setContent(getString(R.string.yuan,
                TextFormatUtils.formatCents(order.getPersonPaidPrice())));

        amountView.setHint(getString(R.string.amount_cant_over_with,
                TextFormatUtils.formatCents(order.getPersonPaidPrice())));

        // RxBinding emits the current text on subscribe, so the submit state is checked once at
        // binding and again on each edit; both callbacks lead to refreshSubmitState.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(amountView).subscribe(new DefaultSubscriber() {
            @Override
            public final void onItem(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                refreshSubmitState();
            }

            @Override
            public final void onNext(Object o) {
                refreshSubmitState();
            }
        });
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(descView).subscribe(new DefaultSubscriber() {
            @Override
            public final void onItem(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                refreshSubmitState();
            }

            @Override
            public final void onNext(Object o) {
                refreshSubmitState();
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_reimbursement;
    }

    @Override
    public final void onPreCreate() {
        // The treat must be present in the intent, because loadTreat reads its id.
        treat = (Treat) getIntent().getSerializableExtra("treat");
    }

    @Override
    public final void initViews() {
        setTitle("申请报销");
        // Both labels get the vector_must drawable at their right edge.
        descLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_must, 0);
        amountLabelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_must, 0);

        // In this class order is set only by showTreat, so a fresh screen loads the treat and
        // order first, and showTreat then binds the views.
        if (order == null) {
            presenter.loadTreat(treat);
        }else{
            bindTreatInfo();
        }
    }

    @Override
    public final void initPresenter() {
        // Assembles the component by hand from the app component, the activity module (checked,
        // not stored) and a presenter module wrapping this view; injectMembers then fills the
        // account and presenter.
        ReimbursementComponent.Builder builder = ReimbursementComponent.builder();
        builder.appComponent = dagger.internal.Preconditions.checkNotNull(getAppComponent());
        dagger.internal.Preconditions.checkNotNull(getActivityModule());
        builder.presenterModule = dagger.internal.Preconditions.checkNotNull(new ReimbursementPresenterModule(this));
        if (builder.presenterModule == null) {
            throw new IllegalStateException(ReimbursementPresenterModule.class.getCanonicalName() + " must be set");
        }
        if (builder.appComponent == null) {
            throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
        }
        new ReimbursementComponent(builder).injectMembers(this);
    }

    @Override
    public final void onPreDestroy() {
        presenter.detachView();
    }

    /**
     * Trimmed, so surrounding spaces never reach the parsing in apply or submitCheck.
     */
    private String getAmountText() {
       return amountView.getText().toString().trim();
    }

    private String getDescText() {
        return descView.getText().toString().trim();
    }

    @Override
    public final void finishWithResult() {
        // The empty event on the default EventBus tells other subscribers to refresh before this
        // screen closes.
        EmptyRequest treatRefreshEvent = new EmptyRequest();
        EventBus.getDefault().post(treatRefreshEvent);

        finish();
    }

    /**
     * The amount is rewritten only when btnName differs from the trimmed text; otherwise setText
     * would fire another change and loop through submitCheck. With a cap of 5000 cents and input
     * 60, the field becomes 50.0 with the cursor at its end.
     */
    @Override
    public final void setSubmitState(boolean isEnable, String btnName) {
        submitBtn.setEnabled(isEnable);
        if (!btnName.equals(getAmountText())){
            amountView.setText(btnName);
            amountView.setSelection(btnName.length());
        }
    }

    @Override
    public final void showTreat(Treat treat) {
        this.order = treat.getOrder();
        bindTreatInfo();
    }

    /**
     * The button is enabled only after submitCheck accepted a non-empty amount other than a lone
     * dot, within the cap and with a description.
     */
    @OnClick(R.id.submit_btn)
    void apply() {
        // Rounded to the nearest cent: "80.15" is 8014.9995 as a float and gives 8015.
        presenter.reimburse(treat,Math.round(Float.valueOf(getAmountText())*100),getDescText());
    }

    /**
     * Uses the order's personal paid price in cents as the cap, so it requires order to be set.
     */
    final void refreshSubmitState() {
        presenter.submitCheck(order.getPersonPaidPrice(), getAmountText(),getDescText());
    }
}
