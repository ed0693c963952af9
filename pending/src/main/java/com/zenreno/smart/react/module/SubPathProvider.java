/*
 * Returns the sub-path string from AudioRecordModule's SUB_PATH delegate, casting its value to
 * String.
 */
package com.zenreno.smart.react.module;

public final class SubPathProvider {
    public static final String getSubPath(SubPathProvider provider) {
        return (String) AudioRecordModule.SUB_PATH$delegate.getValue();
    }
}
