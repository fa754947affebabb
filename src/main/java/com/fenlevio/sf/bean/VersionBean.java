/*
 * Holds the download address of a new version, read from versionInfo in the version check result.
 */
package com.fenlevio.sf.bean;

/**
 * 新版本信息
 */
public class VersionBean {
    private String v_url;

    public String getV_url() {
        return v_url;
    }

    public void setV_url(String v_url) {
        this.v_url = v_url;
    }
}
