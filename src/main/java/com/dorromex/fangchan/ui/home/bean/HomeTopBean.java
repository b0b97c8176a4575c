/*
 * Pairs a list of LunboBean slides with a list of NewsBean items; the setters store the given list
 * itself, not a copy.
 */
package com.dorromex.fangchan.ui.home.bean;

import java.util.List;

public class HomeTopBean {

    private List<LunboBean> lunbo;
    private List<NewsBean> news;

    public List<LunboBean> getLunbo() {
        return lunbo;
    }

    public void setLunbo(List<LunboBean> lunbo) {
        this.lunbo = lunbo;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    public void setNews(List<NewsBean> news) {
        this.news = news;
    }
}
