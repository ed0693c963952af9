/*
 * Identifies one share resource through a url, path or data string, each nullable.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

data class ShareResourceSource(val url: String?, val path: String?, val data: String?)
