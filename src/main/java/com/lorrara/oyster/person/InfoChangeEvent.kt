/*
 * Event carrying a changed name, gender or department; fields left unset stay null.
 */
package com.lorrara.oyster.person

import com.lorrara.oyster.base.BaseEvent

data class InfoChangeEvent(val name: String? = null,
                           val gender: String? = null,
                           val departName: String? = null) : BaseEvent()
