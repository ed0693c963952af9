package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Starts screens with the app's transition between them. */
public final class ActivityLauncher {

    /** Transition kinds: a fade, or a slide in from the side. */
    public static final int TRANSITION_FADE = 0;
    public static final int TRANSITION_SLIDE = 1;

    private ActivityLauncher() {}

    /** Starts the intent from context; when finishCaller is set the calling activity closes. */
    public static void start(Context context, Intent intent, int transition, boolean finishCaller) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            setTransition(activity, transition);
            if (finishCaller) {
                activity.finish();
            }
        }
    }

    public static void setTransition(Activity activity, int transition) {
        if (transition == TRANSITION_SLIDE) {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** The older screens' start: the slide transition; when finishCaller is set the calling activity closes. */
    public static void start(Context context, Intent intent, boolean finishCaller) {
        start(context, intent, TRANSITION_SLIDE, finishCaller);
    }

    /** Starts the intent from the activity with the slide transition; when finishCaller is set the activity closes. */
    public static void launch(Activity activity, Intent intent, boolean finishCaller) {
        start(activity, intent, TRANSITION_SLIDE, finishCaller);
    }

    /** The transition of a screen that closes (AppUiUtils.overrideTransition's kinds). */
    public static void overrideTransition(Activity activity, int type) {
        com.zenreno.smart.utils.AppUiUtils.overrideTransition(activity, type);
    }

    public static void start(Activity activity, int type) {
        overrideTransition(activity, type);
    }

    /** Starts the intent from the activity for a result (requestCode), with the given transition. */
    public static void launch(Activity activity, Intent intent, int requestCode, int transition) {
        activity.startActivityForResult(intent, requestCode);
        setTransition(activity, transition);
    }

    /** Opens the target screen from the activity with the slide transition. */
    public static void launch(Activity activity, Class<?> target) {
        start(activity, new Intent(activity, target), TRANSITION_SLIDE, false);
    }

    /** Opens the home screen on a fresh task. */
    public static void launchHome(Activity activity) {
        common.ActivityHelper.prepareFinish(activity, null);
    }
}
