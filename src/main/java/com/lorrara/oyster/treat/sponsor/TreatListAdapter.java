/*
 * Binds each Treat to a card row: description, relative update time, the latest action with
 * hashtags highlighted, and a progress view. Unless actions are hidden, the row also gets a
 * merchant area and two buttons. The merchant area shows the chosen merchant, a takeout order, or
 * an add prompt. Tapping it opens merchant detail, a takeout menu, or a restaurant/takeout
 * chooser, depending on that state and the injected UserProfile. Button taps go to the
 * SponsorPresenter listener. corp must be injected before the first bind.
 */
package com.lorrara.oyster.treat.sponsor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.ItemAdapter;
import com.lorrara.oyster.base.ItemViewHolder;
import com.lorrara.oyster.common.util.TextFormatUtils;
import com.lorrara.oyster.common.view.ProgressView;
import com.lorrara.oyster.main.profile.UserProfile;
import com.lorrara.oyster.merchant.Merchant;
import com.lorrara.oyster.merchant.detail.MerchantDetailActivity;
import com.lorrara.oyster.merchant.detail.PageMode;
import com.lorrara.oyster.merchant.list.MerchantListActivity;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.takeout.TakeOutDayType;
import com.lorrara.oyster.takeout.TakeOutMerchantListActivity;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.takeout.eleme.ElemeWebActivity;
import com.lorrara.oyster.takeout.pickdish.TakeOutMerchantMenuActivity;
import com.lorrara.oyster.treat.TreatProgress;
import com.lorrara.oyster.treat.TreatTypeDialog;
import com.lorrara.oyster.treat.model.Treat;
import com.lorrara.oyster.treat.model.TreatInfo;

final class TreatListAdapter extends ItemAdapter<TreatListAdapter.ViewHolder, Treat> {

    /**
     * Receives openTreat and requestPayment from the row buttons; it may be null, in which case
     * the taps do nothing.
     */
    private SponsorPresenter listener;

    /**
     * TreatListAdapter_MembersInjector sets this after construction. bindViewHolder dereferences
     * it with no null check, so binding before injection throws.
     */
    UserProfile corp;

    /**
     * When true, binding hides the action, divider and merchant views and wires no click
     * listeners.
     */
    private boolean hideActions;

    public TreatListAdapter(Context context, SponsorPresenter listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_treat_list;
    }

    @Override
    public ViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // ViewHolder.bind is empty, so all view setup for the row happens below.
        super.bindViewHolder(holder, position);
        final Treat treat = getItem(position);
        // latestAction is used with no null check, so a treat without a latest action throws when
        // its description is read.
        TreatInfo latestAction = treat.getLatestAction();
        holder.description.setText(treat.getDescription());
        holder.time.setText(TextFormatUtils.formatRelativeTime(treat.getUpdatedAt()));
        holder.progress.setText(TextFormatUtils.highlightHashtags(context, latestAction.description));
        // This progress model later also decides the action buttons' visibility, enabled state and
        // titles.
        TreatProgress treatProgress = new TreatProgress(treat, false, corp.getCorp());
        holder.progressView.setTreatViewModel(treatProgress);
        // Visibility is set for both states because holders are recycled; otherwise a reused row
        // keeps whatever was hidden for an earlier item.
        ViewUtils.setVisible(!hideActions, holder.actionLayout, holder.divider, holder.merchantLayout);
        if (!hideActions) {
            // 选取商户
            final Merchant merchant = treat.getMyMerchant();
            // Awaiting payment decides whether a chosen merchant can be changed and whether the
            // add prompt appears.
            final boolean awaitingPayment = TextFormatUtils.isAwaitingPayment(treat);
            Order order = treat.getOrder();
            // Reset to visible first, because the no-merchant branch may have hidden it on a
            // recycled holder.
            ViewUtils.setVisible(true, holder.merchantName);
            // A chosen merchant takes priority over any order. For example, a treat with both a
            // merchant and a TakeoutOrder shows the merchant name. Only a TakeoutOrder reaches the
            // second branch.
            if (merchant != null) {
                holder.merchantName.setText(merchant.getName());
                holder.merchantName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_dish_cover, 0, 0, 0);
                ViewUtils.setVisible(awaitingPayment, holder.selectMerchant);
            } else if (order != null && order instanceof TakeoutOrder) {
                // A cancelled takeout order shows a fixed prompt text in place of the takeout
                // merchant name.
                if (order.getState() == Order.OrderState.Cancel) {
                    holder.merchantName.setText("外卖订单已取消，重新选择宴请餐厅");
                } else {
                    holder.merchantName.setText(((TakeoutOrder) order).getMerchantName());
                }
                holder.merchantName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_dish_cover, 0, 0, 0);
                holder.selectMerchant.setVisibility(View.GONE);
            } else {
                ViewUtils.setVisible(false, holder.selectMerchant);
                // With neither a merchant nor a takeout order, the add prompt shows only while
                // payment is awaited.
                ViewUtils.setVisible(awaitingPayment, holder.merchantName);
                holder.merchantName.setText("添加宴请餐厅");
                holder.merchantName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v_plus_circle, 0, 0, 0);
            }
            // The divider shows when the add prompt or a merchant is visible. A takeout-order row
            // that is not awaiting payment gets no divider.
            ViewUtils.setVisible(awaitingPayment || merchant != null, holder.divider);
            // The handler re-reads the treat's merchant and order at tap time instead of reusing
            // the values shown on screen.
            holder.merchantName.setOnClickListener(v -> {
                Order orderOnCard = treat.getOrder();
                // Same priority as the display: a merchant opens its detail page, in CHANGE mode
                // while payment is awaited and READ_ONLY otherwise.
                if (treat.getMyMerchant() != null) {
                    if (treat != null && treat.getMyMerchant() != null) {
                        MerchantDetailActivity.Companion.launch(context, treat.getMyMerchant(), (awaitingPayment ? PageMode.CHANGE : PageMode.READ_ONLY), treat);
                    }
                } else if (orderOnCard != null && !(orderOnCard.getState() == Order.OrderState.Cancel) && orderOnCard instanceof TakeoutOrder) {
                    // A live takeout order reopens that merchant's menu at the order's regular
                    // address. A cancelled one falls through to choosing a new restaurant.
                    TakeOutMerchantMenuActivity.Companion.start(context, ((TakeoutOrder) orderOnCard).getMerchantId(), ((TakeoutOrder) orderOnCard).getRegularAddressId());
                } else {
                    // When the profile enables takeout, a type dialog lets the user pick;
                    // otherwise the restaurant list opens directly.
                    if (corp.corpUsingTakeout) {
                        // 0: restaurant list, 1: takeout
                        TreatTypeDialog.INSTANCE.showTypeDialog(context, index -> {
                            switch (index) {
                                case 0:
                                    MerchantListActivity.Companion.start(context, treat.getMyMerchant(), treat);
                                    break;

                                case 1:
                                    // ELEME_WEB opens the web activity, HYBRID lists today's
                                    // takeout merchants, and any other value lists merchants for
                                    // all days. A null value throws NullPointerException from the
                                    // string switch.
                                    switch (corp.corpTakeoutUsage) {
                                        case "ELEME_WEB":
                                            ElemeWebActivity.Companion.start(context, treat, null, null);
                                            break;
                                        case "HYBRID":
                                            TakeOutMerchantListActivity.TakeOutMerchantListLauncher.start(context, TakeOutDayType.Today, treat, null);
                                            break;
                                        default:
                                            TakeOutMerchantListActivity.TakeOutMerchantListLauncher.start(context, TakeOutDayType.All, treat, null);
                                            break;
                                    }
                                    break;
                            }
                            return null;
                        });
                    } else {
                        MerchantListActivity.Companion.start(context, treat.getMyMerchant(), treat);
                    }
                }

            });
            // The select icon is visible only when a merchant is set and payment is awaited. It
            // always opens the chooser, never merchant detail, and its chooser logic matches the
            // name-click fallback, so keep the two in step.
            holder.selectMerchant.setOnClickListener(v -> {
                // 选择餐厅
                if (corp.corpUsingTakeout) {
                    TreatTypeDialog.INSTANCE.showTypeDialog(context, index -> {
                        switch (index) {
                            case 0:
                                MerchantListActivity.Companion.start(context, treat.getMyMerchant(), treat);
                                break;

                            case 1:
                                switch (corp.corpTakeoutUsage) {
                                    case "ELEME_WEB":
                                        ElemeWebActivity.Companion.start(context, treat, null, null);
                                        break;
                                    case "HYBRID":
                                        TakeOutMerchantListActivity.TakeOutMerchantListLauncher.start(context, TakeOutDayType.Today, treat, null);
                                        break;
                                    default:
                                        TakeOutMerchantListActivity.TakeOutMerchantListLauncher.start(context, TakeOutDayType.All, treat, null);
                                        break;
                                }
                                break;
                        }
                        return null;
                    });
                } else {
                    MerchantListActivity.Companion.start(context, treat.getMyMerchant(), treat);
                }
            });
            // 行为
            holder.action.setVisibility(treatProgress.isHasAction() ? View.VISIBLE : View.INVISIBLE);
            // The button above uses INVISIBLE, not GONE, so it keeps its space when there is no
            // action. A pushed treat keeps its button visible but disabled.
            holder.action.setEnabled(!treatProgress.isPushed());
            holder.action.setText(treatProgress.getActionTitle());
            // The secondary action (cancel, or drop the reimbursement) shows wherever TreatProgress
            // offers one.
            ViewUtils.setVisible(treatProgress.isHasMoreAction(), holder.moreAction);
            holder.moreAction.setText(treatProgress.getMoreActionTitle());
            holder.action.setOnClickListener(v -> {
                if (listener != null) {
                    listener.openTreat(treat);
                }
            });
            // requestPayment cancels or drops the reimbursement, as getMoreActionTitle says.
            holder.moreAction.setOnClickListener(v -> {
                if (listener != null) {
                    listener.requestPayment(treat);
                }
            });
        }
    }

    /**
     * Read only during binding, so rows already on screen keep their state until they are rebound.
     */
    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
    }

    /**
     * Looks up each row view once by id. The casts assume the layout's ids match these widget
     * types; otherwise creation throws ClassCastException.
     */
    public final static class ViewHolder extends ItemViewHolder<Treat> {

        TextView description;
        TextView time;
        TextView progress;
        ProgressView progressView;

        View actionLayout;
        TextView action;
        TextView moreAction;
        View divider;

        View merchantLayout;
        TextView merchantName;
        ImageView selectMerchant;

        public ViewHolder(View itemView) {
            super(itemView);
            description = (TextView) itemView.findViewById(R.id.treat_description);
            time = (TextView) itemView.findViewById(R.id.time);
            progress = (TextView) itemView.findViewById(R.id.treat_progress);
            progressView = (ProgressView) itemView.findViewById(R.id.progress_view);
            actionLayout = itemView.findViewById(R.id.action_layout);
            divider = itemView.findViewById(R.id.divider);
            merchantLayout = itemView.findViewById(R.id.merchant_layout);
            merchantName = (TextView) itemView.findViewById(R.id.merchant_name);
            selectMerchant = (ImageView) itemView.findViewById(R.id.select_merchant);
            action = (TextView) itemView.findViewById(R.id.action);
            moreAction = (TextView) itemView.findViewById(R.id.more_action);
        }

        /**
         * Empty; TreatListAdapter.bindViewHolder fills the views directly.
         */
        @Override
        public void bind(Treat data) {
        }
    }

}
