package androidx.camera.camera2.internal;

import android.content.DialogInterface;
import android.text.Editable;

import com.zenreno.smart.presenter.PersonalInfoPresenter;
import com.zenreno.smart.utils.DialogUtil;

/**
 * Input-dialog answers, by kind. 15: the older personal information screen's nickname dialog (the
 * presenter and the nickname shown when it opened): the dialog closes, and a changed nickname goes to the cloud.
 */
public final class NickNameInputListener implements DialogUtil.SimpleInputDialogInterface {
    public final int kind;
    public final Object first;
    public final Object second;

    public NickNameInputListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onInputConfirmed(DialogInterface dialog, Editable text) {
        if (kind == 15) {
            dialog.dismiss();
            String nickName = text.toString();
            if (!nickName.equals(String.valueOf(second))) {
                ((PersonalInfoPresenter) first).changeNickName(nickName);
            }
        }
    }
}
