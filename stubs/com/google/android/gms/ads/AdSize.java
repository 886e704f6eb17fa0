/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads is not served here).
 * There is no ad network: nothing is shown and no ad ever loads.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * Carries no dimensions here; the library's BANNER is 320 by 50 dp.
     */
    public static final AdSize BANNER = new AdSize();
}
