/*
 * Static helpers around Android window, display cutout and ImageDecoder calls, all of which need
 * API level 28 or newer. The setters pass fixed platform constants.
 */
package com.zenreno.smart.react;

import android.graphics.ImageDecoder;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowManager;

public abstract class WindowCompatUtil {
    public static void clearNavigationBarDividerColor(Window window) {
        // Colour 0 is fully transparent, so the divider draws nothing visible.
        window.setNavigationBarDividerColor(0);
    }

    public static void readSafeInsetRight(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetRight();
    }

    public static void readSafeInsetTop(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetTop();
    }

    public static void readSafeInsetLeft(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetLeft();
    }

    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void setShortEdgesCutoutMode(WindowManager.LayoutParams layoutParams) {
        // Mode 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, which lets content extend into
        // cutouts on the short edges.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        // Allocator 1 is ALLOCATOR_SOFTWARE.
        imageDecoder.setAllocator(1);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        // Allocator 3 is ALLOCATOR_HARDWARE, whose bitmaps cannot be mutated.
        imageDecoder.setAllocator(3);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        // Policy 0 is MEMORY_POLICY_LOW_RAM, which lets the decoder trade quality for less memory.
        imageDecoder.setMemorySizePolicy(0);
    }
}
