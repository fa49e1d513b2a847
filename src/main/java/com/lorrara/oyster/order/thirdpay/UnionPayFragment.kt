/*
 * Shows the UnionPay payment screen for an order: the chosen card, an SMS code request, code entry
 * and a pay button showing the amount. Card choice, code sending, payment and the countdown timer
 * are all reached through the shared CardBindingManager instance, and this fragment only updates
 * its views to match. As a PollListener it gets countdown ticks in onDelay and re-enables code
 * requests in onComplete. The order must be assigned before the view is created, and the card is
 * read from the arguments.
 */
package com.lorrara.oyster.order.thirdpay

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.view.Gravity
import android.view.View
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseActivity
import com.lorrara.oyster.base.BaseFragment
import com.lorrara.oyster.common.subscriber.SimpleTextWatcher
import com.lorrara.oyster.common.util.TextFormatUtils
import com.lorrara.oyster.order.model.Card
import com.lorrara.oyster.order.model.Order
import kotlinx.android.synthetic.main.fragment_union_pay.*
import rx.functions.Action1

class UnionPayFragment : BaseFragment(), PollListener {

    lateinit var order: Order
    /**
     * Stops onDelay and onComplete from updating views after onDestroyView has run.
     */
    private var destroyed = false

    // The pay button becomes active once a 6-digit code has been entered
    private val authCodeWatcher = object : SimpleTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            payButton.isActivated = s?.length == 6
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_union_pay

    /**
     * Each tick keeps code requests disabled and shows the seconds left, for example "(42)重新获取".
     */
    override fun onDelay(seconds: Long) {
        if (destroyed) return
        disableAuthCodeViews()
        requestAuthCodeTextView.text = "($seconds)重新获取"
    }

    fun bindCard(card: Card) {
        cardNumberView.text = "**** ${card.lastDigits}"
        cardNameView.text = card.name
        // Switching cards clears any code already typed, and the watcher then deactivates the pay
        // button.
        authCodeEdit.text.clear()
        val phone = card.phone
        // The tail is shown only for a non-blank phone, for example "0123456789" gives "6789".
        if (phone != null && !phone.isBlank())
            phoneTextView.text = "手机尾号(${phone.subSequence(phone.length - 4, phone.length)})"
    }

    override fun onComplete() {
        if (destroyed) return
        // Undoes disableAuthCodeViews so a new code can be requested.
        requestAuthCodeBtn.isEnabled = true
        requestAuthCodeBtn.isActivated = true
        requestAuthCodeTextView.isEnabled = true
        requestAuthCodeTextView.text = "获取验证码"
        phoneTextView.isEnabled = true
    }

    override fun onDestroyView() {
        // Set first so that callbacks arriving during teardown return before touching views.
        destroyed = true
        // Cancels any running countdown so it does not keep ticking after the screen is gone.
        CardBindingManager.instance?.timer?.cancel()
        authCodeEdit.removeTextChangedListener(authCodeWatcher)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset because the same fragment instance can be given a new view after an earlier one
        // was destroyed.
        destroyed = false

        title.text = "    银联在线支付"
        title.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_union_pay, 0, 0, 0)
        val layoutParams = title.layoutParams as ConstraintLayout.LayoutParams
        activity?.let { layoutParams.marginStart = it.resources.getDimensionPixelSize(R.dimen.dp16) }
        back.visibility = View.GONE
        right.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_close, 0)
        right.setOnClickListener {
            activity?.finish()
        }

        cardLayout.setOnClickListener(ChooseCardClickListener)

        requestAuthCodeBtn.isActivated = true
        requestAuthCodeBtn.isEnabled = true
        requestAuthCodeBtn.setOnClickListener {
            // Only request a new code when no countdown is running
            if (CardBindingManager.instance?.timer == null) {
                val activity = activity as BaseActivity
                activity.subscriptions.add(
                        CardBindingManager.instance?.sendAuthCode()
                                ?.subscribe(Action1<Int> {
                                    activity.showMessage("发送成功")
                                    disableAuthCodeViews()
                                }, SendCodeFailureAction(activity))
                )
            }
        }

        authCodeEdit.addTextChangedListener(authCodeWatcher)

        // Reading the lateinit order here throws if it was not assigned before the view was
        // created.
        payButton.text = "确认付款 ￥${TextFormatUtils.formatCents(order.personPaidPrice)} 元"
        payButton.setOnClickListener {
            when {
                // A code of 6 characters activates the button and leads to pay. Longer text, such
                // as 7 characters, leaves it inactive, so a click does nothing.
                authCodeEdit.text.length < 6 -> showMessage("请输入6位验证码")
                it.isActivated -> CardBindingManager.instance
                        ?.pay(authCodeEdit.text.toString())
            }
        }

        // If the argument is missing or is not a Card, the card views keep their layout defaults.
        val card = arguments?.getSerializable(cardArgKey) as? Card ?: return
        bindCard(card)
    }

    /**
     * Also called on every countdown tick, so the views stay locked for the whole delay.
     */
    private fun disableAuthCodeViews() {
        requestAuthCodeBtn.isEnabled = false
        requestAuthCodeBtn.isActivated = false
        requestAuthCodeTextView.isEnabled = false
        phoneTextView.isEnabled = false
    }

    companion object {
        /**
         * The key under which onViewCreated reads the Card from the arguments.
         */
        var cardArgKey = "keyCard"
    }

}
