/*
 * Wraps the data object of the article list response; its post array holds the ArticleBean items.
 */
package com.fenlevio.sf.bean;

import java.util.List;


/**
 * 文章列表（接口GetPostList的data）
 */
public class ArticleDataBean {
    private List<ArticleBean> post;

    public List<ArticleBean> getPost() {
        return post;
    }

    public void setPost(List<ArticleBean> post) {
        this.post = post;
    }
}
