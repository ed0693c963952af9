/*
 * Immutable holder for a version name and a version code, both kept as strings.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import androidx.annotation.Keep

@Keep
data class SyncAppConfig(
  val versionName: String,
  val versionCode: String
)
