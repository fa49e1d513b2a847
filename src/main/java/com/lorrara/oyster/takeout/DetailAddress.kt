/*
 * Holds one delivery address with its receiver name and phone, keyed by a numeric id. Equality and
 * hashing use the id once it is set, and fall back to the three text fields while it is 0.
 */
package com.lorrara.oyster.takeout

import com.lorrara.oyster.common.entity.BaseEntity

data class DetailAddress(val id: Long) : BaseEntity() {
    var address: String = ""
    var receiverName: String = ""
    var phone = ""

    // Two saved addresses are compared by id, otherwise by their contents.
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is DetailAddress -> false
            id != 0L && other.id != 0L -> id == other.id
            address != other.address -> false
            receiverName != other.receiverName -> false
            else -> phone == other.phone
        }
    }

    override fun hashCode(): Int {
        // With id 0 the hash is built from address, receiverName and phone, so two unsaved
        // addresses with equal fields hash alike.
        return if (id == 0L) {
            (address.hashCode() * 31 + receiverName.hashCode()) * 31 + phone.hashCode()
        } else {
            id.hashCode()
        }
    }
}
