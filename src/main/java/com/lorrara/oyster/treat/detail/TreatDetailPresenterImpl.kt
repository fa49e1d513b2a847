/*
 * Loads a treat's detail in a fixed chain, first the treat, then its merchant, then its order,
 * then one reservation per action, and hands the filled treat to the view. The treat field is
 * shared state: the first load stores the fetched object, and later loads pass the new data to
 * update on the held one. Every later stage and every UI callback reads that field. Select and
 * deselect go to the approver or the sponsor presenter depending on approverMode. The lateinit
 * repositories and presenters must be set before loadTreat or the select calls run.
 */
package com.lorrara.oyster.treat.detail

import com.lorrara.oyster.main.profile.UserProfile
import com.lorrara.oyster.merchant.Merchant
import com.lorrara.oyster.merchant.MerchantService
import com.lorrara.oyster.order.model.Order
import com.lorrara.oyster.order.model.OrderService
import com.lorrara.oyster.order.preorder.Reservation
import com.lorrara.oyster.order.preorder.PreOrderRepository
import com.lorrara.oyster.takeout.TakeoutOrder
import com.lorrara.oyster.treat.approver.ApproverPresenter
import com.lorrara.oyster.treat.model.Treat
import com.lorrara.oyster.treat.model.TreatService
import com.lorrara.oyster.treat.sponsor.SponsorPresenter
import rx.Single
import rx.Subscription

class TreatDetailPresenterImpl(mvpView: TreatDetailMvpView) : TreatDetailPresenter(mvpView) {

    var treat: Treat? = null
    private var corpConfig: UserProfile? = null
    var approverMode: Boolean = false
    lateinit var approverPresenter: ApproverPresenter
    lateinit var sponsorPresenter: SponsorPresenter
    lateinit var merchantRepo: MerchantService
    lateinit var treatRepo: TreatService
    lateinit var orderRepo: OrderService
    lateinit var preOrderRepo: PreOrderRepository

    /**
     * Each later stage reads the field treat rather than a fresh object, so merchant, order and
     * reservations land on the held object even when a reload called update instead of replacing
     * it.
     */
    private fun fetchTreatDetail(id: Long, showLoading: Boolean): Subscription {
        return treatRepo.getTreat(id)
                .flatMap { treat ->
                    val hold = this.treat
                    if (hold == null)
                        this.treat = treat
                    else
                        hold.update(treat)
                    val myMerchant = treat.myMerchant
                    // A merchant with id "-1" marks a treat without a merchant
                    if (myMerchant == null)
                        Single.just(Merchant("-1"))
                    else
                        merchantRepo.syncMerchant(myMerchant)
                }
                .flatMap {
                    val hold = treat
                    // The "-1" merchant from the previous stage stops the chain here with a null
                    // order, which the next stage turns into an empty reservation list.
                    if (it.id != "-1" && hold != null) {
                        hold.myMerchant = it
                        orderRepo.fetchOrder(hold)
                    } else
                        Single.just<Order?>(null)
                }
                .flatMap {
                    val treat = treat
                    if (treat != null && it != null) {
                        treat.order = it
                        // With no actions there is nothing to zip, so an empty list is emitted
                        // directly.
                        if (treat.actions.isEmpty())
                            Single.just(listOf<Reservation>())
                        else Single.zip(treat.actions
                                .map { action ->
                                    if (action.resvExtInfo == 0L)
                                        // An action whose resvExtInfo is 0 gets an empty
                                        // Reservation instead of a fetch, so there is still one
                                        // result per action and the indices line up in the
                                        // subscriber.
                                        Single.just(Reservation())
                                    else
                                        preOrderRepo.getReservation(action.resvExtInfo)
                                }, PreOrderInfoZipper)
                    } else
                        Single.just(listOf<Reservation>())
                }
                .subscribe({ pre ->
                    pre.forEachIndexed { index, preOrderInfo ->
                        val hold = treat
                        // Zip keeps source order, so result n belongs to action n; with three
                        // actions, the second reservation goes to actions[1].
                        hold?.actions?.get(index)?.preOrderInfo = preOrderInfo
                    }
                    if (showLoading) view.hideLoading()
                    // The !! relies on the first stage having set treat; any failure before this
                    // point goes to the error callback instead.
                    view.showSelected(this@TreatDetailPresenterImpl.treat!!)
                }, {
                    if (showLoading) view.hideLoading()
                    view.handleError(it, showLoading)
                })
    }

    override fun loadTreat(id: Long, showLoading: Boolean) {
        if (showLoading) view.showLoading()
        // The returned subscription is added to the view's subscriptions rather than kept by the
        // presenter.
        view.subscriptions.add(
                fetchTreatDetail(id, showLoading)
        )
    }

    override fun setNavigator(userProfile: UserProfile?) {
        this.corpConfig = userProfile
    }

    override fun selectTreat(treat: Treat) {
        if (approverMode)
            approverPresenter.approve(treat)
        else {
            treat.order
            sponsorPresenter.openTreat(treat)
        }
    }

    override fun getApproverState(): ApproverPresenter? {
        return approverPresenter
    }

    override fun deselectTreat(treat: Treat) {
        if (approverMode)
            approverPresenter.reject(treat)
        else
            sponsorPresenter.requestPayment(treat)
    }

    override fun getSponsorState(): SponsorPresenter? {
        return sponsorPresenter
    }

    override fun refresh() {
        // Does nothing until a load has stored a treat.
        val treat = treat ?: return
        val profile = corpConfig
        // A profile using takeout always shows history; otherwise the bill detail needs a
        // merchant, and nothing is shown without one.
        if (profile != null && profile.corpUsingTakeout)
            view.showHistory(treat)
        else if (treat.myMerchant != null)
            view.showBillDetail(treat, treat.myMerchant!!)
    }

    override fun onResume() {
        val treat = treat ?: return
        val merchant = treat.myMerchant
        val order = treat.order
        // A merchant takes priority and opens the bill editor.
        if (merchant != null)
            view.showBillEditor(treat, merchant)
        else if (order == null || order !is TakeoutOrder || order.state == Order.OrderState.Cancel)
            view.showHistory(treat)
        else
            view.showMessage(order.merchantId, order.regularAddressId)
    }

}
