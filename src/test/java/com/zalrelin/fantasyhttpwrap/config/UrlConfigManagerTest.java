/*
 * Robolectric tests for how UrlConfigManager finds module hosts. It gets a host list over UDP,
 * saves it in SharedPreferences, and resolves each module name through selectHost. initConfig
 * returns before the list has arrived, so the tests poll selectHost through awaitHost. The second
 * test uses a loopback socket that never replies, and checks that the manager sends the last
 * successful UDP host only one request.
 */
package com.zalrelin.fantasyhttpwrap.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;

import stubs.server.HostListServer;

@RunWith(RobolectricTestRunner.class)
public class UrlConfigManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, Object> params = Collections.singletonMap("app_no", "1001");

    @Test
    public void fetchesHostListOverUdpSavesItAndMovesOnAfterThreeFailures() throws Exception {
        HostListServer server = HostListServer.start(0);
        String hostAndPort = server.hostAndPort();
        UrlConfigManager manager = new UrlConfigManager(context, hostAndPort, null);
        manager.initConfig(params);
        // The first call to selectHost can return null while the UDP exchange is still running.
        String host = awaitHost(manager, "book");
        server.stop();
        assertEquals("http://127.0.0.1:18081", host);
        SharedPreferences sp = context.getSharedPreferences("fantasy_htt_url_config_sp", Context.MODE_PRIVATE);
        // The saved data holds the UDP address that answered and the raw JSON reply, which starts
        // with success code 000000.
        assertEquals(hostAndPort, sp.getString("last_succeed_udp_host", null));
        assertTrue(sp.getString("raw_data", "").startsWith("{\"errCode\":\"000000\""));

        // With the error count for the chosen host set to 3, selectHost passes over it and returns
        // the next host for "book", on port 18082.
        manager.getHostErrorMap().put(host, 3);
        assertEquals("http://127.0.0.1:18082", manager.selectHost("book"));

        // a new manager reads the saved list without asking the (stopped) server
        UrlConfigManager cached = new UrlConfigManager(context, hostAndPort, null);
        cached.initConfig(params);
        // The server was stopped above, so the "user" host on port 18083 can only come from the
        // raw_data saved by the first manager.
        assertEquals("http://127.0.0.1:18083", awaitHost(cached, "user"));
    }

    @Test
    public void asksTheLastUdpHostOnlyOnceWhenItDoesNotAnswer() throws Exception {
        // The socket is bound to loopback on a free port and never sends a reply;
        // try-with-resources closes it.
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            String hostAndPort = "127.0.0.1:" + silent.getLocalPort();
            // the cached list names only this host and no module hosts, so initConfig asks it
            context.getSharedPreferences("fantasy_htt_url_config_sp", Context.MODE_PRIVATE).edit()
                    .putString("raw_data", "{\"errCode\":\"000000\",\"data\":{\"udpHostList\":[\"" + hostAndPort + "\"]}}").commit();
            new UrlConfigManager(context, hostAndPort, null).initConfig(params);
            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            silent.setSoTimeout(5000);
            // This waits up to 5 s for the manager's single request; a SocketTimeoutException here
            // fails the test.
            silent.receive(packet);
            // the request times out after 3 s; no request may follow
            try {
                // The same 5 s wait covers the time a repeated request would take to come after
                // the 3 s timeout. Timing out here is how the test passes.
                silent.receive(packet);
                fail("the last UDP host was asked again");
            } catch (SocketTimeoutException expected) {
            }
        }
    }

    /**
     * This polls every 50 ms, up to 100 times (about 5 s). If no host appears, it returns null,
     * and the caller's assertEquals then fails.
     */
    private static String awaitHost(UrlConfigManager manager, String module) throws InterruptedException {
        String host = null;
        for (int i = 0; i < 100 && host == null; i++) {
            Thread.sleep(50);
            host = manager.selectHost(module);
        }
        return host;
    }
}
