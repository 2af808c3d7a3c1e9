/*
 * Bundles four nullable bank account strings, each defaulting to empty, as a java.io.Serializable
 * value.
 */
package com.zaltano.driver.models.bankAccounts

import java.io.Serializable

data class AddBankAccountRequest(
    val account_name: String? = "",
    val bank_name: String? = "",
    val account_number: String? = "",
    val iban_number: String? = "",) :
    Serializable {
}
