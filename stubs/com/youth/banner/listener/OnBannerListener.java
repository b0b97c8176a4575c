// Stand-in for Banner 1.x (com.youth.banner): the page-click callback (0-based image position).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
