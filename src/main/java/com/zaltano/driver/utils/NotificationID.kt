package com.zaltano.driver.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * Each read gives a new id, so a notification never replaces an earlier one.
 */
object NotificationID {
    private val counter = AtomicInteger(0)

    val id: Int
        get() = counter.incrementAndGet()
}
