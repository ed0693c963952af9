package handler;

import com.zenreno.sdk.api.IResultDataCallback;
import com.zenreno.smart.activity.NotifySettingTYActivity;

/** The Tuya push screen's settings copied to the messenger config: the loading ends either way. */
public final class ConfigUpdateCallback implements IResultDataCallback<Void> {
    public final NotifySettingTYActivity activity;

    public ConfigUpdateCallback(NotifySettingTYActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void data) {
        activity.hideLoading();
    }

    @Override
    public void onError(String code, String errorMsg) {
        activity.hideLoading();
    }
}
