package com.soldebex.pdf.utils;

import java.util.HashMap;

/**
 * Builds the params of the analytics events from their arguments.
 */
public class AnalyticsParams {

    public static HashMap<String, String> cropModeParam(int cropMode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("crop_mode", String.valueOf(cropMode));
        return params;
    }
}
