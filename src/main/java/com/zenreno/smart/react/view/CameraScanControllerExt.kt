package com.zenreno.smart.react.view

import camerascan.CameraScanController

/**
 * Turns frame analysis on or off; a command that arrives before any scan view exists is dropped.
 */
fun CameraScanController?.setAnalyzeImage(analyze: Boolean) {
    this?.analyzing = analyze
}
