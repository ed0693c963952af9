/*
 * Maps ImageLoadStatus ordinals to switch case numbers 1 to 5; constants not listed keep 0.
 */
package app.fresco.status;

import com.facebook.fresco.ui.common.ImageLoadStatus;

public abstract class ImageLoadStatusSwitchMap {
	public static final int[] $SwitchMap$com$facebook$fresco$ui$common$ImageLoadStatus;

	static {
		int[] ordinals = new int[ImageLoadStatus.values().length];
		// Each entry catches NoSuchFieldError on its own, so a constant absent at run time leaves
		// its slot 0 instead of failing class initialization.
		try {
			ordinals[ImageLoadStatus.REQUESTED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[ImageLoadStatus.SUCCESS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[ImageLoadStatus.INTERMEDIATE_AVAILABLE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[ImageLoadStatus.ERROR.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			ordinals[ImageLoadStatus.RELEASED.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$com$facebook$fresco$ui$common$ImageLoadStatus = ordinals;
	}
}
