/*
 * Renders merchants in a list, and each row is either a full merchant card or a bare bottom row.
 * The row kind comes from the merchant id: getItemViewType turns it into a view type, and that
 * view type picks both the layout and the holder class. Both bind entry points go through
 * bindMerchant. It passes the adapter-wide showType and distanceWith settings into the holder,
 * then hands off to the base adapter. Both settings are read at bind time, so changing them
 * affects rows bound after the change.
 */
package com.lorrara.oyster.merchant

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.lorrara.android.toolkit.util.ViewUtils
import com.lorrara.oyster.R
import com.lorrara.oyster.base.ItemAdapter
import com.lorrara.oyster.base.ItemViewHolder
import com.lorrara.oyster.common.util.FrescoImages
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.view.TagLayout
import com.lorrara.oyster.order.model.PayWay

class MerchantAdapter(context: Context) : ItemAdapter<ItemViewHolder<Merchant>, Merchant>(context) {

    /**
     * Controls which of the distance and region labels each card shows; the default hides both.
     */
    var showType: ShowType = ShowType.NONE

    /**
     * Selects the prefix of the distance label; the distance value shown is the same either way.
     */
    var distanceWith: DistanceWith = DistanceWith.Location

    /**
     * View type 1, the bottom row, gets its own layout; any other value falls back to the simple
     * card layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return when (viewType) {
            1 -> R.layout.item_merchant_bottom
            else -> R.layout.item_merchant_simple
        }
    }

    override fun createViewHolder(view: View, viewType: Int): ItemViewHolder<Merchant> {
        return when (viewType) {
            1 -> BottomViewHolder(view)
            else -> MerchantViewHolder(view)
        }
    }

    /**
     * The cast relies on every holder made by createViewHolder extending BaseMerchantViewHolder,
     * which both of its branches do.
     */
    override fun bindViewHolder(holder: ItemViewHolder<Merchant>, position: Int) {
        bindMerchant(holder as BaseMerchantViewHolder, position)
    }

    /**
     * When the item lookup yields null, the row is left unbound and the base adapter's binding
     * step is skipped too. Merchant data is bound before the base class step runs.
     */
    private fun bindMerchant(viewHolder: BaseMerchantViewHolder, position: Int) {
        val merchant = getItem(position)
        if (merchant != null) {
            viewHolder.bind(merchant, showType, distanceWith)
            super.bindViewHolder(viewHolder, position)
        }
    }

    /**
     * Overriding the RecyclerView entry point as well keeps both binding paths on bindMerchant.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindMerchant(holder as BaseMerchantViewHolder, position)
    }

    /**
     * A merchant with id "-1" marks the bottom row (type 1); a null item or any other id gives
     * type 0.
     */
    override fun getItemViewType(position: Int): Int {
        val merchant = getItem(position)
        return if (merchant?.id == "-1") {
            1
        } else {
            0
        }
    }

    /**
     * Holders are bound through the three-argument bind. The single-argument bind is final and
     * empty, so subclasses cannot bind through it.
     */
    @Suppress("LeakingThis")
    abstract class BaseMerchantViewHolder(view: View) : ItemViewHolder<Merchant>(view) {
        final override fun bind(data: Merchant) {

        }

        /**
         * The default does nothing, which is all the bottom row uses.
         */
        open fun bind(merchant: Merchant, showType: ShowType, distanceWith: DistanceWith) {

        }
    }

    @Suppress("LeakingThis")
    class MerchantViewHolder(view: View) : BaseMerchantViewHolder(view) {

        private val context = view.context

        /**
         * Text colour applied to every tag label.
         */
        private val highlightColor = ContextCompat.getColor(context, R.color.ac9255)

        /**
         * Pixel gap placed after each tag except the last.
         */
        private val tagMargin = ViewUtils.dpToPx(6f)

        /**
         * Square size the avatar image is resized to.
         */
        private val iconSize = view.resources.getDimensionPixelSize(R.dimen.merchant_icon_size)

        private val avatarView: SimpleDraweeView = view.findViewById(R.id.avatarView)
        private val nameView: TextView = view.findViewById<View>(R.id.nameView) as TextView
        private val distanceView: TextView = view.findViewById<View>(R.id.distanceView) as TextView
        private val regionView: TextView = view.findViewById<View>(R.id.regionView) as TextView
        private val tagLayout: TagLayout = view.findViewById(R.id.tagLayout)
        private val averageView: TextView = view.findViewById<View>(R.id.averageView) as TextView
        private val typeLayout: LinearLayout = view.findViewById(R.id.typeLayout)

        /**
         * Dynamic child views are cleared and rebuilt on every call because the holder is reused
         * for different merchants.
         */
        override fun bind(merchant: Merchant, showType: ShowType, distanceWith: DistanceWith) {
            // Prefers the cover image, then the first thumbnail, and otherwise an empty string.
            val imageUrl = if (TextUtils.isEmpty(merchant.coverImage)) {
                if (!merchant.thumbnails.isEmpty()) {
                    merchant.thumbnails[0]
                }
                else {
                    ""
                }
            }
            else {
                merchant.coverImage
            }
            imageUrl?.let {
                FrescoImages.load(it)
                    .resize(iconSize, iconSize)
                    .into(avatarView)
            }
            nameView.text = merchant.name
            // Cleared first so icons from the previously bound merchant do not remain.
            typeLayout.removeAllViews()
            for (type in merchant.types.withIndex()) {
                val typeView = AppCompatImageView(context)
                typeLayout.addView(typeView)
                // Margins can be set here because addView on the LinearLayout has already given
                // the icon margin-capable layout params. Every icon except the last gets a 6dp
                // right gap.
                if (type.index != merchant.types.lastIndex) {
                    (typeView.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                            ViewUtils.dpToPx(6f)
                }
                // A pay way with no listed icon still leaves an empty image view in the row.
                when (type.value.payWay) {
                    PayWay.DianPing -> typeView.setImageResource(R.drawable.ic_dianping_15dp)
                    PayWay.LorraRa -> typeView.setImageResource(R.drawable.ic_yanqing_15dp)
                    PayWay.ALiPay -> typeView.setImageResource(R.drawable.ic_alipay_15dp)
                    PayWay.Cash -> typeView.setImageResource(R.drawable.vector_cash_15dp)
                    else -> {
                    }
                }
            }
            // The preorder icon is appended last, so the previous last icon now needs the 6dp gap
            // as well. For example, types [A, B] give margins to A and B, and the preorder icon
            // gets none. With no types, getChildAt finds no child and no margin is set.
            if (merchant.canBePreOrder) {
                typeLayout.getChildAt(typeLayout.childCount - 1)?.let {
                    (it.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                            ViewUtils.dpToPx(6f)
                }
                val typeView = AppCompatImageView(context)
                typeLayout.addView(typeView)
                typeView.setImageResource(R.drawable.ic_preorder_15dp)
            }
            // Each tag becomes a 10sp text chip, and the chips are rebuilt on every bind like the
            // type icons.
            tagLayout.removeAllViews()
            for (tag in merchant.tags.withIndex()) {
                val textView = AppCompatTextView(context)
                tagLayout.addView(textView)
                textView.setBackgroundResource(R.drawable.shape_tag_yanqing)
                textView.setTextColor(highlightColor)
                textView.text = tag.value
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                (textView.layoutParams as ViewGroup.MarginLayoutParams).let {
                    if (tag.index != merchant.tags.lastIndex) {
                        it.rightMargin = tagMargin
                    }
                }
            }
            averageView.text =
                    TextFormatUtils.formatAveragePerPerson(context, merchant.averageSpendingInCent)
            // A null business area leaves the region label empty.
            regionView.text = merchant.businessArea?.name
            // The distance value is the same in both cases; only the label prefix changes,
            // measuring either from the user's location or from the target.
            when (distanceWith) {
                DistanceWith.Location -> {
                    distanceView.text = "距我 ${TextFormatUtils.formatDistance(merchant.distance.toDouble())}"
                }
                DistanceWith.Target -> {
                    distanceView.text = "距目标 ${TextFormatUtils.formatDistance(merchant.distance.toDouble())}"
                }
            }
            // Visibility is set on every bind, so a recycled card does not keep the previous row's
            // label choice.
            when (showType) {
                ShowType.BOTH -> {
                    ViewUtils.setVisible(true, distanceView, regionView)
                }
                ShowType.REGION -> {
                    ViewUtils.setVisible(false, distanceView)
                    ViewUtils.setVisible(true, regionView)
                }
                ShowType.DISTANCE -> {
                    ViewUtils.setVisible(true, distanceView)
                    ViewUtils.setVisible(false, regionView)
                }
                ShowType.NONE -> {
                    ViewUtils.setVisible(false, distanceView, regionView)
                }
            }
        }
    }

    /**
     * Bottom row holder; it keeps the inherited no-op bind, so its view appears exactly as
     * inflated.
     */
    class BottomViewHolder(view: View) : BaseMerchantViewHolder(view)

    /**
     * Which of the distance and region labels a merchant card shows.
     */
    enum class ShowType {
        BOTH,

        REGION,

        DISTANCE,

        NONE
    }

    enum class DistanceWith {

        // 与我的位置比较
        Location,

        // 与目标比较
        Target
    }

    companion object {

    }
}
