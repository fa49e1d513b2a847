/*
 * Describes one payment method, with lists of period labels and time periods that are filled after
 * construction.
 */
package com.lorrara.oyster.merchant

import com.lorrara.oyster.common.entity.BaseEntity
import com.lorrara.oyster.order.model.PayWay

data class PayWayInfo(
    // 支付方式
    val payWay: PayWay
) : BaseEntity() {

    // 支付时段描述
    val payablePeriodLabels: MutableList<String> = ArrayList()

    // 支付时段
    val payablePeriods: MutableList<TimePeriod> = ArrayList()
}
