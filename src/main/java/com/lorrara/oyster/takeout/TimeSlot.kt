/*
 * Represents a delivery time as milliseconds from the start of the day, or as a negative sentinel,
 * and renders it as "H:mm" text. Equality and hashing use only time.
 */
package com.lorrara.oyster.takeout

import com.lorrara.oyster.OysterExtensionsKt
import com.lorrara.oyster.common.entity.BaseEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class TimeSlot(val time: Long) : BaseEntity() {

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is TimeSlot && this.time == other.time
    }

    override fun hashCode(): Int = (time xor (time ushr 32)).toInt()

    /**
     * A time of -1 renders as the same text as the sentinel constant's name, and any other
     * negative time renders as an empty string. For example, a time of 9000000 ms is 2.5 hours and
     * renders as 2:30, with no leading zero on the hour.
     */
    override fun toString(): String = when {
        this.time == -1L -> "全时段"
        this.time < 0 -> ""
        else -> {
            // time is an offset from the start of the day
            OysterExtensionsKt.clearTime(CALENDAR)
            CALENDAR.timeInMillis += time
            TIME_FORMAT.format(CALENDAR.time)
        }
    }

    companion object {

        /**
         * This one Calendar is shared by every instance, and each toString call resets it and then
         * advances it.
         */
        private val CALENDAR = Calendar.getInstance()
        private val TIME_FORMAT = SimpleDateFormat("H:mm", Locale.getDefault())

        @JvmField
        val 全时段 = TimeSlot(-1)
    }
}
