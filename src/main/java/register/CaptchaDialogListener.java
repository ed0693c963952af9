package register;

import com.alibaba.fastjson.JSON;
import com.zenreno.smart.activity.RegisterFirstActivity;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.widget.Callback;
import com.zenreno.smart.widget.SlideData;

/** The slide captcha's answer on the older sign-up screen: the code is asked for with it; no answer re-enables sending. */
public final class CaptchaDialogListener implements Callback {
    public final RegisterFirstActivity activity;

    public CaptchaDialogListener(RegisterFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideData(SlideData data) {
        if (data == null) {
            activity.enableSendCode();
            return;
        }
        activity.presenter.sendCode(CaptchaInfoSend.createIntelligentCaptcha(JSON.toJSONString(data)));
    }
}
