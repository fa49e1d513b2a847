/*
 * Lists the user's bank cards as radio buttons, pre-checks the card equal to selectedCard, and
 * forwards a new choice or an add-card tap to the CardBindingManager singleton. The cards and
 * selectedCard fields are read only in onViewCreated, so they must be set before the view is
 * created.
 */
package com.lorrara.oyster.order.thirdpay

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.lorrara.oyster.OysterIds.ViewIds
import com.lorrara.oyster.R
import com.lorrara.oyster.base.BaseFragment
import com.lorrara.oyster.common.util.ViewUtils
import com.lorrara.oyster.common.view.TwoTextView
import com.lorrara.oyster.order.model.Card

class UnionPayChooseCardFragment : BaseFragment(), PollListener {
    override fun onDelay(remainTimes: Long) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_union_pay_choose_card

    var selectedCard: Card? = null

    /**
     * If this is null, the list stays empty and only the add-card button is usable.
     */
    var cards: List<Card>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(ViewIds.title).text = "选择银行卡"
        view.findViewById<TextView>(ViewIds.back).text = "返回"
        view.findViewById<TextView>(ViewIds.back).setOnClickListener { activity?.onBackPressed() }
        view.findViewById<TextView>(ViewIds.right).visibility = View.INVISIBLE
        // Inflating with a root attaches the new button to the group, so card n becomes child n.
        // This holds only while the group starts with no children.
        cards?.forEachIndexed { index, card ->
            inflater.inflate(R.layout.radio_button_union_card, view.findViewById(ViewIds.cardChooseLayout))
            val button = view.findViewById<RadioGroup>(ViewIds.cardChooseLayout).getChildAt(index) as RadioButton
            button.text = ViewUtils.maskedCard(context, card)
            // Checking happens before the listener is attached, so the pre-selection does not call
            // showCard.
            if (card == selectedCard) {
                button.isChecked = true
            }
            // The tag lets the listener get the Card back from the checked button.
            button.tag = card
        }
        view.findViewById<RadioGroup>(ViewIds.cardChooseLayout).setOnCheckedChangeListener(CardSelectListener)
        view.findViewById<TwoTextView>(ViewIds.addCardBtn).setOnClickListener(AddCardClickListener)
    }

    override fun onComplete() {

    }

    /**
     * Being a singleton object, it holds no fragment reference and reaches the manager through
     * getInstance. If getInstance returns null, the tap does nothing.
     */
    private object CardSelectListener : RadioGroup.OnCheckedChangeListener {

        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            CardBindingManager.getInstance()?.run {
                val radioButton = group.findViewById<RadioButton>(checkedId)
                val card = radioButton.tag as Card
                showCard(card)
            }
        }
    }

    /**
     * Same pattern as CardSelectListener: the tap calls bindNewCard(true) only when a manager
     * instance exists.
     */
    private object AddCardClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            CardBindingManager.getInstance()?.run {
                bindNewCard(true)
            }
        }
    }
}
