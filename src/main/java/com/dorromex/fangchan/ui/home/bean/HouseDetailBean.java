/*
 * Getter-only holder of one house. Scalar values are strings, csbqm is a list of strings, imgs is
 * a list of nested Img holders and dituzb is a nested Location. Every getter returns its field as
 * stored, so a value absent from the data comes back null.
 */
package com.dorromex.fangchan.ui.home.bean;

import java.util.List;

/**
 * One house as csfyxiangqing returns it. Every value the detail screen shows is a String.
 */
public class HouseDetailBean {

    private String phone;
    private List<Img> imgs;
    /**
     * imgscount is separate text; nothing here ties it to the size of imgs.
     */
    private String imgscount;
    private String fybiaoti;
    private String describeinfo;
    private List<String> csbqm;
    private String commission;
    private String shoujia;
    private String csjunjia;
    private String yongtum;
    private String open_date;
    /**
     * shi and mianji are text as well, so any arithmetic on them needs parsing first.
     */
    private String shi;
    private String mianji;
    private String address;
    private String rules;
    private Location dituzb;

    public String getPhone() {
        return phone;
    }

    public List<Img> getImgs() {
        return imgs;
    }

    public String getImgscount() {
        return imgscount;
    }

    public String getFybiaoti() {
        return fybiaoti;
    }

    public String getDescribeinfo() {
        return describeinfo;
    }

    public List<String> getCsbqm() {
        return csbqm;
    }

    public String getCommission() {
        return commission;
    }

    public String getShoujia() {
        return shoujia;
    }

    public String getCsjunjia() {
        return csjunjia;
    }

    public String getYongtum() {
        return yongtum;
    }

    public String getOpen_date() {
        return open_date;
    }

    public String getShi() {
        return shi;
    }

    public String getMianji() {
        return mianji;
    }

    public String getAddress() {
        return address;
    }

    public String getRules() {
        return rules;
    }

    public Location getDituzb() {
        return dituzb;
    }

    /**
     * Wraps one image string; imgs holds these wrappers rather than plain strings.
     */
    public static class Img {
        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * The house's map position as numeric text.
     */
    public static class Location {
        /**
         * lat and lng stay strings; a caller must parse them, and either may be null.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
