// Stand-in for Banner 1.x (com.youth.banner): the style and indicator-gravity constants the app passes to Banner.
package com.youth.banner;

public final class BannerConfig {
    /** Banner style: a row of dots under the pictures. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred horizontally. */
    public static final int CENTER = 6;

    private BannerConfig() {
    }
}
