package com.soldebex.pdf.utils;

import java.util.HashMap;

/**
 * Lets a host consume toolbar events before the toolbar handles them; none is set by default.
 */
public class ToolbarEventInterceptor {

    /**
     * Decides whether the host consumes a toolbar event.
     */
    public interface Callback {
        boolean onEvent(String event, HashMap<String, String> attributes);
    }

    private static Callback callback;

    /**
     * @param newCallback the host's callback, or null for none
     */
    public static void setCallback(Callback newCallback) {
        callback = newCallback;
    }

    /**
     * @return true when the host consumed the event
     */
    public static boolean intercept(String event, HashMap<String, String> attributes) {
        return callback != null && callback.onEvent(event, attributes);
    }
}
