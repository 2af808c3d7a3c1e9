/*
 * Holds one order's data as a Java-serializable value with read-only properties, each nullable and
 * defaulted, so an instance can be built from any subset of values, including none, and passed
 * whole through serialization.
 */
package com.zaltano.driver.models.orders

import com.zaltano.driver.models.locations.LocationModel
import com.zaltano.driver.models.user.UserModel
import java.io.Serializable

/**
 * Serialization succeeds only if the nested LocationModel, InvoiceModel and UserModel objects, and
 * whatever sits in client_rate_on_order, are Serializable too. Equality covers every field and
 * compares lists by content. app_amount is text defaulting to "0", unlike the Float amounts, so it
 * must be parsed before arithmetic.
 */
data class OrderModel(
    val id: String? = "",
    val order_type: String? = "",
    val order_type_trans: String? = "",
    val order_status: String? = "",
    val order_status_trans: String? = "",
    val client_offer_price: Float? = 0.0f,
    val is_offer: Boolean? = false,
    val accepted_offer_price: Float? = 0.0f,
    val order_number: String? = "",
    val start_location: ArrayList<LocationModel>? = arrayListOf(),
    val end_location: ArrayList<LocationModel>? = arrayListOf(),
    val expected_route: ArrayList<LocationModel>? = arrayListOf(),
    val payment_type: String? = "",
    val invoice_number: Int? = 0,
    val package_price: Float? = 0.0f,
    val package_weight: Int? = 0,
    val package_type: String? = "",
    val transaction_id: String? = "",
    val later_date: String? = "",
    val is_later: Boolean? = false,
    val is_paid_by_wallet: Boolean? = false,
    val delivery_price: Float? = 0.0f,
    val tax: Float? = 0.0f,
    val load_price: Float? = 0.0f,
    val distance_price: Float? = 0.0f,
    val total_price: Float? = 0.0f,
    val app_amount: String? = "0",
    val driver_amount: Float? = 0.0f,
    val invoice_image: InvoiceModel? = InvoiceModel(),
    val is_free_driver: Boolean? = false,
    val client_rate_on_order: Any? = null,
    val client: UserModel? = UserModel(),
    val created_at: String? = "",
    val client_name: String? = "",
    val client_phone: String? = "",
): Serializable {}
