package com.zalrolin.android.data.network.models

import uf.c_2

/**
 * Every field is nullable, so a component may lack names or types.
 */
data class AddressComponent(
    @c_2("long_name")
    val longName: String?,
    @c_2("short_name")
    val shortName: String?,
    val types: List<String>?
)
