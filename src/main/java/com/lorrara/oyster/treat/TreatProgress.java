/*
 * Turns one Treat into the display state of a three-step progress bar and its buttons. The
 * constructor switches on the treat's status string. For each case it fills three step titles,
 * three drawable ids, the index of the current step, and whether a main and a secondary action
 * exist, with their labels. The approver flag, the type of the attached order, a merchant on the
 * treat and the company reimbursement policy refine some cases. The fields can only be read
 * through the getters, so reflecting a new status means building a new instance.
 */
package com.lorrara.oyster.treat;

import com.lorrara.oyster.R;
import com.lorrara.oyster.account.model.CorpInfo;
import com.lorrara.oyster.common.entity.BaseEntity;
import com.lorrara.oyster.order.model.Order;
import com.lorrara.oyster.takeout.TakeoutOrder;
import com.lorrara.oyster.treat.model.Treat;

public final class TreatProgress extends BaseEntity {

    private static final long serialVersionUID = -7016465962916142327L;

    private static final String 报备中 = "报备中";
    private static final String 待买单 = "待买单";
    private static final String 买单 = "买单";
    private static final String 已买单 = "已买单";
    private static final String 完成 = "完成";
    private static final String 已完成 = "已完成";
    private static final String 待审批 = "待审批";
    private static final String 取消 = "取消";
    private static final String 待报销 = "待报销";
    private static final String 申请报销 = "申请报销";
    private static final String 不报销 = "不报销";
    private static final String 已取消 = "已取消";
    private static final String 放弃报销 = "放弃报销";
    private static final String 已审批 = "已审批";
    private static final String 未审批 = "未审批";
    private static final String 未买单 = "未买单";
    private static final String 未通过 = "未通过";
    private static final String 已报备 = "已报备";
    private static final String 继续买单 = "继续买单";

    /**
     * Three step titles, one for each position of the bar. Every branch of the constructor sets
     * them, including the default branch.
     */
    private String[] progressTitle;
    /**
     * Drawable resource ids that match progressTitle by position. Cases that do not replace the
     * array keep the constructor's default of processing, uncheck, uncheck.
     */
    private int[] progressIconId;
    private String actionTitle;
    private String moreActionTitle;
    /**
     * Zero-based index of the current step, from 0 to 2. The default case never assigns it, so it
     * stays 0.
     */
    private int progress;
    /**
     * hasAction and hasMoreAction decide whether the main and secondary buttons are shown. When a
     * flag is false, the matching title may still be null because no branch assigns it.
     */
    private boolean hasAction;
    private boolean hasMoreAction;
    /**
     * Set only for a non-approver in waitingForApproval or waitingForReimbursementApproval, from
     * the matching pushed flag on the treat. It is false in every other case.
     */
    private boolean isPushed;

    /**
     * Precondition: the treat's status must be non-null, because a switch on a null String throws
     * NullPointerException. corpInfo is dereferenced only in the paidOverCost case. Any
     * unrecognised status falls through to the default case.
     */
    public TreatProgress(Treat treat, boolean isApprover, CorpInfo corpInfo) {
        // Every case below assigns hasAction again, so this initial value never survives the
        // switch.
        this.hasAction = true;
        // Default icons: the first step is in progress and the other two are unchecked. The
        // waitingForApproval, paidOverCost and default cases keep these icons.
        this.progressIconId = new int[]{R.drawable.processing, R.drawable.v_uncheck, R.drawable.v_uncheck};
        // Only the runtime type of the order matters below: when it is a TakeoutOrder, several
        // cases add a main action with its own label.
        Order order = treat.getOrder();
        switch (treat.getStatus()) {
            case "waitingForApproval":

                this.progressTitle = new String[]{"报备中", "待买单", "完成"};
                this.progress = 0;
                // An approver gets both buttons with a two-choice label pair. The early return
                // skips the isPushed read, so isPushed stays false for approvers.
                if (isApprover) {
                    this.actionTitle = "同意";
                    this.moreActionTitle = "不同意";

                    this.hasAction = true;
                    this.hasMoreAction = true;
                    return;
                }

                // Only non-approvers reach this line, so isPushed copies the treat's
                // approval-pushed flag for them alone.
                isPushed = treat.isApprovalPushed();

                this.hasAction = true;
                this.hasMoreAction = true;
                this.actionTitle = "提醒主管";
                this.moreActionTitle = "取消";
                return;
            // Shows the same bar as waitingForPay, with step 1 current. An approver sees no
            // buttons; anyone else sees only the main button.
            case "exceededPricePaid":

                this.progressIconId = new int[]{R.drawable.v_progress_done, R.drawable.processing, R.drawable.v_uncheck};
                this.progressTitle = new String[]{"已报备", "待买单", "完成"};
                this.progress = 1;
                if (isApprover) {
                    this.hasAction = false;
                    this.hasMoreAction = false;
                    return;
                }
                this.actionTitle = "继续买单";
                this.hasMoreAction = false;
                this.hasAction = true;
                return;
            case "waitingForPay":

                this.progressIconId = new int[]{R.drawable.v_progress_done, R.drawable.processing, R.drawable.v_uncheck};
                this.progressTitle = new String[]{"已报备", "待买单", "完成"};
                this.progress = 1;
                if (isApprover) {
                    this.hasAction = false;
                    this.hasMoreAction = false;
                    return;
                }
                // The main action is chosen by first match: a merchant on the treat, then a
                // TakeoutOrder, otherwise no main button. For example, no merchant and a plain
                // Order give hasAction false, while the secondary button is still shown.
                if (treat.getMyMerchant() != null) {
                    this.hasAction = true;
                    this.actionTitle = "买单";
                } else if (order != null && (order instanceof TakeoutOrder)) {
                    this.hasAction = true;
                    this.actionTitle = "查看外卖订单";
                } else {
                    this.hasAction = false;
                }
                this.moreActionTitle = "取消";
                this.hasMoreAction = true;
                return;
            case "paidOverCost":
                // When the company policy equals "disable", the treat is shown finished at step 2
                // and reimbursement is never offered. Any other policy value, including null,
                // takes the reimbursement path below.
                if ("disable".equals(corpInfo.getReimbursementPolicy())) {
                    this.progressTitle = new String[]{"已报备", "已买单", "完成"};
                    this.progress = 2;
                    this.hasMoreAction = false;
                    if (order != null && (order instanceof TakeoutOrder)) {
                        this.hasAction = true;
                        this.actionTitle = "查看外卖订单";
                        return;
                    }
                    this.hasAction = false;
                    return;
                }
                // The reimbursement path restarts the bar at step 0 with the default icons. Only a
                // non-approver gets the two buttons.
                this.progressTitle = new String[]{"待报销", "待审批", "完成"};
                this.progress = 0;
                if (isApprover) {
                    this.hasAction = false;
                    this.hasMoreAction = false;
                    return;
                }
                this.hasAction = true;
                this.hasMoreAction = true;
                this.actionTitle = "申请报销";
                this.moreActionTitle = "不报销";
                return;
            // Mirrors waitingForApproval but sits at step 1. Approvers get the two-choice pair;
            // others get the reminder and secondary buttons, and isPushed takes the
            // reimbursement-pushed flag.
            case "waitingForReimbursementApproval":

                this.progressIconId = new int[]{R.drawable.v_progress_done, R.drawable.processing, R.drawable.v_uncheck};
                this.progressTitle = new String[]{"申请报销", "待审批", "完成"};
                this.progress = 1;
                if (isApprover) {
                    this.actionTitle = "同意";
                    this.moreActionTitle = "不同意";
                    this.hasAction = true;
                    this.hasMoreAction = true;
                    return;
                }

                isPushed = treat.isReimbursementPushed();
                this.actionTitle = "提醒主管";
                this.moreActionTitle = "不报销";
                this.hasAction = true;
                this.hasMoreAction = true;
                return;
            // Every step is done, and the last icon is the white done variant. Only a TakeoutOrder
            // keeps a main button.
            case "paid":

                this.progressTitle = new String[]{"已报备", "已买单", "已完成"};
                this.progressIconId = new int[]{R.drawable.v_progress_done, R.drawable.v_progress_done, R.drawable.v_progress_done_white};
                this.progress = 2;
                if (order != null && (order instanceof TakeoutOrder)) {
                    this.hasAction = true;
                    this.actionTitle = "查看外卖订单";
                    return;
                }
                this.hasAction = false;
                return;
            // Each case from here to the default sits at step 2 and leaves hasMoreAction false.
            // All of them also set hasAction false, except dropReimbursementWhenPaidOverCost when
            // the order is a TakeoutOrder.
            case "disapproved":

                this.progressIconId = new int[]{R.drawable.v_uncheck, R.drawable.v_uncheck, R.drawable.v_uncheck};
                this.progressTitle = new String[]{"未通过", "未买单", "已取消"};
                this.progress = 2;
                this.hasAction = false;
                return;
            case "canceledBeforeApproval":

                this.progressIconId = new int[]{R.drawable.v_uncheck, R.drawable.v_uncheck, R.drawable.v_uncheck};
                this.progressTitle = new String[]{"未审批", "未买单", "已取消"};
                this.progress = 2;
                this.hasAction = false;
                return;
            case "canceledAfterApproval":

                this.progressIconId = new int[]{R.drawable.v_progress_done, R.drawable.v_uncheck, R.drawable.v_uncheck};
                this.progressTitle = new String[]{"已报备", "未买单", "已取消"};
                this.progress = 2;
                this.hasAction = false;
                return;
            case "reimbursementApproved":

                this.progressIconId = new int[]{R.drawable.v_progress_done, R.drawable.v_progress_done, R.drawable.v_progress_done_white};
                this.progressTitle = new String[]{"申请报销", "已审批", "已完成"};
                this.progress = 2;
                this.hasAction = false;
                return;
            case "reimbursementDisapproved":

                this.progressIconId = new int[]{R.drawable.v_progress_done, R.drawable.v_progress_done, R.drawable.v_uncheck};
                this.progressTitle = new String[]{"申请报销", "已审批", "未通过"};
                this.progress = 2;
                this.hasAction = false;
                return;
            case "reimbursementDropedBeforeApproval":

                this.progressIconId = new int[]{R.drawable.v_progress_done, R.drawable.v_uncheck, R.drawable.v_uncheck};
                this.progressTitle = new String[]{"申请报销", "待审批", "放弃报销"};
                this.progress = 2;
                this.hasAction = false;
                return;
            // This is the only one of these terminal cases that can still show a main button, and
            // only for a TakeoutOrder.
            case "dropReimbursementWhenPaidOverCost":

                this.progressIconId = new int[]{R.drawable.v_uncheck, R.drawable.v_uncheck, R.drawable.v_uncheck};
                this.progressTitle = new String[]{"待报销", "待审批", "放弃报销"};
                this.progress = 2;
                if (order != null && (order instanceof TakeoutOrder)) {
                    this.hasAction = true;
                    this.actionTitle = "查看外卖订单";
                    return;
                }
                this.hasAction = false;
                return;
            // Unknown status: the default titles, progress 0, the default icons and no buttons.
            default:

                this.progressTitle = new String[]{"报备中", "待买单", "完成"};
                this.hasAction = false;
                return;
        }
    }

    /**
     * The getters return the internal arrays themselves, so a caller that writes into an array
     * changes this object's state.
     */
    public final String[] getProgressTitle() {
        return this.progressTitle;
    }

    public final int[] getProgressIconId() {
        return this.progressIconId;
    }

    public final String getActionTitle() {
        return this.actionTitle;
    }

    public final String getMoreActionTitle() {
        return this.moreActionTitle;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final boolean isHasAction() {
        return this.hasAction;
    }

    public final boolean isHasMoreAction() {
        return this.hasMoreAction;
    }

    public final boolean isPushed() {
        return this.isPushed;
    }

}
