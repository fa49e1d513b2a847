/*
 * Event carrying a new invoice title and tax number, both of which are required.
 */
package com.lorrara.oyster.person

import com.lorrara.oyster.base.BaseEvent

data class InvoiceChangeEvent(val invoiceTitle: String, val taxNumber: String) : BaseEvent()
