package com.facebook.appevents.cloudbridge;

/** Log tags. */
public final class LogTags {

    private LogTags() {
    }

    /** Log tag of the calling class: its simple name. */
    public static String callerTag() {
        String name = new Throwable().getStackTrace()[1].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
