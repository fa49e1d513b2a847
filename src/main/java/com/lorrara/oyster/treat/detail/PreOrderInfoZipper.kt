package com.lorrara.oyster.treat.detail

import com.lorrara.oyster.order.preorder.PreOrderInfo
import rx.functions.FuncN

/**
 * Casts each zipped result back to PreOrderInfo, keeping the source order.
 */
object PreOrderInfoZipper : FuncN<List<PreOrderInfo>> {

    override fun call(vararg objects: Any?): List<PreOrderInfo> {
        return objects.map { it as PreOrderInfo }
    }

}
