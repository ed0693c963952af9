/*
 * Registers RRVideoView as a React Native view whose instances are borrowed from RRVideoModule
 * when that module exists. Each created view is taken from the module with aspect-fit scaling and
 * rendering on. Each dropped view has rendering turned off and is offered back to the module.
 */
package com.zenreno.smart.react.view;

import androidx.annotation.NonNull;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.BaseViewManager;
import com.zenreno.homesec.VideoSurfaceView;
import com.zenreno.smart.react.module.RRVideoModule;

import java.util.Map;

import javax.annotation.Nullable;

import com.facebook.react.uimanager.ThemedReactContext;

@ReactModule(name = RRVideoViewManager.REACT_CLASS)
public class RRVideoViewManager extends BaseViewManager<RRVideoView, RRVideoShadowNode> {
	static final String REACT_CLASS = "RRVideoView";
	private RRVideoModule mModule;

	@Nullable
	@Override
	public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
		MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
		for (RRVideoView.Events event : RRVideoView.Events.values()) {
			// Each event's string is both the key and its registration name, so an event named X
			// is exported as X with registrationName X.
			builder.put(event.toString(), MapBuilder.of("registrationName", event.toString()));
		}
		return builder.build();
	}

	@Override
	public Class<? extends RRVideoShadowNode> getShadowNodeClass() {
		return RRVideoShadowNode.class;
	}

	@Override
	public RRVideoShadowNode createShadowNodeInstance() {
		return new RRVideoShadowNode();
	}

	@Override
	public void updateExtraData(@NonNull RRVideoView root, Object extraData) {
	}

	@NonNull
	@Override
	public RRVideoView createViewInstance(ThemedReactContext context) {
		// Overwritten on every creation, so the drop and background methods use the module fetched
		// most recently.
		mModule = context.getNativeModule(RRVideoModule.class);

		if (mModule != null) {

			RRVideoView view = mModule.takeView(context);
			view.setScaleType(VideoSurfaceView.ScaleType.SCALE_ASPECT_FIT);
			view.setEnableRendering(true);
			return view;
		}
		// Without the module, a fresh view is built without the scale or rendering calls above.
		return new RRVideoView(context);
	}

	@Override
	public void onDropViewInstance(@NonNull RRVideoView view) {
		super.onDropViewInstance(view);
		if (mModule != null) {
			view.setEnableRendering(false);
			mModule.offerView(view);
		}
	}

	@Override
	public void setBackgroundColor(@NonNull RRVideoView view, int backgroundColor) {
		// Without the module the color is ignored, since the superclass setter is not called.
		if (mModule != null) {
			mModule.setViewBackgroundColor(view, backgroundColor);
		}
	}

	@NonNull
	@Override
	public String getName() {
		return REACT_CLASS;
	}
}
