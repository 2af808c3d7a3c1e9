/*
 * Binds each notification to a card row showing image, title, body and date. Rows with an empty
 * read_at get a translucent black background, and read rows get white. A tap first passes the id
 * to the listener, then marks the model read locally and rebinds every row.
 */
package com.zaltano.driver.ui.notifications

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentRecyclerAdapter
import com.zaltano.driver.models.notifications.NotificationsResponse
import android.view.View

class NotificationsAdapter (
    context: Context,
    dataList: ArrayList<NotificationsResponse.NotificationModel>,
    private val mListener: NotificationListener
) :
    ParentRecyclerAdapter<NotificationsResponse.NotificationModel>(context, dataList) {
    class MyViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.notif_item, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * Views are looked up with findViewById on every bind, because MyViewHolder holds no view
     * references.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = holder.itemView
        val notificationModel = dataList[position]
        val cardItem = v.findViewById<CardView>(R.id.cardItems)
        // "#30000000" is ARGB, so unread cards are black at low opacity over the card.
        cardItem.setCardBackgroundColor(if (notificationModel.read_at.isNullOrEmpty()) Color.parseColor("#30000000") else Color.WHITE)

        Glide.with(mContext)
            .load(notificationModel.image)
            .placeholder(R.drawable.ic_notif_place_holder)
            .into(v.findViewById<AppCompatImageView>(R.id.ivNotifications))
        v.findViewById<AppCompatTextView>(R.id.tvNotificationDescription).text =
            notificationModel.title
        v.findViewById<AppCompatTextView>(R.id.tvClickToShow).text =
            notificationModel.body
        v.findViewById<AppCompatTextView>(R.id.tvNotificationDate).text =
            notificationModel.created_at

        // The listener is called before read_at changes, so the activity still sees the row as
        // unread. "now" is only a local marker: its only effect here is that read_at is no longer
        // empty, which turns the card white on rebind.
        v.setOnClickListener {
            mListener.onNotificationClicked(notificationModel.id!!)
            notificationModel.read_at = "now"
            notifyDataSetChanged()
        }
    }

    /**
     * Implemented by NotificationsActivity, which receives the tapped notification's id.
     */
    interface NotificationListener {
        fun onNotificationClicked(notificationId: String)
    }
}
