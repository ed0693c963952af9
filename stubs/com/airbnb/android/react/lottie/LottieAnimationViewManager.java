// Stand-in for lottie-react-native's LottieAnimationViewManager (npm only, no registry serves it): the JS name and
// the basic props and commands, over lottie-android's LottieAnimationView (served by Maven Central).
package com.airbnb.android.react.lottie;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Maps the JS props onto lottie-android's LottieAnimationView. A source name gains .json when it
 * lacks it, inline JSON is keyed by its hash code, and loop means infinite repeats. The play,
 * reset, pause and resume commands drive the view, and any other command is ignored.
 */
public class LottieAnimationViewManager extends SimpleViewManager<LottieAnimationView> {
    @Override
    public String getName() {
        return "LottieAnimationView";
    }

    @Override
    protected LottieAnimationView createViewInstance(ThemedReactContext context) {
        return new LottieAnimationView(context);
    }

    @ReactProp(name = "sourceName")
    public void setSourceName(LottieAnimationView view, String name) {
        if (name == null) return;
        view.setAnimation(name.endsWith(".json") ? name : name + ".json");
    }

    @ReactProp(name = "sourceJson")
    public void setSourceJson(LottieAnimationView view, String json) {
        if (json != null) view.setAnimationFromJson(json, Integer.toString(json.hashCode()));
    }

    @ReactProp(name = "progress", defaultFloat = 0f)
    public void setProgress(LottieAnimationView view, float progress) {
        view.setProgress(progress);
    }

    @ReactProp(name = "speed", defaultDouble = 1.0)
    public void setSpeed(LottieAnimationView view, double speed) {
        view.setSpeed((float) speed);
    }

    @ReactProp(name = "loop", defaultBoolean = true)
    public void setLoop(LottieAnimationView view, boolean loop) {
        view.setRepeatCount(loop ? LottieDrawable.INFINITE : 0);
    }

    @Override
    public void receiveCommand(LottieAnimationView view, String command, ReadableArray args) {
        switch (command) {
            case "play":
                view.playAnimation();
                break;
            case "reset":
                view.cancelAnimation();
                view.setProgress(0f);
                break;
            case "pause":
                view.pauseAnimation();
                break;
            case "resume":
                view.resumeAnimation();
                break;
            default:
                break;
        }
    }
}
