/*
 * Tests the wallet screen, the withdrawal screen with its paged list of bank accounts, and the
 * sheet for adding an IBAN. account() and page() build the JSON replies, and page() sets the meta
 * current_page and last_page that decide whether another page is fetched. withdrawal() opens the
 * screen with a balance of 10.38 and the first page stubbed, then waits until the list has loaded.
 * list() lays the RecyclerView out on every call, so a scroll followed by list() binds the new
 * rows and can trigger the next page. The tests cover rounding the balance, paging without
 * repeated or needless requests, retrying a failed page, validating the withdrawal and the sheet,
 * adding an account and the empty state.
 */
package com.zaltano.driver.ui.profile

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaltano.driver.R
import com.zaltano.driver.TestBackend
import com.zaltano.driver.ui.profile.wallet.WalletActivity
import com.zaltano.driver.ui.profile.wallet.WithdrawalActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The wallet (WalletActivity), the bank accounts and withdrawal (WithdrawalActivity) and adding an IBAN (AddIbanSheet). */
@RunWith(RobolectricTestRunner::class)
class WalletJobsTest {
    @get:Rule
    val backend = TestBackend()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each field is built from the id: id 7 gives account_number "107" and iban "SA07", and id 99
     * gives "1099" and "SA099", the values typed into the sheet later.
     */
    private fun account(id: Int) =
        """{"id":"$id","account_name":"Owner $id","bank_name":"Bank $id","account_number":"10$id","iban_number":"SA0$id"}"""

    /**
     * For example, page(1..10, 1, 2) returns accounts 1–10 as page 1 of 2.
     */
    private fun page(ids: IntRange, page: Int, last: Int) =
        """{"code":200,"data":[${ids.joinToString(",") { account(it) }}],"meta":{"current_page":$page,"last_page":$last}}"""

    /**
     * By default the first page says a second page exists, so reaching the bottom asks for page 2.
     */
    private fun withdrawal(firstPage: String = page(1..10, 1, 2)): WithdrawalActivity {
        backend.logIn()
        backend.answer("GET /bank_accounts?page=1", firstPage)
        // current_wallet is the balance the withdrawal amount is checked against.
        val intent = Intent(app, WithdrawalActivity::class.java).putExtra("current_wallet", 10.38)
        val activity = Robolectric.buildActivity(WithdrawalActivity::class.java, intent).setup().get()
        // Waits for the request and for the overlay to hide, for the same reason as in the
        // settings test.
        backend.idleUntil { backend.received("GET /bank_accounts").isNotEmpty() && activity.findViewById<View>(R.id.loadingContainerWithdrawal).visibility == View.GONE }
        return activity
    }

    /**
     * Each call re-measures at the current size and stands in for the next frame, so rows scrolled
     * to get bound.
     */
    private fun list(activity: WithdrawalActivity) = activity.findViewById<RecyclerView>(R.id.rvIbans).laidOut()
    /**
     * Reads the row's account_name: position 19 holds account 20, "Owner 20".
     */
    private fun rowText(activity: WithdrawalActivity, position: Int) =
        list(activity).findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.tvIbanName).text.toString()

    @Test
    fun walletShowsTheRoundedBalanceAndOpensTheWithdrawalWithIt() {
        backend.logIn()
        // The balance 10.375, rounded to two places, must show as 10.38.
        backend.answer("GET /profile", profileJson(""","total_wallet":"10.375""""))
        val activity = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        backend.idleUntil { activity.text(R.id.tvWalletSallary).isNotEmpty() }
        assertEquals("10.38 " + app.getString(R.string.sar), activity.text(R.id.tvWalletSallary))
        activity.click(R.id.btnAddBalance)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(WithdrawalActivity::class.java.name, next.component!!.className)
        // The withdrawal screen receives the rounded 10.38, not 10.375.
        assertEquals(10.38, next.getDoubleExtra("current_wallet", 0.0), 0.0)
    }

    @Test
    fun bankAccountsArePagedAndTheWholeBalanceGoesToTheChosenAccount() {
        // Page 3 is the last page, with three accounts, so the list can reach 23 items in all.
        backend.answer("GET /bank_accounts?page=2", page(11..20, 2, 3))
        backend.answer("GET /bank_accounts?page=3", page(21..23, 3, 3))
        backend.answer("POST /wallets/withdrawal", """{"code":200,"message":"Requested."}""")
        val activity = withdrawal(page(1..10, 1, 3))
        // Only page 1 is loaded at first: ten rows.
        assertEquals(10, list(activity).adapter!!.itemCount)
        // At the bottom twice before page 2 arrives: it is asked for once.
        listOf(9, 0, 9).forEach { list(activity).scrollToPosition(it); list(activity) }
        // Page 2 brings the list to 20 rows.
        backend.idleUntil { list(activity).adapter!!.itemCount == 20 }
        // Position 19 is the last row of page 2, so reaching it asks for page 3.
        list(activity).scrollToPosition(19)
        backend.idleUntil { list(activity).adapter!!.itemCount == 23 }
        // Row 19 still holds account 20, so page 3 was added after page 2 and did not replace or
        // reorder it.
        assertEquals("Owner 20", rowText(activity, 19))
        list(activity).scrollToPosition(22)
        idle()
        // Pages 2 and 3 were each requested once, and page 4 never, because page 3 reported itself
        // as the last page.
        assertEquals(listOf(1, 1, 0), (2..4).map { backend.received("GET /bank_accounts?page=$it").size })

        list(activity).scrollToPosition(0)
        idle()
        // Position 1 holds account 2, which is the bank_account_id expected in the request.
        list(activity).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // An amount equal to the whole balance passes validation.
        activity.type(R.id.etValue, "10.38")
        activity.click(R.id.btnConfirmWithdraw)
        backend.idleUntil { activity.isFinishing }
        val body = JSONObject(backend.received("POST /wallets/withdrawal").single().body.readUtf8())
        assertEquals("10.38", body.getString("amount"))
        assertEquals("2", body.getString("bank_account_id"))
        assertEquals(app.getString(R.string.withdrawal_successfully), successToast())
    }

    @Test
    fun aFailedNextPageIsAskedForAgain() {
        // Page 2 first fails with an HTTP 503.
        backend.answer("GET /bank_accounts?page=2", """{"code":503,"message":"Try again."}""", 503)
        val activity = withdrawal()
        list(activity).scrollToPosition(9)
        list(activity)
        backend.idleUntil { failToast() == "Try again." }
        // A successful page 2 replaces the failing reply. With last_page 2, no page 3 is due.
        backend.answer("GET /bank_accounts?page=2", page(11..20, 2, 2))
        // Scrolling away and back to the bottom raises the load trigger again.
        listOf(0, 9).forEach { list(activity).scrollToPosition(it); list(activity) }
        backend.idleUntil { list(activity).adapter!!.itemCount == 20 }
        // Page 2 was asked for twice, the failure and the retry, and page 3 never.
        assertEquals(listOf(2, 0), (2..3).map { backend.received("GET /bank_accounts?page=$it").size })
    }

    @Test
    fun withdrawalNeedsAnAmountAnAccountAndEnoughBalance() {
        val activity = withdrawal()
        // With an empty amount, the error appears on the field itself.
        activity.click(R.id.btnConfirmWithdraw)
        assertEquals(app.getString(R.string.please_add_withdraw_amount), activity.error(R.id.etValue))
        activity.type(R.id.etValue, "5")
        activity.click(R.id.btnConfirmWithdraw)
        // When an amount is given but no account is chosen, the message appears through the toast
        // layout that successToast reads.
        assertEquals(app.getString(R.string.please_select_bank_account), successToast())
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A lone "." counts as no amount.
        activity.type(R.id.etValue, ".")
        activity.click(R.id.btnConfirmWithdraw)
        assertEquals(app.getString(R.string.please_add_withdraw_amount), activity.error(R.id.etValue))
        // 10.39 is above the 10.38 balance, so it is rejected as not valid.
        activity.type(R.id.etValue, "10.39")
        activity.click(R.id.btnConfirmWithdraw)
        assertEquals(app.getString(R.string.not_valid_amount), activity.error(R.id.etValue))
        // Lets pending work run, then checks that no withdrawal was sent and the screen stayed
        // open.
        idle()
        assertTrue(backend.received("POST /wallets/withdrawal").isEmpty())
        assertFalse(activity.isFinishing)
    }

    /**
     * The add button opens the sheet as a dialog, and the latest dialog is that sheet.
     */
    private fun sheet(activity: WithdrawalActivity): Dialog {
        activity.click(R.id.btnAddIban)
        idle()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Same as Activity.type, but finds the field inside the sheet.
     */
    private fun Dialog.type(id: Int, value: String) = findViewById<TextView>(id).setText(value)

    @Test
    fun anAddedIbanHeadsTheListAndKeepsTheSelection() {
        // The server's answer to the add is account 99.
        backend.answer("POST /bank_accounts", """{"code":200,"data":${account(99)}}""")
        val activity = withdrawal(page(1..2, 1, 1))
        // Selects account 1 before adding, so the test can check where the selection goes.
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val sheet = sheet(activity)
        sheet.type(R.id.tvOwnerName, "Owner 99")
        sheet.type(R.id.tvBankName, "Bank 99")
        sheet.type(R.id.tvAccountNum, "1099")
        sheet.type(R.id.tvIbanNum, "SA099")
        sheet.findViewById<View>(R.id.btnAddIban).performClick()
        // A third row means the added account was put into the list. The extra idle lets the
        // sheet's dismissal and the toast finish.
        backend.idleUntil { list(activity).adapter!!.itemCount == 3 }
        idle()

        val body = JSONObject(backend.received("POST /bank_accounts").single().body.readUtf8())
        assertEquals(listOf("Owner 99", "Bank 99", "1099", "SA099"),
            listOf("account_name", "bank_name", "account_number", "iban_number").map { body.getString(it) })
        assertFalse(sheet.isShowing)
        assertEquals(app.getString(R.string.account_added_successfully), successToast())
        // The added account heads the list.
        assertEquals("Owner 99", rowText(activity, 0))
        val highlighted = (0..1).filter { list(activity).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.layForChangeBG).background != null }
        // The selection follows account 1, now at position 1, instead of staying at position 0. A
        // non-null background marks the selected row.
        assertEquals(listOf(1), highlighted)
    }

    @Test
    fun ibanSheetNeedsTheOwnerTheBankAndTheIban() {
        val activity = withdrawal(page(1..1, 1, 1))
        val sheet = sheet(activity)
        // Each pass clicks add with the current field still empty and checks its error. It then
        // fills that field with "x", so the next click fails on the next field: owner, then bank,
        // then IBAN.
        listOf(
            R.id.tvOwnerName to R.string.please_add_account_name,
            R.id.tvBankName to R.string.please_add_bank_name,
            R.id.tvIbanNum to R.string.please_add_iban
        ).forEach { (field, message) ->
            sheet.findViewById<View>(R.id.btnAddIban).performClick()
            assertEquals(app.getString(message), sheet.findViewById<TextView>(field).error.toString())
            sheet.type(field, "x")
        }
        idle()
        assertTrue(sheet.isShowing)
        // None of the rejected clicks closed the sheet or sent a request.
        assertTrue(backend.received("POST /bank_accounts").isEmpty())
    }

    @Test
    fun noBankAccountsShowsTheEmptyText() {
        // A first page with no accounts and last_page 1.
        val activity = withdrawal("""{"code":200,"data":[],"meta":{"current_page":1,"last_page":1}}""")
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvemptyIbans).visibility)
        assertEquals(View.GONE, list(activity).visibility)
    }
}
