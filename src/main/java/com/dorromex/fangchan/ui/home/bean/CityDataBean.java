/*
 * Holds two city lists of the same shape, each entry an id and a region_name kept as strings; the
 * getters return the lists as stored, so a list that was never set comes back null.
 */
package com.dorromex.fangchan.ui.home.bean;

import java.util.List;

/**
 * 城市列表: recommend 热门城市, city 全部城市
 */
public class CityDataBean {
    private List<CityBean> recommend;
    private List<CityBean> city;

    public List<CityBean> getRecommend() {
        return recommend;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private String id;
        private String region_name;

        public String getId() {
            return id;
        }

        public String getRegion_name() {
            return region_name;
        }
    }
}
