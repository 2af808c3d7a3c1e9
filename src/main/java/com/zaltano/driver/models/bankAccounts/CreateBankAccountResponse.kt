/*
 * Wraps one bankAccountsResponse.bank_account in data on top of BaseResponse, defaulting to an
 * account whose fields are all null.
 */
package com.zaltano.driver.models.bankAccounts

import com.zaltano.driver.models.bases.BaseResponse

data class CreateBankAccountResponse(
    val data: bankAccountsResponse.bank_account = bankAccountsResponse.bank_account()): BaseResponse()
