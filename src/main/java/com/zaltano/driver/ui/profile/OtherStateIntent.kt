/*
 * Enumerates the requests the profile screens can send; only the contact submission carries data:
 * its name, content and phone text.
 */
package com.zaltano.driver.ui.profile

sealed class OtherStateIntent {
    object GetCountries : OtherStateIntent()

    object AboutApp : OtherStateIntent()

    object PolicyApp : OtherStateIntent()

    data class SendContactInfo(
        val name: String,
        val content: String,
        val phone: String
    ) : OtherStateIntent()
}
