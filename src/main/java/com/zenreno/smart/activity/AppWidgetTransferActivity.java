/*
 * Receives intents from home screen widgets, checks them, and turns each allowed execute_action
 * into a launch of the matching screen. It finishes within the same onCreate call whatever the
 * outcome. An intent passes only with a nonzero appWidgetId, a widget_type in widgetTypes and an
 * execute_action in executeActions; otherwise it is logged and dropped. Several actions target
 * HomeActivity directly when it is visible and otherwise fall back to the app's launch intent, and
 * launchDeviceScene holds that routing for scene requests.
 */
package com.zenreno.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenreno.smart.ActivityDisplayUtil;
import com.zenreno.smart.R;
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity;

import java.util.Set;

import app.logging.Logger2;

public final class AppWidgetTransferActivity extends BaseActivity {

    /**
     * Allowed execute_action values; a null or unknown action fails contains, so the intent is
     * ignored.
     */
    public static final Set executeActions;
    /**
     * Allowed widget_type values; the extra defaults to 0 when absent, so an intent without
     * widget_type still passes this check.
     */
    public static final Set widgetTypes;

    static {
        executeActions = kotlin.collections.SetsKt.setOf(new String[]{"detail", "edit_instruction", "instruction", "add_device", "goto_login"});
        widgetTypes = kotlin.collections.SetsKt.setOf(new Integer[]{0, 1});
    }

    /**
     * Starts the device scene screen with goto_type goto_device_scene plus the device and scene
     * ids. The package launch intent can be null, and then nothing starts.
     */
    public static void launchDeviceScene(AppWidgetTransferActivity activity, String deviceId, long sceneId) {
        Intent intent = ActivityDisplayUtil.isHomeActivityVisible() ? new Intent(activity, HomeActivity.class) : activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.putExtra("goto_type", "goto_device_scene");
            intent.putExtra("deviceId", deviceId);
            intent.putExtra("sceneId", sceneId);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_wid_transfer);
        Intent intent = getIntent();
        if (intent != null) {
            // An appWidgetId of 0, including a missing extra, marks the intent as invalid and
            // rejects it below.
            int intExtra = intent.getIntExtra("appWidgetId", 0);
            int widgetType = intent.getIntExtra("widget_type", 0);
            String executeAction = intent.getStringExtra("execute_action");
            if (intExtra != 0 && widgetTypes.contains(widgetType) && executeActions.contains(executeAction)) {
                android.util.Log.i("AppWidgetTransferActivity", "onReceive executeAction = " + executeAction);
                if (executeAction != null) {
                    String deviceId = null;
                    switch (executeAction) {
                        case "edit_instruction": {
                            String stringExtra3 = intent.getStringExtra("deviceId");
                            // A missing or blank deviceId leaves deviceId null, so the action is
                            // skipped without any feedback.
                            if (stringExtra3 != null && !kotlin.text.StringsKt.isBlank(stringExtra3)) {
                                deviceId = stringExtra3;
                            }
                            if (deviceId != null) {
                                // scene_id defaults to 0 when the extra is absent.
                                launchDeviceScene(this, deviceId, intent.getLongExtra("scene_id", 0L));
                            }
                            break;
                        }
                        case "instruction": {
                            String stringExtra = intent.getStringExtra("deviceId");
                            if (stringExtra != null && !kotlin.text.StringsKt.isBlank(stringExtra)) {
                                deviceId = stringExtra;
                            }
                            if (deviceId != null) {
                                String stringExtra2 = intent.getStringExtra("instruction_type");
                                android.util.Log.i("AppWidgetTransferActivity", "EXECUTE_ACTION_INSTRUCTION deviceId = " + deviceId + " ,instruction = " + stringExtra2);
                                // Only the two scene instruction types go on; any other
                                // instruction value is logged and ignored.
                                if (!TextUtils.isEmpty(stringExtra2) && ("scene_instruction_1".equals(stringExtra2) || "scene_instruction_2".equals(stringExtra2))) {
                                    long longExtra = intent.getLongExtra("scene_id", 0L);
                                    Logger2.log("AppWidgetTransferActivity", "EXECUTE_ACTION_INSTRUCTION instruction = " + stringExtra2 + " ,sceneId = " + longExtra);
                                    // A scene launches only for a negative id: scene_id -3 opens
                                    // the scene, while 5 or a missing extra (0) launches nothing.
                                    if (longExtra < 0) {
                                        launchDeviceScene(this, deviceId, longExtra);
                                    }
                                }
                            }
                            break;
                        }
                        case "add_device": {
                            // When home is visible, AppWidgetSelectDeviceActivity opens directly;
                            // otherwise the app's launch intent is used, and the same extras are
                            // attached either way.
                            Intent intent2 = ActivityDisplayUtil.isHomeActivityVisible() ? new Intent(this, AppWidgetSelectDeviceActivity.class) : getPackageManager().getLaunchIntentForPackage(getPackageName());
                            if (intent2 != null) {
                                intent2.putExtra("goto_type", "appwidget_add_device");
                                // Forwards the checked widget id and type with the add-device
                                // request.
                                intent2.putExtra("appWidgetId", intExtra);
                                intent2.putExtra("widget_type", widgetType);
                                startActivity(intent2);
                            }
                            break;
                        }
                        case "goto_login":
                            // Login opens RNAccountActivity whether or not home is visible.
                            startActivity(new Intent(this, RNAccountActivity.class));
                            break;
                        case "detail": {
                            String stringExtra4 = intent.getStringExtra("deviceId");
                            if (stringExtra4 != null && !kotlin.text.StringsKt.isBlank(stringExtra4)) {
                                deviceId = stringExtra4;
                            }
                            if (deviceId != null) {
                                // The detail request is marked as coming from an app widget
                                // through the goto_device_type and goto_device_by_appwidget
                                // extras.
                                Intent intent3 = ActivityDisplayUtil.isHomeActivityVisible() ? new Intent(this, HomeActivity.class) : getPackageManager().getLaunchIntentForPackage(getPackageName());
                                if (intent3 != null) {
                                    intent3.putExtra("goto_device", deviceId);
                                    intent3.putExtra("goto_device_type", "appwidget");
                                    intent3.putExtra("goto_device_by_appwidget", true);
                                    startActivity(intent3);
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            } else {
                Logger2.log("AppWidgetTransferActivity", "Ignore invalid widget transfer intent");
            }
        }
        // Reached on every path, including a null intent or a rejected one, so the activity closes
        // right after dispatching.
        finish();
    }

    @Override
    public final boolean hasToolbar() {
        return false;
    }

    @Override
    public final String viewName() {
        return "AppWidgetTransferActivity";
    }
}
