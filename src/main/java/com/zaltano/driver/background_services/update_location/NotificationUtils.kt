/*
 * Sets up the notification channel the location service posts to and builds that service's
 * foreground notification. The constructor reads the channel id from resources and creates the
 * channel before any notification can be built, so each notification made by showNotification
 * names a channel that already exists. On versions before O no channel is made, and the builder
 * still takes the id.
 */
package com.zaltano.driver.background_services.update_location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color.RED
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zaltano.driver.R
import com.zaltano.driver.ui.MainActivity

class NotificationUtils constructor(
    private val context: Context
) {
    private val notificationChannelName = "Driver Update Location"
    /**
     * This comes from a string resource in init, and both the channel and every notification use
     * it.
     */
    private var notificationChannelID: String
    private var defaultSoundUri: Uri?
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        notificationChannelID = context.getString(R.string.default_driver_notification_channel_id)
        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // This must run after the id and sound URI are set above, because the channel is built
        // from them.
        subscribeToNotificationChancel()
    }

    /**
     * Only runs on Android O and newer, where notifications need a channel. If a channel with this
     * id already exists, the system keeps most of its user-visible settings instead of applying
     * the ones set here.
     */
    private fun subscribeToNotificationChancel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                notificationChannelID,
                notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationChannel.apply {
                // Configure the notification channel.
                enableLights(true)
                setShowBadge(true)
                lightColor = RED
                setShowBadge(true)
                // In a vibration pattern, values alternate between wait and vibrate durations in
                // milliseconds, starting with a wait.
                vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                enableVibration(true)
                lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                setSound(defaultSoundUri,null)
            }

            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Takes string resource ids, not text, and resolves them with the stored context.
     */
    fun showNotification(
        notificationTitle: Int,
        notificationDescription: Int,
    ): Notification {
        // Tapping opens MainActivity. FLAG_IMMUTABLE stops other apps from changing the wrapped
        // intent, and newer Android versions require a mutability flag.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, Intent(context,MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        val notificationBuilder =
            NotificationCompat.Builder(context, notificationChannelID).apply {
                setContentTitle(context.getString(notificationTitle))
                setContentText(context.getString(notificationDescription))
                setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                // These LED timings are 3000 ms on and 3000 ms off. On O and newer the channel's
                // light settings apply instead.
                setLights(android.graphics.Color.BLUE, 3000, 3000)
                setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                setColorized(true)
                setSmallIcon(R.drawable.img_logo_home)
                setContentIntent(pendingIntent)
            }
        return notificationBuilder.build()
    }

}
