/*
 * Registers an image view manager named RRImageView that builds RRDraweeImageView instances,
 * passing the inherited drawee controller builder and caller context, while keeping the rest of
 * ReactImageManager's behavior.
 */
package com.zenreno.smart.react.view;

import androidx.annotation.NonNull;

import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.views.image.ReactImageManager;

import reactui.ThemedContext;

@ReactModule(name = RRImageViewManager.REACT_CLASS)
public class RRImageViewManager extends ReactImageManager {
	static final String REACT_CLASS = "RRImageView";

	@NonNull
	@Override
	public String getName() {
		return REACT_CLASS;
	}

	@Override
	public reactimage.ImageViewBase createViewInstance(ThemedContext context) {
		return new RRDraweeImageView(context, getDraweeControllerBuilder(), getCallerContext());
	}
}
