/*
 * Hosts a CaptchaView for the given token in a dialog that outside touches cannot close. When the
 * view reports slide data, a main-thread coroutine waits one second, dismisses the dialog and only
 * then passes the data to callback. That pending job is cancelled when the window detaches, so a
 * dialog that has already gone away does not dismiss or report later.
 */
package com.zenreno.smart.widget

import com.zenreno.smart.R
import android.content.Context
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.CancelClickListener

class CaptchaDialog constructor(context: Context, val token: String) : BaseDialog(context, R.style.DefaultDialog) {

    @JvmField
    var callback: Callback? = null

    private var slideJob: Job? = null

    init {
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_captcha)
        findViewById<CaptchaView>(R.id.capmcha_view)!!.apply {
            setToken(token)
            setSlideCallback(object : Callback {
                override fun onSlideData(data: SlideData?) {
                    // The job is kept in slideJob so onDetachedFromWindow can cancel it during the
                    // one-second wait; a second report replaces the reference.
                    slideJob = GlobalScope.launch(Dispatchers.Main) {
                        delay(1000)
                        dismiss()
                        callback?.onSlideData(data)
                    }
                }
            })
        }

        findViewById<View>(R.id.btn_cancel)?.setOnClickListener(CancelClickListener(this))
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops both the delayed dismiss and the callback if the dialog leaves the
        // window before the delay ends.
        slideJob?.cancel()
        slideJob = null
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }
}
