/*
 * Lists bank accounts in a RecyclerView, one iban_item row each showing the account name, bank
 * name and IBAN, and lets one row be highlighted. A tap stores that row's id in selectedId and
 * calls notifyDataSetChanged so every row is rebound and the highlight moves. It then passes a
 * bank_account built from that row's fields to mListener.
 */
package com.zaltano.driver.ui.profile.wallet

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.zaltano.driver.R
import com.zaltano.driver.base.ParentRecyclerAdapter
import com.zaltano.driver.listners.OnAdapterItemClickedGeneric
import com.zaltano.driver.models.bankAccounts.bankAccountsResponse.bank_account

import java.util.ArrayList

class BanksAdapter(context: Context,
                                              dataList: ArrayList<bank_account>,
                                              private val mListener: OnAdapterItemClickedGeneric<Any>) : ParentRecyclerAdapter<bank_account>(context, dataList) {

    /**
     * Id of the highlighted account, which stays on it when rows are added above. null means no
     * row is highlighted.
     */
    private var selectedId: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so the row's layout params are resolved against it.
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.iban_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.apply {
            val itemData = dataList[position]
            this.findViewById<AppCompatTextView>(R.id.tvIbanName).text = itemData.account_name
            this.findViewById<AppCompatTextView>(R.id.tvBankName).text = itemData.bank_name
            this.findViewById<AppCompatTextView>(R.id.tvIbanNum).text = itemData.iban_number

            this.setOnClickListener(View.OnClickListener {

                selectedId = itemData.id
                // Rebinding every row is what clears the background on the row that was
                // highlighted before.
                this@BanksAdapter.notifyDataSetChanged()

                val id= itemData.id!!
                Log.v("MSelecteID","Adapter :"+id)

                // The listener receives a new bank_account made from this row's five fields, not
                // the list element itself.
                mListener.onAdapterItemClicked(
                    bank_account(
                    itemData.account_name,
                    itemData.account_number,
                    itemData.bank_name,
                    itemData.iban_number,
                    itemData.id
                )
                )
            })

            // highlight the selected account
            if (selectedId != null && selectedId == itemData.id) {
                holder.itemView.findViewById<LinearLayoutCompat>(R.id.layForChangeBG)
                    .setBackgroundResource(R.drawable.selected_bank_account_bg)
            } else {
                // The background must be reset to none here because a recycled view may still
                // carry the highlight from the row it showed before. The null check above also
                // keeps a row whose id is null from matching while nothing is selected.
                holder.itemView.findViewById<LinearLayoutCompat>(R.id.layForChangeBG)
                    .setBackgroundResource(0)
            }
        }

    }

    class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    interface NotificationListener {
        fun onNotificationClicked(notificationId: String?)
    }

}
