/*
 * Fetches the card list from cardRepo and renders it on the activity. A spinner shows during the
 * fetch, then either the no-card layout or a list of masked card rows appears, each row with an
 * unbind click listener. The two nested Action1 classes let callers send an error to the activity
 * or start a fresh loadCards through this presenter.
 */
package com.lorrara.oyster.person

import android.view.View
import android.widget.LinearLayout
import com.lorrara.oyster.OysterIds
import com.lorrara.oyster.R
import com.lorrara.oyster.common.util.ViewUtils
import com.lorrara.oyster.common.view.TwoTextView
import com.lorrara.oyster.order.model.Card
import com.lorrara.oyster.order.model.UnionPayApi
import rx.functions.Action1

class UnionPayManagePresenter(@JvmField val activity: UnionPayManageActivity, @JvmField val cardRepo: UnionPayApi) {

    fun loadCards() {
        activity.showLoading()
        activity.subscriptions.add(cardRepo.cards.subscribe({ cards: List<Card> ->
            activity.hideLoading()
            // An empty list hides the normal layout and shows the no-card layout; a non-empty list
            // does the reverse.
            if (cards.isEmpty()) {
                activity.findViewById<LinearLayout>(OysterIds.ViewIds.normalLayout)
                        .visibility = View.GONE
                activity.findViewById<LinearLayout>(OysterIds.ViewIds.noCardLayout)
                        .visibility = View.VISIBLE
            } else {
                activity.findViewById<LinearLayout>(OysterIds.ViewIds.normalLayout)
                        .visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(OysterIds.ViewIds.noCardLayout)
                        .visibility = View.GONE
                val cardsLayout = activity.findViewById<LinearLayout>(OysterIds.ViewIds.cardsLayout)
                // Removes every child except the last, so that view survives reloads. For example,
                // three old rows plus the last view leave one child.
                cardsLayout.removeViews(0, cardsLayout.childCount - 1)
                for (card in cards) {
                    val view = activity.layoutInflater.inflate(R.layout.item_choice_list_item, cardsLayout, false) as TwoTextView
                    val maskTransformationMethod = ViewUtils.maskedCard(activity, card)
                    view.setTitle(maskTransformationMethod)
                    view.applyTitleLineSpacing()
                    // Inserting at childCount - 1 puts each row before the kept last view, so
                    // cards stay in list order.
                    cardsLayout.addView(view, cardsLayout.childCount - 1)
                    view.setOnClickListener(UnbindCardClickListener(activity, card))
                }
            }
        }, { throwable ->
            activity.hideLoading()
            (throwable as java.lang.Throwable).printStackTrace()
            activity.showMessage("获取已绑定的卡失败")
        }))
    }

    /**
     * Casts the received value to Throwable, so it suits only error callbacks. The true flag is
     * passed through to handleError.
     */
    internal class ErrorDisplayAction<T>(private val presenter: UnionPayManagePresenter) : Action1<T> {
        override fun call(t: T) {
            presenter.activity.handleError(t as Throwable, true)
        }
    }

    internal class CardsReloadAction<T>(private val presenter: UnionPayManagePresenter) : Action1<T> {
        /**
         * Ignores the received value and reloads the card list.
         */
        override fun call(t: T) {
            presenter.loadCards()
        }
    }

}
