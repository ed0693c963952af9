package com.king.mlkit.vision.camera.analyze;

/**
 * The frame analyzer type of the scan as the tree keeps it: a marker that the scan controller holds;
 * frames are decoded by the analysis callback itself.
 */
public interface Analyzer {
}
