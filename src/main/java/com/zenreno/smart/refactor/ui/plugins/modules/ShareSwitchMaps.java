/*
 * Builds lookup tables from SharePlatform and ShareContentType ordinals to small case numbers, for
 * switch statements to branch on instead of the enum constants.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public abstract class ShareSwitchMaps {
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$SharePlatform;
    public static final int[] $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$ShareContentType;

    static {
        // Sized by values().length, so every ordinal without a case stays 0; e.g. WECHAT_MOMENTS
        // maps to 2 and any unlisted constant to 0.
        int[] platforms = new int[SharePlatform.values().length];
        try {
            platforms[SharePlatform.WECHAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            platforms[SharePlatform.WECHAT_MOMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            platforms[SharePlatform.SYSTEM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$SharePlatform = platforms;
        int[] contentTypes = new int[ShareContentType.values().length];
        try {
            contentTypes[ShareContentType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ShareContentType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ShareContentType.VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentTypes[ShareContentType.WEBPAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zenreno$smart$refactor$ui$plugins$modules$ShareContentType = contentTypes;
    }
}
