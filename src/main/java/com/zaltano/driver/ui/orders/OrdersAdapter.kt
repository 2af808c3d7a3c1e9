/*
 * Fills one list row per OrderModel with its number, creation time, client image, route ends,
 * payment icon and translated status. A tap on the row opens the order's details screen. The row
 * count and the row at each position come from dataList, which HomeFragment updates before it
 * notifies the adapter.
 */
package com.zaltano.driver.ui.orders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentRecyclerAdapter
import com.zaltano.driver.models.orders.OrderModel
import com.zaltano.driver.ui.orders.orderDetails.OrderDetailsActivity
import kotlinx.android.synthetic.main.recycler_item_orders.view.*

/**
 * Orders Adapter
 */
class OrdersAdapter(context: Context, dataList: ArrayList<OrderModel>) :
    ParentRecyclerAdapter<OrderModel>(context, dataList) {

    /** ---------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------- Override Methods  --------------------------------------------
     * --------------------------------------------------------------------------------------------------------------*/

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Each row is inflated from recycler_item_orders without attaching it to the parent, as
        // RecyclerView requires.
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.recycler_item_orders, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // All the row views below are looked up on the holder's itemView through the synthetic
        // imports.
        with(holder.itemView) {

            // Get Data
            val data = dataList[position]

            // Work On Data
            tvOrdersItemNumber.text = String.format(
                "%s #%s", mContext.resources.getString(R.string.order), data.order_number
            )
            tvOrdersItemTime.text = data.created_at
            // The image is loaded only when the order has a client, and the logo placeholder shows
            // while it loads.
            data.client?.let { client ->
                Glide.with(mContext)
                    .load(client.image)
                    .placeholder(R.drawable.img_logo_home)
                    .into(ivOrdersItemImage)
            }
            // The row shows the last end location, so an order with three drop-offs shows the
            // third.
            data.end_location?.let { ends ->
                tvOrdersItemEnd.text = ends.last().location
            }
            // The start uses the first entry of the start list.
            data.start_location?.let { starts ->
                tvOrdersItemStart.text = starts.first().location
            }
            // Any payment type not matched below, including null, shows the app logo instead of a
            // payment icon.
            ivOrdersItemPayment.setImageResource(
                when (data.payment_type) {
                    OrderConstants.PAYMENT_MADA -> R.drawable.ic_mada
                    OrderConstants.PAYMENT_VISA -> R.drawable.ic_credit
                    OrderConstants.PAYMENT_SADAD -> R.drawable.ic_sadad
                    OrderConstants.PAYMENT_WALLET -> R.drawable.ic_wallet
                    else -> R.drawable.img_logo_home
                }
            )
            tvOrdersItemStatus.text = data.order_status_trans

            // Handle Click Listener
            setOnClickListener {
                // The context is cast to AppCompatActivity, which holds when HomeFragment passes
                // requireActivity(). The order id is passed as a string.
                OrderDetailsActivity.startActivity(
                    mContext as AppCompatActivity, data.id.toString()
                )
            }
        }
    }

    // The count is read from the same list that onBindViewHolder indexes into.
    override fun getItemCount(): Int {
        return dataList.size
    }

    /** ---------------------------------------------------------------------------------------------------------------
     * ------------------------------------------------- Inner View Holder -------------------------------------------
     **---------------------------------------------------------------------------------------------------------------*/
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
