/*
 * Shows a chat conversation in a RecyclerView, drawing each message as text, an image or a small
 * map based on its message_type and on whether its sender id matches the stored user's id.
 * getItemViewType turns those two facts into a view type, onCreateViewHolder turns the type into a
 * layout and holder, and onBindViewHolder fills the layout by switching its text, image and map
 * views on or off. Location holders keep their own map and coordinate, and they draw the marker
 * once the map is ready and a message is bound, in either order. Binding the last row tells the
 * bottom-reached listener, and tapping a map or an image opens navigation or a full-screen popup.
 */
package com.zaltano.driver.ui.chats.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ceylonlabs.imageviewpopup.ImagePopup
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.jackandphantom.circularimageview.CircleImage
import com.zaltano.driver.R
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.listners.OnReachRecyclerBottom
import com.zaltano.driver.models.chat.SingleChatResponse.MessageModel
import java.util.Locale

/**
 * mContext is used to show image popups and to start the navigation activity. mSharPref supplies
 * the current user's id, which every mine-or-theirs decision compares against sender_data.id.
 */
class ChatAdapter(
    private val mContext: Context,
    private val mSharPref: SharedPrefManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var reachBottom: OnReachRecyclerBottom
    /**
     * Holds the rows in display order. addMessage puts a single message at index 0, while
     * addMessages appends whole lists at the end.
     */
    private var messages = ArrayList<MessageModel>()
    private var isPlaying = false
    private var isPause = false
    private var mMap: GoogleMap? = null

    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer()
    }

    /**
     * Both branches append: when the list is empty, index 0 equals the size, and otherwise
     * itemCount is messages.size. A list of 20 added to 40 existing rows fills positions 40 to 59.
     * notifyDataSetChanged rebinds every row, so each visible location map is rebound too.
     */
    fun addMessages(list: ArrayList<MessageModel>) {
        if (itemCount == 0) {
            messages.addAll(0, list)
        } else {
            messages.addAll(itemCount, list)
        }
        notifyDataSetChanged()
    }

    /**
     * Inserting at 0 shifts every existing row down by one position, so the full refresh below is
     * needed to rebind them all.
     */
    fun addMessage(message: MessageModel) {
        messages.add(0, message)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Types 0, 2 and 6 inflate the "mine" layout and types 1, 3 and 7 inflate the "theirs" layout,
     * so one layout serves text, image and location rows. Only types 2 and 3 get holders that own
     * a MapView. The other holders are plain wrappers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                return ChatMyMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_messages_mine, parent, false)
                )
            }
            1 -> {
                return ChatOtherMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_messages_theirs, parent, false)
                )
            }
            2 -> {
                return MyChatLocationViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_messages_mine, parent, false)
                )
            }
            3 -> {
                return OtherChatLocationViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_messages_theirs, parent, false)
                )
            }

            4 -> {
                return ChatMyMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_messages_theirs, parent, false)
                )
            }

            5 -> {
                return ChatOtherMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_messages_mine, parent, false)
                )
            }
            6 -> {
                return ChatMyMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_messages_mine, parent, false)
                )
            }
            7 -> {
                return ChatOtherMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_messages_theirs, parent, false)
                )
            }
            else -> {
                return ChatMyMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.recycler_item_messages_mine, parent, false)
                )
            }
        }
    }

    /**
     * Fills a row according to message_type and sender. Each branch sets the visibility of every
     * content view in the layout, because a recycled view may still show the views of the previous
     * message type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = messages[position]
        val view = holder.itemView

        when (model.message_type) {
            "text" -> {
                // sender_data must be non-null for every message here and in getItemViewType,
                // because the !! throws otherwise.
                if (model.sender_data!!.id == mSharPref.userData.id) {
                    view.findViewById<View>(R.id.mapImageViewMe).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.ivMessageImageMe).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.tvMessagesMineMessage).setVisibility(View.VISIBLE)
                    (view.findViewById(R.id.tvMessagesMineMessage) as AppCompatTextView).text =
                        model.message
                    (view.findViewById(R.id.tvMessagesMineSeen) as AppCompatTextView).text =
                        model.read_at
                    // The receipt is made visible first and then hidden when read_at is null or
                    // empty, so a recycled row that showed a receipt before does not keep it.
                    view.findViewById<View>(R.id.tvMessagesMineSeen).setVisibility(View.VISIBLE)
                    if (model.read_at.isNullOrEmpty()) {
                        view.findViewById<View>(R.id.tvMessagesMineSeen)
                            .setVisibility(View.GONE)
                    }

                } else {
                    view.findViewById<View>(R.id.mapImageViewOther).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.ivMessageImageOther).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.tvMessagesTheirsMessage)
                        .setVisibility(View.VISIBLE)

                    (view.findViewById(R.id.tvMessagesTheirsMessage) as AppCompatTextView).text =
                        "" + model.message

                    // Only other people's messages show the sender's avatar, which is loaded from
                    // sender_data.image into the circular view.
                    Glide.with(holder.itemView.context)
                        .load(model.sender_data.image)
                        .into(view.findViewById<CircleImage>(R.id.ivMessagesTheirsImage))
                }
            }
            "image" -> {

                if (model.sender_data!!.id == mSharPref.userData.id) {
                    view.findViewById<View>(R.id.mapImageViewMe).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.ivMessageImageMe).setVisibility(View.VISIBLE)
                    view.findViewById<View>(R.id.tvMessagesMineMessage).setVisibility(View.GONE)

                    // For image messages, the message field holds the image location. Glide loads
                    // it into the inline view, and the click below opens the same value full
                    // screen.
                    Glide.with(holder.itemView.context).load(model.message)
                        .into(view.findViewById<AppCompatImageView>(R.id.ivMessageImageMe))
                    // The listener is set again on each bind, so it always captures the model
                    // currently bound to this row and not an earlier recycled one.
                    view.findViewById<View>(R.id.ivMessageImageMe).setOnClickListener {
                        openSelectedImagePopUp(model.message!!)
                    }

                    (view.findViewById(R.id.tvMessagesMineSeen) as AppCompatTextView).text =
                        model.read_at
                    view.findViewById<View>(R.id.tvMessagesMineSeen).setVisibility(View.VISIBLE)
                    if (model.read_at.isNullOrEmpty()) {
                        view.findViewById<View>(R.id.tvMessagesMineSeen)
                            .setVisibility(View.GONE)
                    }
                } else {

                    view.findViewById<View>(R.id.mapImageViewOther).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.ivMessageImageOther).setVisibility(View.VISIBLE)
                    view.findViewById<View>(R.id.tvMessagesTheirsMessage).setVisibility(View.GONE)
                    Glide.with(holder.itemView.context).load(model.message)
                        .into(view.findViewById<AppCompatImageView>(R.id.ivMessageImageOther))

                    view.findViewById<View>(R.id.ivMessageImageOther).setOnClickListener {
                        openSelectedImagePopUp(model.message!!)
                    }

                    Glide.with(holder.itemView.context)
                        .load(model.sender_data.image)
                        .into(view.findViewById<CircleImage>(R.id.ivMessagesTheirsImage))
                }
            }
            "location" -> {
                // The message holds the position as "lat,lng"
                if (model.sender_data!!.id == mSharPref.userData.id) {
                    view.findViewById<View>(R.id.mapImageViewMe).setVisibility(View.VISIBLE)
                    view.findViewById<View>(R.id.ivMessageImageMe).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.tvMessagesMineMessage).setVisibility(View.GONE)
                    // This cast holds because getItemViewType returns 2 for a location message
                    // from the current user, and onCreateViewHolder builds a
                    // MyChatLocationViewHolder for type 2.
                    val holderLocation = holder as MyChatLocationViewHolder

                    // "24.7136,46.6753" splits into ["24.7136", "46.6753"] and becomes
                    // LatLng(24.7136, 46.6753).
                    val latLongArray = model.message!!.split(",")
                    // A message with fewer than two parts, or with parts that are not numbers,
                    // throws here. The catch swallows it, so the map is not moved and keeps what
                    // it showed before.
                    try {
                        holderLocation.bindMapView(
                            position,
                            LatLng(latLongArray[0].toDouble(), latLongArray[1].toDouble())
                        )
                    } catch (e: Exception) {
                    }

                    (view.findViewById(R.id.tvMessagesMineSeen) as AppCompatTextView).text =
                        model.read_at
                    view.findViewById<View>(R.id.tvMessagesMineSeen).setVisibility(View.VISIBLE)
                    if (model.read_at.isNullOrEmpty()) {
                        view.findViewById<View>(R.id.tvMessagesMineSeen)
                            .setVisibility(View.GONE)
                    }
                } else {
                    view.findViewById<View>(R.id.mapImageViewOther).setVisibility(View.VISIBLE)
                    view.findViewById<View>(R.id.ivMessageImageOther).setVisibility(View.GONE)
                    view.findViewById<View>(R.id.tvMessagesTheirsMessage).setVisibility(View.GONE)


                    // Matches view type 3, which onCreateViewHolder builds as an
                    // OtherChatLocationViewHolder, so the cast holds for location messages from
                    // anyone else.
                    val holderOtherLocation = holder as OtherChatLocationViewHolder

                    val latLongArray = model.message!!.split(",")
                    try {
                        holderOtherLocation.bindMapView(
                            position,
                            LatLng(latLongArray[0].toDouble(), latLongArray[1].toDouble())
                        )
                    } catch (e: Exception) {
                    }

                    Glide.with(holder.itemView.context)
                        .load(model.sender_data.image)
                        .into(view.findViewById<CircleImage>(R.id.ivMessagesTheirsImage))
                }
            }
        }

        // Fires every time the last position is bound, including after scrolling back to it, so
        // the listener may get repeated calls. setOnBottomReachedListener must be called before
        // the first bind, or the lateinit access throws.
        // It is told after the layout that binds: a page answered at once would otherwise change
        // the list in the middle of that layout.
        if (position == messages.size - 1) {
            holder.itemView.post { reachBottom.onReachBottom(true) }
        }
    }

    /**
     * Ids equal positions, so after addMessage inserts at index 0 every row's id changes along
     * with its position.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setOnBottomReachedListener(onBottomReachedListener: OnReachRecyclerBottom) {
        reachBottom = onBottomReachedListener

    }

    /**
     * Maps message_type and sender to a view type. For example, an image from the current user
     * gives 6 and one from someone else gives 7. Location rows must get 2 or 3 here, since
     * onBindViewHolder casts their holders to the location classes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (messages[position].message_type) {
            "text" -> {
                if (messages[position].sender_data!!.id == mSharPref.userData.id) {
                    0
                } else {
                    1
                }
            }
            "image" -> {
                if (messages[position].sender_data!!.id == mSharPref.userData.id) {
                    6
                } else {
                    7
                }
            }

            "location" -> {
                if (messages[position].sender_data!!.id == mSharPref.userData.id) {
                    2
                } else {
                    3
                }
            }
            else -> {
                // Any other message_type reuses the text types. onBindViewHolder has no branch for
                // such a type, so for these rows only the bottom-reached check runs.
                if (messages[position].sender_data!!.id == mSharPref.userData.id) {
                    0
                } else {
                    1
                }
            }
        }
    }

    /**
     * Opens the tapped image in a full-screen popup with a black background and a visible close
     * icon. The image is loaded by URL through Glide, and the window size is set to 800 by 800.
     */
    private fun openSelectedImagePopUp(imageUrl: String) {

        val imagePopup = ImagePopup(mContext)
        imagePopup.setWindowHeight(800)
        imagePopup.setWindowWidth(800)
        imagePopup.setBackgroundColor(Color.BLACK)
        imagePopup.setFullScreen(true)
        imagePopup.setHideCloseIcon(false)
        imagePopup.initiatePopupWithGlide(imageUrl)
        imagePopup.viewPopup()
    }

    /**
     * The text and image holders keep no state. All their views are looked up from itemView in
     * onBindViewHolder.
     */
    inner class ChatMyMessageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class ChatOtherMessageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)


    /**
     * Owns a lite-style map preview for the current user's location messages. latLng is set by
     * bindMapView, and map is set later by onMapReady. setMapLocation runs from both methods, so
     * the marker appears whichever of them comes second.
     */
    inner class MyChatLocationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), OnMapReadyCallback, OnMapClickListener {

        private var latLng: LatLng? = null
        private var mapView: MapView? = null
        private var map: GoogleMap? = null

        /**
         * MapView needs its lifecycle calls forwarded before it will draw. Here they are made
         * once, when the holder is built, and the map then arrives later and asynchronously in
         * onMapReady.
         */
        init {
            mapView = itemView.findViewById(R.id.mapImageViewMe)
            if (mapView != null) {

                mapView?.onCreate(null)
                mapView?.onResume()
                mapView?.getMapAsync(this)
            }
        }

        /**
         * All gestures and map controls are turned off, so the preview cannot be panned or zoomed.
         * A tap is handled only by onMapClick.
         */
        override fun onMapReady(googleMap: GoogleMap) {
            MapsInitializer.initialize(mContext)
            map = googleMap
            map!!.uiSettings.isZoomControlsEnabled = false
            map!!.uiSettings.isCompassEnabled = false
            map!!.uiSettings.isMyLocationButtonEnabled = false
            map!!.uiSettings.isMapToolbarEnabled = false
            map!!.uiSettings.setAllGesturesEnabled(false)
            map!!.setOnMapClickListener(this)
            setMapLocation(latLng)
        }

        /**
         * Does nothing until both map and the mapView tag exist. The tag is set only in
         * bindMapView, after latLng, so once it is set the latLng!! below has a value.
         */
        private fun setMapLocation(latLng: LatLng?) {
            if (map != null) {
                if (mapView?.tag == null) {
                    return
                }
                // Zoom 16 shows street level. clear runs before addMarker, so a recycled holder
                // shows only the marker of the message bound now.
                map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng!!, 16f))
                map!!.clear()
                map!!.addMarker(MarkerOptions().position(latLng))
                map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
        }

        /**
         * Stores the coordinate before tagging the mapView, because setMapLocation treats the tag
         * as the sign that latLng is ready. If the map is not ready yet, onMapReady places the
         * marker later.
         */
        fun bindMapView(pos: Int, latLng: LatLng) {
            this.latLng = latLng
            val messageModel = messages[pos]
            itemView.setTag(this)
            if (mapView != null) {
                mapView?.setTag(messageModel)
            }
            setMapLocation(this.latLng)
        }

        override fun onMapClick(tapped: LatLng) {
            val latLng = latLng ?: return
            // Locale.ENGLISH keeps a '.' decimal separator. Under a locale that writes decimals
            // with ',', the query would gain extra commas and break apart. %f prints six decimals:
            // 24.7136, 46.6753 becomes "google.navigation:q=24.713600,46.675300". The stored marker
            // position is used wherever the map is tapped.
            val uri = String.format(
                Locale.ENGLISH,
                "google.navigation:q=%f,%f",
                latLng.latitude,
                latLng.longitude
            )
            // setPackage limits the intent to that one maps app. FLAG_ACTIVITY_NEW_TASK lets
            // startActivity work even when mContext is not an Activity.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setPackage("com.google.android.apps.maps")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        }
    }

    /**
     * Works the same way as MyChatLocationViewHolder, but for other people's location messages,
     * and it uses the mapImageViewOther view from the "theirs" layout.
     */
    inner class OtherChatLocationViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), OnMapReadyCallback, OnMapClickListener {

        private var latLng: LatLng? = null
        private var mapView: MapView? = null
        private var map: GoogleMap? = null



        init {
            mapView = itemView.findViewById(R.id.mapImageViewOther)
            if (mapView != null) {
                mapView?.onCreate(null)
                mapView?.onResume()
                mapView?.getMapAsync(this)
            }
        }

        override fun onMapReady(googleMap: GoogleMap) {
            MapsInitializer.initialize(mContext)
            map = googleMap
            map!!.uiSettings.isZoomControlsEnabled = false
            map!!.uiSettings.isCompassEnabled = false
            map!!.uiSettings.isMyLocationButtonEnabled = false
            map!!.uiSettings.isMapToolbarEnabled = false
            map!!.uiSettings.setAllGesturesEnabled(false)
            map!!.setOnMapClickListener(this)
            setMapLocation(latLng)
        }

        private fun setMapLocation(latLng: LatLng?) {
            if (map != null) {
                if (mapView?.tag == null) {
                    return
                }
                map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng!!, 16f))
                map!!.clear()
                map!!.addMarker(MarkerOptions().position(latLng))
                map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            }
        }

        fun bindMapView(pos: Int, latLng: LatLng) {
            this.latLng = latLng
            val messageModel = messages[pos]
            itemView.setTag(this)
            if (mapView != null) {
                mapView?.setTag(messageModel)
            }
            setMapLocation(this.latLng)
        }

        /**
         * Same behaviour as the mine holder: it navigates to the stored coordinate formatted with
         * Locale.ENGLISH, and does nothing until bindMapView has set one.
         */
        override fun onMapClick(tapped: LatLng) {
            val latLng = latLng ?: return
            val uri = String.format(
                Locale.ENGLISH,
                "google.navigation:q=%f,%f",
                latLng.latitude,
                latLng.longitude
            )
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setPackage("com.google.android.apps.maps")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            mContext.startActivity(intent)
        }
    }


}
