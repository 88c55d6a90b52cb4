/* Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), not served here: nothing is sent;
   every call is kept in memory in EVENTS, in order. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<Event> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static class Event {
        public final String id;
        public final String page;
        public final Map<String, ?> params;

        Event(String id, String page, Map<String, ?> params) {
            this.id = id;
            this.page = page;
            this.params = params;
        }
    }

    public static void onEvent(Context context, String eventId, Map<String, ?> params) {
        EVENTS.add(new Event(eventId, null, params));
    }

    public static void onResume(Context context) {
        EVENTS.add(new Event("onResume", context.getClass().getName(), null));
    }

    public static void onPause(Context context) {
        EVENTS.add(new Event("onPause", context.getClass().getName(), null));
    }
}
