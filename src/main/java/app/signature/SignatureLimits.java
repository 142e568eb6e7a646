package app.signature;

/**
 * How many signatures can be saved.
 */
public class SignatureLimits {

    /** The most saved signatures; at this count no new one can be created. */
    public static final int MAX_SIGNATURES = 3;

    public static boolean isLimitReached(int count) {
        return count >= MAX_SIGNATURES;
    }
}
