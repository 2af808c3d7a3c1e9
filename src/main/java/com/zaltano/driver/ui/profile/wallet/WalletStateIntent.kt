/*
 * Intents the wallet screen passes to its view model, each carrying an auth string plus either a
 * page number or a request body.
 */
package com.zaltano.driver.ui.profile.wallet

import com.zaltano.driver.models.bankAccounts.AddBankAccountRequest
import com.zaltano.driver.models.bankAccounts.WithdrawalRequest

sealed class WalletStateIntent {
    data class GetMyBankAccounts(val auth:String,val page:Int):WalletStateIntent()
    data class AddBankAccount(val auth:String,val bankAccountRequest: AddBankAccountRequest):WalletStateIntent()
    data class Withdrawal(val auth:String,val withdrawalRequest: WithdrawalRequest):WalletStateIntent()


}
