/*
 * Carries owner name, bank name, account number and IBAN, each null by default.
 */
package com.zaltano.driver.models.other

import java.io.Serializable

data class AddingIbanModel(
    val ownerName: String? = null,
    val bankName: String? = null,
    val accountNum: String? = null,
    val ibanNum: String? = null
) : Serializable {
}
