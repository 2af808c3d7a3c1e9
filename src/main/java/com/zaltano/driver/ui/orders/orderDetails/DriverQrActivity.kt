/*
 * Scans a code with the back camera and, on a successful decode, asks the shared OrdersViewModel
 * to finish the order whose id came in the launch intent, using the stored bearer token. Camera
 * permission is checked at initialization, and the scanner is built only once permission is
 * granted, either right away or in the permission-result callback; a denial shows a dialog that
 * can open the app settings. The preview starts in onResume and the camera is released in onPause,
 * and both do nothing until setupControlsScanner has assigned codeScanner. The finish result
 * arrives through LiveData: success shows a bottom sheet whose follow action returns to
 * MainActivity, and errors go to CommonUtil.
 */
package com.zaltano.driver.ui.orders.orderDetails

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.zaltano.driver.R
import com.zaltano.driver.listners.OnPermissionDialogListener
import com.zaltano.driver.network.remote.NetworkResponse
import com.zaltano.driver.sheet.StoragePermissionDialog
import com.zaltano.driver.ui.MainActivity
import com.zaltano.driver.ui.orders.OrdersStateIntent
import com.zaltano.driver.ui.orders.OrdersViewModel
import com.zaltano.driver.ui.orders.orderDetails.sheets.OrderFinishedBottomSheet
import com.zaltano.driver.utils.CommonUtil
import com.zaltano.driver.base.ParentActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ParentActivity::class)
class DriverQrActivity : Hilt_DriverQrActivity(), OrderFinishedBottomSheet.OrderFinishedListener,
    OnPermissionDialogListener<String> {

    /**
     * Stays null until camera permission is granted and setupControlsScanner runs, so the safe
     * calls in onResume and onPause are no-ops before that.
     */
    private var codeScanner: CodeScanner? = null
    private val viewModel by viewModels<OrdersViewModel>()
    /**
     * Read once, on first use, from the extra that start() puts in the intent; a missing extra
     * gives an empty string.
     */
    private val mOrderId by lazy {
        intent?.extras?.getString("order_id") ?: ""
    }
    /**
     * Created once, so the same instance that is shown can later be dismissed; this activity is
     * its listener and receives onPermissionDialogClicked.
     */
    private val mPermission by lazy {
        StoragePermissionDialog(R.layout.location_permission_dialog, this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_driver_qr
    }

    override fun getToolbar(): Toolbar? {
        return null
    }

    override fun isEnableBack(): Boolean {
        return false
    }

    override fun initializeComponents() {
        // Registered before any scanner exists, so a finish result can never arrive without an
        // observer.
        observeOrderFinished()

        findViewById<AppCompatTextView>(R.id.tvBack).setOnClickListener {
            finish()
        }

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            askForCameraPermission()
        } else {
            setupControlsScanner()
        }

    }

    /**
     * Reached only when camera permission is granted, either from initializeComponents or from
     * onRequestPermissionsResult.
     */
    private fun setupControlsScanner() {
        val scannerView = findViewById<CodeScannerView>(R.id.scannerView)
        codeScanner = CodeScanner(this, scannerView)
        codeScanner?.camera = CodeScanner.CAMERA_BACK
        codeScanner?.formats = CodeScanner.ALL_FORMATS
        codeScanner?.autoFocusMode = AutoFocusMode.SAFE
        // In SINGLE mode the library stops decoding after the first result, so one scan sends one
        // finish request until the preview is restarted.
        codeScanner?.scanMode = ScanMode.SINGLE
        codeScanner?.isAutoFocusEnabled = true
        codeScanner?.isFlashEnabled = false
        // A successful scan requests finishing the current order
        codeScanner?.decodeCallback = DecodeCallback {
            // The decode callback is wrapped in runOnUiThread so that the ViewModel call is made
            // on the main thread. The request carries only mOrderId and the token, not the decoded
            // text.
            runOnUiThread {
                viewModel.setStateEvent(
                    OrdersStateIntent.FinishOrder(
                        mOrderId,
                        mSharedPrefManager.bearerToken
                    )
                )
            }
        }
        codeScanner?.errorCallback = ErrorCallback {
            runOnUiThread {
                Toast.makeText(
                    this,
                    "Camera initialization error: ${it.message}",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Tapping the view restarts the preview, which allows another scan after a SINGLE decode
        // or after an error.
        scannerView.setOnClickListener {
            codeScanner?.startPreview()
        }

    }

    private fun observeOrderFinished() {
        // Bound to this activity's lifecycle, so results are delivered only while it is started.
        viewModel.finish.observe(this, Observer { response ->
            when (response) {
                is NetworkResponse.Success -> {
                    // If the success body has no data, no sheet is shown.
                    response.body.data?.let {
                        // Only a true is_free_driver shows the real price. For example, a
                        // total_price of 25.5 shows "25.5", while false or null shows "0".
                        if (it.is_free_driver == true) {
                            OrderFinishedBottomSheet(
                                mContext,
                                it.order_status,
                                it.order_status_trans,
                                it.total_price.toString(),
                                this
                            ).show()
                        } else {
                            OrderFinishedBottomSheet(
                                mContext,
                                it.order_status,
                                it.order_status_trans,
                                "0",
                                this
                            ).show()
                        }
                    }
                }

                is NetworkResponse.ApiError -> {
                    // API errors pass the server message and the response code, with no exception
                    // objects.
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        null,
                        null,
                        response.body.message,
                        response.code
                    )
                }

                is NetworkResponse.Loading -> {
                }

                is NetworkResponse.NetworkError -> {
                    // Transport failures pass only the network error.
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        null,
                        networkError = response.error,
                        message = null,
                        code = null
                    )
                }

                is NetworkResponse.UnknownError -> {

                    // Any other failure passes the raw throwable as the first error argument.
                    CommonUtil.handleAllKindOfExceptions(
                        mContext,
                        response.error,
                        networkError = null,
                        message = null,
                        code = null
                    )
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        codeScanner?.startPreview()
    }

    override fun onPause() {
        // The camera is released before super.onPause so it is free while the screen is not in
        // front.
        codeScanner?.releaseResources()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 111 is handled. An empty grantResults, as when the request is
        // interrupted, does nothing and leaves the scanner unbuilt.
        if (requestCode == ASK_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setupControlsScanner()
                } else {
                    // Denial shows the permission dialog under the tag "CameraPermission".
                    mPermission.show(supportFragmentManager, "CameraPermission")
                }
            }
        }
    }


    private fun askForCameraPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA),
            ASK_CAMERA_PERMISSION
        )
    }

    /**
     * Both status arguments are ignored. finishAffinity then closes this activity and those below
     * it in the task, so MainActivity is left as the screen the user sees.
     */
    override fun onOrderFinishedFollowClicked(orderStatus: String?, orderStatusTrans: String?) {
        MainActivity.startActivity(this)
        finishAffinity()
    }

    override fun onPermissionDialogClicked(data: String) {
        // "setting" opens this package's app-details settings screen through a package: URI,
        // "cancel" only dismisses the dialog, and any other value is ignored.
        if (data.equals("setting")) {

            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            this.startActivity(intent)
            mPermission.dismiss()
        } else if (data.equals("cancel")) {
            mPermission.dismiss()
        }
    }


    companion object {
        const val ASK_CAMERA_PERMISSION = 111
        /**
         * The orderId passed here is the one mOrderId reads and sends with the finish request.
         */
        fun start(act: AppCompatActivity, orderId: String) {
            val intent = Intent(act, DriverQrActivity::class.java)
            intent.putExtra("order_id", orderId)
            act.startActivity(intent)
        }

    }
}
