/*
 * Turns zipped results into a list of Reservation, casting each value in argument order.
 */
package com.lorrara.oyster.treat.detail

import com.lorrara.oyster.order.preorder.Reservation
import rx.functions.FuncN

object PreOrderInfoZipper : FuncN<List<Reservation>> {

    override fun call(vararg objects: Any?): List<Reservation> {
        return objects.map { it as Reservation }
    }

}
