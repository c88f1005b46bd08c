/*
 * Carries the arguments for a race program screen and converts them to and from an Android Bundle
 * for navigation. toBundle writes each field under a key equal to its property name, and
 * fromBundle reads the same keys back, so the two must change together when a field is added or
 * renamed. Only trackId and trackType are required on read. The other keys fall back to the
 * constructor defaults when absent. equals, hashCode and toString cover all seven fields,
 * including the private trackName.
 */
package com.zalrolin.android.features.races.program

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable

class ProgramFragmentArgs(
    val trackId: String,
    val trackType: TrackType,
    val raceId: Int = 0,
    val programSection: ProgramSection = ProgramSection.BASIC,
    private val trackName: String = " ",
    val trackKey: String? = null,
    val quickbetdata: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("trackId", this.trackId)
        // The check is made on the class, not the value. If TrackType is an enum, it is
        // Serializable and takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
            result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
            result.putSerializable("trackType", this.trackType as Serializable)
        } else {
            throw UnsupportedOperationException(TrackType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("raceId", this.raceId)
        // Unlike trackType, a ProgramSection type that is neither Parcelable nor Serializable is
        // left out without an error, and fromBundle then falls back to BASIC.
        if (Parcelable::class.java.isAssignableFrom(ProgramSection::class.java)) {
            result.putParcelable("programSection", this.programSection as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProgramSection::class.java)) {
            result.putSerializable("programSection", this.programSection as Serializable)
        }
        // trackName is written even though it is private, so it survives a round trip through
        // fromBundle.
        result.putString("trackName", this.trackName)
        // A null trackKey or quickbetdata is stored as a null value under a present key, and
        // fromBundle reads it back as null.
        result.putString("trackKey", this.trackKey)
        result.putString("quickbetdata", this.quickbetdata)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass rejects subclasses as well as other types, which keeps equals
        // symmetric.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as ProgramFragmentArgs
        return if (this.trackId != that.trackId) {
            false
        } else if (this.trackType != that.trackType) {
            false
        } else if (this.raceId != that.raceId) {
            false
        } else if (this.programSection != that.programSection) {
            false
        } else if (this.trackName != that.trackName) {
            false
        } else if (this.trackKey != that.trackKey) {
            false
        } else quickbetdata == that.quickbetdata
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 before each one, and null
     * fields add 0. Equal args therefore always hash alike.
     */
    override fun hashCode(): Int {
        var result = trackId.hashCode()
        result = 31 * result + trackType.hashCode()
        result = 31 * result + raceId
        result = 31 * result + programSection.hashCode()
        result = 31 * result + trackName.hashCode()
        result = 31 * result + (trackKey?.hashCode() ?: 0)
        result = 31 * result + (quickbetdata?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProgramFragmentArgs(trackId=" + this.trackId + ", trackType=" + this.trackType + ", raceId=" + this.raceId + ", programSection=" + this.programSection + ", trackName=" + this.trackName + ", trackKey=" + this.trackKey + ", quickbetdata=" + this.quickbetdata + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProgramFragmentArgs {
            // The bundle's class loader is set to this class's loader so that Parcelable or
            // Serializable values can be resolved when the bundle is read.
            bundle.classLoader = ProgramFragmentArgs::class.java.classLoader
            // A missing key and a key stored with a null value are both rejected for trackId, but
            // with different messages.
            if (!bundle.containsKey("trackId")) {
                throw IllegalArgumentException("Required argument \"trackId\" is missing and does not have an android:defaultValue")
            }
            val trackId = bundle.getString("trackId") ?: throw IllegalArgumentException("Argument \"trackId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("trackType")) {
                throw IllegalArgumentException("Required argument \"trackType\" is missing and does not have an android:defaultValue")
            }
            val trackType: TrackType?
            trackType = if (Parcelable::class.java.isAssignableFrom(TrackType::class.java) || Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
                // The cast throws ClassCastException if the stored value is not a TrackType, and
                // yields null if the value is null.
                bundle["trackType"] as TrackType?
            } else {
                throw UnsupportedOperationException(TrackType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (trackType == null) {
                throw IllegalArgumentException("Argument \"trackType\" is marked as non-null but was passed a null value.")
            }
            // A missing raceId becomes 0, the same as the constructor default.
            val raceId = if (bundle.containsKey("raceId")) bundle.getInt("raceId") else 0
            val programSection: ProgramSection
            programSection = if (bundle.containsKey("programSection")) {
                val tmp = if (Parcelable::class.java.isAssignableFrom(ProgramSection::class.java) || Serializable::class.java.isAssignableFrom(ProgramSection::class.java)) {
                    bundle["programSection"] as ProgramSection?
                } else {
                    throw UnsupportedOperationException(ProgramSection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A programSection key that is present with a null value throws instead of
                // defaulting to BASIC.
                tmp ?: throw IllegalArgumentException("Argument \"programSection\" is marked as non-null but was passed a null value.")
            } else {
                ProgramSection.BASIC
            }
            val trackName: String
            // An absent trackName becomes the single-space default, matching the constructor,
            // while a present null throws.
            trackName = if (bundle.containsKey("trackName")) {
                val tmp = bundle.getString("trackName")
                    ?: throw IllegalArgumentException("Argument \"trackName\" is marked as non-null but was passed a null value.")
                tmp
            } else {
                " "
            }
            // trackKey and quickbetdata are nullable, so both a missing key and a null value give
            // null.
            val trackKey = if (bundle.containsKey("trackKey")) bundle.getString("trackKey") else null
            val quickbetdata = if (bundle.containsKey("quickbetdata")) bundle.getString("quickbetdata") else null
            return ProgramFragmentArgs(trackId, trackType, raceId, programSection, trackName, trackKey, quickbetdata)
        }
    }
}
