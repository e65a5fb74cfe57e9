package examples;

import android.app.Application;

import com.zalrelin.fantasyhttpwrap.FtHttpConnectorKt;
import com.zalrelin.fantasyhttpwrap.config.UrlConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import lib.net.client.request.model.FtHttpRequest;
import lib.net.core.FtHttpCore;
import stubs.server.HostListServer;
import stubs.server.StrategyServer;

/**
 * The network wrapper as an app uses it: UrlConfigManager fetches the host list from the UDP host-list stand-in,
 * then FtHttpConnector posts one request to the strategy server stand-in and parses the answer's data.
 */
@RunWith(RobolectricTestRunner.class)
public class NetExample {

    /** The part of the answer's data this caller reads. */
    static class Strategy {
        long adVersion;
        List<Space> positionList;
    }

    static class Space {
        int spaceId;
        String spaceName;
    }

    @Test
    public void fetchHostsAndRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostListServer hostList = HostListServer.start(0);
        System.out.println("host-list stand-in at udp " + hostList.hostAndPort());
        UrlConfigManager urls = new UrlConfigManager(app, hostList.hostAndPort(), null);
        urls.initConfig(Collections.singletonMap("app_no", "1001"));
        // The host list arrives asynchronously after initConfig, so selectHost is retried every 50
        // ms, at most 100 times (about 5 s); host stays null if no list arrives in that time.
        String host = null;
        for (int i = 0; i < 100 && host == null; i++) {
            Thread.sleep(50);
            host = urls.selectHost("book");
        }
        System.out.println("module book: host " + host);
        // Setting the error count for the chosen host to 3 lets the next selectHost("book") print
        // how the manager treats a failing host.
        urls.getHostErrorMap().put(host, 3);
        System.out.println("module book after 3 failures of that host: host " + urls.selectHost("book"));
        System.out.println("module user: host " + urls.selectHost("user"));
        hostList.stop();

        // Answers are built from the strategy.json resource, the same file the SDK example loads.
        StrategyServer server = StrategyServer.start(0, "/stubs/strategy.json");
        FtHttpCore.init(app);
        FtHttpRequest request = FtHttpCore.getInstance().newRequest(server.url("/getAdConfigV2")).addParam("app_no", "1001");
        System.out.println("request " + request.getUrl() + " " + request.getParams());
        // runBlocking gives toFtResponse the continuation it needs as a suspend function. The
        // failure lambda prints the error code and message, and returns Unit.INSTANCE because the
        // Kotlin function type expects a Unit result.
        Strategy strategy = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                FtHttpConnectorKt.toFtResponse(request, Strategy.class, failed -> {
                    System.out.println("failed: " + failed.getErrCode() + " " + failed.getMsg());
                    return Unit.INSTANCE;
                }, continuation));
        System.out.println("parsed data: adVersion=" + strategy.adVersion + ", " + strategy.positionList.size() + " spaces:");
        for (Space space : strategy.positionList) {
            System.out.println("  " + space.spaceId + " " + space.spaceName);
        }
        server.stop();
    }
}
