package com.zalrolin.android.data.network.models

import uf.c_2

/**
 * The list is nullable, so callers must check it before reading any components.
 */
data class AddressInfo(
    @c_2("address_components")
    val addressComponents: List<AddressComponent>?
)
