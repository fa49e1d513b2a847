/*
 * Renders each Treat as a row and keeps the TreatListCallback given at construction. Every row
 * shows the description, the update time and the progress of the treat's latest action. Outside
 * history mode, a row also shows a merchant row and action buttons whose visibility, labels and
 * enabled state come from a TreatActionState built for that row. isHistory is set from outside
 * after construction and is read on every bind.
 */
package com.lorrara.oyster.treat.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseRecyclerAdapter;
import com.lorrara.oyster.common.model.Merchant;
import com.lorrara.oyster.common.model.Treat;
import com.lorrara.oyster.common.model.TreatAction;
import com.lorrara.oyster.common.util.TextFormatter;
import com.lorrara.oyster.common.view.ProgressView;
import com.lorrara.oyster.treat.TreatActionState;
import com.lorrara.oyster.treat.presenter.TreatListCallback;

final class TreatListAdapter extends BaseRecyclerAdapter {

    TreatListCallback listener;
    /**
     * False by default, so rows show the merchant row and action controls unless the owner sets
     * this to true.
     */
    boolean isHistory;

    public TreatListAdapter(Context context, TreatListCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected final int getItemLayoutId(int viewType) {
        return R.layout.item_treat_list;
    }

    @Override
    protected final RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return new TreatListAdapter.ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TreatListAdapter.ViewHolder viewHolder = (TreatListAdapter.ViewHolder) holder;
        super.onBindViewHolder(holder, position);
        final Treat treat = (Treat) getItem(position);
        // Read without a null check, so each treat in the list needs a latest action.
        final TreatAction action = treat.getLatestAction();
        viewHolder.reasonView.setText(treat.getDescription());
        viewHolder.timeView.setText(TextFormatter.formatTime(treat.getUpdatedAt()));
        viewHolder.processTextView.setText(TextFormatter.formatProgress(context, action.getDescription()));
        // One state object per bind feeds both the progress view and the action buttons, so both
        // agree for the row.
        final TreatActionState treatActionState = new TreatActionState(treat, false);
        viewHolder.processView.setTreatViewModel(treatActionState);
        // Rows are recycled, so visibility is set in both modes. In history mode these three areas
        // are hidden and none of the binding below runs.
        ViewUtils.setVisible(!isHistory, viewHolder.actionLayout, viewHolder.dividerView, viewHolder.merchantLayout);
        if (!isHistory) {
            final Merchant merchant = treat.getMerchant();
            boolean isEditable = TextFormatter.canEditMerchant(treat);
            // Both branches set the visibility of both merchant views, because a recycled row may
            // still carry the other branch's state. With no merchant, the name view becomes an add
            // prompt that is shown only when the merchant is editable.
            if (null == merchant) {
                ViewUtils.setVisible(false, viewHolder.selectMerchantView);
                ViewUtils.setVisible(isEditable, viewHolder.merchantNameView);
                viewHolder.merchantNameView.setText("添加宴会餐厅");
                viewHolder.merchantNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_plus_circle, 0, 0, 0);
            } else {
                ViewUtils.setVisible(true, viewHolder.merchantNameView);
                viewHolder.merchantNameView.setText(merchant.getName());
                viewHolder.merchantNameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_dish_cover, 0, 0, 0);
                ViewUtils.setVisible(isEditable, viewHolder.selectMerchantView);
            }
            // For example, no merchant and not editable hides the name, the select icon and this
            // divider; any merchant keeps the divider shown.
            ViewUtils.setVisible(isEditable || null != merchant, viewHolder.dividerView);
            // Listeners are set on every bind so that clicks act on the treat now bound, not on
            // the one a recycled row showed before.
            com.jakewharton.rxbinding.view.RxView.clicks(viewHolder.merchantNameView).subscribe(new MerchantNameAction(this, treat));
            viewHolder.selectMerchantView.setOnClickListener(new SelectMerchantClickListener(this, treat));
            ViewUtils.setVisible(treatActionState.isHasAction(), viewHolder.actionBtn);
            // The button stays visible but is disabled once the state reports the treat as pushed.
            viewHolder.actionBtn.setEnabled(!treatActionState.isPushed());
            viewHolder.actionBtn.setText(treatActionState.getActionTitle());
            // More actions stay hidden for waitingForApproval and waitingForPay even when the
            // state offers one.
            ViewUtils.setVisible(treatActionState.isHasMoreAction() && !"waitingForApproval".equals(treat.getStatus()) && !"waitingForPay".equals(treat.getStatus()), viewHolder.moreActionBtn);
            viewHolder.moreActionBtn.setText(treatActionState.getMoreActionTitle());
            viewHolder.actionBtn.setOnClickListener(new ActionClickListener(this, treat));
            viewHolder.moreActionBtn.setOnClickListener(new MoreActionClickListener(this, treat));
        }
    }

    /**
     * Fields are package-private so the generated binder can assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.treat_description)
        TextView reasonView;

        @Bind(R.id.time)
        TextView timeView;

        @Bind(R.id.treat_progress)
        TextView processTextView;

        @Bind(R.id.progress_view)
        ProgressView processView;

        @Bind(R.id.action_layout)
        View actionLayout;

        @Bind(R.id.divider)
        View dividerView;

        @Bind(R.id.merchant_layout)
        View merchantLayout;

        @Bind(R.id.merchant_name)
        TextView merchantNameView;

        @Bind(R.id.select_merchant)
        ImageView selectMerchantView;

        @Bind(R.id.action)
        TextView actionBtn;

        @Bind(R.id.more_action)
        TextView moreActionBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so they can be used as soon as the
            // constructor returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
