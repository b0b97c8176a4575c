/*
 * A name and a photo path, both strings, with plain getters and setters; each is null until set.
 */
package com.dorromex.fangchan.ui.home.bean;

public class NewsBean {

    private String name;
    private String photo_path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto_path() {
        return photo_path;
    }

    public void setPhoto_path(String photo_path) {
        this.photo_path = photo_path;
    }
}
