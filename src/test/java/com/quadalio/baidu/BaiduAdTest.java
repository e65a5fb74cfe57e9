package com.quadalio.baidu;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadalio.baidu.third.BaiduSplash;
import com.quadalio.common.base.BaseAdGoods;
import com.quadalio.common.base.IAdGoods;
import com.quadalio.common.data.AdEntity;
import com.quadalio.common.listener.IThirdAdBaseListener;
import com.quadalio.common.listener.IThirdAdListener;
import com.quadalio.core.ad.AggregateFeedsAd;
import com.quadalio.core.ad.data.AdInfo;
import com.quadalio.core.api.AdTestBase;
import com.quadalio.core.api.Config;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Baidu's feeds through the SDK's own path: AggregateAD.init against the strategy stand-in serving
 * strategy-baidu.json, then AggregateFeedsAd in an activity. The global listener records every event
 * as "event adId". Baidu's splash, banner, interstitial and videos run in AdControllersTest; here
 * the splash is made directly only to time its finish against the host's pauses and resumes.
 */
public class BaiduAdTest extends AdTestBase {

    @Override
    protected String strategyResource() {
        return "/stubs/strategy-baidu.json";
    }

    @Override
    protected Config.Builder config() {
        return super.config().setAuthKey("baidu-test-key");
    }

    /** A feeds listener installing the goods it receives into the container. */
    private EventLog installer() {
        return new EventLog(new ArrayList<>()) {
            @Override
            public void onReceived(AdInfo info, List<IAdGoods> goods) {
                goods.forEach(g -> ((BaseAdGoods<?>) g).installTo(container));
            }
        };
    }

    private void await(String... expected) throws InterruptedException {
        idleUntil(() -> events.containsAll(List.of(expected)));
    }

    /** The view showing the text, anywhere in the activity. */
    private View find(String text) {
        List<View> views = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return view;
            }
            for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
                views.add(((ViewGroup) view).getChildAt(c));
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    @Test
    public void expressAndEveryNativeFeedRenderInTheContainerAndReport() throws InterruptedException {
        String[] ids = {"feed-express", "feed-since", "banner-since", "top-pic", "left-pic"};
        for (int i = 0; i < ids.length; i++) {
            new AggregateFeedsAd(activity, 303 + i, container, installer()).load();
            await("received " + ids[i], "exposure " + ids[i]);
            if (i == 1) {
                // The behaviour of space 304 turns the bubble on.
                assertEquals(View.VISIBLE, container.findViewById(R.id.ll_bubble).getVisibility());
                assertEquals("30 minutes without ads", ((TextView) container.findViewById(R.id.tv_hint)).getText().toString());
            }
            View ad = find(ids[i]);
            (ad.hasOnClickListeners() ? ad : container.getChildAt(0)).performClick();
            View close = container.findViewById(R.id.iv_close);
            (close != null ? close : find("close")).performClick();
            await("click " + ids[i], "close " + ids[i], "finish " + ids[i]);
            assertEquals(ids[i], 0, container.getChildCount());
        }
    }

    @Test
    public void splashFinishesOnceWhateverTheHostDoesAfterwards() {
        List<String> calls = new ArrayList<>();
        IThirdAdListener listener = (IThirdAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IThirdAdBaseListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
        AdEntity entity = new AdEntity();
        entity.adId = "splash";
        // Dismissed in front: finishes at once, and not again on a later resume.
        BaiduSplash splash = new BaiduSplash(activity, container, entity, listener);
        splash.load(new Bundle());
        idle(0);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        activityController.pause().resume();
        assertEquals(1, Collections.frequency(calls, "onThirdFinish"));
        splash.destroy();
        // Dismissed while paused: finishes on the next resume only.
        splash = new BaiduSplash(activity, container, entity, listener);
        splash.load(new Bundle());
        idle(0);
        activityController.pause();
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, Collections.frequency(calls, "onThirdFinish"));
        activityController.resume().pause().resume();
        assertEquals(2, Collections.frequency(calls, "onThirdFinish"));
        splash.destroy();
    }

}
