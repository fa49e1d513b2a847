/*
 * Logs a failed code request and tells the user that sending failed.
 */
package com.lorrara.oyster.order.thirdpay

import com.lorrara.oyster.base.BaseActivity
import rx.functions.Action1

internal class SendCodeFailureAction(private val activity: BaseActivity) : Action1<Throwable> {

    override fun call(t: Throwable) {
        (t as java.lang.Throwable).printStackTrace()
        activity.showMessage("发送失败")
    }

}
