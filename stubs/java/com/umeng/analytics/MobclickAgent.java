// Stand-in for the analytics SDK: only the members this project calls; it records each event
// in memory instead of sending it.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /**
     * Every event so far, in order: the event id and its attributes (empty for onEvent).
     */
    public static final List<Map.Entry<String, Map<String, Object>>> events = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        events.add(Map.entry(eventId, new HashMap<>()));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        events.add(Map.entry(eventId, new HashMap<>(map)));
    }
}
