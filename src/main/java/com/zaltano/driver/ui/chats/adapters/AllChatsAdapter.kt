/*
 * A ListAdapter that compares rows by chat_id for identity and by equals for content, so
 * submitting a new list rebinds only the chats that changed. Each bind fills one row from an
 * AllChatsModel, loads the other user's picture with Glide, and sets a click that opens
 * ConversationActivity. The click passes the other user's name and id, the order id and
 * can_send_message. The host activity must be an AppCompatActivity, because the click casts the
 * FragmentActivity to it.
 */
package com.zaltano.driver.ui.chats.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zaltano.driver.R
import com.zaltano.driver.databinding.RecyclerItemChatsBinding
import com.zaltano.driver.models.chat.AllChatsResponse
import com.zaltano.driver.ui.chats.ConversationActivity

/**
 * The chats tab's rows: the other side's picture and name, the last message and its time. A row
 * opens its conversation.
 */
class AllChatsAdapter(private val activity: FragmentActivity) :
    ListAdapter<AllChatsResponse.AllChatsModel, AllChatsAdapter.ChatViewHolder>(DIFF) {

    /**
     * Keeps the row's view binding so bind reaches its views without lookups.
     */
    class ChatViewHolder(val binding: RecyclerItemChatsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder =
        ChatViewHolder(RecyclerItemChatsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * getItem reads the list most recently submitted to the adapter.
     */
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        val chat = getItem(position)
        with(holder.binding) {
            tvChatsItemName.text = chat.other_user.fullname
            // An image's last message is its address and a location's "lat,lng,name": a word says which.
            tvChatsItemMessage.text = when (chat.message_type) {
                "image" -> activity.getString(R.string.chats_image)
                "location" -> activity.getString(R.string.chats_location)
                else -> chat.last_message
            }
            // created_at is shown as received, without any formatting.
            tvChatsItemTime.text = chat.created_at
            // The placeholder shows while the image loads, and Glide.with(activity) ties the
            // request to the activity's lifecycle.
            Glide.with(activity).load(chat.other_user.image).placeholder(R.drawable.ic_avatar).into(ivChatsItemImage)
            // The listener captures this bind's chat, so a recycled row opens the chat it was last
            // bound to.
            root.setOnClickListener {
                ConversationActivity.startActivity(
                    activity as AppCompatActivity, chat.other_user.fullname, chat.order_id,
                    chat.other_user.id, chat.can_send_message
                )
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AllChatsResponse.AllChatsModel>() {
            // The same chat_id means the same row, so a changed last message updates that row in
            // place instead of removing it and inserting a new one.
            override fun areItemsTheSame(oldItem: AllChatsResponse.AllChatsModel, newItem: AllChatsResponse.AllChatsModel) =
                oldItem.chat_id == newItem.chat_id

            // Uses the model's equals; any difference causes the row to be rebound.
            override fun areContentsTheSame(oldItem: AllChatsResponse.AllChatsModel, newItem: AllChatsResponse.AllChatsModel) =
                oldItem == newItem
        }
    }
}
