/*
 * Navigation arguments for the jockey/trainer screen, carrying one DalteriaType that defaults to
 * JOCKEY. toBundle writes it under the key "dalteriaType" and fromBundle reads it back under the
 * same key, so the two methods must stay in step. Equality, hashing and toString all depend only
 * on that one value.
 */
package com.zalrolin.android.features.races.dalteria.jockeyStats

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import java.io.Serializable

class JockeyTrainerFragmentArgs(
    val dalteriaType: DalteriaType =DalteriaType.JOCKEY
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The value is stored as Parcelable if DalteriaType implements it, otherwise as
        // Serializable, which every Kotlin enum is. If neither check passes, nothing is written
        // and fromBundle falls back to JOCKEY.
        if (Parcelable::class.java.isAssignableFrom(DalteriaType::class.java)) {
            result.putParcelable("dalteriaType", this.dalteriaType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DalteriaType::class.java)) {
            result.putSerializable("dalteriaType", this.dalteriaType as Serializable)
        }
        return result
    }

    /**
     * Equality and hashCode depend on dalteriaType alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JockeyTrainerFragmentArgs) return false
        if (this.dalteriaType != other.dalteriaType) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dalteriaType.hashCode()
        return result
    }

    override fun toString(): String{
        return "JockeyTrainerFragmentArgs(dalteriaType=" + dalteriaType + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JockeyTrainerFragmentArgs {
            // The class loader is set so that the bundle can unmarshal the stored value into this
            // app's DalteriaType class.
            bundle.classLoader = JockeyTrainerFragmentArgs::class.java.classLoader
            val __dalteriaType : DalteriaType?
            if (bundle.containsKey("dalteriaType")) {
                if (Parcelable::class.java.isAssignableFrom(DalteriaType::class.java)
                    || Serializable::class.java.isAssignableFrom(DalteriaType::class.java)
                    ) {
                    __dalteriaType = bundle.get("dalteriaType") as DalteriaType?
                    if (__dalteriaType == null) {
                        throw IllegalArgumentException("Argument \"dalteriaType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // Reached only when the key is present and DalteriaType is neither Parcelable
                    // nor Serializable.
                    throw UnsupportedOperationException(DalteriaType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __dalteriaType = DalteriaType.JOCKEY
            }
            return JockeyTrainerFragmentArgs(
                __dalteriaType
            )
        }
    }
}
