/*
 * Entity pairing a fixed id with a mutable display name.
 */
package com.lorrara.oyster.merchant

import com.lorrara.oyster.common.entity.BaseEntity

data class BusinessArea(
    val id: String
) : BaseEntity() {
    var name: String = ""
}
