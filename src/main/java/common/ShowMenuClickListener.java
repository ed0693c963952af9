package common;

import com.alibaba.fastjson.JSON;
import com.zenreno.smart.activity.ActualLoginActivity;
import com.zenreno.smart.sdk.bean.CaptchaInfoSend;
import com.zenreno.smart.widget.Callback;
import com.zenreno.smart.widget.SlideData;

/** The slide captcha's answer on the older login screen: the code is asked for again with it; no answer re-enables sending. */
public final class ShowMenuClickListener implements Callback {
    public final ActualLoginActivity activity;

    public ShowMenuClickListener(ActualLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSlideData(SlideData data) {
        if (data == null) {
            activity.enableSendCode();
            return;
        }
        activity.presenter.submitCaptcha(CaptchaInfoSend.createIntelligentCaptcha(JSON.toJSONString(data)));
    }
}
