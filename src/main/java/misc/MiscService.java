package misc;

import android.content.Context;

import com.zenreno.smart.utils.ToastUtil;

/** The older screens' messages to the user: a server's refusal (a string resource) or a text. */
public final class MiscService {
    private MiscService() {
    }

    public static void business(Context context, int message) {
        ToastUtil.show(context, message);
    }

    public static void toast(Context context, CharSequence message) {
        ToastUtil.showText(context, message);
    }
}
