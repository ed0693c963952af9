/*
 * Immutable holder pairing a path with an image string, each required and non-null.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import androidx.annotation.Keep

@Keep
data class SyncImageBase64(
  val path: String,
  val imageBase64: String
)
