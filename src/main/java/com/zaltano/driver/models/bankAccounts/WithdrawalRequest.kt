/*
 * Pairs an amount and a bank account id as nullable strings, both defaulting to empty.
 */
package com.zaltano.driver.models.bankAccounts

import java.io.Serializable

data class WithdrawalRequest(
    val amount: String? = "",
    val bank_account_id: String? = ""
) : Serializable
