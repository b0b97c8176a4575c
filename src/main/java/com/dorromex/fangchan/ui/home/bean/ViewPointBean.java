/*
 * Getter-only holder of id, name, add_time, click_count and photo_path, all strings, so add_time
 * and click_count are kept as text, not as numbers.
 */
package com.dorromex.fangchan.ui.home.bean;

/**
 * One view point (article) of the list.
 */
public class ViewPointBean {

    private String id;
    private String name;
    private String add_time;
    private String click_count;
    private String photo_path;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getClick_count() {
        return click_count;
    }

    public String getPhoto_path() {
        return photo_path;
    }
}
