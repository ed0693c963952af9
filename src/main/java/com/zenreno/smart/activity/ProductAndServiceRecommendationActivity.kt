/*
 * Shows a recommendation on/off switch and an activity button, and sends the user's choice to the
 * server. Each onResume fetches recommendations into recommendedActivity, and the button click
 * branches on that field: it opens the activity's web page, opens NoActivityActivity, or waits
 * briefly for the fetch and then clicks itself again. The model's loading and error LiveData feed
 * the base class's handlers. A sticky SwitchEvent on the EventBus controls the button's dot; the
 * screen registers in onCreate and unregisters in onDestroy.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import com.zenreno.smart.R
import com.zenreno.smart.refactor.extensions.setOnClickWithDebouncing
import com.zenreno.smart.refactor.ui.devices.ActivityNavigator
import com.zenreno.smart.sdk.EventBusHelper
import com.zenreno.smart.sdk.RRUserManager
import com.zenreno.smart.sdk.api.ApiProvider
import com.zenreno.smart.sdk.bean.Activity
import com.zenreno.smart.sdk.bean.Status
import com.zenreno.smart.sdk.misc.MiscApi
import com.zenreno.smart.sdk.network.NetworkManager
import com.zenreno.smart.sdk.track.TrackManager
import com.zenreno.smart.utils.PrefsUtils
import com.zenreno.smart.viewmodel.RecommendationModel
import databinding.ProductAndServiceRecommendationBinding
import events.PageTrackEvent
import events.SwitchEvent
import java.util.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import provider.ViewModelProviderWrapper

class ProductAndServiceRecommendationActivity : BaseActivity() {
    /**
     * Thread-safety is off because the binding is only touched on the main thread; its first use
     * is setContentView in onCreate.
     */
    private val binding: ProductAndServiceRecommendationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ProductAndServiceRecommendationBinding.inflate(layoutInflater)
    }

    private val recommendationModel: RecommendationModel by lazy {
        ViewModelProviderWrapper(this)[RecommendationModel::class.java]
    }

    /**
     * Has three states: null means the fetch has not finished, empty means no activity, and
     * present holds the activity to open.
     */
    private var recommendedActivity: Optional<Activity>? = null

    private var backPressTracked: Boolean = false

    override fun onBackPressed() {
        if (backPressTracked) {
            EventBusHelper.eventBus?.post(PageTrackEvent("ProductAndServiceRecommendation"))
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        initData(null)
        setTitle(R.string.product_and_service_recommendation)
        // Keeps the switch in step with the model's stored status.
        recommendationModel.switchStatus.observe(this) { isChecked ->
            binding.swUe.isChecked = isChecked
        }

        // The switch state read here is sent as ACCEPT or REJECT, and the loading indicator stays
        // up until the callback runs.
        binding.swUe.setOnClickWithDebouncing {
            startLoading()
            val isChecked = binding.swUe.isChecked
            MiscApi.setRecommendationStatus(
                if (isChecked) {
                    Status.ACCEPT
                } else {
                    Status.REJECT
                },
                ResultCallback(this) {
                    finishLoading()
                }
            )
        }

        binding.btnActivity.setOnClickWithDebouncing {
            val optional = recommendedActivity
            if (optional != null) {
                // Tells the server the activity is read, saves the read flag locally, and posts a
                // sticky SwitchEvent(false) that hides the button dot through onEvent.
                optional.ifPresent { activity: Activity ->
                    val id = activity.id
                    NetworkManager.instance.request(
                        ApiProvider.getApi().setActivityRead(id),
                        Void::class.java,
                        null,
                        "setActivityRead"
                    )

                    PrefsUtils.setActivityStatus(
                        this@ProductAndServiceRecommendationActivity,
                        activity.id,
                        true
                    )
                    EventBusHelper.eventBus?.postSticky(SwitchEvent(false))

                    val userId = RRUserManager.instance.userId
                    // The query is added straight onto the activity's url, so with id 5 and user 7
                    // the page gets "?activityId=5&url=7".
                    WebPageLauncher.launch(
                        WebLauncherHolder.NoNavWeb,
                        this@ProductAndServiceRecommendationActivity,
                        activity.url + "?activityId=" + activity.id + "&url=" + userId,
                        getString(R.string.activity_page_title),
                        true,
                        112
                    )
                }
                // Only one of this branch and ifPresent runs, so an empty result opens the
                // no-activity screen.
                if (!optional.isPresent) {
                    ActivityNavigator.startActivity(
                        this@ProductAndServiceRecommendationActivity,
                        NoActivityActivity::class.java
                    )
                }
            } else {
                // Recommendations have not arrived yet. The field is polled every 100 ms for up to
                // 2 s, which is about 20 checks.
                startLoading()
                // Wait up to 2s for the recommendation to arrive, then handle the click again.
                GlobalScope.launch(Dispatchers.Main) {
                    withTimeoutOrNull(2000) {
                        while (recommendedActivity == null) {
                            delay(100)
                        }
                        "done"
                    } ?: let {
                        // On timeout the field is set to empty, so the repeated click below lands
                        // in the no-activity branch and cannot wait again.
                        recommendedActivity = Optional.empty()
                    }
                    finishLoading()
                    // Runs the click handler again now that recommendedActivity is non-null.
                    binding.btnActivity.performClick()
                }
            }
            TrackManager.track(
                "ServiceRecommend",
                "Click_zenreno_activity_page",
                true
            )
        }
        recommendationModel.commonErrorLiveData.observe(this) { errorBean: ErrorBean? ->
            handleErrorChange(
                errorBean
            )
        }
        recommendationModel.commonLoadingLiveData.observe(this) { loading: Boolean ->
            handleLoadingChange(loading)
        }
        // A sticky subscriber gets the last SwitchEvent as soon as it registers, so the dot
        // matches the state from before this screen opened.
        EventBusHelper.eventBus?.register(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchEvent) {
        // A true event shows the dot and a false one hides it.
        binding.btnActivity.setDotVisible(event.isChecked)
    }

    override fun onResume() {
        super.onResume()
        val model = recommendationModel
        // The loading flag is raised before the request, and each callback path clears it.
        model.commonLoadingLiveData.value = true
        RRUserManager.instance.getRecommendations(object : ResultCallback<RecommendationBean>() {
            override fun onSuccess(`object`: RecommendationBean?) {
                // A result with no activity, or a null result, becomes empty rather than null,
                // which marks the fetch as finished.
                recommendedActivity = Optional.ofNullable(`object`?.activity)
                model.commonLoadingLiveData.setValue(false)
                model.commonErrorLiveData.setValue(null)
            }

            override fun onFailure(msg: CommonErrorBean<*>?) {
                model.commonLoadingLiveData.value = false
                // Throws if a failure arrives with a null error object.
                model.commonErrorLiveData.value = ErrorBean(
                    msg!!.errorCode,
                    msg.errorDescription
                )
            }
        })
    }

    override fun onDestroy() {
        EventBusHelper.eventBus?.unregister(this)
        super.onDestroy()
    }

    override fun viewName(): String {
        // Returns an empty view name only when this instance is also an AgreementActivity.
        return if (this !is AgreementActivity) {
            "ProductAndServiceRecommendationActivity"
        } else {
            ""
        }
    }
}
