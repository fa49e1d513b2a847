/*
 * Opens a card chooser prefilled with the shared manager's cards and selection, then records it as
 * the manager's current fragment.
 */
package com.lorrara.oyster.order.thirdpay

import android.view.View

internal object ChooseCardClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        // Does nothing when no manager instance exists.
        val manager = CardBindingManager.instance ?: return
        val cf = UnionPayChooseCardFragment()
        cf.cards = manager.cards
        cf.selectedCard = manager.selectedCard
        manager.activity?.addFragment(cf)
        manager.currentFragment = cf
    }

}
