/*
 * Result of the version check. update is kept as a string, so callers compare it with "1" rather
 * than with a number, and versionInfo carries the download address.
 */
package com.fenlevio.sf.bean;

/**
 * 版本检查结果（接口CheckVersion的data）：update为"1"表示需要更新
 */
public class VersionUpdateBean {
    private String update;
    private VersionBean versionInfo;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public VersionBean getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(VersionBean versionInfo) {
        this.versionInfo = versionInfo;
    }
}
