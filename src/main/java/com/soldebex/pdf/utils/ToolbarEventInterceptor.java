package com.soldebex.pdf.utils;

import java.util.HashMap;

/**
 * Lets a host consume toolbar events before the toolbar handles them.
 */
public class ToolbarEventInterceptor {

    /**
     * @return true when the event was consumed; no host interceptor is set, so none is
     */
    public static boolean intercept(String event, HashMap<String, String> attributes) {
        return false;
    }
}
