package com.soldebex.common;

/**
 * Keys of the recently used documents' cached thumbnails.
 */
public class RecentlyUsedCache {

    /**
     * @return the thumbnail cache key of a document path, or null without a path
     */
    public static String getKey(String path) {
        return path == null ? null : "thumb_" + Integer.toHexString(path.hashCode());
    }
}
