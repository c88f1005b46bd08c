/*
 * Builds the navigation actions that leave the program screen, each pairing a destination action
 * id with a Bundle of arguments. Callers use the companion factory functions, which return the
 * private action classes typed only as NavDirections, so argument keys and types are fixed in this
 * one place. The navigation component reads actionId and arguments, and arguments is a getter that
 * builds a new Bundle on every read. No action holds state beyond its constructor values.
 */
package com.zalrolin.android.features.races.program

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalrolin.android.R
import com.zalrolin.android.data.enums.TrackType
import java.io.Serializable
import java.util.Arrays

class ProgramFragmentDirections {
  /**
   * All three arguments default to null, and a null is still written under its key, so the
   * destination receives the key with a null value.
   */
  private data class ActionProgramFragmentToFundingActivity(
    public val suggestedAmount: String? = null,
    public val amountWarningText: String? = null,
    public val fundingIds: IntArray? = null
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_programFragment_to_fundingActivity

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("suggestedAmount", this.suggestedAmount)
        result.putString("amountWarningText", this.amountWarningText)
        result.putIntArray("fundingIds", this.fundingIds)
        return result
      }

    /**
     * Strings are compared by value and fundingIds by reference, so two actions holding separate
     * arrays with the same ids do not compare equal here.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ActionProgramFragmentToFundingActivity

      if (suggestedAmount != other.suggestedAmount) return false
      if (amountWarningText != other.amountWarningText) return false
      if (fundingIds !== other.fundingIds) return false

      return true
    }

    /**
     * This is a multiply-by-31 fold with null counted as 0 and the array hashed by contents; with
     * only suggestedAmount set to a string hashing to h, the steps give h, then 31h, then 961h.
     */
    public override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (suggestedAmount?.hashCode() ?: 0)
      result = 31 * result + (amountWarningText?.hashCode() ?: 0)
      result = 31 * result + (fundingIds?.let { Arrays.hashCode(it) } ?: 0)
      return result
    }

    /**
     * Arrays.toString prints the ids as, for example, [1, 2], or null when fundingIds is null.
     */
    public override fun toString(): String =
        "ActionProgramFragmentToFundingActivity(suggestedAmount=${this.suggestedAmount}, amountWarningText=${this.amountWarningText}, fundingIds=${Arrays.toString(this.fundingIds)})"
  }

  /**
   * Both identifiers are required and go into the bundle under the keys raceKey and raceId.
   */
  private data class ActionProgramFragmentToDetailsFragment(
    public val raceKey: String,
    public val raceId: Int
  ) : NavDirections {
    public override val actionId: Int = R.id.action_programFragment_to_detailsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("raceKey", this.raceKey)
        result.putInt("raceId", this.raceId)
        return result
      }
  }

  private data class ActionProgramFragmentToGreyhoundStatsFragment(
    public val raceKey: String,
    public val postPosition: Int,
    public val horseName: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_programFragment_to_greyhoundStatsFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("raceKey", this.raceKey)
        result.putInt("postPosition", this.postPosition)
        result.putString("horseName", this.horseName)
        return result
      }
  }

  /**
   * This carries exactly the same three arguments under the same keys as the greyhound stats
   * action; only actionId differs.
   */
  private data class ActionProgramFragmentToDalteriaFragment(
    public val raceKey: String,
    public val postPosition: Int,
    public val horseName: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_programFragment_to_dalteriaFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("raceKey", this.raceKey)
        result.putInt("postPosition", this.postPosition)
        result.putString("horseName", this.horseName)
        return result
      }
  }

  /**
   * Only trackKey and showTab may be null; the other three arguments are always present.
   */
  private data class ActionProgramFragmentToRaceDataFragment(
    public val trackId: String,
    public val raceId: Int,
    public val trackType: TrackType,
    public val trackKey: String?,
    public val showTab: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_programFragment_to_raceDataFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("trackId", this.trackId)
        // The run-time check picks Parcelable first and otherwise Serializable, and each cast runs
        // only in the branch whose check passed. If TrackType is neither, no trackType entry is
        // written.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putSerializable("trackType", this.trackType as Serializable)
        }
        result.putInt("raceId", this.raceId)
        result.putString("trackKey", this.trackKey)
        result.putString("showTab", this.showTab)
        return result
      }
  }

  private data class ActionProgramFragmentToScratchesChangesFragment(
    public val trackId: String,
    public val raceId: Int,
    public val trackKey: String,
    public val trackType: TrackType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_programFragment_to_scratchesChangesFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("trackId", this.trackId)
        result.putInt("raceId", this.raceId)
        // This makes the same Parcelable-then-Serializable choice as the race data action, but
        // here trackKey is non-null.
        if (Parcelable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putParcelable("trackType", this.trackType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TrackType::class.java)) {
          result.putSerializable("trackType", this.trackType as Serializable)
        }
        result.putString("trackKey", this.trackKey)
        return result
      }
  }

  /**
   * Each function wraps its arguments in one private action class and hands it back as
   * NavDirections.
   */
  public companion object {
    public fun actionProgramFragmentToFundingActivity(
      suggestedAmount: String? = null,
      amountWarningText: String? = null,
      fundingIds: IntArray? = null
    ): NavDirections = ActionProgramFragmentToFundingActivity(suggestedAmount, amountWarningText,
        fundingIds)

    public fun actionProgramFragmentToDetailsFragment(raceKey: String, raceId: Int):
        NavDirections = ActionProgramFragmentToDetailsFragment(raceKey, raceId)

    public fun actionProgramFragmentToGreyhoundStatsFragment(
      raceKey: String,
      postPosition: Int,
      horseName: String
    ): NavDirections = ActionProgramFragmentToGreyhoundStatsFragment(raceKey, postPosition,
        horseName)

    public fun actionProgramFragmentToDalteriaFragment(
      raceKey: String,
      postPosition: Int,
      horseName: String
    ): NavDirections = ActionProgramFragmentToDalteriaFragment(raceKey, postPosition,
        horseName)

    public fun actionProgramFragmentToRaceDataFragment(
      trackId: String,
      raceId: Int,
      trackType: TrackType,
      trackKey: String?,
      showTab: String?
    ): NavDirections = ActionProgramFragmentToRaceDataFragment(trackId, raceId, trackType,
        trackKey, showTab)

    /**
     * The parameter order differs from the race data factory, with trackKey coming before
     * trackType, so positional callers must follow this order.
     */
    public fun actionProgramFragmentToScratchesChangesFragment(
      trackId: String,
      raceId: Int,
      trackKey: String,
      trackType: TrackType
    ): NavDirections = ActionProgramFragmentToScratchesChangesFragment(trackId, raceId, trackKey,
        trackType)
  }
}
