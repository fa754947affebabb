/*
 * Holds one slide of the carousel, parsed from the slide list response and stored locally per
 * catid in the same way as ArticleBean. It carries a title, an image address and the same post and
 * post_original pair as an article, which an ArticleEntity for the detail page can copy.
 */
package com.fenlevio.sf.bean;

/**
 * 轮播图（接口SlideList），按catid缓存在数据库中
 */
public class BannerBean {
    /**
     * Local database key, separate from sid.
     */
    private int id;
    private int sid;
    private int catid;
    private String title;
    private String img;
    private String post;
    private String post_original;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getPost_original() {
        return post_original;
    }

    public void setPost_original(String post_original) {
        this.post_original = post_original;
    }
}
