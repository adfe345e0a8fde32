/*
 * Calls the app's id-selected action lambdas directly under Robolectric. The tests cover the
 * blocklist toggle stored in preferences, refreshing remote lists against a local HTTP server, the
 * start intent sent after consent, and the monitor filter and boolean state writes.
 */
package cc.velrenor.doh

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The calls beside the screens: blocklist toggle and refresh, start of protection, monitor filter. */
@RunWith(RobolectricTestRunner::class)
class CallsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun blocklistToggleKeepsTheSetting() {
        for (enabled in listOf(true, false)) {
            AboutScreenActions(app, 1)(enabled)
            // The default is the opposite of enabled, so the assertion fails if nothing was
            // written.
            assertEquals(enabled, app.getSharedPreferences("blocklist", 0).getBoolean("enabled", !enabled))
        }
        // A non-Boolean argument must throw ClassCastException.
        assertThrows(ClassCastException::class.java) { AboutScreenActions(app, 1)("true") }
    }

    @Test
    fun refreshKeepsAFailedListAndThrowsAfterSaving() {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Only /hosts answers 200, with a body that has a comment, hosts lines and a filter line;
        // every other path gets 503 with no body (length -1).
        server.createContext("/") { exchange ->
            val body = "# hosts\n0.0.0.0 ads.example\n0.0.0.0 track.example # tracker\n||pixel.example^\n".toByteArray()
            val ok = exchange.requestURI.path == "/hosts"
            exchange.sendResponseHeaders(if (ok) 200 else 503, if (ok) body.size.toLong() else -1)
            if (ok) exchange.responseBody.write(body)
            exchange.close()
        }
        server.start()
        try {
            val base = "http://${server.address.hostString}:${server.address.port}"
            val old = RemoteList("$base/down", 7)
            Blocklist._lists.value = listOf(RemoteList("$base/hosts"), old)
            // The 503 list makes the refresh throw, yet the checks below expect that the good list
            // was updated, the failed list kept as it was, both saved, and the hosts added.
            assertThrows(IOException::class.java) { AboutScreenContextLambda(app, 3)() }
            val expected = listOf(RemoteList("$base/hosts", 3), old)
            assertEquals(expected, Blocklist._lists.value)
            assertEquals(expected, BlocklistStore(app).loadLists())
            // Names from both the hosts lines and the ||…^ filter line must be present, compared
            // as String hash codes.
            assertTrue(Blocklist.hashes.containsAll(listOf("ads.example", "pixel.example").map { it.hashCode() }))

            Blocklist._lists.value = listOf(RemoteList("$base/hosts"))
            // With no failing list the same call returns normally.
            AboutScreenContextLambda(app, 3)()
            assertEquals(listOf(RemoteList("$base/hosts", 3)), BlocklistStore(app).loadLists())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun startProtectionSendsStartToTheAppOnly() {
        val shadow = shadowOf(app)
        AboutScreenActions(app, 2)(ActivityResult(Activity.RESULT_CANCELED, null))
        // A cancelled result starts no service.
        assertNull(shadow.nextStartedService)
        AboutScreenActions(app, 2)(ActivityResult(Activity.RESULT_OK, null))
        AboutScreenContextLambda(app, 2)()
        AboutScreenContextLambda(app, 4)()
        // The OK result and context lambdas 2 and 4 each send one start intent, addressed by
        // package to the app itself.
        repeat(3) {
            val intent = shadow.nextStartedService
            assertEquals("cc.velrenor.doh.START" to "cc.velrenor.doh", intent.action to intent.`package`)
        }
        assertNull(shadow.nextStartedService)
    }

    @Test
    fun monitorFilterAndFlags() {
        val state = MutableState<Any?>(null)
        for ((id, value) in listOf(9 to MonitorFilter.BLOCKED, 10 to MonitorFilter.ERRORS, -1 to MonitorFilter.ALL, 8 to true, 0 to false)) {
            AboutScreenStateLambda(state, id)()
            assertEquals(value, state.value)
            // After each boolean write, id 3 must read the same value back.
            if (value is Boolean) assertEquals(value, AboutScreenStateLambda(state, 3)())
        }
    }
}
