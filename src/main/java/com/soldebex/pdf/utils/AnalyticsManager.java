package com.soldebex.pdf.utils;

import android.util.Log;

import java.util.HashMap;

/**
 * Receives the library's analytics events. No analytics service is attached, so each event goes
 * to the log with its code and params.
 */
public class AnalyticsManager {

    public static final String TAG = "AnalyticsManager";

    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public void sendEvent(int eventId) {
        log("event", eventId, null);
    }

    public void sendEvent(int eventId, HashMap<String, String> params) {
        log("event", eventId, params);
    }

    public void sendEventWithParams(int eventId, HashMap<String, String> params) {
        log("event", eventId, params);
    }

    public void sendTimedEvent(int eventId, HashMap<String, String> params) {
        log("timed event", eventId, params);
    }

    private void log(String kind, int eventId, HashMap<String, String> params) {
        Log.i(TAG, kind + " " + eventId + (params == null ? "" : " " + params));
    }
}
