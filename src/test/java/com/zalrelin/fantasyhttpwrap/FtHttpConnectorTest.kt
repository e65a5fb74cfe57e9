/*
 * Robolectric tests for the request extensions that turn a server reply into a typed result or
 * into a failure callback. Each test gets its own StrategyServer, serving a JSON file, and its own
 * FtHttpCore set up on the Robolectric application. The server is stopped after the test. Every
 * failure callback appends its error code to `failures`, so each test checks both the parsed value
 * and the exact codes reported.
 */
package com.zalrelin.fantasyhttpwrap

import android.content.Context
import android.net.ConnectivityManager
import com.zalrelin.fantasyhttpwrap.mapping.FtHttpFailedResult
import com.zalrelin.fantasyhttpwrap.mapping.FtHttpResult
import kotlinx.coroutines.runBlocking
import lib.net.core.FtHttpCore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StrategyServer

@RunWith(RobolectricTestRunner::class)
class FtHttpConnectorTest {
    /**
     * The payload type for the tests; the assertions read only adVersion.
     */
    class Strategy(val adVersion: Long?)

    private val server = StrategyServer.start(0, "/stubs/strategy-start.json")
    private val failures = mutableListOf<String>()
    private val core = RuntimeEnvironment.getApplication().let { FtHttpCore.init(it); FtHttpCore.getInstance() }

    /**
     * Each call builds a new request, so a test can ask for both app numbers against the same
     * server.
     */
    private fun request(appNo: String) = core.newRequest(server.url("/getAdConfigV2")).addParam("app_no", appNo)

    @After
    fun stop() = server.stop()

    @Test
    fun toFtResponseParsesDataOrReportsTheServerCode() = runBlocking {
        val strategy = request("1001").toFtResponse(Strategy::class.java) { failures.add(it.errCode) }
        assertEquals(3L, strategy?.adVersion)
        // App number 9 gives a reply with server code 100001, so the call returns null and the
        // code is the only entry in `failures`.
        assertNull(request("9").toFtResponse(Strategy::class.java) { failures.add(it.errCode) })
        assertEquals(listOf("100001"), failures)
    }

    @Test
    fun toFtResponseListenerReportsABadBodyAsFormatError() = runBlocking {
        val req = request("1001")
        var parsed: Any? = null
        // The envelope is fetched once and then passed straight to the returned listener function,
        // so the two parses below send no further requests.
        val envelope = req.toClass(FtHttpResult::class.java)!!
        req.toFtResponseListener(Strategy::class.java, { parsed = it }) { failures.add(it.errCode) }(envelope)
        assertEquals(3L, (parsed as Strategy).adVersion)
        // the data object is no Integer
        req.toFtResponseListener(Int::class.javaObjectType, { parsed = it }) { failures.add(it.errCode) }(envelope)
        // Parsing as Strategy reports nothing, so the format error from the Integer parse is the
        // only entry.
        assertEquals(listOf(FtHttpFailedResult.STATUS_CODE_FAILED_DATA_FORMAT_ERROR), failures)
    }

    @Test
    fun toClassAndNotifyHandsOverTheParsedEnvelope() = runBlocking {
        var result: FtHttpResult? = null
        // The envelope type itself is requested here, so code 100001 reaches the success callback
        // inside the result and the failure callback stays unused.
        request("9").toClassAndNotify<FtHttpResult>(core, FtHttpResult::class.java, { result = it }) { failures.add(it.errCode) }
        assertEquals("100001", result?.errCode)
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun offlineRequestsReportNetworkUnavailable() = runBlocking {
        val manager = core.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the connector fails before any request is sent and reports the
        // network-unavailable code once.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertNull(request("1001").toClass(FtHttpResult::class.java, { failures.add(it.errCode) }))
        assertEquals(listOf(FtHttpFailedResult.STATUS_CODE_FAILED_NETWORK_UNAVAILABLE), failures)
    }
}
