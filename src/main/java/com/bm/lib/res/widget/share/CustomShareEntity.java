/*
 * Describes one share platform as a grid cell: the dialog adapter shows the logo resource id and
 * the label, and the platform name is what a click passes to ShareSDK.share.
 */
package com.bm.lib.res.widget.share;

/**
 * 分享对话框中的一个分享平台：图标、名称、平台名
 */
public class CustomShareEntity {
    private int enableLogoId;
    private String label;
    private String platformName;

    public int getEnableLogoId() {
        return enableLogoId;
    }

    public void setEnableLogoId(int enableLogoId) {
        this.enableLogoId = enableLogoId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
