/*
 * An event value holding one user id; as a data class, equal ids compare equal.
 */
package com.lorrara.oyster.person

import com.lorrara.oyster.base.BaseEvent

data class AliBoundEvent(val userId: String) : BaseEvent()
