/*
 * Shows one delivery order to the driver and moves it through its status steps from a single
 * status card. The order id comes from the starting intent; once the map is ready a GetOrder
 * request goes to OrdersViewModel, and setupObservers routes each result LiveData into onGetOrder,
 * setStatusView or a bottom sheet. Every driver action (accept, offer, reject, status update,
 * deliver) is a state event on that same view model, and its result arrives on its own LiveData.
 * While the screen is resumed, a local broadcast receiver reloads the order on order notifications
 * and moves a car marker on GPS updates, gated by allowMoveMarker, which setStatusView sets from
 * the current status.
 */
package com.zaltano.driver.ui.orders.orderDetails

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.zaltano.driver.R
import com.zaltano.driver.background_services.update_location.DriverUpdateLocationService
import com.zaltano.driver.fcm.MyFirebaseMessagingService
import com.zaltano.driver.markerAnimation.LatLngInterpolator
import com.zaltano.driver.markerAnimation.MarkerAnimation
import com.zaltano.driver.models.bases.SocketLocationModel
import com.zaltano.driver.models.orders.OrderModel
import com.zaltano.driver.models.orders.OrderResponse
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.chats.ConversationActivity
import com.zaltano.driver.ui.orders.OrdersStateIntent
import com.zaltano.driver.ui.orders.OrdersViewModel
import com.zaltano.driver.ui.orders.orderDetails.sheets.OrderAcceptedBottomSheet
import com.zaltano.driver.ui.orders.orderDetails.sheets.OrderFinishedBottomSheet
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * Hilt injects through the generated Hilt_OrderDetailsActivity base, which this form of the
 * annotation places on ParentActivity. The class also serves as the map-ready callback and as the
 * listener for both order bottom sheets.
 */
@AndroidEntryPoint(ParentActivity::class)
class OrderDetailsActivity : Hilt_OrderDetailsActivity(), OnMapReadyCallback,
    OrderAcceptedBottomSheet.OrderAcceptedListener, OrderFinishedBottomSheet.OrderFinishedListener {

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; its order,
     * accept, offer, update, finish and reject LiveData are all observed in setupObservers.
     */
    private val viewModel: OrdersViewModel by viewModels()

    /**
     * Read on first use from the "order_id" extra, which is the same key the companion
     * startActivity writes; every request made by this screen uses this id.
     */
    private val mOrderId: String by lazy { intent.getStringExtra("order_id").toString() }

    /**
     * Assigned only in onMapReady. Any use before that throws
     * UninitializedPropertyAccessException, which is why the first order request is sent from
     * onMapReady.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Set from is_offer on every order load. It is then passed to setStatusView from the update
     * observer and the accepted-sheet callback, so those calls keep the offer mode of the most
     * recently loaded order.
     */
    private var mOrderIsOffer: Boolean = false
    /**
     * Price sent with SendOffer. Each load resets it to client_offer_price, and the offer dialog
     * overwrites it. Example: a client offer of 50 makes the pending accept button send 50; after
     * the driver enters 65 in the dialog, 65 is sent, and the reload that follows sets it back to
     * the server's client_offer_price.
     */
    private var mOrderOffer: Float = 0f

    /**
     * Built in initializeBroadcastListener (called from initializeComponents) and registered and
     * unregistered in onResume and onPause, so it must be assigned before the first onResume.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver
    /**
     * The map marker that follows GPS broadcasts. setMarkers recreates it on every route redraw
     * when allowMoveMarker is set; otherwise the first GPS update creates it.
     */
    private var carMarker: Marker? = null
    /**
     * True for driver_accept, driver_arrived_to_location, start_trip and delivered; false for
     * pending, driver_finish and unknown statuses. client_cancel and driver_reject leave it at its
     * previous value. GPS updates move the car only while it is true.
     */
    private var allowMoveMarker = false
    /**
     * LocalBroadcastManager.getInstance returns one instance per process, so this is the same
     * manager that onPause obtains directly.
     */
    private val manager: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(this) }

    /**
     * These overrides give the base activity its toolbar view, content layout and back-button
     * setting.
     */
    override fun getToolbar(): Toolbar = findViewById(R.id.toolbarTitle)

    override fun getLayoutResource(): Int = R.layout.activity_order_details

    override fun isEnableBack(): Boolean = true

    /**
     * Wires the screen without sending any request. The map loads asynchronously, observers are
     * attached before the first GetOrder is issued, and the receiver object is created here but
     * registered only in onResume.
     */
    override fun initializeComponents() {
        setLightStatusBar(findViewById<ConstraintLayout>(R.id.layOrderDetails), this)

        // The cast throws if the layout has no SupportMapFragment under this id.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.mapOrdersDetails) as SupportMapFragment
        // The map is delivered later on the main thread through onMapReady.
        mapFragment.getMapAsync(this)

        setupObservers()

        // The card itself is visible only in the pending state (see setStatusView), so in practice
        // the dialog can be opened only before the order is accepted.
        findViewById<CardView>(R.id.cvOrderNewOffer).setOnClickListener {
            showNewOfferDialog()
        }

        initializeBroadcastListener()

    }

    /**
     * Entry point of the data flow. Only after mMap is assigned is the order requested, so
     * onGetOrder's route drawing always finds a ready map on the first load.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        // Applies a JSON map style stored as a raw resource.
        googleMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(this, R.raw.silver)
        )

        mMap.uiSettings.isAllGesturesEnabled = true

        // The bearer token is read from the shared preferences held by the base class on each
        // request rather than being cached here.
        viewModel.setStateEvent(OrdersStateIntent.GetOrder(mOrderId, mSharedPrefManager.bearerToken))

    }

    /**
     * All six observers follow one pattern. Loading shows the progress overlay and every other
     * result hides it. Errors go to CommonUtil.handleAllKindOfExceptions, with the error placed by
     * kind: an unknown error in the first argument, a network error in the second, and an API
     * message and code in the third and fourth.
     */
    private fun setupObservers() {

        // A success passes body.data, which may be null, to onGetOrder; a null order leaves the
        // screen unchanged.
        viewModel.order.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    onGetOrder(it.body.data)
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, it.error, null, null, null)
                }
            }

        }

        // Accepting does not change the screen directly. The sheet shows the returned status, and
        // only its follow callback (onOrderAcceptedFollowClicked) applies that status through
        // setStatusView. If data is null, no sheet appears.
        viewModel.accept.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    it.body.data?.let { data ->
                        OrderAcceptedBottomSheet(
                            mContext,
                            data.order_status,
                            data.order_status_trans,
                            this
                        ).show()
                    }
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, it.error, null, null, null)
                }
            }

        }

        // After a successful offer the whole order is reloaded instead of the response being read,
        // so budget, status and mOrderOffer all come back from the server.
        viewModel.offer.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    viewModel.setStateEvent(
                        OrdersStateIntent.GetOrder(
                            mOrderId,
                            mSharedPrefManager.bearerToken
                        )
                    )
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, it.error, null, null, null)
                }
            }

        }

        // Used for the driver_arrived_to_location and start_trip steps. Only the status card is
        // refreshed from the returned order; the other fields and the map stay as they were last
        // loaded.
        viewModel.update.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    it.body.data?.let { order ->
                        setStatusView(order.order_status, order.order_status_trans, mOrderIsOffer)
                    }
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, it.error, null, null, null)
                }
            }

        }

        // The amount passed to the sheet depends on is_free_driver. Example: total_price 120.5
        // with is_free_driver true gives "120.5"; false or null gives "0".
        viewModel.finish.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    it.body.data?.let { data ->
                        if (data.is_free_driver == true){
                            OrderFinishedBottomSheet(
                                mContext,
                                data.order_status,
                                data.order_status_trans,
                                data.total_price.toString(),
                                this
                            ).show()
                        } else {
                            OrderFinishedBottomSheet(
                                mContext,
                                data.order_status,
                                data.order_status_trans,
                                "0",
                                this
                            ).show()
                        }
                    }
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, it.error, null, null, null)
                }
            }

        }

        // A successful rejection shows the server message and closes this screen, so no further
        // observer runs for this order.
        viewModel.reject.observe(this) {
            when (it) {
                is NetworkResponse.Success -> {
                    showAndHideProgress(false)
                    CommonUtil.makeSuccessToast(mContext, it.body.message.toString())
                    finish()
                }
                is NetworkResponse.ApiError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, null, it.body.message, it.code)
                }
                is NetworkResponse.Loading -> {
                    showAndHideProgress(true)
                }
                is NetworkResponse.NetworkError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, null, it.error, null, null)
                }
                is NetworkResponse.UnknownError -> {
                    showAndHideProgress(false)
                    CommonUtil.handleAllKindOfExceptions(mContext, it.error, null, null, null)
                }
            }

        }

    }

    /**
     * Fills every section from one order and is re-run on each reload (after an offer or an order
     * notification). Each run therefore resets visibilities, texts and click listeners from the
     * fresh data. A null order does nothing.
     */
    private fun onGetOrder(order: OrderModel?) {
        order?.let {

            // The order number is appended directly after the label string, with no separator
            // added here.
            setToolbarTitle(getString(R.string.order_num) + order.order_number)

            // The route is drawn only for a non-empty expected_route; missing lat or lng values
            // become 0.0. Because setMarkers clears the map first, a reload replaces the previous
            // route instead of stacking a second one.
            if (order.expected_route != null && order.expected_route.isNotEmpty()){
                drawPolyLineOnMap(order.expected_route.map {
                    LatLng(it.lat ?: 0.0, it.lng ?: 0.0)
                })
            }

            // Points
            if (order.start_location != null){
                // The start label shows the first start location and the end label the last end
                // location, matching the points the arrow buttons navigate to.
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsPointsStart).text = order.start_location.first().location
            }
            if (order.end_location != null){
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsPointsEnd).text = order.end_location.last().location
            }
            // Locale.ENGLISH keeps Western digits and a dot decimal separator whatever the device
            // locale. Example: package_price 12.5 is shown as "12.50" followed by the currency
            // string; a null weight or invoice number shows 0.
            findViewById<AppCompatTextView>(R.id.tvOrderDetailsInfoWeight).text = String.format(Locale.ENGLISH, "%d %s", order.package_weight ?: 0, getString(R.string.kg))
            findViewById<AppCompatTextView>(R.id.tvOrderDetailsInfoBill).text = String.format(Locale.ENGLISH, "%d", order.invoice_number ?: 0)
            findViewById<AppCompatTextView>(R.id.tvOrderDetailsInfoPrice).text = String.format(Locale.ENGLISH, "%.2f %s", order.package_price ?: 0f, getString(R.string.sar))
            findViewById<AppCompatTextView>(R.id.tvOrderDetailsInfoType).text = order.package_type.toString()
            // app_amount is concatenated as received, without the two-decimal formatting used by
            // the other amounts.
            findViewById<AppCompatTextView>(R.id.tvOrderDetailsSummaryAppCommissionValue).text = order.app_amount + " " + getString(R.string.sar)
            // The bill thumbnail and its tap-to-enlarge listener are set only when the order has
            // an invoice image; the dialog loads the same URL into a zoomable view.
            if (order.invoice_image != null){
                Glide.with(mContext)
                        .load(order.invoice_image.url)
                        .placeholder(R.drawable.img_logo_home)
                        .into(findViewById<AppCompatImageView>(R.id.ivOrderDetailsInfoBillImage))
                findViewById<CardView>(R.id.cvOrderDetailsInfoBillImage).setOnClickListener {
                    showBillImageDialog(order.invoice_image.url.toString())
                }
            }

            // payment icon
            when (order.payment_type) {
                "mada" ->  findViewById<AppCompatImageView>(R.id.ivOrderDetailsInfoPayment).setImageResource(R.drawable.ic_mada)
                "wallet" ->  findViewById<AppCompatImageView>(R.id.ivOrderDetailsInfoPayment).setImageResource(R.drawable.ic_wallet)
                "visa" ->  findViewById<AppCompatImageView>(R.id.ivOrderDetailsInfoPayment).setImageResource(R.drawable.ic_credit)
                "sadad" ->  findViewById<AppCompatImageView>(R.id.ivOrderDetailsInfoPayment).setImageResource(R.drawable.ic_sadad)
                else ->  findViewById<AppCompatImageView>(R.id.ivOrderDetailsInfoPayment).setImageResource(R.drawable.img_logo_home)
            }

            // seller
            if (order.client != null){
                // The seller card and its heading appear only when a client object exists;
                // otherwise both are hidden in the else branch. The recipient card logic is nested
                // here, so with no client its visibility keeps its previous state.
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsSeller).visibility = View.VISIBLE
                findViewById<CardView>(R.id.cvOrderDetailsSeller).visibility = View.VISIBLE
                Glide.with(mContext)
                        .load(order.client.image)
                        .placeholder(R.drawable.img_logo_home)
                        .into(findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerImage))
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsSellerName).text = order.client.fullname
                // When the client has a company, this label shows order_type_trans. INVISIBLE
                // keeps the label's space in the layout when there is no company.
                if (order.client.company != null) {
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsSellerCompany).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsSellerCompany).text =
                            order.order_type_trans
                } else {
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsSellerCompany).visibility =  View.INVISIBLE
                }
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerCall).setOnClickListener {
                    // The dialled number is "+" followed by phonecode and phone with no separator.
                    // Example: phonecode "12" and phone "345" give "+12345".
                    CommonUtil.call(mContext as AppCompatActivity, String.format("+%s%s", order.client.phonecode, order.client.phone))
                }
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerChat).setOnClickListener {
                    // The chat is keyed by this order's id together with the client's id and name.
                    ConversationActivity.startActivity(
                            mContext as AppCompatActivity,
                            order.client.fullname.toString(),
                            mOrderId,
                            order.client.id.toString(),
                            true
                    )
                }

                // The recipient card is shown only when client_name is non-empty. Its call and
                // WhatsApp actions use client_phone as stored, with no country code added, and
                // fall back to an empty string when it is null.
                if (order.client_name.isNullOrEmpty()){
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsClient).visibility = View.GONE
                    findViewById<CardView>(R.id.cvOrderDetailsClient).visibility = View.GONE
                }else {
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsClient).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.cvOrderDetailsClient).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvOrderClientName).text = order.client_name
                    findViewById<AppCompatTextView>(R.id.tvOrderClientMobile).text = order.client_phone
                    findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientCall).setOnClickListener {
                        CommonUtil.call(mContext as AppCompatActivity, order.client_phone ?: "")
                    }
                    findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientWhatsApp).setOnClickListener {
                        CommonUtil.openWhatsAppConversationUsingUri(
                                mContext as AppCompatActivity,
                                order.client_phone ?: ""
                        )
                    }
                }

            } else {
                // Without a client, the seller heading and card are removed from the layout
                // entirely.
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsSeller).visibility = View.GONE
                findViewById<CardView>(R.id.cvOrderDetailsSeller).visibility = View.GONE
            }


            // summary
            findViewById<AppCompatTextView>(R.id.tvOrderDetailsSummaryShippingValue).text = String.format(Locale.ENGLISH, "%.2f %s",
                    order.delivery_price ?: 0f, getString(R.string.sar))
            // The extra (tax) row appears only when tax is above zero; null counts as 0. INVISIBLE
            // keeps the rows' space so the total stays in place.
            if ((order.tax ?: 0f) > 0f){
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsSummaryExtra).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsSummaryExtraValue).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsSummaryExtraValue).text = String.format(Locale.ENGLISH, "%.2f %s",
                        order.tax ?: 0f, getString(R.string.sar))
            } else {
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsSummaryExtra).visibility = View.INVISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsSummaryExtraValue).visibility = View.INVISIBLE
            }
            // The total comes from total_price as sent by the server and is not summed here from
            // shipping and tax.
            findViewById<AppCompatTextView>(R.id.tvOrderDetailsSummaryTotalValue).text = String.format(Locale.ENGLISH, "%.2f %s",
                    order.total_price ?: 0f, getString(R.string.sar))

            // A missing is_offer counts as a normal order, which makes the pending button send
            // AcceptOrder instead of SendOffer.
            mOrderIsOffer = order.is_offer ?: false
            if (mOrderIsOffer){
                // show budget
                if ((order.accepted_offer_price ?: 0f) <= 0f){
                    // The budget row shows only while no offer price has been accepted (null or at
                    // most 0). Example: accepted_offer_price 0 shows the client's budget; 80 hides
                    // it.
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsBudget).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsBudgetValue).visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsBudget).visibility = View.GONE
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsBudgetValue).visibility = View.GONE
                }
                // This runs on every load and overwrites any value entered earlier in the offer
                // dialog. The label text is set even when the row is hidden.
                mOrderOffer = order.client_offer_price ?:  0f
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsBudgetValue).text = String.format(
                        Locale.ENGLISH, "%.2f %s", mOrderOffer, getString(R.string.sar)
                )
            } else {
                // For orders that are not offers, the budget row is always removed.
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsBudget).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsBudgetValue).visibility = View.GONE
            }


            // status
            setStatusView(order.order_status, order.order_status_trans, mOrderIsOffer)


            //click view
            findViewById<AppCompatImageView>(R.id.ivOrderDetailsPointsStartArrow).setOnClickListener {
                // Opens navigation to the first start point; the end arrow uses the last end
                // point. Without a location list the arrow does nothing.
                if (order.start_location == null) return@setOnClickListener
                // Coordinates are passed to the navigation helper as text built with toString.
                CommonUtil.openNavigationOnGoogleMap(
                    this, order.start_location!!.first().lat.toString(),
                    order.start_location.first().lng.toString()
                )
            }
            findViewById<AppCompatImageView>(R.id.ivOrderDetailsPointsEndArrow).setOnClickListener {
                if (order.end_location == null) return@setOnClickListener
                CommonUtil.openNavigationOnGoogleMap(
                    this,
                    order.end_location!!.last().lat.toString(),
                    order.end_location.last().lng.toString()
                )
            }


        }
    }

    /**
     * Drives the order flow pending, driver_accept, driver_arrived_to_location, start_trip,
     * delivered, driver_finish. In each active state the positive card requests the next step, and
     * setOnClickListener replaces the previous handler on every call; an end state removes it.
     */
    private fun setStatusView(status: String?, statusTrans: String?, isOffer: Boolean) {

        // A null status falls through to the else branch.
        when (status) {
            "pending" -> {
                // Before acceptance the car marker is off, and every call, chat and WhatsApp
                // control plus the recipient's number are hidden.
                allowMoveMarker = false

                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerCall).visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerChat).visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientCall).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvOrderClientMobile).visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientWhatsApp).visibility = View.GONE

                // Only the pending state shows all three actions: accept, reject and new offer.
                findViewById<CardView>(R.id.cvOrderDetailsPositive).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsPositive).text =
                        getString(R.string.accept_order)
                    findViewById<CardView>(R.id.cvOrderDetailsNegative).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.cvOrderNewOffer).visibility = View.VISIBLE
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsNegative).text = getString(
                        R.string.reject_order
                    )

                // isOffer is captured when this listener is set. An offer order sends mOrderOffer
                // as it stands at tap time, and its success reloads the order; a normal order
                // sends AcceptOrder, whose success opens the accepted sheet.
                findViewById<CardView>(R.id.cvOrderDetailsPositive).setOnClickListener {
                    if (isOffer) {
                        viewModel.setStateEvent(
                            OrdersStateIntent.SendOffer(
                                mSharedPrefManager.bearerToken, mOrderId, mOrderOffer
                            )
                        )
                    } else {
                        viewModel.setStateEvent(
                            OrdersStateIntent.AcceptOrder(
                                mSharedPrefManager.bearerToken, mOrderId
                            )
                        )
                    }
                }

                // RejectOrder takes the order id before the token, while SendOffer and AcceptOrder
                // take the token first. Keep this order when editing. On success the reject
                // observer closes the screen.
                findViewById<CardView>(R.id.cvOrderDetailsNegative).setOnClickListener {
                    viewModel.setStateEvent(
                        OrdersStateIntent.RejectOrder(
                            mOrderId, mSharedPrefManager.bearerToken
                        )
                    )
                }

            }
            "driver_accept" -> {
                // From acceptance onward the car marker follows GPS updates and the contact
                // controls become visible.
                allowMoveMarker = true

                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerCall).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerChat).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientCall).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderClientMobile).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientWhatsApp).visibility = View.VISIBLE

                findViewById<CardView>(R.id.cvOrderDetailsPositive).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsPositive).text =
                    getString(R.string.arrived_at_the_receiving_site)
                findViewById<CardView>(R.id.cvOrderDetailsNegative).visibility = View.GONE
                findViewById<CardView>(R.id.cvOrderNewOffer).visibility = View.GONE

                // The update observer applies the returned status, which moves the card to the
                // start_trip step.
                findViewById<CardView>(R.id.cvOrderDetailsPositive).setOnClickListener {
                    viewModel.setStateEvent(
                        OrdersStateIntent.UpdateOrder(
                            mOrderId,
                            mSharedPrefManager.bearerToken,
                            "driver_arrived_to_location"
                        )
                    )
                }
            }
            "driver_arrived_to_location" -> {
                // Same controls as driver_accept; only the button label and the next requested
                // status differ.
                allowMoveMarker = true

                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerCall).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerChat).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientCall).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderClientMobile).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientWhatsApp).visibility = View.VISIBLE

                findViewById<CardView>(R.id.cvOrderDetailsPositive).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsPositive).text =
                    getString(R.string.start_trip)
                findViewById<CardView>(R.id.cvOrderDetailsNegative).visibility = View.GONE
                findViewById<CardView>(R.id.cvOrderNewOffer).visibility = View.GONE

                // The returned start_trip status switches the card to the deliver action.
                findViewById<CardView>(R.id.cvOrderDetailsPositive).setOnClickListener {
                    viewModel.setStateEvent(
                        OrdersStateIntent.UpdateOrder(
                            mOrderId,
                            mSharedPrefManager.bearerToken,
                            "start_trip"
                        )
                    )
                }
            }
            "start_trip" -> {
                // During the trip the card offers delivery; the contact controls stay visible.
                allowMoveMarker = true
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerCall).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerChat).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientCall).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderClientMobile).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientWhatsApp).visibility = View.VISIBLE

                findViewById<CardView>(R.id.cvOrderDetailsPositive).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsPositive).text =
                    getString(R.string.deliver_order)
                findViewById<CardView>(R.id.cvOrderDetailsNegative).visibility = View.GONE
                findViewById<CardView>(R.id.cvOrderNewOffer).visibility = View.GONE

                // Delivery uses its own DeliverOrder intent rather than UpdateOrder with a status
                // string.
                findViewById<CardView>(R.id.cvOrderDetailsPositive).setOnClickListener {
                    viewModel.setStateEvent(
                        OrdersStateIntent.DeliverOrder(
                            mOrderId,
                            mSharedPrefManager.bearerToken
                        )
                    )
                }
            }
            "delivered" -> {
                // After delivery the controls stay visible and the card changes from a server
                // request to opening the QR screen.
                allowMoveMarker = true
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerCall).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerChat).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientCall).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderClientMobile).visibility = View.VISIBLE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientWhatsApp).visibility = View.VISIBLE

                findViewById<CardView>(R.id.cvOrderDetailsPositive).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsPositive).text =
                    getString(R.string.finish_order)
                findViewById<CardView>(R.id.cvOrderDetailsNegative).visibility = View.GONE
                findViewById<CardView>(R.id.cvOrderNewOffer).visibility = View.GONE

                // The order is finished by scanning the customer's code on the QR screen.
                findViewById<CardView>(R.id.cvOrderDetailsPositive).setOnClickListener {
                    // This screen stays open underneath. It refreshes only when an order
                    // notification broadcast arrives while it is resumed, or on the next
                    // onMapReady.
                    DriverQrActivity.start(this, mOrderId)
                }
            }
            "driver_finish", "client_cancel", "driver_reject" -> {
                // End states hide all contact controls and show the server's translated status as
                // the card's text.
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerCall).visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerChat).visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientCall).visibility = View.GONE
                findViewById<AppCompatTextView>(R.id.tvOrderClientMobile).visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientWhatsApp).visibility = View.GONE

                findViewById<CardView>(R.id.cvOrderDetailsPositive).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.tvOrderDetailsPositive).text = statusTrans
                findViewById<CardView>(R.id.cvOrderDetailsNegative).visibility = View.GONE
                findViewById<CardView>(R.id.cvOrderNewOffer).visibility = View.GONE
                // The handler of the earlier status goes, so a tap sends nothing for an ended order.
                findViewById<CardView>(R.id.cvOrderDetailsPositive).setOnClickListener(null)
                // Only driver_finish turns the car marker off. client_cancel and driver_reject
                // keep the previous value, so GPS updates may still move the car.
                if (status == "driver_finish") {
                    allowMoveMarker = false
                }

            }
            else -> {
                // Unknown or null statuses disable the car marker and turn the card into a label
                // whose tap only shows a toast with the translated status.
                allowMoveMarker = false
            findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerCall).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivOrderDetailsSellerChat).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientCall).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.ivOrderDetailsClientWhatsApp).visibility = View.GONE

            findViewById<CardView>(R.id.cvOrderDetailsPositive).visibility = View.VISIBLE
            findViewById<AppCompatTextView>(R.id.tvOrderDetailsPositive).text = statusTrans
            findViewById<CardView>(R.id.cvOrderDetailsNegative).visibility = View.GONE
            findViewById<CardView>(R.id.cvOrderNewOffer).visibility = View.GONE
            findViewById<AppCompatTextView>(R.id.tvOrderClientMobile).visibility = View.GONE


                findViewById<CardView>(R.id.cvOrderDetailsPositive).setOnClickListener {
                    CommonUtil.makeSuccessToast(mContext, statusTrans.toString())
                }
            }
        }

    }

    /**
     * Full-width dialog with a transparent window background, so only the layout's own views are
     * visible. Cancelable, so back or an outside tap closes it without sending.
     */
    private fun showNewOfferDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_new_offer)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)

        // Handles the keyboard's Done action as a second way to submit.
        dialog.findViewById<AppCompatEditText>(R.id.etNewOffer).setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {

                    // The Done key updates the budget label before sending; the send button below
                    // does not. Empty or invalid input closes the dialog without sending, as there.
                    mOrderOffer = v.text.toString().toFloatOrNull()
                        ?: return@setOnEditorActionListener true.also { dialog.dismiss() }
                    // The label shows the entered offer immediately; the reload after a successful
                    // offer replaces it with the server's client_offer_price.
                    findViewById<AppCompatTextView>(R.id.tvOrderDetailsBudgetValue).text = String.format(
                        Locale.ENGLISH, "%.2f %s", mOrderOffer, getString(R.string.sar)
                    )

                    // The same request the send button makes, using the freshly parsed value.
                    viewModel.setStateEvent(
                        OrdersStateIntent.SendOffer(
                            mSharedPrefManager.bearerToken, mOrderId, mOrderOffer
                        )
                    )
                    dialog.dismiss()
                    true
                }
                else -> false // Return true to say we handled, false for unhandled
            }
        }

        // Reads the field at tap time rather than caching it.
        dialog.findViewById<AppCompatButton>(R.id.btnSendNewOffer).setOnClickListener {
            // Empty or invalid input closes the dialog without sending an offer.
            if (dialog.findViewById<AppCompatEditText>(R.id.etNewOffer).text.toString().toFloatOrNull() == null){
                dialog.dismiss()
            } else {
                // The text is parsed a second time; the check above already returned a number for
                // the same text. Example: "75.5" becomes 75.5, while "" or "abc" take the dismiss
                // branch.
                mOrderOffer = dialog.findViewById<AppCompatEditText>(R.id.etNewOffer).text.toString().toFloat()
                viewModel.setStateEvent(OrdersStateIntent.SendOffer(
                    mSharedPrefManager.bearerToken,
                    mOrderId,
                    mOrderOffer
                ))
                dialog.dismiss()
            }

        }
        // Nothing is stored about the dialog; a new instance is built on every tap of the offer
        // card.
        dialog.show()

    }

    /**
     * Draws start and end markers, the route line and a camera fit. Any exception is logged and
     * swallowed: an empty list throws from first(), and a null element throws from the !! checks,
     * so nothing is drawn.
     */
    private fun drawPolyLineOnMap(list: List<LatLng?>?) {

        try {
            //Add the start and the end marker
            setMarkers(list!!.first()!!, list.last()!!)
            // The polyline is 4 px wide in colorPrimary and includes every point in list order.
            val polyOptions = PolylineOptions()
            polyOptions.color(ContextCompat.getColor(this, R.color.colorPrimary))
            polyOptions.width(4f)
            polyOptions.addAll(list)

            // This is added after setMarkers has cleared the map, so it survives until the next
            // redraw.
            mMap.addPolyline(polyOptions)
            // The bounds cover every route point, not just the endpoints.
            val builder = LatLngBounds.Builder()
            for (latLng in list) {
                builder.include(latLng!!)
            }
            val bounds = builder.build()

            // With only two points, setMarkers has already fitted the camera to start and end, so
            // a second fit is needed only for longer routes.
            if (list.size > 2) {
                val cu = CameraUpdateFactory.newLatLngBounds(bounds, 200)
                mMap.animateCamera(cu)
            }

        } catch (e: Exception) {
            Log.d("OrderCreation", "drawPolyLineOnMap: >> ${e.message}")
        }

    }

    /**
     * Rebuilds the map's markers from scratch. clear() removes every marker and polyline,
     * including any earlier car marker.
     */
    private fun setMarkers(start: LatLng, end: LatLng) {

        mMap.clear()

        val builder = LatLngBounds.Builder()

        //add car marker

        if (allowMoveMarker) {
            // The car starts at the route's first point only in statuses where it may move; GPS
            // broadcasts then animate it from there.
            carMarker = mMap.addMarker(
                MarkerOptions().position(start)
                    .icon(
                        BitmapDescriptorFactory.fromResource(R.drawable.car)
                    )
            )
        }

        // The camera fit uses only start and end. Example: a start at (24.7, 46.6) and an end at
        // (24.8, 46.7) give a box spanning those two corners.
        builder.include(start)
        val startLocation = mMap.addMarker(
            MarkerOptions()
                .position(start)
                .icon(CommonUtil.bitmapDescriptorFromVector(mContext, R.drawable.ic_order_details_pin_start))
        )
        // Each pin carries its own LatLng as its tag.
        startLocation?.tag = start
        builder.include(end)
        val endLocation = mMap.addMarker(
            MarkerOptions()
                .position(end)
                .icon(CommonUtil.bitmapDescriptorFromVector(mContext, R.drawable.ic_order_details_pin_end))
        )
        endLocation?.tag = end

        //the include method will calculate the min and max bound.
        val bounds: LatLngBounds = builder.build()
        // 200 px of padding keeps the pins clear of the screen edges.
        val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200)
        mMap.animateCamera(cu)

    }

    /**
     * Shows or hides the full-screen progress overlay; the observers call it with true on Loading
     * and false on every other result.
     */
    private fun showAndHideProgress(isShow: Boolean) {
        if (isShow) {
            findViewById<RelativeLayout>(R.id.rel).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rel).visibility = View.GONE
        }
    }

    /**
     * Called from the accepted sheet. This is the point where the accepted status reaches the
     * status card.
     */
    override fun onOrderAcceptedFollowClicked(orderStatus: String?, orderStatusTrans: String?) {
        setStatusView(orderStatus, orderStatusTrans, mOrderIsOffer)
    }

    /**
     * Called from the finished sheet; it opens the main screen without finishing this one here.
     */
    override fun onOrderFinishedFollowClicked(orderStatus: String?, orderStatusTrans: String?) {
        MainActivity.startActivity(mContext as AppCompatActivity)
    }

    /**
     * A single receiver handles two actions, order notifications and location updates, and is
     * registered for both filters in onResume.
     */
    private fun initializeBroadcastListener() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only the "order" type triggers a reload; other notification types are ignored.
                if (intent.action != null && intent.action == "notify_channel") {
                    val type = intent.getSerializableExtra("item_notify") as String
                    if (type == "order") {
                        viewModel.setStateEvent(
                            OrdersStateIntent.GetOrder(
                                mOrderId,
                                mSharedPrefManager.bearerToken
                            )
                        )
                    }
                } else if (intent.action != null && intent.action == DriverUpdateLocationService.BROADCAST_UPDATE_GPS) {
                    // A missing extra yields null, and the update is skipped.
                    val socketModel =
                        intent.getSerializableExtra("socketModel") as SocketLocationModel?
                    if (socketModel != null && allowMoveMarker) {
                        // Creates the car marker on the first update if setMarkers did not create
                        // one.
                        if (carMarker == null) {
                            carMarker = mMap.addMarker(
                                MarkerOptions()
                                    .position(LatLng(socketModel.lat ?: 0.0, socketModel.lng ?: 0.0))
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.car))
                            )
                        }
                        // Animates from the marker's current position to the new one along a
                        // spherical path; a missing lat or lng becomes 0.0.
                        MarkerAnimation.animateMarkerToGB(carMarker!!, LatLng(socketModel.lat ?: 0.0, socketModel.lng ?: 0.0), LatLngInterpolator.Spherical())
                        // A missing angle resets the marker's rotation to 0.
                        carMarker!!.rotation = socketModel.angle ?: 0f
                        // Every update recentres the camera on the car at zoom 16, replacing the
                        // route-wide view that setMarkers set.
                        val newCameraPosition = CameraPosition.Builder()
                            .target(LatLng(socketModel.lat ?: 0.0, socketModel.lng ?: 0.0))
                            .zoom(16.0f)
                            .build()
                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition))

                    }
                }
            }
        }
    }

    /**
     * Both filters are registered for the same receiver, so notifications and GPS updates are
     * handled only while the screen is resumed.
     */
    override fun onResume() {
        super.onResume()
        manager.registerReceiver(broadcastReceiver, MyFirebaseMessagingService.intentFilter)
        manager.registerReceiver(broadcastReceiver, DriverUpdateLocationService.intentFilter)

    }

    override fun onPause() {
        super.onPause()
        // Unregistering removes the receiver from all filters at once, so no map or reload work
        // runs while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)

    }

    /**
     * Opens the invoice image in a zoomable PhotoView inside a full-width dialog.
     */
    private fun showBillImageDialog(imageUrl: String) {
        val dialog = Dialog(mContext)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_bill_image)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setGravity(Gravity.CENTER)
        // No placeholder is set here, so the view stays empty until the image loads.
        Glide.with(mContext)
                .load(imageUrl)
                .into(dialog.findViewById<PhotoView>(R.id.pvBillImage))
        dialog.show()
    }

    /**
     * Entry point for other screens.
     */
    companion object {

        fun startActivity(current: AppCompatActivity, orderId: String) {
            current.startActivity(
                Intent(
                    current,
                    OrderDetailsActivity::class.java
                ).apply {
                    // This is the key that mOrderId reads; the two must stay in sync.
                    putExtra("order_id", orderId)
                }
            )
        }
    }

}
