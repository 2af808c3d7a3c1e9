/*
 * Collects a bank account owner, bank name, optional account number and IBAN in a full-screen
 * bottom sheet. Tapping the add button checks the required fields first, then hands the entered
 * values to the supplied callback and closes the sheet. The caller receives data only through that
 * callback, and only after all three required fields are non-blank.
 */
package com.zaltano.driver.ui.profile.wallet.sheet

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zaltano.driver.R
import com.zaltano.driver.listners.OnItemClickedGeneric
import com.zaltano.driver.models.other.AddingIbanModel
import kotlinx.android.synthetic.main.add_iban_sheet.*

class AddIbanSheet(private val mContext: Context, private val itemClicked: OnItemClickedGeneric<AddingIbanModel>) :
    BottomSheetDialog(mContext, R.style.AppBottomSheetDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_iban_sheet)
        // The window is stretched to full screen with a transparent background, so only the sheet
        // layout itself is visible.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window!!.setBackgroundDrawable(ResourcesCompat.getDrawable(mContext.resources, R.color.transparent, null))
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        dismissWithAnimation = true
        initializeComponents()
    }

    private fun initializeComponents() {
        btnAddIban.setOnClickListener {
            // Fields are checked in this order and only the first blank one gets an error, so if
            // both owner and bank are blank only the owner field is flagged. Trimming makes a
            // field holding only spaces count as blank.
            if (tvOwnerName.text!!.trim().isEmpty())
                tvOwnerName.error = mContext.getString(R.string.please_add_account_name)
            else if (tvBankName.text!!.trim().isEmpty())
                tvBankName.error = mContext.getString(R.string.please_add_bank_name)
            else if (tvIbanNum.text!!.trim().isEmpty())
                tvIbanNum.error = mContext.getString(R.string.please_add_iban)
            else {
                // The account number is never checked, so it may be passed as an empty string.
                // Values are passed untrimmed, exactly as typed.
                itemClicked.onItemClicked(
                    AddingIbanModel(
                        tvOwnerName.text.toString(),
                        tvBankName.text.toString(),
                        tvAccountNum.text.toString(),
                        tvIbanNum.text.toString()
                    )
                )
                // The sheet closes only on success; a failed check leaves it open with the error
                // showing.
                dismiss()
            }
        }
    }
}
