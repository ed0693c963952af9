/*
 * A screen that confirms a login identified by a session token and then activates a device for the
 * current home. onCreate builds the layout and reads the token, and a button tap starts
 * confirmLogin, which sends the token from a background coroutine. A 200 code leads to bindDevice,
 * which requests an activation token with the home id and time zone, then hands it on the main
 * thread to DeviceActivatorSimple. BindCallback reports the result. The loading indicator shown in
 * setupUI is hidden on every failure branch and on bind success.
 */
package com.zenreno.smart.projector.activity

import app.container.AppContainer
import app.network.UserSession
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings as ViewLookup
import com.zenreno.smart.sdk.EventBusHolder
import com.zenreno.internal.common.activator.DeviceActivatorSimple
import com.zenreno.smart.R
import com.zenreno.smart.activity.BaseActivity
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.api.ProjectorCalls
import com.zenreno.smart.sdk.api.ProjectorCallsIot
import com.zenreno.smart.sdk.api.ProjectorResponse
import com.zenreno.smart.sdk.network.RetrofitClient
import com.zenreno.smart.widget.GradientButton
import defaultconvert.DefaultConverterFactory as BodyConverterFactory
import databinding.ToolbarBinding as IncludeLayoutBinding
import event.BindSuccessEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.ActivityLauncher
import app.interceptor.RequestInterceptor
import app.iot.log.ResponseConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import com.zenreno.internal.common.util.TimeZoneUtils as TimeZoneUtil
import com.zenreno.smart.utils.ToastUtil

class LoginConfirmActivity : BaseActivity() {

    /**
     * Filled from the "session" intent extra at the end of onCreate and passed unchanged to
     * confirmAppLogin.
     */
    @JvmField
    var session = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing a FrameLayout parent with attachToRoot false lets the root resolve its layout
        // params without being attached; setContentView attaches it later.
        val view = layoutInflater.inflate(R.layout.activity_login_confirm, FrameLayout(this), false)

        // Every required child of the layout must be present, otherwise the screen cannot be built
        fun requireChild(id: Int): View = ViewLookup.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Only the first two views are kept for listeners. The remaining lookups only check that
        // the views exist, and the bind call checks the included toolbar, so a layout lacking any
        // of them fails here with a NullPointerException.
        val gradientButton = requireChild(2131296425) as GradientButton
        val button = requireChild(2131296440) as Button
        requireChild(2131296782)
        requireChild(2131296783)
        requireChild(2131296808) as ImageView
        IncludeLayoutBinding.bind(requireChild(2131297349))
        requireChild(2131297436) as TextView
        requireChild(2131297437) as TextView
        // The layout root must be a ConstraintLayout, or this cast throws.
        setContentView(view as ConstraintLayout)

        // The loading indicator is shown as soon as the screen is created, before any request
        // starts.
        setupUI()
        initListeners(button, gradientButton)
        session = intent.getStringExtra("session").toString()
    }

    private fun initListeners(button: Button, gradientButton: GradientButton) {
        // The plain button starts the confirmation, while the gradient button just closes the
        // screen.
        button.setOnClickListener {
            confirmLogin()
        }
        gradientButton.setOnClickListener {
            finish()
        }
    }

    private fun setupUI() {
        setBackBtn()
        setTitle("扫码登录")
        showLoading()
    }

    private fun confirmLogin() {
        // The try covers the whole IO block, including the response handling and binding steps
        // nested inside it. Any exception from the request, the non-null assertion or bindDevice
        // therefore ends in a toast of its message and hideLoading.
        MainScope().launch {
            try {
                withContext(Dispatchers.IO) {
                    (AppContainer.getInstance().userSession as UserSession).getUser()
                    val responseCall = RetrofitClient.getRetrofit("https://backend.example")
                        .create(ProjectorCalls::class.java)

                    val responseBody = responseCall.confirmAppLogin(session)
                    withContext(Dispatchers.Main) {
                        // Handling switches to the main thread so its toasts run there; the 200
                        // branch moves back to IO for the binding network call.
                        handleConfirmResponse(responseBody!!)
                    }
                }
            } catch (e: Exception) {
                ToastUtil.show(this@LoginConfirmActivity, e.message ?: e.toString())
                hideLoading()
            }

        }
    }

    private suspend fun handleConfirmResponse(
        body: ProjectorResponse<Any>,
    ) {
        // For example, code 200 starts binding, 500002 shows the expiry message, and any other
        // code, such as 401, shows "code: 401". Each non-200 branch hides the loading indicator.
        when (body.code) {
            200 -> {
                withContext(Dispatchers.IO) {
                    bindDevice()
                }
            }

            500002 -> {
                ToastUtil.show(this, "二维码已过期")
                hideLoading()
            }

            else -> {
                ToastUtil.show(this, "code: ${body.code}")
                hideLoading()
            }
        }
    }

    /**
     * Bridges activator results back to the screen: failure shows the add-device error, while
     * success broadcasts a BindSuccessEvent with status 1, confirms and opens the home screen.
     */
    private class BindCallback(private val activity: LoginConfirmActivity) : DeviceActivatorSimple.IDeviceBindListener {
        override fun onFail(errorCode: String?, errorMessage: String?) {
            ToastUtil.show(activity, R.string.home_add_device_fail)
            activity.hideLoading()
        }

        override fun onSuccess(deviceId: String?) {
            val event = BindSuccessEvent().apply {
                status = 1
            }
            // With no event bus set, the event is silently skipped and the success flow continues.
            EventBusHolder.eventBus?.post(event)
            ToastUtil.show(activity, "登录成功")
            activity.hideLoading()
            ActivityLauncher.launchHome(activity)
        }
    }

    private suspend fun bindDevice() {
        val builder = Retrofit.Builder()
        builder.baseUrl(ServerUrlProvider.pointed("https://backend.example"))
        // Retrofit asks converter factories in the order they were added, so
        // ResponseConverterFactory(0) gets the first chance at each type.
        builder.addConverterFactory(ResponseConverterFactory(0))
        builder.addConverterFactory(BodyConverterFactory())
        // The shared OkHttp client is created lazily, once
        if (RetrofitClient.okHttpClient == null) {
            synchronized(RetrofitClient::class.java) {
                if (RetrofitClient.okHttpClient == null) {
                    val clientBuilder = OkHttpClient.Builder()
                    val unit = TimeUnit.SECONDS
                    clientBuilder.readTimeout(60L, unit)
                    clientBuilder.connectTimeout(60L, unit)
                    clientBuilder.writeTimeout(60L, unit)
                    clientBuilder.addInterceptor(RequestInterceptor())
                    RetrofitClient.okHttpClient = clientBuilder.build()
                }
            }
        }
        // Non-null here because the block above assigns it when empty.
        builder.client(RetrofitClient.okHttpClient!!)
        val callsIot = builder.build().create(ProjectorCallsIot::class.java)

        val response = callsIot.prepareConfig(
            RRHomeViewModel.getInstance().homeId,
            TimeZoneUtil.getTimeZoneId(),
        )
        // If either the response or its result is null, the elvis branch shows the add-device
        // error and hides loading instead of binding.
        response?.result?.let { token ->
            val tokenBean = com.zenreno.sdk.bean.ActivationTokenBean().apply {
                s = token.s
                t = token.t
                r = token.r
                // The time zone is read again locally rather than copied from the returned token.
                tz = TimeZoneUtil.getTimeZoneId()
            }
            withContext(Dispatchers.Main) {
                startDeviceBinding(tokenBean)
            }
        } ?: withContext(Dispatchers.Main) {
            ToastUtil.show(this@LoginConfirmActivity, R.string.home_add_device_fail)
            hideLoading()
        }
    }

    /**
     * The stop flag and retry count are reset before queryDevice, so the activator starts polling
     * from a fresh state.
     */
    private fun startDeviceBinding(tokenBean: com.zenreno.sdk.bean.ActivationTokenBean): DeviceActivatorSimple {
        val activator = DeviceActivatorSimple(tokenBean)
        activator.listener = BindCallback(this)
        activator.stopped = false
        activator.retryCount = 0
        activator.queryDevice()
        return activator
    }

    override fun viewName(): String {
        return "LoginConfirmActivity"
    }

    companion object

}
