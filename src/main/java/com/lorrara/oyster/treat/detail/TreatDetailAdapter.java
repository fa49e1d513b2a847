/*
 * Shows a treat's timeline in a RecyclerView. Position 0 renders as the treat summary, and each
 * later TreatAction renders as a paid, reimbursement or plain progress row chosen by its name.
 * getItemViewType picks the type, getItemLayout and createViewHolder turn it into a layout and a
 * holder, and onBindViewHolder hands each holder the shared treat, the creator flag and whether to
 * hide its date. setItems must run before binding, because it computes firstDayIsToday, which
 * isUseless reads.
 */
package com.lorrara.oyster.treat.detail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorrara.android.toolkit.util.DateUtils;
import com.lorrara.android.toolkit.util.StringUtils;
import com.lorrara.android.toolkit.util.ViewUtils;
import com.lorrara.oyster.R;
import com.lorrara.oyster.base.BaseRecyclerAdapter;
import com.lorrara.oyster.common.model.AvatarUploadResult;
import com.lorrara.oyster.common.model.Payment;
import com.lorrara.oyster.common.model.Reimbursement;
import com.lorrara.oyster.common.model.Treat2;
import com.lorrara.oyster.common.model.TreatAction;
import com.lorrara.oyster.common.util.AvatarBinder;
import com.lorrara.oyster.common.util.TextFormatter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class TreatDetailAdapter extends BaseRecyclerAdapter {

    /**
     * View type ids. Any value other than TREAT, REIMBURSEMENT or TREAT_PAID falls through to the
     * progress layout and holder.
     */
    private static final int TREAT = 0;
    private static final int PROGRESS = 1;
    private static final int TREAT_PAID = 2;
    private static final int REIMBURSEMENT = 3;

    /**
     * Shared by every row and read without null checks, so treat and viewerIsCreator must be
     * assigned before rows are bound.
     */
    Treat2 treat;
    boolean viewerIsCreator;
    /**
     * True when item 0 falls on the current calendar day. It is set in setItems and makes
     * isUseless hide every date header.
     */
    private boolean firstDayIsToday;

    public TreatDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout(int viewType) {
        int layout;
        // Each layout must contain the ids required by the matching holder's binder, because
        // ButterKnife fails on an absent required view.
        switch (viewType) {
            case TREAT:
                layout = R.layout.item_treat_detail;
                break;
            case REIMBURSEMENT:
                layout = R.layout.item_treat_reimbursement;
                break;
            case TREAT_PAID:
                layout = R.layout.item_treat_paid;
                break;
            default:
                layout = R.layout.item_treat_progress;
                break;
        }

        return layout;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView, int viewType) {
        ViewHolder viewHolder;
        // Mirrors getItemLayout case by case. A type that mapped differently here would pair a
        // holder with a layout lacking its ids.
        switch (viewType) {
            case TREAT:
                viewHolder = new TreatViewHolder(itemView);
                break;
            case REIMBURSEMENT:
                viewHolder = new PaidViewHolder.ReimbursementViewHolder(itemView);
                break;
            case TREAT_PAID:
                viewHolder = new PaidViewHolder(itemView);
                break;
            default:
                viewHolder = new ProgressViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void setItems(List items) {
        super.setItems(items);
        // On an empty list this block is skipped, and firstDayIsToday keeps its previous value.
        if (getItemCount() > 0) {
            // Item 0 is cast to TreatAction like every other item, so the list must hold only
            // TreatAction objects.
            TreatAction latest = (TreatAction) getItem(0);
            // createdAt is in seconds. The 1000L literal makes the product a long, for example 1500000000
            // s becomes 1500000000000 ms.
            Date latestDate = new Date(latest.getCreatedAt() * 1000L);
            Date today = new Date();
            firstDayIsToday = DateUtils.isSameDay(latestDate, today);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the summary row, whatever its action name; every later row's type
        // comes from the action name.
        return position == 0 ? TREAT : getItemType((TreatAction) getItem(position));
    }

    /**
     * The cast holds because createViewHolder only creates ViewHolder subclasses. Each bind gets
     * the same treat and creator flag, plus this row's date-hiding choice.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bind(treat, (TreatAction) getItem(position), viewerIsCreator, isUseless(position));
    }

    /**
     * 判断此处日期是否和上一条日期重复
     */
    private boolean isUseless(int position) {
        // When item 0 is from today, every row, including position 0, hides its date header.
        if (firstDayIsToday) {
            return true;
        } else {
            //如果是首条，则直接显示日期
            if (position == 0) {
                return false;
            }
            // Position is at least 1 here, so position - 1 is valid. For example, actions at 09:00
            // and 18:30 on one day give true and the later row hides its date, while 23:50
            // followed by 00:10 the next day gives false.
            TreatAction current = (TreatAction) getItem(position);
            TreatAction previous = (TreatAction) getItem(position - 1);

            //当前时间
            Date currentDate = new Date(current.getCreatedAt() * 1000L);

            //上一条时间
            Date previousDate = new Date(previous.getCreatedAt() * 1000L);

            //比较两条日期
            return DateUtils.isSameDay(currentDate, previousDate);

        }
    }

    @SuppressWarnings("ConstantConditions")
    private int getItemType(TreatAction item) {
        // A switch on a String throws NullPointerException for a null name, so every action must
        // carry a name. The default placed between the cases still covers every name other than
        // the two listed, because case order does not affect matching.
        switch (item.getName()) {
            case "treatPaid":
                return TREAT_PAID;
            default:
                return PROGRESS;
            case "reimbursementCreated":
                return REIMBURSEMENT;
        }
    }

    static class TreatViewHolder extends ViewHolder {
        @Bind(R.id.treat_standard)
        TextView standardView;
        @Bind(R.id.treat_description)
        TextView descView;
        @Bind(R.id.treat_count)
        TextView countView;
        @Bind(R.id.cost_center)
        TextView costCenterView;

        public TreatViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(Treat2 item, TreatAction action, boolean creator, boolean remove) {
            super.bind(item, action, creator, remove);

            // Unlimited cost is checked before post approval, so a treat with both flags shows
            // only the unlimited text. Every branch sets the background, so a recycled view never
            // keeps the previous style.
            if (item.isUnlimitedCostRequestAllowed()) {
                standardView.setBackgroundResource(R.drawable.v_unstandard);
                standardView.setText(R.string.unlimited_cost_request_allowed);
            } else if (item.isPostApproval()) {
                standardView.setBackgroundResource(R.drawable.v_unstandard);
                standardView.setText(R.string.post_approval);
            } else {
                standardView.setText(TextFormatter.formatStandard(context, item.getTreatStandard()));
                standardView.setBackgroundResource(R.drawable.v_standard);
            }
            descView.setText(item.getDescription());
            countView.setText(context.getString(R.string.ren, item.getAttendance()));

            // getCostCenter() must return non-null, since its name is read directly.
            costCenterView.setText(item.getCostCenter().getName());
        }
    }

    static class PaidViewHolder extends ViewHolder {
        @Bind(R.id.order_no)
        TextView orderNoView;
        @Bind(R.id.amount)
        TextView amountView;
        @Bind(R.id.corp_amount)
        TextView corpAmountView;
        @Bind(R.id.personal_amount)
        TextView personalAmountView;
        @Bind(R.id.treat_count)
        TextView countView;
        /**
         * Hides ViewHolder.timeView: in this class, timeView means the R.id.paid_time view showing
         * the payment time. The base bind still writes the action time into the R.id.time view.
         */
        @Bind(R.id.paid_time)
        TextView timeView;
        @Bind(R.id.personal_layout)
        LinearLayout personalLayout;
        @Bind(R.id.show_code)
        TextView showCodeView;
        @Bind(R.id.blur)
        View blurView;

        public PaidViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bind(Treat2 treat2, TreatAction treatAction, boolean creator, boolean remove) {
            super.bind(treat2, treatAction, creator, remove);
            // Amounts arrive in cents and pass through TextFormatter.formatPrice before filling
            // the R.string.yuan pattern.
            Payment payment = treat2.getPayment();

            orderNoView.setText(String.valueOf(treat2.getId()));
            amountView.setText(context.getString(R.string.yuan, TextFormatter.formatPrice(payment.getTotalPriceInCent())));
            corpAmountView.setText(context.getString(R.string.yuan, TextFormatter.formatPrice(payment.getCorpPaidPriceInCent())));
            // The personal-payment row appears only when the exceeded amount is above zero, so 0
            // hides it. Both branches set visibility, so a recycled holder does not keep the
            // previous row's state.
            if (payment.getExceededPriceInCent() > 0) {
                personalAmountView.setText(context.getString(R.string.yuan, TextFormatter.formatPrice(payment.getExceededPriceInCent())));
                ViewUtils.setVisible(true, personalLayout);
            } else {
                ViewUtils.setVisible(false, personalLayout);
            }
            countView.setText(context.getString(R.string.ren, treat2.getAttendance()));
            timeView.setText(TextFormatter.formatDateTime(payment.getPaidAt()));
            // The show-code button is shown and given a listener only when creator is false. When
            // creator is true, the view is hidden and its listener is left unchanged.
            ViewUtils.setVisible(!creator, showCodeView);

            if (!creator) {
                List<String> urls = treat2.getMerchant().getThumbnailUrls();
                // A null or empty thumbnail list skips starting ThumbnailPreloadTask.
                boolean preload = urls != null && urls.size() > 0;
                if (preload) {
                    new ThumbnailPreloadTask(this, urls).start();
                }
                showCodeView.setOnClickListener(new ShowCodeClickListener(this, treat2));
            }
        }

        /**
         * Nested in PaidViewHolder but extends ViewHolder directly, so it has none of the paid-row
         * fields. Its amountView is a separate field bound in the reimbursement layout.
         */
        static class ReimbursementViewHolder extends ViewHolder {
            @Bind(R.id.amount)
            TextView amountView;
            @Bind(R.id.reason)
            TextView reasonView;

            public ReimbursementViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            void bind(Treat2 item, TreatAction action, boolean creator, boolean remove) {
                super.bind(item, action, creator, remove);
                // getReimbursement() must be non-null for these rows. The amount is formatted from
                // cents without the yuan pattern.
                Reimbursement reimbursement = item.getReimbursement();
                amountView.setText(TextFormatter.formatPrice(reimbursement.getAmountInCent()));
                reasonView.setText(reimbursement.getStatement());
            }
        }
    }

    static class ProgressViewHolder extends ViewHolder {

        @Bind(R.id.content)
        TextView contentView;

        public ProgressViewHolder(View itemView) {
            super(itemView);
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        void bind(Treat2 item, TreatAction action, boolean creator, boolean remove) {
            super.bind(item, action, creator, remove);

            String content;
            // An action name not listed falls to the default, which shows a message asking the
            // user to upgrade, so the row still gets text.
            switch (action.getName()) {
                default:
                    content = "该版本暂不能查看此消息，请升级";
                    break;
                case "treatCreated":
                    // clears any content text left from an earlier binding
                    content = "";
                    break;
                case "treatApproved":
                    content = item.isPostApproval() ? "报备已自动通过" : "报备已同意";
                    break;
                case "treatDisapproved":
                    // A non-empty objection is appended after a blank line. For example, objection
                    // X yields the fixed text, two newlines, then X; an empty one leaves the fixed
                    // text alone.
                    String objection = item.getObjection();
                    content = StringUtils.isEmpty(objection) ? "报备不同意"
                            : "报备不同意\n\n" + objection;
                    break;
                case "treatPaid":
                    // Returns before setText, so contentView keeps whatever text it already had.
                    return;
                case "treatApprovalPushed":
                    content = "请求紧急批复";
                    break;
                case "reimbursementCreated":
                    content = "已申请报销";
                    break;
                case "reimbursementPushed":
                    content = "请求加急审批报销";
                    break;
                case "treatCanceled":
                    content = "已取消";
                    break;
                case "reimbursementDropped":
                    content = "已放弃报销";
                    break;
                case "reimbursementApproved":
                    content = "公司财务会每月汇总报销款后打入你的工资卡，请关注工资卡金额变化";
                    break;
                case "reimbursementDisapproved":
                    // Reads the reimbursement's own objection, not the treat's, so
                    // getReimbursement() must be non-null here.
                    objection = item.getReimbursement().getObjection();
                    content = StringUtils.isEmpty(objection) ? "不同意报销"
                            : "不同意报销\n\n" + objection;
                    break;
                case "customServiceOperationApplied":
                    content = "客服已修改订单";
                    break;
            }

            contentView.setText(content);
        }
    }


    /**
     * Base for every row holder. Subclasses call super.bind first, so the shared header is filled
     * before their own views.
     */
    abstract static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.date)
        TextView dateView;
        @Bind(R.id.avatar)
        SimpleDraweeView avatarView;
        @Bind(R.id.time)
        TextView timeView;
        @Bind(R.id.action)
        TextView actionView;
        protected Context context;

        public ViewHolder(View itemView) {
            super(itemView);

            // ButterKnife.bind runs the binder for the holder's runtime class, which calls the
            // base binder first, so both base and subclass fields are set here. Subclass @Bind
            // fields have no initializers; an initializer would run after this super call and
            // overwrite the bound view.
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        void bind(Treat2 treat2, TreatAction action, boolean creator, boolean remove) {
            // remove comes from isUseless and hides the date for rows whose day matches the row
            // above.
            ViewUtils.setVisible(!remove, dateView);
            if (remove) {
                dateView.setVisibility(View.GONE);
            } else {
                dateView.setVisibility(View.VISIBLE);

                // createdAt is in seconds, and m is a long, so m * 1000 does not overflow. Adding
                // one day detects yesterday: an action at 22:00 yesterday becomes 22:00 today and
                // gets the yesterday label. One from two days back stays in the past and falls to
                // formatDate.
                long m = action.getCreatedAt();
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(m * 1000);
                String dateString;
                if (DateUtils.isToday(c)) {
                    dateString = "今天";
                } else {
                    c.add(Calendar.DATE, 1);
                    if (DateUtils.isToday(c)) {
                        dateString = "昨天";
                    } else {
                        dateString = TextFormatter.formatDate(m);
                    }
                }
                dateView.setText(dateString);
            }
            // The time shown comes from the action's createdAt, so each row shows its own time.
            timeView.setText(TextFormatter.formatTime((long) action.getCreatedAt()));
            // Starts empty, so an action name not listed in either switch leaves the action text
            // blank.
            String actionString = "";


            // The avatar is the treat's creator, except for the four approved and disapproved
            // actions, which switch it to the approver.
            AvatarUploadResult avatarUser;
            // When creator is true, creator-side actions are labeled with the creator's name and
            // approval-side actions with R.string.wo. When it is false the labels swap:
            // creator-side actions use R.string.wo and approval-side actions use the approver's
            // name.
            if (creator) {
                avatarUser = treat2.getCreator();
                String creatorName = avatarUser.getName();
                String me = context.getString(R.string.wo);

                switch (action.getName()) {
                    default:
                        break;
                    case "treatCreated":
                        actionString = context.getString(R.string.who_created, creatorName);
                        break;
                    case "treatApproved":
                        actionString = context.getString(R.string.who_approve, me);
                        avatarUser = treat2.getApprover();
                        break;
                    case "treatDisapproved":
                        actionString = context.getString(R.string.who_approve, me);
                        avatarUser = treat2.getApprover();
                        break;
                    case "treatPaid":
                        actionString = context.getString(R.string.who_paid, creatorName);
                        break;
                    case "treatApprovalPushed":
                        actionString = context.getString(R.string.who_pushed, creatorName);
                        break;
                    case "reimbursementCreated":
                        actionString = context.getString(R.string.who_reimbursement_created, creatorName);
                        break;
                    case "reimbursementPushed":
                        actionString = context.getString(R.string.who_pushed, creatorName);
                        break;
                    case "treatCanceled":
                        actionString = context.getString(R.string.who_canceled, creatorName);
                        break;
                    case "reimbursementDropped":
                        actionString = context.getString(R.string.who_droped, creatorName);
                        break;
                    case "reimbursementApproved":
                        actionString = context.getString(R.string.who_approve, me);
                        avatarUser = treat2.getApprover();
                        break;
                    case "reimbursementDisapproved":
                        actionString = context.getString(R.string.who_approve, me);
                        avatarUser = treat2.getApprover();
                        break;
                    case "customServiceOperationApplied":
                        actionString = "客服";
                        break;
                }
            } else {
                String me = context.getString(R.string.wo);
                // The approver's name is read before the switch, so getApprover() must be non-null
                // for every row in this branch, not just approval rows.
                String approverName = treat2.getApprover().getName();

                avatarUser = treat2.getCreator();
                switch (action.getName()) {
                    default:
                        actionView.setText("");
                        break;
                    case "treatCreated":
                        actionString = context.getString(R.string.who_created, me);
                        actionView.setText("我 发起宴请");
                        break;
                    case "treatApproved":
                        actionString = context.getString(R.string.who_approve, approverName);
                        avatarUser = treat2.getApprover();
                        break;
                    case "treatDisapproved":
                        actionString = context.getString(R.string.who_approve, approverName);
                        avatarUser = treat2.getApprover();
                        break;
                    case "treatPaid":
                        actionString = context.getString(R.string.who_paid, me);
                        break;
                    case "treatApprovalPushed":
                        actionString = context.getString(R.string.who_pushed, me);
                        break;
                    case "reimbursementCreated":
                        actionString = context.getString(R.string.who_reimbursement_created, me);
                        break;
                    case "reimbursementPushed":
                        actionString = context.getString(R.string.who_pushed, me);
                        break;
                    case "treatCanceled":
                        actionString = context.getString(R.string.who_canceled, me);
                        break;
                    case "reimbursementDropped":
                        actionString = context.getString(R.string.who_droped, me);
                        break;
                    case "reimbursementApproved":
                        actionString = context.getString(R.string.who_approve, approverName);
                        avatarUser = treat2.getApprover();
                        break;
                    case "reimbursementDisapproved":
                        actionString = context.getString(R.string.who_approve, approverName);
                        avatarUser = treat2.getApprover();
                        break;
                    case "customServiceOperationApplied":
                        actionString = "客服";
                        break;
                }
            }

            actionView.setText(actionString);
            AvatarBinder.bindAvatar(avatarView, avatarUser);
        }
    }
}
