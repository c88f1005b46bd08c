/*
 * Gets live and replay video for a track from CdiService. Each path picks an "MSRCN" URL from the
 * response and passes it to resolveStreamUrl, which replaces it with the service's redirect URL.
 * The result is wrapped in VideoStreamData, with hasStreams taken from the response. On failure,
 * both paths return hasStreams false and an empty URL. The live path catches and logs any
 * Exception; the replay path catches only CdiNetworkException, without logging.
 */
package app.wellezo

import analytics.EventManager
import app.data.network.CdiService
import app.racing.VideoStreamData
import app.util.emptyString
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.features.video.StreamType

class VideoRepository(private val cdiApi: CdiService, private val eventManager: EventManager) {
	suspend fun getLiveStreamForTrack(trackCode: String, trackType: TrackType): VideoStreamData =
		try {
			val videoInfo = cdiApi.fetchVideoUrlForTrack(trackCode, trackType)
			// A null streams list or no "MSRCN" entry yields an empty string, which
			// resolveStreamUrl returns as empty without a network call.
			val msrcnUrl = videoInfo.streams
				?.firstOrNull { it.provider == "MSRCN" }
				?.url
				?: String.emptyString()

			VideoStreamData(
				hasStreams = videoInfo.hasStreams,
				streamUrl = resolveStreamUrl(msrcnUrl),
				streamType = StreamType.LIVE
			)
		}
		// Any failure is logged and yields an unavailable live stream.
		catch (e: Exception) {
			eventManager.logException(e)
			VideoStreamData(
				hasStreams = false,
				streamUrl = String.emptyString(),
				streamType = StreamType.LIVE
			)
		}

	suspend fun getReplayStreamForTrack(
		trackCode: String,
		trackType: TrackType,
		raceNumber: Int,
		date: String
	): VideoStreamData =
			try {
				val response = cdiApi.fetchReplayUrlForTrack(trackCode, trackType, raceNumber, date)

				// Each map value is iterated as key and media-list entries. Per key, the first
				// media matching all three fields gives a (key, url) pair, and only the pair keyed
				// "PAN" is used.
				val msrcnUrl = response.streams?.values
					?.flatMap { streamType ->
						streamType.mapNotNull { (streamKey, mediaList) ->
							val media = mediaList.find {
								it.provider == "MSRCN" &&
								it.videoType == "REPLAY" &&
								it.providerType == "Url"
							}
							media?.url?.let { url -> Pair(streamKey, url) }
						}
					}?.find { it.first == "PAN" }
					?.second
					?: String.emptyString()
				VideoStreamData(
					hasStreams = response.hasStreams,
					streamUrl = resolveStreamUrl(msrcnUrl),
					streamType = StreamType.REPLAY
				)
		}
		catch (e: CdiNetworkException) {
			VideoStreamData(
				hasStreams = false,
				streamUrl = String.emptyString(),
				streamType = StreamType.REPLAY
			)
		}

	private suspend fun resolveStreamUrl(url: String?): String {
		return if (url != null && url != String.emptyString()) {
			// The lookup result, not the found URL, becomes streamUrl; its failure reaches
			// the caller's catch.
			cdiApi.getRedirectUrl(url)
		} else {
			String.emptyString()
		}
	}
}
