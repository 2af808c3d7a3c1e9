/*
 * Holds an invoice id and url, both defaulting to empty strings.
 */
package com.zaltano.driver.models.orders

import java.io.Serializable

data class InvoiceModel(
    val id: String? = "",
    val url: String? = ""
) : Serializable
