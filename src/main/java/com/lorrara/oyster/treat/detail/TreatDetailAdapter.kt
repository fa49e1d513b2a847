/*
 * Builds the timeline of actions on a treat, choosing one row layout and one view holder per
 * action from the action's name. setItems records whether the first action happened today, and
 * getItemViewType maps each action name to a layout. bindItem decides whether a row shows its date
 * header and then calls bindDetail on the holder. The ActionViewHolder subclasses share the date,
 * time, avatar and action-text fields and add their own treat, order, reimbursement or reservation
 * content. Set treat, corp and showAvatar before binding: rows are not bound while treat is null,
 * and the standard and order holders fall back to MessageViewHolder while corp is null.
 */
package com.lorrara.oyster.treat.detail

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lorrara.android.toolkit.util.DateUtils
import com.lorrara.android.toolkit.util.StringUtils
import com.lorrara.android.toolkit.util.ViewUtils
import com.lorrara.oyster.OysterIds
import com.lorrara.oyster.R
import com.lorrara.oyster.account.model.CorpInfo
import com.lorrara.oyster.base.ItemAdapter
import com.lorrara.oyster.base.ItemViewHolder
import com.lorrara.oyster.common.entity.Gender
import com.lorrara.oyster.common.entity.Member
import com.lorrara.oyster.common.util.AvatarLoader
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.order.detail.OrderDetailActivity
import com.lorrara.oyster.order.model.PayWay
import com.lorrara.oyster.treat.model.Treat
import com.lorrara.oyster.treat.model.TreatInfo
import java.util.Date

/**
 * Every holder built by createViewHolder is an ActionViewHolder subclass, which is what lets
 * bindViewHolder cast it.
 */
class TreatDetailAdapter(context: Context) : ItemAdapter<ItemViewHolder<TreatInfo>, TreatInfo>(context) {

    /**
     * The treat that all rows describe; while it is null, bindItem fills no row detail.
     */
    var treat: Treat? = null

    /**
     * Corp settings read by the standard and order holders; these are passed in when the holder is
     * created, so a change after creation does not reach existing holders.
     */
    var corp: CorpInfo? = null

    /**
     * Chooses whose name and avatar each row shows: true names the creator and uses R.string.wo
     * for the approver, false does the reverse.
     */
    var showAvatar: Boolean = false

    /**
     * True when the first item's createdAt falls on today; bindItem then hides the date header on
     * every row.
     */
    private var createdToday: Boolean = false

    companion object {

        private const val VIEW_TYPE_STANDARD = 0

        private const val VIEW_TYPE_PROGRESS = 1

        private const val VIEW_TYPE_ORDER = 2

        private const val VIEW_TYPE_REIMBURSEMENT = 3
        private const val VIEW_TYPE_RESERVATION = 4

    }

    /**
     * Progress is the fallback, so VIEW_TYPE_PROGRESS and any unknown type both get
     * item_treat_progress.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {

            VIEW_TYPE_STANDARD -> R.layout.item_treat_detail
            VIEW_TYPE_ORDER -> R.layout.item_treat_paid
            VIEW_TYPE_REIMBURSEMENT -> R.layout.item_treat_reimbursement
            VIEW_TYPE_RESERVATION -> R.layout.item_treat_detail2
            else -> R.layout.item_treat_progress
        }
    }

    /**
     * Standard and order rows need corp for their policy checks; with no corp they get a plain
     * MessageViewHolder instead. Progress rows and any other type also use MessageViewHolder.
     */
    override fun createViewHolder(view: View, viewType: Int): ItemViewHolder<TreatInfo> {
        return when (viewType) {
            VIEW_TYPE_STANDARD -> corp?.let { StandardViewHolder(view, it) } ?: MessageViewHolder(view)
            VIEW_TYPE_ORDER -> corp?.let { OrderViewHolder(view, it) } ?: MessageViewHolder(view)
            VIEW_TYPE_REIMBURSEMENT -> OrderViewHolder.ReimbursementViewHolder(view)
            VIEW_TYPE_RESERVATION -> OrderViewHolder.PreOrderViewHolder(view)
            else -> MessageViewHolder(view)
        }
    }

    /**
     * The cast holds because createViewHolder only returns ActionViewHolder subclasses.
     */
    override fun bindViewHolder(holder: ItemViewHolder<TreatInfo>, position: Int) {
        bindItem(holder as ActionViewHolder, position)
    }

    /**
     * The base class stores the list first, so itemCount and getItem below see the new items.
     */
    override fun setItems(items: List<TreatInfo>) {
        super.setItems(items)

        // On an empty list createdToday is not recomputed and keeps its previous value.
        if (itemCount > 0) {
            val firstItem = getItem(0)
            firstItem?.let {
                // Compares the first action's createdAt, read as epoch milliseconds, with the
                // current time; the result is stored once and is not refreshed if the day changes
                // later.
                createdToday = DateUtils.isSameDay(Date(it.createdAt), Date())
            }
        }
    }

    /**
     * Any name not listed, including a null item, becomes a progress row bound by
     * MessageViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.name) {
            "treatCreated" -> VIEW_TYPE_STANDARD
            "treatPaid" -> VIEW_TYPE_ORDER
            "reservationSubmitted" -> VIEW_TYPE_RESERVATION
            "reservationDeclined" -> VIEW_TYPE_RESERVATION
            "reimbursementCreated" -> VIEW_TYPE_REIMBURSEMENT
            "reservationConfirmed" -> VIEW_TYPE_RESERVATION
            "reservationCanceled" -> VIEW_TYPE_RESERVATION
            else -> VIEW_TYPE_PROGRESS
        }
    }

    /**
     * Runs the base binding first, then the detail binding; ActionViewHolder.bind is empty, so all
     * visible content comes from bindDetail.
     */
    private fun bindItem(viewHolder: ActionViewHolder, position: Int) {
        super.bindViewHolder(viewHolder, position)

        val action = getItem(position)
        // Stays false, meaning the date is shown, when the action or the treat is null, although
        // bindDetail is then never called.
        var showDate = false
        if (action != null) {
            val currentTreat = treat
            if (currentTreat != null) {
                // A true value hides the date header: the first action is from today,
                // or this action falls on the same day as the previous one.
                showDate = if (createdToday) {
                    // Example: if the first action was created today, every row gets true and no
                    // row shows a date header.
                    true
                } else if (position == 0) {
                    // When the first action is not from today, the first row always shows its
                    // date.
                    false
                } else {
                    // Example: if actions 2 and 3 are both from the same earlier day, row 3 gets
                    // true and hides its date, while row 2 shows it only if it differs from row 1.
                    val lastAction = getItem(position - 1)
                    lastAction != null && DateUtils.isSameDay(Date(action.createdAt), Date(lastAction.createdAt))
                }
                viewHolder.bindDetail(position, currentTreat, action, showAvatar, showDate)
            }
        }

    }

    /**
     * Base holder for every row layout; each layout must provide date, avatar, time and action
     * views, because findViewById runs for all four when the holder is built.
     */
    abstract class ActionViewHolder(view: View) : ItemViewHolder<TreatInfo>(view) {

        val dateView: TextView = itemView.findViewById(R.id.date)
        val avatarView: SimpleDraweeView = itemView.findViewById(R.id.avatar)

        val timeView: TextView = itemView.findViewById(R.id.time)
        val actionView: TextView = itemView.findViewById(R.id.action)
        val context: Context

        init {
            context = itemView.context
        }

        /**
         * Left empty because the row content needs the whole treat and the showAvatar and showDate
         * flags, which bindDetail receives.
         */
        override fun bind(data: TreatInfo) {

        }

        /**
         * Fills the shared header: date, time, a line naming who performed the action, and that
         * person's avatar. Subclasses call this first and then fill their own content.
         */
        open fun bindDetail(position: Int, treat: Treat, action: TreatInfo, showAvatar: Boolean, showDate: Boolean) {

            // Both this call and the if below set the date visibility from the inverted flag; a
            // true showDate hides the header.
            ViewUtils.setVisible(!showDate, dateView)
            if (showDate) {
                dateView.visibility = View.GONE
            } else {
                dateView.visibility = View.VISIBLE
                dateView.text = TextFormatUtils.formatRelativeDay(action.createdAt)
            }

            timeView.text = TextFormatUtils.formatTime(action.createdAt)
            // Starts as the creator and switches to the approver for approval and disapproval
            // actions; it can end as null when the treat has no approver, and that null image is
            // passed to the avatar loader.
            var avatarStaff: Member?
            val ioString: String
            // With showAvatar the creator is named by treat.creator's name and the approver by
            // R.string.wo; the else branch swaps these roles.
            if (showAvatar) {
                avatarStaff = treat.creator
                val creatorName = avatarStaff.name
                val approverName = context.getString(R.string.wo)
                // ioString is a val, so each branch assigns it exactly once; any name not listed
                // here, including treatExceededPricePaid, gives an empty action line.
                when (action.name) {
                    "treatApprovalPushed" -> {
                        ioString = context.getString(R.string.who_pushed, creatorName)
                    }
                    "reimbursementCreated" -> {
                        ioString = context.getString(R.string.who_reimbursement_created, creatorName)
                    }
                    "treatDisapproved" -> {
                        ioString = context.getString(R.string.who_approve, approverName)
                        avatarStaff = treat.approver
                    }
                    "reimbursementDropped" -> {
                        ioString = context.getString(R.string.who_droped, creatorName)
                    }
                    "customServiceOperationApplied" -> {
                        // A fixed literal is used here instead of a string resource.
                        ioString = "客服"
                    }
                    "treatCanceled" -> {
                        ioString = context.getString(R.string.who_canceled, creatorName)
                    }
                    "reimbursementPushed" -> {
                        ioString = context.getString(R.string.who_pushed, creatorName)
                    }
                    "treatPaid" -> {
                        ioString = context.getString(R.string.who_paid, creatorName)
                    }
                    "treatCreated" -> {
                        ioString = context.getString(R.string.who_created, creatorName)
                    }
                    "reimbursementApproved" -> {
                        ioString = context.getString(R.string.who_approve, approverName)
                        avatarStaff = treat.approver
                    }
                    "treatApproved" -> {
                        ioString = context.getString(R.string.who_approve, approverName)
                        avatarStaff = treat.approver
                    }
                    "reimbursementDisapproved" -> {
                        ioString = context.getString(R.string.who_approve, approverName)
                        avatarStaff = treat.approver
                    }
                    else -> {
                        ioString = ""
                    }
                }
            } else {
                // In this branch R.string.wo names the creator, and the approver's name comes from
                // the treat, falling back to an empty string when there is no approver.
                val creatorName = context.getString(R.string.wo)
                val approverName = treat.approver?.name ?: ""
                avatarStaff = treat.creator
                when (action.name) {
                    "treatExceededPricePaid" -> {
                        ioString = context.getString(R.string.who_paid_exceed, creatorName)
                    }
                    "treatApprovalPushed" -> {
                        ioString = context.getString(R.string.who_pushed, creatorName)
                    }
                    "reimbursementCreated" -> {
                        ioString = context.getString(R.string.who_reimbursement_created, creatorName)
                    }
                    "treatDisapproved" -> {
                        ioString = context.getString(R.string.who_approve, approverName)
                        avatarStaff = treat.approver
                    }
                    "reimbursementDropped" -> {
                        ioString = context.getString(R.string.who_droped, creatorName)
                    }
                    "customServiceOperationApplied" -> {
                        actionView.text = "客服"
                        ioString = "客服"
                    }
                    "treatCanceled" -> {
                        ioString = context.getString(R.string.who_canceled, creatorName)
                    }
                    "reimbursementPushed" -> {
                        ioString = context.getString(R.string.who_pushed, creatorName)
                    }
                    "treatPaid" -> {
                        ioString = context.getString(R.string.who_paid, creatorName)
                    }
                    "treatCreated" -> {
                        ioString = context.getString(R.string.who_created, creatorName)
                        actionView.text = "我 发起宴请"
                    }
                    "reimbursementApproved" -> {
                        ioString = context.getString(R.string.who_approve, approverName)
                        avatarStaff = treat.approver
                    }
                    "treatApproved" -> {
                        ioString = context.getString(R.string.who_approve, approverName)
                        avatarStaff = treat.approver
                    }
                    "reimbursementDisapproved" -> {
                        ioString = context.getString(R.string.who_approve, approverName)
                        avatarStaff = treat.approver
                    }
                    else -> {
                        actionView.text = ""
                        ioString = ""
                    }
                }
            }

            // Applied after the when, so the actionView text set inside any branch above is
            // replaced by ioString.
            actionView.text = ioString
            AvatarLoader.loadAvatar(avatarView, avatarStaff?.avatarImage)

        }

    }

    /**
     * Adds the standard or post-approval badge, the description, the planned head count and the
     * cost center to a created-treat row.
     */
    class StandardViewHolder(view: View, private val corp: CorpInfo) : ActionViewHolder(view) {

        private val standardView: TextView = itemView.findViewById(R.id.treat_standard)
        private val descriptionView: TextView = itemView.findViewById(R.id.treat_description)
        private val countView: TextView = itemView.findViewById(R.id.treat_count)
        private val costCenterView: TextView = itemView.findViewById(R.id.cost_center)

        override fun bindDetail(position: Int, treat: Treat, action: TreatInfo, showAvatar: Boolean, showDate: Boolean) {
            super.bindDetail(position, treat, action, showAvatar, showDate)
            // For post-approval treats the badge shows the post-approval label only when the corp
            // policy is exactly "enable"; otherwise the standard badge depends on
            // isShowTreatStandard. Every branch sets the badge visibility, so a reused holder
            // never keeps the previous row's state.
            if (treat.isPostApproval) {
                if ("enable" == corp.postApprovalPolicy) {
                    standardView.setBackgroundResource(R.drawable.v_unstandard)
                    standardView.setText(R.string.post_approval)
                    standardView.visibility = View.VISIBLE
                } else {
                    standardView.visibility = View.GONE
                }
            } else {
                if (corp.isShowTreatStandard) {
                    standardView.visibility = View.VISIBLE
                    standardView.text = TextFormatUtils.formatTreatStandard(context, treat.treatStandard)
                    standardView.setBackgroundResource(R.drawable.v_standard)
                } else {
                    standardView.visibility = View.GONE
                }
            }

            descriptionView.text = treat.description
            // The count is converted to a string before formatting, so R.string.ren receives text
            // and not an int.
            countView.text = context.getString(R.string.ren, treat.plannedAttendance.toString())

            val treatCostCenter = treat.costCenter
            if (treatCostCenter == null) {
                costCenterView.setText(R.string.cost_center_is_null)
            } else {
                costCenterView.text = treatCostCenter.name
            }
        }
    }

    /**
     * Used for progress rows and as the fallback row type; it writes a fixed message chosen by the
     * action name below the shared header.
     */
    class MessageViewHolder(view: View) : ActionViewHolder(view) {

        private val contentView: TextView = itemView.findViewById(R.id.content)

        override fun bindDetail(position: Int, treat: Treat, action: TreatInfo, showAvatar: Boolean, showDate: Boolean) {
            super.bindDetail(position, treat, action, showAvatar, showDate)
            // treatPaid and treatCreated leave contentView unchanged, and any unknown name gets a
            // fixed upgrade-prompt literal.
            when (action.name) {
                "reimbursementPushed" -> contentView.text = "请求加急审批报销"
                "reimbursementDropped" -> contentView.text = "已放弃报销"
                "treatCanceled" -> contentView.text = "已取消"
                "reimbursementCreated" -> contentView.text = "已申请报销"
                "reimbursementApproved" -> contentView.text = "公司财务会每月汇总报销款后打入你的工资卡，请关注工资卡金额变化"
                "treatApproved" -> {
                    if (treat.isPostApproval) {
                        contentView.text = "报备已自动通过"
                    } else {
                        contentView.text = "报备已同意"
                    }

                }
                "treatDisapproved" -> {
                    // An empty objection gives the short message; otherwise the objection is added
                    // after a blank line.
                    if (StringUtils.isEmpty(treat.objection)) {
                        contentView.text = "报备不同意"
                    } else {
                        contentView.text = "报备不同意\n\n" + treat.objection
                    }
                }
                "reimbursementDisapproved" -> {
                    // Reads the objection from the treat's reimbursement record, not from the
                    // treat-level objection used for treatDisapproved.
                    val reimbursementApprovalRecord = treat.reimbursement
                    val objection = reimbursementApprovalRecord.objection
                    if (StringUtils.isEmpty(objection)) {
                        contentView.text = "不同意报销"
                    } else {
                        contentView.text = "不同意报销\n\n" + objection
                    }
                }
                "treatApprovalPushed" -> contentView.text = "请求紧急批复"
                "treatExceededPricePaid" -> {
                    val exceedPayOrder = treat.order
                    // A missing order shows a zero amount; the value is in cents and formatCents
                    // turns it into the displayed amount.
                    val personPaidPrice = exceedPayOrder?.personPaidPrice ?: 0L
                    contentView.text = String.format("已支付%s元", TextFormatUtils.formatCents(personPaidPrice))
                }

                "treatPaid" -> {
                }
                "treatCreated" -> {
                }
                "customServiceOperationApplied" -> {
                    contentView.text = "客服已修改订单"

                }
                else -> contentView.text = "该版本暂不能查看此消息，请升级"
            }
        }

    }

    /**
     * Shows the order number, amounts, attendance, pay time and a show-code button for a paid
     * treat. Nothing below the header is bound when the treat has no order.
     */
    class OrderViewHolder(view: View, private val corp: CorpInfo) : ActionViewHolder(view) {

        private val orderNoView: TextView = itemView.findViewById(R.id.order_no)
        private val amountLayout: View = itemView.findViewById(R.id.amountLayout)
        private val amountView: TextView = itemView.findViewById(R.id.amount)
        private val corpAmountView: TextView = itemView.findViewById(R.id.corp_amount)
        private val corpAmountLayout: View = itemView.findViewById(R.id.corp_amount_layout)
        private val personalAmountView: TextView = itemView.findViewById(R.id.personalAmountView)
        private val countView: TextView = itemView.findViewById(R.id.treat_count)
        private val paidTimeView: TextView = itemView.findViewById(R.id.paid_time)
        private val personalLayout: LinearLayout = itemView.findViewById(R.id.personal_layout)

        private val showCodeView: TextView = itemView.findViewById(R.id.show_code)
        private val blurView: View = itemView.findViewById(R.id.blur)

        override fun bindDetail(position: Int, treat: Treat, action: TreatInfo, showAvatar: Boolean, showDate: Boolean) {
            super.bindDetail(position, treat, action, showAvatar, showDate)
            val order = treat.order
            if (order != null) {
                // The treat id is shown in the order-number field.
                orderNoView.text = treat.id.toString()

                amountView.text = context.getString(R.string.yuan, TextFormatUtils.formatCents(order.userInputPrice))

                // The corp-paid amount appears only under the "enable" post-approval policy;
                // otherwise its whole layout is hidden.
                if ("enable" == corp.postApprovalPolicy) {
                    corpAmountView.text = context.getString(R.string.yuan, TextFormatUtils.formatCents(order.corpPaidPrice))
                } else {
                    corpAmountLayout.visibility = View.GONE
                }
                // The personal amount row is shown only when hasExceedPay is true and is hidden in
                // all other cases.
                if (order.hasExceedPay()) {
                    personalAmountView.text = context.getString(R.string.yuan, TextFormatUtils.formatCents(order.personPaidPrice))
                    ViewUtils.setVisible(true, personalLayout)
                } else {
                    ViewUtils.setVisible(false, personalLayout)
                }

                // Runs after the checks above, so for ALiPay orders it hides the amount, corp
                // amount and personal rows no matter how they were set.
                if (order.payWay === PayWay.ALiPay) {
                    ViewUtils.setVisible(false, amountLayout, corpAmountLayout, personalLayout)
                }
                countView.text = context.getString(R.string.ren, order.actualAttendee.toString())
                paidTimeView.text = TextFormatUtils.formatDateTime(order.payToVendorTime)

                // The show-code button is shown only when showAvatar is false, and the merchant
                // setup below runs only in that case.
                ViewUtils.setVisible(!showAvatar, showCodeView)

                if (!showAvatar) {
                    val merchant = treat.myMerchant
                    if (merchant != null) {
                        val thumbnails = merchant.thumbnails
                        // Only the first thumbnail is used, and it is loaded on a new background
                        // thread each time this row is bound.
                        if (merchant.thumbnails.size > 0) {
                            object : Thread() {
                                override fun run() {
                                    com.lorrara.oyster.common.util.ViewUtils.loadBlurredBackground(blurView, thumbnails.get(0))
                                }
                            }.start()
                        }
                        // The click handler casts the holder's context to Activity, so the row
                        // must be inflated with an Activity context.
                        showCodeView.setOnClickListener {
                            OrderDetailActivity.start(context as Activity, treat, true, order)
                        }
                    }
                }
            }
        }

        /**
         * Shows the reimbursement amount, given in cents, and its statement; the treat's
         * reimbursement is read without a null check.
         */
        internal class ReimbursementViewHolder(view: View) : ActionViewHolder(view) {

            private val amountView: TextView = itemView.findViewById(R.id.amount)
            private val reasonView: TextView = itemView.findViewById(R.id.reason)

            override fun bindDetail(position: Int, treat: Treat, action: TreatInfo, showAvatar: Boolean, showDate: Boolean) {
                super.bindDetail(position, treat, action, showAvatar, showDate)
                val reimbursement = treat.reimbursement
                amountView.text = TextFormatUtils.formatAmount(reimbursement.amountInCent)
                reasonView.text = reimbursement.statement
            }
        }


        /**
         * Reservation rows skip the shared header binding and fill date, time, avatar, action text
         * and a list of title and content sub rows themselves.
         */
        internal class PreOrderViewHolder(view: View) : ActionViewHolder(view) {

            /**
             * Built once per holder and reused for every sub row inflated on each bind.
             */
            val inflater: LayoutInflater = LayoutInflater.from(view.context)!!

            override fun bindDetail(position: Int, treat: Treat, action: TreatInfo, showAvatar: Boolean, showDate: Boolean) {
                // Returns early, leaving whatever the reused view last showed, when there is no
                // reservation info or its id is 0.
                val preOrderInfo = action.preOrderInfo ?: return
                if (preOrderInfo.id == 0L) return

                ViewUtils.setVisible(!showDate, dateView)
                if (showDate) {
                    dateView.visibility = View.GONE
                } else {
                    dateView.visibility = View.VISIBLE
                    dateView.text = TextFormatUtils.formatRelativeDay(action.createdAt)
                }
                val name: String?
                timeView.text = TextFormatUtils.formatTime(action.createdAt)
                // With showAvatar the approver's avatar is shown, which may be null; otherwise the
                // creator's.
                if (showAvatar) {
                    name = treat.approver?.avatarImage
                } else {
                    name = treat.creator.avatarImage
                }
                AvatarLoader.loadAvatar(avatarView, name)

                // Rebuilds the content list on each bind: the last child is kept as the footer,
                // everything else is removed, and the footer is added back, so rows from a
                // previous bind do not pile up.
                val contentLayout = itemView.findViewById<LinearLayout>(OysterIds.ViewIds.contentLayout)
                val footView = contentLayout.getChildAt(contentLayout.childCount - 1)
                contentLayout.removeAllViews()
                contentLayout.addView(footView)
                // Inserts each sub row just before the footer. Example: with only the footer
                // present the first call inserts at index 0, giving two children; the next call
                // inserts at index 1, so sub rows keep their call order and the footer stays last.
                fun addSubItem(title: String, content: String) {
                    val subItemView = inflater.inflate(R.layout.item_treat_detail_sub_item, contentLayout, false)
                    val titleTextView: TextView = subItemView.findViewById(OysterIds.ViewIds.titleView)
                    titleTextView.text = title
                    val contentTextView: TextView = subItemView.findViewById(OysterIds.ViewIds.contentView)
                    contentTextView.text = content
                    contentLayout.addView(subItemView, contentLayout.childCount - 1)
                }

                // Any other action name leaves the content list with just the footer and leaves
                // the action text unchanged.
                when (action.name) {
                    "reservationConfirmed" -> {
                        actionView.text = "我 预订成功"
                        addSubItem("", "餐厅已确认")
                    }
                    "reservationSubmitted" -> {
                        actionView.text = "我 已提交预定"
                        addSubItem("就餐时间", TextFormatUtils.formatDateTime(preOrderInfo.time))
                        addSubItem("餐厅名称", preOrderInfo.merchantName)
                        addSubItem("订座信息", "${preOrderInfo.attendee}人 ${preOrderInfo.seatPosition.zh}")
                        // An undefined gender is left out, so only the contact name and phone
                        // appear, with the spaces between them kept.
                        addSubItem("联系方式", "${preOrderInfo.contactName} ${if (preOrderInfo.contactGender == Gender.Undefine) "" else preOrderInfo.contactGender.displayName} ${preOrderInfo.contactPhone}")
                    }
                    "reservationDeclined" -> {
                        actionView.text = "我 预定失败"
                        addSubItem("", "可预约位置已满")
                    }
                    "reservationCanceled" -> {
                        actionView.text = "我 取消预定"
                        addSubItem("", "原预订已取消")
                    }
                }
            }
        }
    }
}
