/*
 * Holds the account details and status fields that Gson reads from a JSON response. Each
 * @SerializedName key equals its property name, so renaming a Kotlin property leaves the JSON
 * mapping unchanged.
 */
package com.zalrolin.android.data.network.models

import com.google.gson.annotations.SerializedName

/**
 * accountNumber is the only nullable property. Properties typed Any hold whatever generic value
 * Gson builds from the JSON node, so callers need a runtime type check before using them.
 */
data class MyAccountResponse(
        @SerializedName("accountNumber")
        val accountNumber: Int?,
        @SerializedName("address1")
        val address1: String,
        @SerializedName("address2")
        val address2: Any,
        @SerializedName("affId")
        val affId: Any,
        @SerializedName("camId")
        val camId: Long,
        @SerializedName("city")
        val city: String,
        @SerializedName("currentPassword")
        val currentPassword: Any,
        @SerializedName("currentPin")
        val currentPin: Any,
        @SerializedName("email")
        val email: String,
        @SerializedName("error")
        val error: Any,
        @SerializedName("hostName")
        val hostName: Any,
        @SerializedName("message")
        val message: String,
        @SerializedName("password")
        val password: Any,
        @SerializedName("phone")
        val phone: String,
        @SerializedName("pin")
        val pin: Any,
        @SerializedName("state")
        val state: String,
        @SerializedName("token")
        val token: Any,
        @SerializedName("username")
        val username: String,
        @SerializedName("zip")
        val zip: String
)
