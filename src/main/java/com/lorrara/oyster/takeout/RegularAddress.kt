/*
 * Holds a named location with coordinates, a distance and an optional attached DetailAddress.
 * Equality and hashing use only the string id, so changing the other fields never changes either.
 */
package com.lorrara.oyster.takeout

import com.lorrara.oyster.common.entity.BaseEntity

data class RegularAddress(val id: String) : BaseEntity() {
    var name: String = ""
    var address: String = ""

    var latitude = 0.0
    var longitude = 0.0

    var distance = 0.0

    var detailAddress: DetailAddress? = null

    override fun hashCode(): Int = id.hashCode()

    override fun equals(other: Any?): Boolean {
        return this === other || other is RegularAddress && this.id == other.id
    }
}
