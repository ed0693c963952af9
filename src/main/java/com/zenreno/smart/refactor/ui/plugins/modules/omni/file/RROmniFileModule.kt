/*
 * Declares the file operations offered to React Native. Each takes its arguments from JavaScript
 * plus a nullable Promise for the outcome.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.file

import com.facebook.react.bridge.Promise

interface RROmniFileModule {

    fun getFileFullPath(
        parentPath: String,
        path: String,
        promise: Promise?
    )

    fun downloadFile(
        fileDir: String,
        url: String,
        fileName: String,
        promise: Promise?
    )

    /**
     * path is nullable here, unlike in the other operations.
     */
    fun readDirectoryAsync(
        path: String?,
        promise: Promise?
    )

    fun deleteFileAsync(
        path: String,
        fileName: String,
        promise: Promise?
    )

    fun readAsStringAsync(
        path: String,
        fileName: String,
        promise: Promise?
    )

    fun writeFileAsync(
        path: String,
        fileName: String,
        content: String,
        promise: Promise?
    )

    /**
     * The encrypted variants take the same path and fileName arguments as readAsStringAsync and
     * writeFileAsync.
     */
    fun readEncryptedFileAsStringAsync(
        path: String,
        fileName: String,
        promise: Promise?
    )

    fun writeEncryptedFileAsync(
        path: String,
        fileName: String,
        content: String,
        promise: Promise?
    )
}
