/*
 * Holds a place's data and its nested child positions. Equality and hashing use only id, so two
 * instances with the same id act as one key in sets and maps.
 */
package com.lorrara.oyster.position.location

import com.lorrara.oyster.common.entity.BaseEntity

/**
 * 位置信息
 */

open class Position : BaseEntity() {

    var available: Boolean = false
    var name: String = ""
    /**
     * 唯一ID
     */
    var id: String = ""
    var alias: List<String> = listOf()
    var notice: String = ""
    /**
     * 拼音，读取时转为大写
     */
    var pinyin: String = ""
        get() = field.toUpperCase()
    var adCode: String = ""
    var childPositions: List<Position> = listOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclass instances never equal a plain Position, even when their ids match.
        if (javaClass != other?.javaClass) return false

        return id == (other as Position).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {

        @JvmField val EmptyPosition = Position()
    }
}
