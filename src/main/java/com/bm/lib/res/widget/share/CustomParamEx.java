/*
 * Plain holder of the four pieces of share content. CustomShareDialog passes one instance
 * unchanged to ShareSDK.share for whichever platform the user picks. The fields have no checks and
 * start out null.
 */
package com.bm.lib.res.widget.share;

/**
 * 分享内容：标题、文本、链接、图片地址
 */
public class CustomParamEx {
    private String title;
    private String text;
    private String url;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
