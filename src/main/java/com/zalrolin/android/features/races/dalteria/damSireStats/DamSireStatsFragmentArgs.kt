/*
 * Converts the dalteriaType navigation argument between a Bundle and a typed object, falling back
 * to SIRE when the key is absent. toBundle writes the value under the "dalteriaType" key and
 * fromBundle reads it back from the same key.
 */
package com.zalrolin.android.features.races.dalteria.damSireStats

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.dalteria.DalteriaType
import java.io.Serializable

data class DamSireStatsFragmentArgs(
    val dalteriaType: DalteriaType = DalteriaType.SIRE
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The checks test the class, not the value; if DalteriaType implements neither Parcelable
        // nor Serializable, the bundle is returned without the key.
        if (Parcelable::class.java.isAssignableFrom(DalteriaType::class.java)) {
            result.putParcelable("dalteriaType", this.dalteriaType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DalteriaType::class.java)) {
            result.putSerializable("dalteriaType", this.dalteriaType as Serializable)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DamSireStatsFragmentArgs {
            // Setting the class loader lets the bundle unparcel DalteriaType values when they are
            // read.
            bundle.classLoader = DamSireStatsFragmentArgs::class.java.classLoader
            val dalteriaType = if (bundle.containsKey("dalteriaType")) {
                if (!Parcelable::class.java.isAssignableFrom(DalteriaType::class.java) && !Serializable::class.java.isAssignableFrom(DalteriaType::class.java)) {
                    throw java.lang.UnsupportedOperationException(DalteriaType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null throws here rather than falling back to
                // SIRE.
                bundle["dalteriaType"] as DalteriaType? ?: throw java.lang.IllegalArgumentException("Argument \"dalteriaType\" is marked as non-null but was passed a null value.")
            } else {
                DalteriaType.SIRE
            }

            return DamSireStatsFragmentArgs(dalteriaType)
        }
    }
}
