package com.zaltano.driver

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The start (./start runs it): the host's part under Robolectric, this app's host here. Robolectric
 * creates AppController from the manifest; this launches the manifest's launcher activity, runs the
 * main looper, and launches in turn each activity the app starts by itself, writing a picture of
 * each to target/screens/. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val pending = ArrayDeque(listOf(app.packageManager.getLaunchIntentForPackage(app.packageName)!!))
        var count = 0
        while (pending.isNotEmpty() && count < 10) {
            val intent = pending.removeFirst()
            val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo
            if (target == null || target.packageName != app.packageName) {
                println("Outside the app: $intent")
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(target.name) as Class<out Activity>
            println("Started activity ${type.name}")
            // frames wait for the clock until the first picture, so each screen is seen as it opens
            ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            val name = String.format(Locale.ROOT, "%02d-%s.png", ++count, type.simpleName)
            picture(activity, name)
            ShadowChoreographer.setPaused(false)
            runLooper(app, pending)
            // a screen that stays gets its picture again, with what it loaded meanwhile
            if (!activity.isFinishing) picture(activity, name)
        }
    }

    /** Runs the main looper for a few seconds of clock and real time, so animations and requests end. */
    private fun runLooper(app: Application, pending: ArrayDeque<Intent>) {
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            // Robolectric hands the most recent start first
            pending.addAll(generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed())
        }
    }

    private fun picture(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS) // one frame: layout and draw
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.path}")
    }
}
