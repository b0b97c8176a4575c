package com.dorromex.fangchan.ui.home.bean;

/**
 * One banner slide. status says what a tap opens: 0/3 the link page, 1 the house with this id, 2 an article page.
 */
public class LunboBean {

    private String id;
    private String img;
    private String link;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
