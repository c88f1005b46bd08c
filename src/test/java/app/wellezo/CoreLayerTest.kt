/*
 * Exercises the data layer with no screen: each test starts a fresh WagerServer and an in-memory
 * Room database, and setUp wires the same objects the app's DI module would give. The server's URL
 * is published through the zalrolin.server property before any client is built, so VolleyCdiApi
 * talks to it. UserRepository owns the session and token, and TrackRepository is handed users, so
 * track calls depend on the state it holds. tearDown clears the property so a later test does not
 * pick up the stopped server's URL.
 */
package app.wellezo

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStoreManager
import app.datastore.JwtTokenStore
import app.datastore.UserSessionStore
import app.di.AppModule
import app.network.redirect.VolleyCdiApi
import app.racing.Track
import app.tracking.CrashlyticsLogger
import app.tracking.FirebaseTraceTracker
import app.util.CredentialCipher
import com.google.firebase.perf.FirebasePerformance
import com.zalrolin.android.data.database.AppDatabase
import com.zalrolin.android.data.enums.TrackRaceStatus
import com.zalrolin.android.data.enums.TrackType
import com.zalrolin.android.data.network.CdiNetworkException
import com.zalrolin.android.data.repositories.TrackRepository
import com.zalrolin.server.WagerServer
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.FakeAndroidKeyStore
import testsupport.await

@RunWith(RobolectricTestRunner::class)
class CoreLayerTest {
    private lateinit var server: WagerServer
    private lateinit var db: AppDatabase
    private lateinit var jwt: JwtTokenStore
    private lateinit var api: VolleyCdiApi
    private lateinit var users: UserRepository
    private lateinit var tracks: TrackRepository

    @Before
    fun setUp() {
        // Installed first, before any object that could reach the platform key store is
        // constructed.
        FakeAndroidKeyStore.install()
        // Port 0 lets the server take any free port; baseUrl() then reports the one it chose.
        server = WagerServer.start(0, null)
        System.setProperty("zalrolin.server", server.baseUrl())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val module = AppModule()
        val eventManager = module.provideTransactionReporter(
            CrashlyticsLogger(module.provideCrashlytics()),
            FirebaseTraceTracker(FirebasePerformance.getInstance())
        )
        // allowMainThreadQueries lets the DAO calls inside await run on the Robolectric main
        // thread, where Room would otherwise refuse them.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        jwt = JwtTokenStore(context)
        val dataStore = DataStoreManager(context, CredentialCipher())
        api = VolleyCdiApi(context, eventManager, dataStore, jwt)
        // Both repositories share the same api, database and event manager.
        users = UserRepository(api, dataStore, UserSessionStore(context), jwt, db, module.provideSettings(), eventManager)
        tracks = TrackRepository(api, db, users, module.provideSettings(), eventManager)
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
        System.clearProperty("zalrolin.server")
    }

    @Test
    fun trackRowRoundTripsThroughTheDatabase() {
        // The code is stored as MPD and looked up as mpd below, so the round trip passes only if
        // the lookup matches across case.
        val track = Track("MPD", TrackType.Thoroughbred, "Maple Downs", TrackRaceStatus.OPEN, 3, "2026-12-14")
        await { db.trackDao2().insertAllIfMissing(listOf(track)) }
        val stored = await { db.trackDao2().findTrackRaceByCode("mpd", TrackType.Thoroughbred) }
        assertEquals(track, stored?.track)
    }

    @Test
    fun signInStoresTheSessionAndTodaysTracksComeFromTheServer() {
        val result = await { users.login("demo", "Passw0rd!") }
        assertEquals("KY", result.data.state)
        assertTrue(users.hasToken())

        // fetchTodaysTracks fills the database from the server; first() then takes the current
        // emission of the observed flow.
        await { tracks.fetchTodaysTracks() }
        val names = await { tracks.observeTodaysTracks(null).first() }.map { it.track.name }
        // containsAll rather than equality, so extra tracks from the server do not fail the test;
        // the list itself is the failure message.
        assertTrue(names.toString(), names.containsAll(listOf("Maple Downs", "Riverbend Raceway", "Sandpoint Greyhound Park")))
    }

    @Test
    fun aStaleTokenIsReauthenticatedOnceAndARefusedReauthLogsOut() {
        await { users.login("demo", "Passw0rd!") }
        // The lambda's answer decides what happens when the stale token is rejected: with true the
        // token is replaced and a message posted, with false (below) the token is cleared and the
        // message left empty.
        api.withRefreshedSession { true }
        jwt.token = "stale"
        await { users.fetchMyAccount() }
        assertNotEquals("stale", jwt.token)
        assertTrue(users.message.value.isNotEmpty())

        api.withRefreshedSession { false }
        jwt.token = "stale"
        await { users.fetchMyAccount() }
        assertNull(jwt.token)
        assertEquals("", users.message.value)
    }

    @Test
    fun anErrorBodyBecomesTheAppsNetworkError() {
        try {
            // Wrong password: the server's error body surfaces as CdiNetworkException, carrying
            // the expected errorCode in its errorResponse.
            await { users.login("demo", "wrong") }
            fail("wrong credentials must fail")
        } catch (e: CdiNetworkException) {
            assertEquals(11, e.errorResponse?.errorCode)
        }
    }
}
