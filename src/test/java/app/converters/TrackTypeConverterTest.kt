/*
 * Plain JUnit tests for TrackTypeConverter's Int mapping and for TrackType's string parsing.
 */
package app.converters

import com.zalrolin.android.data.enums.TrackType
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackTypeConverterTest {
    @Test
    fun storedValueRoundTripsEveryTrackType() {
        for (type in TrackType.values()) {
            // Every enum value must survive toInt followed by fromInt. Adding a TrackType without
            // its own distinct stored value makes this loop fail.
            assertEquals(type, TrackTypeConverter.fromInt(TrackTypeConverter.toInt(type)))
        }
        assertEquals(200, TrackTypeConverter.toInt(TrackType.Harness))
    }

    @Test
    fun unknownStoredValueFallsBackToThoroughbred() {
        // An unrecognised stored value must not throw; it maps to Thoroughbred.
        assertEquals(TrackType.Thoroughbred, TrackTypeConverter.fromInt(999))
    }

    @Test
    fun twoLetterTextIsReadAsTrackCodeAndLongerTextAsName() {
        assertEquals(TrackType.Greyhound, TrackType.fromString("gh"))
        assertEquals(TrackType.Harness, TrackType.fromString("HARNESS"))
        assertEquals(TrackType.Thoroughbred, TrackType.fromString(null))
        assertEquals("Greyhound", TrackType.Greyhound.toString())
    }
}
