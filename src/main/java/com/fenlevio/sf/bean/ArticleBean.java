/*
 * Holds one article as parsed from the list response and as stored in the local database, where
 * rows are grouped by catid. The test queries rows with the clause catid=1. The id field is the
 * database key, set when the bean is saved: DBOperationTest shows that a later save gets a larger
 * id and that update finds the row by it.
 */
package com.fenlevio.sf.bean;

/**
 * 文章（接口GetPostList的post项），按catid缓存在数据库中
 */
public class ArticleBean {
    /**
     * Database key; it keeps the int default of 0 until the bean is saved.
     */
    private int id;
    private int aid;
    private int catid;
    private String title;
    private String intro;
    private String thumb;
    private String post;
    private String post_original;
    private int panorama;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAid() {
        return aid;
    }

    public void setAid(int aid) {
        this.aid = aid;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public int getPanorama() {
        return panorama;
    }

    public void setPanorama(int panorama) {
        this.panorama = panorama;
    }
}
