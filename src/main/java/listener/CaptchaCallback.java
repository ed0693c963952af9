package listener;

import com.alibaba.fastjson.JSON;
import com.zenreno.smart.activity.ResetPasswordFirstActivity;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.widget.Callback;
import com.zenreno.smart.widget.SlideData;

/** The slide captcha's answer on the older reset screen: the code is asked for with it; no answer re-enables resending. */
public final class CaptchaCallback implements Callback {
    public final ResetPasswordFirstActivity activity;

    public CaptchaCallback(ResetPasswordFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideData(SlideData data) {
        if (data == null) {
            activity.enableResend();
            return;
        }
        activity.presenter.sendValidateCode(CaptchaInfoSend.createIntelligentCaptcha(JSON.toJSONString(data)));
    }
}
