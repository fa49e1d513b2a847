/*
 * Region entity with a fixed id and a mutable name, plus one shared preset instance exposed
 * statically to Java.
 */
package com.lorrara.oyster.merchant

import com.lorrara.oyster.common.entity.BaseEntity

data class Region(
    val id: String
) : BaseEntity() {

    var name: String = ""

    companion object {

        @JvmField
        val AllRegion = Region("").also {
            it.name = "全部商圈"
        }
    }
}
