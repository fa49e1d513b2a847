/*
 * Fills the order detail screen from an Order and, for LorraRa payments, drives the QR code
 * overlay. OrderDetailActivity calls OrderRenderer with the loaded order. It reads the user
 * session and canShowQrCode through the companion accessors, sets the split amounts unless the
 * company policy hides them, then styles the title, prices, button and header for each PayWay. In
 * the LorraRa branch, a click on qrCodeView opens qrCodeInfoLayout with a QrBitmap, and
 * showedButton closes it. The merchant name and payment time are set for every non-null order.
 */
package com.lorrara.oyster.order.detail

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import android.widget.TextView
import com.lorrara.oyster.OysterIds.IdRes
import com.lorrara.oyster.R
import com.lorrara.oyster.common.subscriber.AnimationEndListener
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.common.util.ViewUtils
import com.lorrara.oyster.common.view.TwoTextView
import com.lorrara.oyster.order.model.Order
import com.lorrara.oyster.order.model.PayWay
import com.google.zxing.qrcode.QRCodeWriter
import net.glxn.qrgen.core.AbstractQRCode
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * A function object, so the activity can call it as orderRenderer(order); a null order returns
 * without touching any view.
 */
internal class OrderRenderer(private val activity: OrderDetailActivity): (Order?) -> Unit {
    override fun invoke(order: Order?) {
        order ?: return
        // Appends " 元" and colours all but the last character. For "12.50" the text is "12.50 元"
        // with length 7, so the span covers indices 0 to 6: the amount and its space.
        fun TwoTextView.setAmount(src:String,imageRes: Int){
            SpannableString(src+" 元").apply {
                setSpan(ForegroundColorSpan(ContextCompat.getColor(activity,imageRes)),
                        0,length-1,0x22)
            }.also { setContent(it) }
        }
        val userSession = OrderDetailActivity.getUserSession(activity)
        // Under the forceEnable post-approval policy both split amounts are hidden; a null session
        // or company falls to the else branch and shows them.
        if ("forceEnable" == userSession?.corp?.postApprovalPolicy) {
            activity.findViewById<TwoTextView>(IdRes.personalAmountView).visibility = View.GONE
            activity.findViewById<TwoTextView>(IdRes.corpAmountView).visibility = View.GONE
        } else {
            activity.findViewById<TwoTextView>(IdRes.personalAmountView)
                    .setContent(TextFormatUtils.formatCents(order.personPaidPrice) + " 元")
            activity.findViewById<TwoTextView>(IdRes.corpAmountView)
                    .setContent(activity.getString(R.string.yuan, TextFormatUtils.formatCents(order.corpPaidPrice)))
        }
        // Each branch sets the title, the amounts and the accent colour. Only LorraRa leaves
        // qrCodeView visible and wires the QR overlay. The header casts throw unless the
        // background is a GradientDrawable.
        when (order.payWay){
            PayWay.Cash ->{
                activity.findViewById<LinearLayout>(IdRes.badgeLayout).visibility = View.GONE
                // Cash shows actualNeedPayPrice as the price, where the other branches show
                // userInputPrice, and it always hides the badge.
                activity.findViewById<TwoTextView>(IdRes.priceView).setAmount(TextFormatUtils.formatCents(order.actualNeedPayPrice),R.color.gray8e846b)
                activity.findViewById<TwoTextView>(IdRes.merchantGotPriceView).setAmount(TextFormatUtils.formatCents(order.getActualPaidPrice()),R.color.gray8e846b)
                ViewUtils.tintButton(activity.findViewById<AppCompatButton>(IdRes.nextBtn),R.color.gray8e846b)
                (activity.findViewById<LinearLayout>(IdRes.headerView).background as GradientDrawable)
                        .setColor(ContextCompat.getColor(activity,R.color.gray8e846b))
                activity.findViewById<TextView>(IdRes.pageTitleView).text = "买单完成"
                activity.findViewById<TextView>(IdRes.subTitleView).text = "已使用其他方式自行完成买单"
                activity.findViewById<AppCompatImageView>(IdRes.qrCodeView).visibility = View.GONE
            }
            PayWay.DianPing -> {
                activity.findViewById<TwoTextView>(IdRes.priceView).setAmount(TextFormatUtils.formatCents(order.userInputPrice),R.color.ac9255)
                activity.findViewById<TwoTextView>(IdRes.merchantGotPriceView).setAmount(TextFormatUtils.formatCents(order.getActualPaidPrice()), R.color.ac9255)
                activity.findViewById<TextView>(IdRes.pageTitleView).text = "支付成功"
                activity.findViewById<TextView>(IdRes.subTitleView).text = "已通过美团点评付款给商户"
                // The partner badge shows only while the tips layer has not yet been revealed.
                if (OrderDetailActivity.isCanShowQrCode(activity)) {
                    activity.findViewById<LinearLayout>(IdRes.badgeLayout).visibility = View.VISIBLE
                    activity.findViewById<AppCompatImageView>(IdRes.partnerIconView)
                            .setImageResource(R.drawable.ic_dianping_long)
                } else {
                    activity.findViewById<LinearLayout>(IdRes.badgeLayout).visibility = View.GONE
                }
                ViewUtils.tintButton(activity.findViewById<AppCompatButton>(IdRes.nextBtn),R.color.orange_dianping)
                (activity.findViewById<LinearLayout>(IdRes.headerView).background as GradientDrawable)
                        .setColor(ContextCompat.getColor(activity,R.color.orange_dianping))
                activity.findViewById<AppCompatImageView>(IdRes.qrCodeView).visibility = View.GONE
            }
            PayWay.ALiPay -> {
                activity.findViewById<TwoTextView>(IdRes.priceView)
                        .setAmount(TextFormatUtils.formatCents(order.userInputPrice),R.color.blueAli)
                activity.findViewById<TwoTextView>(IdRes.merchantGotPriceView)
                        .setAmount(TextFormatUtils.formatCents(order.getActualPaidPrice()), R.color.blueAli)
                activity.findViewById<TextView>(IdRes.pageTitleView).text = "支付成功"
                activity.findViewById<TextView>(IdRes.subTitleView).text = "已通过支付宝付款给商户"
                if (OrderDetailActivity.isCanShowQrCode(activity)) {
                    activity.findViewById<LinearLayout>(IdRes.badgeLayout).visibility = View.VISIBLE
                    activity.findViewById<AppCompatImageView>(IdRes.partnerIconView)
                            .setImageResource(R.drawable.ic_alipay_white)
                } else {
                    activity.findViewById<LinearLayout>(IdRes.badgeLayout).visibility = View.GONE
                }
                ViewUtils.tintButton(activity.findViewById<AppCompatButton>(IdRes.nextBtn),R.color.blueAli)
                (activity.findViewById<LinearLayout>(IdRes.headerView).background as GradientDrawable)
                        .setColor(ContextCompat.getColor(activity,R.color.blueAli))
                activity.findViewById<AppCompatImageView>(IdRes.qrCodeView).visibility = View.GONE
            }
            PayWay.LorraRa -> {
                activity.findViewById<TextView>(IdRes.pageTitleView).text = "买单完成"
                activity.findViewById<TextView>(IdRes.subTitleView).text = "已通过示例应用付款给商户"
                activity.findViewById<TwoTextView>(IdRes.priceView).setAmount(TextFormatUtils.formatCents(order.userInputPrice),R.color.ac9255)
                activity.findViewById<TwoTextView>(IdRes.merchantGotPriceView).setAmount(TextFormatUtils.formatCents(order.getActualPaidPrice()),R.color.ac9255)
                activity.findViewById<LinearLayout>(IdRes.badgeLayout).visibility = View.GONE
                // Only this branch recolours the title and subtitle text, and it leaves the header
                // background as it is.
                activity.findViewById<TextView>(IdRes.pageTitleView).setTextColor(
                        ContextCompat.getColor(activity, R.color.d3b263))
                activity.findViewById<TextView>(IdRes.subTitleView).setTextColor(
                        ContextCompat.getColor(activity, R.color.digital_tips_gold))
                ViewUtils.tintButton(activity.findViewById<AppCompatButton>(IdRes.nextBtn),R.color.ac9255)

                // The pivot is the centre of qrCodeView in screen coordinates, read once here when
                // the order is rendered rather than on click. A 200 px wide view at x 40 gives
                // pivotX 100 + 40 = 140. The open and close animations both use it.
                val positions = IntArray(2)
                activity.findViewById<AppCompatImageView>(IdRes.qrCodeView).getLocationOnScreen(positions)
                val pivotX = (activity.findViewById<AppCompatImageView>(IdRes.qrCodeView).width ushr 1) + positions[0].toFloat()
                val pivotY = (activity.findViewById<AppCompatImageView>(IdRes.qrCodeView).height ushr 1) + positions[1].toFloat()
                activity.findViewById<AppCompatImageView>(IdRes.qrCodeView).setOnClickListener {
                    // Opens the overlay by growing it from 1% scale and fading it in over 300 ms
                    // with overshoot; the layout is made visible before the animation starts so
                    // that it is drawn.
                    val scaleAnimation = ScaleAnimation(0.01f, 1f, 0.01f, 1f,
                            pivotX, pivotY)
                    val alphaAnimation = AlphaAnimation(0f, 1f)
                    val animationSet = AnimationSet(true)
                    animationSet.addAnimation(scaleAnimation)
                    animationSet.addAnimation(alphaAnimation)
                    animationSet.duration = 300
                    animationSet.interpolator = OvershootInterpolator()
                    activity.findViewById<ConstraintLayout>(IdRes.qrCodeInfoLayout).visibility = View.VISIBLE
                    activity.findViewById<ConstraintLayout>(IdRes.qrCodeInfoLayout).startAnimation(animationSet)
                    // Posted so that fullQrCodeView has been measured and its width and height can
                    // size the bitmap; a null or blank payInfo is replaced by fixed text.
                    activity.findViewById<AppCompatImageView>(IdRes.fullQrCodeView).post {
                        val payInfo = order.payInfo
                        // Render the pay info as a QR code sized to the full view
                        activity.findViewById<AppCompatImageView>(IdRes.fullQrCodeView).setImageBitmap(
                                QrBitmap(if (payInfo != null && !payInfo.isBlank())
                                    order.payInfo!! else "欢迎使用示例应用")
                                        .apply { withCharset("UTF-8") }
                                        .apply { withSize(activity.findViewById<AppCompatImageView>(IdRes.fullQrCodeView).width,
                                                activity.findViewById<AppCompatImageView>(IdRes.fullQrCodeView).height) }
                                        .bitmap())
                    }
                    activity.findViewById<AppCompatTextView>(IdRes.consumeCodeTextView).text = order.consumeCode
                }
                // The reverse shrink and fade. qrCodeInfoLayout is set to GONE only in
                // onAnimationEnd, so it stays drawn while it shrinks; handleBack can also hide it
                // at once, without animation.
                activity.findViewById<AppCompatButton>(IdRes.showedButton).setOnClickListener {
                    val scaleAnimation = ScaleAnimation(1f, 0.01f, 1f, 0.01f,
                            pivotX, pivotY)
                    val alphaAnimation = AlphaAnimation(1f, 0f)

                    val animationSet = AnimationSet(true).apply {
                        addAnimation(scaleAnimation)
                        addAnimation(alphaAnimation)
                        duration = 300
                        interpolator = OvershootInterpolator()
                        setAnimationListener(object : AnimationEndListener() {
                            override fun onAnimationEnd(animation: Animation?) {
                                activity.findViewById<ConstraintLayout>(IdRes.qrCodeInfoLayout).visibility = View.GONE
                            }
                        })
                    }
                    activity.findViewById<ConstraintLayout>(IdRes.qrCodeInfoLayout).startAnimation(animationSet)
                }
            }
            else -> {}
        }
        // Runs for every PayWay; a missing merchant or name shows an empty string.
        activity.findViewById<TwoTextView>(IdRes.nameView).setContent(activity.treat.myMerchant?.name?:"")
        activity.findViewById<TwoTextView>(IdRes.timeView).setContent(
                TextFormatUtils.formatDateTime(order.payToVendorTime)
        )
    }
}

/**
 * QRGen core has no Android bitmap output: the matrix it builds for the text is drawn into one.
 */
private class QrBitmap(private val text: String) : AbstractQRCode() {
    /**
     * The writer that createMatrix uses to encode the text.
     */
    init {
        qrWriter = QRCodeWriter()
    }

    /**
     * One pixel per matrix cell, black for set cells and white for the rest, so the bitmap is
     * exactly the matrix size; a 600 by 600 matrix means 360,000 setPixel calls.
     */
    fun bitmap(): Bitmap {
        val matrix = createMatrix(text)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height)
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        return bitmap
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect.
     */
    override fun writeToStream(stream: OutputStream) {
        bitmap().compress(Bitmap.CompressFormat.PNG, 100, stream)
    }

    /**
     * Creates a temporary file and passes its stream to writeTo; use closes the stream even if
     * writing throws.
     */
    override fun file(): File = createTempFile().also { FileOutputStream(it).use(::writeTo) }

    /**
     * Same as above, with the given name passed to createTempFile.
     */
    override fun file(name: String): File = createTempFile(name).also { FileOutputStream(it).use(::writeTo) }
}
