/*
 * Holds the details of an available app release and decides whether an installed version is older
 * than it. isBigger compares version strings on their first three dot-separated numbers.
 * isBiggerThan checks the installed version against the release version, and isForce checks it
 * against the minimum version.
 */
package com.zenreno.smart.sdk.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.util.List;

@Keep
public class AppVersion {

    public static final int APP_TYPE_IOS = 1;
    public static final int APP_TYPE_ANDROID = 2;
    public static final int APP_TYPE_ANDROID_GOOGLE = 3;

    private String description;
    private List<ProductPoster> mainPictureInfoList;
    private String minimumVersion;
    private String url;
    private String version;

    /**
     * Example: base "2.1.0" and target "2.0.5" give 2 == 2, then 0 < 1, so the result is true;
     * equal versions give false. Parts past the third are ignored.
     */
    public static boolean isBigger(String base, String target) {
        String[] targetArray = target.split("\\.");
        String[] baseArray = base.split("\\.");
        // Fewer than three parts or a non-numeric part throws inside the try and yields false; a
        // null argument fails in split above, outside the try.
        try {
            int a = Integer.parseInt(targetArray[0]);
            int b = Integer.parseInt(baseArray[0]);

            int ac = Integer.parseInt(targetArray[1]);
            int bd = Integer.parseInt(baseArray[1]);

            int be = Integer.parseInt(targetArray[2]);
            int bf = Integer.parseInt(baseArray[2]);

            // true when target is lower than base
            return (a < b) || (a == b && ac < bd) || (a == b && ac == bd && be < bf);
        } catch (Exception e) {
            return false;
        }
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null until setMainPictureInfoList is given a list.
     */
    @Nullable
    public List<ProductPoster> getMainPictureInfoList() {
        return mainPictureInfoList;
    }

    public static class ProductPoster {
        private String darkModePic;
        private String lightModePic;

        public String getDarkModePic() {
            return darkModePic;
        }

        public String getLightModePic() {
            return lightModePic;
        }

        public void setDarkModePic(String darkModePic) {
            this.darkModePic = darkModePic;
        }

        public void setLightModePic(String lightModePic) {
            this.lightModePic = lightModePic;
        }
    }

    public String getMinimumVersion() {
        return minimumVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForce(String currentVersion) {
        // With no minimum version set, an update is never forced.
        if (TextUtils.isEmpty(minimumVersion)) {
            return false;
        }
        // With minimumVersion "3.0.0" and currentVersion "2.9.9", major 2 < 3 gives true, so the
        // update is forced.
        return isBigger(minimumVersion, currentVersion);
    }

    public boolean isBiggerThan(String currentVersion) {
        return isBigger(this.version, currentVersion);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMainPictureInfoList(List<ProductPoster> mainPictureInfoList) {
        this.mainPictureInfoList = mainPictureInfoList;
    }

    public void setMinimumVersion(String minimumVersion) {
        this.minimumVersion = minimumVersion;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
