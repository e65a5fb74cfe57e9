package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.openadsdk.StubVideoActivity;
import com.quadalio.adwrap.BannerAdController;
import com.quadalio.adwrap.FullVideoAdController;
import com.quadalio.adwrap.InterstitialAdController;
import com.quadalio.adwrap.RewardVideoAdController;
import com.quadalio.adwrap.SplashAdController;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.ad.listener.IAggregateGlobalAdListener;
import com.quadalio.core.ad.listener.IFeedsAdListener;
import com.quadalio.core.api.AggregateAD;
import com.quadalio.core.api.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.List;

import lib.net.core.FtHttpCore;
import stubs.server.StrategyServer;

/**
 * The ad SDK as an app uses it: inits AggregateAD against the strategy server stand-in (stubs/data/strategy.json,
 * one space per ad type, served by the four networks' stand-ins), then loads each ad type in an activity and
 * prints every callback the global listener gets.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    /**
     * Set in loadEveryAdType once the strategy is in, before any ad loads; box() and the feeds
     * listener need both fields by then.
     */
    private FragmentActivity activity;
    private LinearLayout content;

    @Test
    public void loadEveryAdType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StrategyServer server = StrategyServer.start(0, "/stubs/strategy.json");
        System.out.println("strategy server stand-in at " + server.url("/getAdConfigV2"));
        FtHttpCore.init(app);
        AggregateAD.setDateHttpUrl(server.url("/date"));
        AggregateAD.init(app, new Config.Builder().setAppNo(1001).setAuthKey("example-key")
                .setStrategyReleaseUrl(server.url("/getAdConfigV2"))
                .setGlobalAdListener(listener(IAggregateGlobalAdListener.class))
                .setCrashListener(e -> System.out.println("crash listener: " + e)).build());
        // Waits up to 500 rounds of 10 ms (about 5 s) for the strategy. Each round also drains the
        // main looper, because work posted to it runs under Robolectric only when the looper is
        // idled.
        for (int i = 0; i < 500 && AggregateAD.getAdSpaces().isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        // The networks are inited once the stored strategy is reported on the main thread.
        Thread.sleep(100);
        idle();
        System.out.println("strategy: " + AggregateAD.getAdSpaces().size() + " ad spaces");
        // A plain FragmentActivity hosts the ads. content is vertical so each new box() lands
        // below the previous one.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(content);

        System.out.println("-- splash");
        // The int given to each controller selects the space it loads, one per ad type in the
        // served strategy.
        new SplashAdController(activity, activity.getLifecycle(), 301).loadAd(box());
        idle();
        System.out.println("-- banner");
        new BannerAdController(activity, activity.getLifecycle(), 201).loadAd(box());
        idle();
        System.out.println("-- feeds, load count 2");
        AggregateFeedsAd feeds = new AggregateFeedsAd(activity, 403, listener(IFeedsAdListener.class));
        // Asks for two ads in one load; the feeds listener then installs each of them in its own
        // box.
        feeds.setLoadCount(2);
        feeds.load();
        idle();
        System.out.println("-- interstitial");
        new InterstitialAdController(activity, activity.getLifecycle(), 504).loadAndShowAd();
        idle();
        System.out.println("-- full-screen video");
        new FullVideoAdController(activity, activity.getLifecycle(), 212).loadAndShowAd();
        idle();
        System.out.println("-- reward video");
        // The rewarded listener prints the ad id when the controller reports a reward for this
        // load.
        new RewardVideoAdController(activity, activity.getLifecycle(), 406)
                .setRewardedListener(info -> System.out.println("rewarded listener: " + info.getAdId())).loadAndShowAd(false);
        idle();
        // Android would open the video screen the ad asked for; here it is opened, then watched to the end.
        Robolectric.buildActivity(StubVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().finish();
        idle();
        server.stop();
    }

    /**
     * A listener that prints each callback with its AdInfo; as the feeds listener it also puts each received ad in the activity.
     */
    private <T> T listener(Class<T> type) {
        // Every interface method is answered by this one handler and gets null back. That result
        // suits only methods returning void or an object type.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (type == IFeedsAdListener.class) {
                // A two-argument call whose second argument is a List is treated as the delivery
                // of loaded feeds; other feeds listener calls print nothing.
                if (args.length == 2 && args[1] instanceof List) {
                    for (Object goods : (List<?>) args[1]) {
                        ((BaseAdGoods<?>) goods).installTo(box());
                    }
                    System.out.println("feeds listener: " + ((List<?>) args[1]).size() + " ads received, put in the activity");
                }
            } else if (args != null && args[0] instanceof AdInfo) {
                // Calls whose first argument is an AdInfo print its network, space and ad id, plus
                // the second argument when there is one.
                AdInfo info = (AdInfo) args[0];
                System.out.println(method.getName() + ": network=" + info.getSdkTypeName() + ", space=" + info.getAdSpaceId()
                        + ", adId=" + info.getAdId() + (args.length > 1 ? ", " + args[1] : ""));
            } else {
                // Any other call prints its first argument as the aggregate ad type.
                System.out.println(method.getName() + ": aggregate ad type " + args[0]);
            }
            return null;
        }));
    }

    private ViewGroup box() {
        FrameLayout box = new FrameLayout(activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each box spans the full width and is as
        // tall as its content.
        content.addView(box, new LinearLayout.LayoutParams(-1, -2));
        return box;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted callbacks reach the listeners
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
