/*
 * Describes one share request: only platform and type are required, while the text fields, the
 * resource lists and their entries may all be null.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

data class ShareContent(val platform: SharePlatform,
                        val type: ShareContentType,
                        val title: String?,
                        val content: String?,
                        val webpageUrl: String?,
                        val image: List<ShareResourceSource?>?,
                        val thumbnail: List<ShareResourceSource?>?,
                        val video: List<ShareResourceSource?>?)
