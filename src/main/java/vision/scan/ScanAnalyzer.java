/*
 * Declares a final Analyzer implementation that adds no fields or methods of its own.
 */
package vision.scan;

import com.king.mlkit.vision.camera.analyze.Analyzer;

public final class ScanAnalyzer implements Analyzer {
}
