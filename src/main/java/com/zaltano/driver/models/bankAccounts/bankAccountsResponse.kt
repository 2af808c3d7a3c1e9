/*
 * Models a paged list of bank accounts on top of BaseResponse, with the entries in data,
 * pagination in links and an optional meta, so a no-argument instance holds an empty list.
 */
package com.zaltano.driver.models.bankAccounts

import com.zaltano.driver.models.LinkPaginationModel
import com.zaltano.driver.models.MetaPaginationModel
import com.zaltano.driver.models.bases.BaseResponse

import java.io.Serializable
import java.util.ArrayList

data class bankAccountsResponse(
    val data: ArrayList <bank_account> = arrayListOf(),
    val links: LinkPaginationModel = LinkPaginationModel(),
    val meta: MetaPaginationModel? = null) : BaseResponse() {
    /**
     * Every field is nullable and defaults to null; CreateBankAccountResponse reuses this type for
     * a single account.
     */
    data class bank_account(
        val account_name: String? = null,
        val account_number: String? = null,
        val bank_name: String? = null,
        val iban_number: String? = null,
        val id: String? = null) : Serializable
}
