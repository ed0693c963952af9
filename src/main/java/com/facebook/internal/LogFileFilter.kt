package com.facebook.internal

import java.io.File
import java.io.FileFilter

/**
 * File filter for the log upload: kinds 12 and 14 accept the app's rolling log files in the
 * rrlog directory (rr_log_<time>.csv, not the current.txt index); kinds 13 and 15 accept every
 * plain file in a plugin's logs directory.
 */
class LogFileFilter(@JvmField val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean = when (kind) {
        12, 14 -> file.isFile && file.name.startsWith("rr_log_")
        else -> file.isFile
    }
}
