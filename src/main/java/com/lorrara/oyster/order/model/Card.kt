/*
 * Identity rests on id alone: equals, hashCode and copy ignore the four mutable string fields.
 */
package com.lorrara.oyster.order.model

import com.lorrara.oyster.common.entity.BaseEntity

data class Card(
        val id: Int
) : BaseEntity() {

    var name: String = ""
    var bankName: String = ""
    var lastDigits: String = ""
    var phone: String = ""


    /**
     * Shows only the id, leaving the string fields out of the text.
     */
    override fun toString(): String {
        return "Card(id=$id)"
    }
}
