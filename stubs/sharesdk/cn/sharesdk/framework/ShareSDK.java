/*
 * Stand-in for the ShareSDK share service (not rebuilt here): it takes each share (app key, platform
 * name and the content), keeps it and logs it; nothing is sent anywhere.
 */
package cn.sharesdk.framework;

import android.util.Log;

import com.bm.lib.res.widget.share.CustomParamEx;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {
    private static final String TAG = "ShareSDK";
    private static final List<Share> shares = new ArrayList<>();

    /** one share handed to the service */
    public static final class Share {
        public final String appKey;
        public final String platformName;
        public final CustomParamEx params;

        Share(String appKey, String platformName, CustomParamEx params) {
            this.appKey = appKey;
            this.platformName = platformName;
            this.params = params;
        }
    }

    public static void share(String appKey, String platformName, CustomParamEx params) {
        shares.add(new Share(appKey, platformName, params));
        Log.i(TAG, "share to " + platformName + ": " + params.getTitle() + " " + params.getUrl());
    }

    /** the shares taken so far, oldest first */
    public static List<Share> getShares() {
        return shares;
    }
}
