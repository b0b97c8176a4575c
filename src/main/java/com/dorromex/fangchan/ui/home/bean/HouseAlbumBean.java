package com.dorromex.fangchan.ui.home.bean;

import java.util.List;

/**
 * One group of the house album: its title and the urls of its images.
 */
public class HouseAlbumBean {

    private String title;
    private List<String> data;

    public String getTitle() {
        return title;
    }

    public List<String> getData() {
        return data;
    }
}
