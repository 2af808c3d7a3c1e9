/*
 * Routes wallet intents to repository flows and publishes each emitted result to the LiveData for
 * that intent. The screen calls setStateEvent, the when picks one of three repository calls, and
 * every emission lands in a private MutableLiveData exposed read-only. The three streams are
 * separate, so listing, adding and withdrawing are observed independently, and all collection
 * stops when viewModelScope is cancelled.
 */
package com.zaltano.driver.ui.profile.wallet

import androidx.hilt.Assisted
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zaltano.driver.models.bankAccounts.CreateBankAccountResponse
import com.zaltano.driver.models.bankAccounts.bankAccountsResponse
import com.zaltano.driver.models.bases.BaseResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.repo.WalletRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class WalletViewModel @Inject constructor(private val repo: WalletRepository,
                                          @Assisted private val assisted: SavedStateHandle
):ViewModel() {
    /**
     * Each pair is a private writable backing field and a public read-only getter, so only this
     * view model can post results.
     */
    private val _getMyBankAccounts = MutableLiveData<NetworkResponse<bankAccountsResponse, BaseResponse>>()
    val getMyBankAccounts: LiveData<NetworkResponse<bankAccountsResponse, BaseResponse>> get() = _getMyBankAccounts
    private val _addBankAccount = MutableLiveData<NetworkResponse<CreateBankAccountResponse, BaseResponse>>()
    val addBankAccount: LiveData<NetworkResponse<CreateBankAccountResponse, BaseResponse>> get() = _addBankAccount
    private val _withdrawal = MutableLiveData<NetworkResponse<BaseResponse, BaseResponse>>()
    val withdrawal: LiveData<NetworkResponse<BaseResponse, BaseResponse>> get() = _withdrawal

    /**
     * Holds the Job of the most recently started collection; every intent overwrites it, so it
     * refers only to the last call's flow.
     */
    private  var launchIn: Job?=null

    /**
     * जब भी user कोई action करे
     * toh hum ye function call karenge [setStateEvent]
     */
    fun setStateEvent(type: WalletStateIntent) {

        // The outer coroutine only starts the collection and ends at once, since launchIn runs the
        // flow in its own job in viewModelScope.
        viewModelScope.launch {
            when (type) {
                is WalletStateIntent.GetMyBankAccounts -> {
                    // Assigning value directly works because viewModelScope runs on the main
                    // thread, and onEach runs in that collector's context.
                    launchIn = repo.getMyBankAccounts(type.auth,type.page).onEach {
                        _getMyBankAccounts.value = it
                    }.launchIn(viewModelScope)

                }
                is WalletStateIntent.AddBankAccount -> {
                    launchIn = repo.addNewBankAccount(type.auth,type.bankAccountRequest).onEach {
                        _addBankAccount.value = it
                    }.launchIn(viewModelScope)

                }
                is WalletStateIntent.Withdrawal -> {
                    launchIn = repo.withdrawal(type.auth,type.withdrawalRequest).onEach {
                        _withdrawal.value = it
                    }.launchIn(viewModelScope)

                }
            }
        }
    }

}
