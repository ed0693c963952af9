// Stand-in for the Tuya smart SDK's MVP presenter base (vendor SDK, not served by any registry): a presenter whose
// handler, on the main thread, hands each message to handleMessage; onDestroy drops the messages still waiting.
package com.tuya.smart.android.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BasePresenter implements Handler.Callback {
    protected final Handler mHandler = new Handler(Looper.getMainLooper(), this);

    public BasePresenter() {
    }

    public BasePresenter(Context context) {
    }

    /** A presenter's own messages; false leaves a message unhandled. */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    private java.lang.ref.WeakReference<Object> view;

    /** The screen this presenter reports to (the older feedback screens attach and detach themselves). */
    public void attachView(Object view) {
        this.view = new java.lang.ref.WeakReference<>(view);
    }

    public void detachView() {
        view = null;
    }

    /** The attached screen, or null once it is detached or gone. */
    public Object getView() {
        return view == null ? null : view.get();
    }

    /** The attached screen as a context, or null. */
    public Context getContext() {
        Object v = getView();
        return v instanceof Context ? (Context) v : null;
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
