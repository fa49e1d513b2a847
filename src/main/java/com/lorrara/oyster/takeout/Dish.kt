/*
 * Holds a dish's name, description, price, box price and count; two dishes are equal exactly when
 * their ids match.
 */
package com.lorrara.oyster.takeout

import com.lorrara.oyster.common.entity.BaseEntity

data class Dish(val id: Long) : BaseEntity() {
    var name: String = ""
    var desc: String = ""
    var price: Int = 0
    var boxPrice: Int = 0
    var count: Int = 0

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is Dish && this.id == other.id
    }

    /**
     * Folds the high 32 bits of id into the low 32, so id 0x100000001 hashes to 0.
     */
    override fun hashCode(): Int = (id xor (id ushr 32)).toInt()
}
