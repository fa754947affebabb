/*
 * Carries an article to the detail page inside an Intent as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order and with the same types. A parcel is
 * read back by position with no field names.
 */
package com.fenlevio.sf.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文章详情页面的参数：由文章列表项或轮播图生成，通过Intent传递
 */
public class ArticleEntity implements Parcelable {
    private int aid;
    private int catid;
    private String title;
    private String intro;
    private String thumb;
    private String post;
    private String post_original;

    public ArticleEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, then five strings. A new field
     * must be added at the same position in both places; otherwise every later field shifts and
     * reads the wrong value.
     */
    protected ArticleEntity(Parcel in) {
        aid = in.readInt();
        catid = in.readInt();
        title = in.readString();
        intro = in.readString();
        thumb = in.readString();
        post = in.readString();
        post_original = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR and uses it to rebuild instances and
     * arrays when the Intent is unpacked.
     */
    public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel in) {
            return new ArticleEntity(in);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed: writeString records the null and readString gives it back.
        dest.writeInt(aid);
        dest.writeInt(catid);
        dest.writeString(title);
        dest.writeString(intro);
        dest.writeString(thumb);
        dest.writeString(post);
        dest.writeString(post_original);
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
}
