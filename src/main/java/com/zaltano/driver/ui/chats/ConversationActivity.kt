/*
 * Runs a one-to-one chat screen for an order. It loads message history page by page through
 * ChatViewModel into a reversed RecyclerView, and sends text, image or location messages. The
 * first successful history response supplies the chat id, which creates the ChatSocketIO once;
 * live messages then arrive through onGettingFromSocket. A pending attachment lives in
 * selectedImageForSend or mLocationForSend until the send result clears it. The paging fields
 * currentPage, stopLoading and isLoadingMore are shared between the adapter's bottom-reached
 * callback and the history observer.
 */
package com.zaltano.driver.ui.chats

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Environment
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ImagePickerSavePath
import com.esafirm.imagepicker.features.registerImagePicker
import com.esafirm.imagepicker.model.Image
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zaltano.driver.R
import com.zaltano.driver.base.ParentActivity
import com.zaltano.driver.base.SharedPrefManager
import com.zaltano.driver.gps.PickLocationActivity
import com.zaltano.driver.listners.OnAttatchmentTypeSelected
import com.zaltano.driver.listners.OnGettingResponseSocketIO
import com.zaltano.driver.listners.OnReachRecyclerBottom
import com.zaltano.driver.models.chat.SingleChatResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.socket.ChatSocketIO
import com.zaltano.driver.ui.chats.adapters.ChatAdapter
import com.zaltano.driver.ui.chats.sheets.SelectAttatchmentsTypeSheet
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.utils.UploadImages
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.activity_conversation.*
import java.io.File

/**
 * Acts as its own map callback for the location preview, as the attachment sheet's listener, and
 * as the socket's receiver for new messages.
 */
@AndroidEntryPoint(ParentActivity::class)
class ConversationActivity : Hilt_ConversationActivity(), OnMapReadyCallback, OnAttatchmentTypeSelected,
    OnGettingResponseSocketIO<Any> {
    lateinit var messagesAdapter: ChatAdapter
    /**
     * Read on first access, in initializeComponents; a missing extra or null extras makes the !!
     * throw and ends the screen's setup.
     */
    private val username: String by lazy {
        (if (intent != null && intent.extras != null) intent.extras!!.getString("USERNAME") else null)!!
    }
    /**
     * Order id sent with every history and send request; it must be present, as the !! throws
     * otherwise.
     */
    private val mOrderId: String by lazy {
        (if (intent != null && intent.extras != null) intent.extras!!.getString("ORDER_ID") else null)!!
    }
    /**
     * Id of the other chat party, passed with every ChatState request alongside mOrderId.
     */
    private val mUserID: String by lazy {
        (if (intent != null && intent.extras != null) intent.extras!!.getString("RECIVER_ID") else null)!!
    }

    /**
     * getBoolean yields false for an absent key, so the !! can only throw when the intent or its
     * extras are null.
     */
    private val enableChating  by lazy {
        (if (intent != null && intent.extras != null) intent.extras!!.getBoolean("ORDER_CAN_SEND_MESSAGE") else null)!!
    }

    /**
     * Path of the resized image waiting to be sent; an empty string means no image is pending.
     */
    private var selectedImageForSend: String? = ""
    /**
     * Pending location as "lat,lng,name"; empty means none. Picking an image clears it and picking
     * a location clears the image, so at most one attachment waits.
     */
    private var mLocationForSend: String? = ""
    /**
     * Set by the bottom-reached callback so a page of older messages does not jump the list to
     * position 0; reset after a non-empty page arrives.
     */
    var isLoadingMore: Boolean = false
    /**
     * Stays null until the first successful history response gives a chat id.
     */
    var mSocket: ChatSocketIO? = null
    private var map: GoogleMap? = null
    private var mapView: MapView? = null

    override fun getToolbar(): Toolbar {
        return findViewById(R.id.toolbarTitle)
    }

    /**
     * Single-image mode without video. savePath is assigned twice and the second value, the
     * external storage root, is the one kept.
     */
    private fun createConfig(): ImagePickerConfig {
        return ImagePickerConfig(

        ) {
            mode = ImagePickerMode.SINGLE
            theme = R.style.ImagePicker
            language = mSharedPrefManager.appLanguage
            isIncludeVideo = false
            arrowColor = Color.RED
            folderTitle = "Folder"
            imageTitle = getString(R.string.tab_to_select)
            doneButtonText = getString(R.string.done_selected)
            isShowDoneButtonAlways = true
            limit = 10
            isShowCamera = true
            savePath = ImagePickerSavePath("Camera")
            savePath = ImagePickerSavePath(
                Environment.getExternalStorageDirectory().path,
                false
            )
        }
    }

    /**
     * Registered as a property initializer, since result launchers must exist before the activity
     * starts. In SINGLE mode the loop sees one image; any later image would overwrite
     * selectedImageForSend.
     */
    private val imagePickerLauncher = registerImagePicker { result: List<Image> ->
        for (image: Image in result) {
            // The picked file is resized and compressed first, so the preview and the upload both
            // use the compressed copy rather than the original.
            this.selectedImageForSend = if (image.path != null) {
                UploadImages().resizeAndCompressImageBeforeSend(
                    this,
                    image.path,
                    File(image.path!!).name
                )
            } else {
                image.path
            }
            Glide.with(mContext)
                .load(this.selectedImageForSend)
                .into(ivBeforeSend)
            // Switches the input bar into image-preview mode: text field and attach buttons
            // hidden, preview and send button shown.
            et_chat_new_message.setText("")
            takeAttach.visibility = GONE
            takeImage.visibility = GONE
            layoutSendImage.visibility = VISIBLE
            et_chat_new_message.visibility = GONE
            sendMessage.visibility = VISIBLE

            // Drops any pending location so the send button cannot pick it instead of the image.
            mLocationForSend = ""
            layoutMapBeforeSend.visibility = GONE
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_conversation
    }

    override fun isEnableBack(): Boolean = true

    /**
     * Order matters: setUpRecyclerView must run before any history or socket result is handled,
     * because onGettingChats and onGettingFromSocket use the lateinit messagesAdapter.
     */
    override fun initializeComponents() {
        setLightStatusBar(linConversation, this)
        setToolbarTitle(username)
        setUpOnClicksAndTextInputListener()

        mapView = findViewById(R.id.mapImageViewBeforeSend)

        // The preview MapView is driven by hand here; getMapAsync later calls onMapReady, which
        // stores the map used by setMapLocation.
        if (mapView != null) {
            mapView?.onCreate(null)
            mapView?.onResume()
            mapView?.getMapAsync(this)
        }

        viewModel.setStateEvent(
            ChatState.GetSingleMessage(
                mSharedPrefManager.bearerToken!!,
                mOrderId,
                mUserID,
                currentPage
            )
        )
        setupObservers()
        setUpRecyclerView()
    }

    private fun setUpOnClicksAndTextInputListener() {
        et_chat_new_message.addTextChangedListener(object : TextWatcher, TextView.OnEditorActionListener {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only shows the send button once text exists; clearing the text never hides it again.
            override fun afterTextChanged(s: Editable?) { if (!s.isNullOrEmpty()) sendMessage.visibility = VISIBLE }

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                return false
            }


        })

        // Send priority is text, then image, then location. Text wins only when the field is
        // non-empty, which image and location previews prevent by clearing and hiding it.
        sendMessage.setOnClickListener { view: View? ->
            val message: String = et_chat_new_message.text.toString()
            if (message.isNotEmpty()) {
                Log.v("SendType:", "text")
                // A text send discards any pending attachment.
                selectedImageForSend = ""
                mLocationForSend = ""
                viewModel.setStateEvent(
                    ChatState.SendMessage(
                        mSharedPrefManager.bearerToken!!,
                        mOrderId,
                        mUserID,
                        message,
                        "text"
                    )
                )
                et_chat_new_message.setText("")
            } else if (selectedImageForSend!!.isNotEmpty()) {
                Log.v("SendType:", "image")
                // The pending image path stays set until onSendMessage sees an image reply, so a
                // failed send can be retried with another tap.
                viewModel.setStateEvent(
                    ChatState.SendMessage(
                        mSharedPrefManager.bearerToken!!,
                        mOrderId,
                        mUserID,
                        selectedImageForSend,
                        "image"
                    )
                )
            } else if (mLocationForSend!!.isNotEmpty()) {
                Log.v("SendType:", "Location")
                viewModel.setStateEvent(
                    ChatState.SendMessage(
                        mSharedPrefManager.bearerToken!!,
                        mOrderId,
                        mUserID,
                        mLocationForSend,
                        "location"
                    )
                )
            }
        }

        takeImage.setOnClickListener {
            imagePickerLauncher.launch(createConfig())
        }

        takeAttach.setOnClickListener {
            SelectAttatchmentsTypeSheet(mContext, this).show()
        }

        // Cancels the image preview and restores the plain text input with attach buttons.
        ivRemoveImage.setOnClickListener {
            layoutSendImage.visibility = GONE
            et_chat_new_message.visibility = VISIBLE
            sendMessage.visibility = GONE
            selectedImageForSend = ""
            takeAttach.visibility = VISIBLE
            takeImage.visibility = VISIBLE
        }

        // Cancels the location preview the same way as ivRemoveImage does for images.
        ivRemoveMap.setOnClickListener {
            layoutMapBeforeSend.visibility = GONE
            et_chat_new_message.visibility = VISIBLE
            sendMessage.visibility = GONE
            mLocationForSend = ""
            takeAttach.visibility = VISIBLE
            takeImage.visibility = VISIBLE
        }


    }

    /**
     * Page of history last requested, starting at 1; failures step it back so the next
     * bottom-reach asks for the same page.
     */
    private var currentPage: Int = 1
    /**
     * True until page 1 arrives, so no further page is requested before the first one loads.
     */
    var stopLoading: Boolean = true
    /**
     * Falls back to "0" when the response carries no chat id.
     */
    private var chatId = "0"

    private val viewModel: ChatViewModel by viewModels()

    private fun setupObservers() {
        viewModel.selectedMessages.observe(this, {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    chatId = it.body.chat_id ?: "0"
                    Log.e("ChatSocketIO", chatId)
                    // The socket is created only once, but onConnectSocket runs after every
                    // successful page, older pages included.
                    if (mSocket == null) mSocket = ChatSocketIO(
                        this,
                        chatId,
                        ".NewMessage",
                        mSharedPrefManager.bearerToken ?: "",
                        mSharedPrefManager
                    )
                    mSocket?.onConnectSocket()
                    // Assumes a successful body always has data and meta; either being null throws
                    // here.
                    onGettingChats(
                        it.body.data!!,
                        it.body.meta!!.last_page
                    )

                }
                is NetworkResponse.ApiError -> {
                    // Rolls the page back on failure, never below 1. Example: a failed request for
                    // page 3 leaves currentPage at 2, so the next bottom-reach requests 3 again.
                    if (currentPage > 1) currentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        this,
                        message = it.body.message,
                        code = it.code
                    )
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    if (currentPage > 1) currentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(
                        this,
                        networkError = it.error
                    )
                }
                is NetworkResponse.UnknownError -> {
                    if (currentPage > 1) currentPage--
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(this, unknownError = it.error)
                }
            }
        })

        // Send results have no Loading branch, so no progress indicator shows while a message is
        // sending.
        viewModel.message.observe(this, {
            when (it) {
                is NetworkResponse.Success -> {
                    onSendMessage(it.body.data!!)
                }
                is NetworkResponse.ApiError -> {
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        message = it.body.message,
                        code = it.code
                    )
                }
                is NetworkResponse.NetworkError -> {
                    CommonUtil.handleAllKindOfExceptions(mContext, networkError = it.error)
                }
                is NetworkResponse.UnknownError -> {
                    CommonUtil.handleAllKindOfExceptions(mContext, unknownError = it.error)
                }
            }
        })
    }

    private fun showAndHideProgress(isLoad: Boolean) {
        if (isLoad)
            loading_layout_all_messages.visibility=VISIBLE
        else
            loading_layout_all_messages.visibility=GONE
    }

    /**
     * Receives the pick made in PickLocationActivity, matched by the shared PICK_LOCATION_RESULT
     * code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_LOCATION_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                val locationName: String? = data!!.getStringExtra("place_name")
                val userLat: Double = data.getDoubleExtra("lat", 0.0)
                val userLng: Double = data.getDoubleExtra("lng", 0.0)
                // A latitude of exactly 0.0 is treated as a failed pick, since getDoubleExtra
                // returns that default when "lat" is missing.
                if (userLat != 0.0) {
                    et_chat_new_message.setText("")
                    selectedImageForSend = ""
                    // Example: lat 24.7, lng 46.6 and name "Park" give "24.7,46.6,Park"; a null
                    // name is written as "null".
                    mLocationForSend = "$userLat,$userLng,$locationName"
                    // Without a MapView the location is still pending but no preview is shown.
                    if (mapView != null) {
                        setMapLocation(LatLng(userLat, userLng))
                        et_chat_new_message.setText("")
                        layoutMapBeforeSend.visibility = VISIBLE
                        et_chat_new_message.visibility = GONE
                        sendMessage.visibility = VISIBLE
                        takeAttach.visibility = GONE
                        takeImage.visibility = GONE
                    }
                } else {
                    CommonUtil.makeFailToast(mContext, getString(R.string.failed_location))
                }
            }
        }
    }

    /**
     * All controls and gestures are turned off, making the map a static preview of the picked
     * point.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        MapsInitializer.initialize(mContext)
        this.map = googleMap
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.setAllGesturesEnabled(false)
    }

    /**
     * Until onMapReady has run, map is null and the pick shows no marker, though it can still be
     * sent.
     */
    private fun setMapLocation(pickedLocation: LatLng) {
        if (map != null) {
            // Zoom level 16 frames the picked point at street scale. Each call replaces the marker
            // of an earlier pick.
            map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(pickedLocation, 16f))
            map!!.clear()
            map!!.addMarker(MarkerOptions().position(pickedLocation))
            map!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        }
    }

    /**
     * Type 0 opens the location picker and 1 the image picker; any other value does nothing.
     */
    override fun onAttatchSelected(type: Int) {
        when (type) {
            0 -> {
                // Requires mContext to be an AppCompatActivity; the cast throws otherwise.
                PickLocationActivity.startActivity(mContext as AppCompatActivity)
            }
            1 -> {
                imagePickerLauncher.launch(createConfig())

            }

        }
    }

    /**
     * An empty page changes nothing, leaving stopLoading and isLoadingMore as they were.
     */
    private fun onGettingChats(
        chats: ArrayList<SingleChatResponse.MessageModel>,
        lastPage: Int
    ) {
        if (chats.size > 0) {
            messagesAdapter.addMessages(chats)

            if (!isLoadingMore)
                findViewById<RecyclerView>(R.id.rvConversationMessages).scrollToPosition(0)

            // Example with lastPage 3: page 1 sets stopLoading false, page 3 sets it true. With
            // lastPage 1 both checks run, so loading stops at once.
            if (currentPage == 1)
                stopLoading = false
            if (currentPage == lastPage)
                stopLoading = true
            isLoadingMore = false
        }
    }

    /**
     * Resets only the preview matching the returned message type; a text reply leaves the input as
     * it is, and the attach buttons come back in every case.
     */
    private fun onSendMessage(message: SingleChatResponse.MessageModel) {
        when {
            message.message_type == "image" -> {
                layoutSendImage.visibility = GONE
                et_chat_new_message.visibility = VISIBLE
                selectedImageForSend = ""
            }
            message.message_type == "location" -> {
                layoutMapBeforeSend.visibility = GONE
                et_chat_new_message.visibility = VISIBLE
                mLocationForSend = ""
            }
        }

        takeAttach.visibility = VISIBLE
        takeImage.visibility = VISIBLE
    }

    private fun setUpRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this)
        // With reverseLayout and stackFromEnd, position 0 is drawn at the bottom and the list
        // fills upward, so scrollToPosition(0) shows that end.
        linearLayoutManager.reverseLayout = true
        linearLayoutManager.stackFromEnd = true
        val recyclerView = findViewById<RecyclerView>(R.id.rvConversationMessages).apply {
            layoutManager = linearLayoutManager
        }

        messagesAdapter = ChatAdapter(
            mContext,
            SharedPrefManager(mContext)
        )
        recyclerView.adapter = messagesAdapter

        messagesAdapter.setOnBottomReachedListener(object : OnReachRecyclerBottom {
            override fun onReachBottom(reach: Boolean) {
                // Requests the next page only while stopLoading is false; isLoadingMore is set
                // true even when no request goes out.
                if (!stopLoading) {
                    currentPage += 1
                    viewModel.setStateEvent(
                        ChatState.GetSingleMessage(
                            mSharedPrefManager.bearerToken!!,
                            mOrderId,
                            mUserID,
                            currentPage
                        )
                    )
                }
                isLoadingMore = true
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket is destroyed before leaving, matching the connect done on each successful
        // page and on onStart.
        mSocket?.onDestroySocket()
        mSocket?.onLeaveSocket()
        // The preview map was resumed at creation; it is paused and released with the screen.
        mapView?.onPause()
        // The preview map was resumed at creation; it is paused and destroyed with the screen.
        mapView?.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // On the first start mSocket is still null, so this reconnects only on later returns to
        // the screen.
        mSocket?.onConnectSocket()
    }

    companion object {
        /**
         * Reuses PickLocationActivity's request code so onActivityResult can recognise its result.
         */
        val PICK_LOCATION_RESULT: Int = PickLocationActivity.PICK_LOCATION_RESULT

        /**
         * The extra keys here must match those read by the lazy properties, which throw on a
         * missing string extra.
         */
        fun startActivity(
            act: AppCompatActivity,
            userName: String,
            order_id: String,
            reciver_id: String,
            canSendMessage :Boolean
        ) {
            act.startActivity(
                Intent(act, ConversationActivity::class.java).putExtra(
                    "USERNAME",
                    userName
                ).putExtra("ORDER_ID", order_id).putExtra("RECIVER_ID", reciver_id).putExtra("ORDER_CAN_SEND_MESSAGE" , canSendMessage)
            )
        }
    }

    override fun onGettingFromSocket(data: Any?, status: String?, elseNothing: String?) {
        // Data must be a SingleChatResponse.MessageModel; any other type makes the cast throw.
        messagesAdapter.addMessage(data as SingleChatResponse.MessageModel )
            // Scrolls to position 0 so the screen shows the end that the reversed layout draws at
            // the bottom.
            if (messagesAdapter.itemCount != 0) {
                findViewById<RecyclerView>(R.id.rvConversationMessages).scrollToPosition(0)
            }
    }

}
