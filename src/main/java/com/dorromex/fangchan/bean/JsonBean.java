/*
 * Three-level tree: a province has a name and a city list, and each CityBean has a name and a list
 * of area strings; getPickerViewText returns the province name.
 */
package com.dorromex.fangchan.bean;

import java.util.List;

/**
 * A province of assets/province.json with its cities and their areas.
 */
public class JsonBean {

    private String name;
    private List<CityBean> city;

    public String getPickerViewText() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
