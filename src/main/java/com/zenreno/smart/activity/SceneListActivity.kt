/*
 * Lists the scenes of one device as cards and starts their creation and editing. start passes the
 * device ID and an auto-add flag as extras, and onCreate reads them back. onCreate then observes
 * the shared view model's scene list through an observer given this activity, and attaches
 * sceneAdapter, which renders whatever list it holds and starts out empty. Clicks on the title-bar
 * add button, the empty hint and each card go to separate listeners, each given the activity and
 * either the device ID or the scene.
 */
package com.zenreno.smart.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import callbacks.HomeInfoCallbackAdapter
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.TimerTrigger
import com.zenreno.smart.R
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.view.ILoading
import com.zenreno.smart.widget.SwipeItemLayout
import databinding.SceneItemBinding
import databinding.SceneListBinding
import helpers.SceneObserver
import itemclick.ItemViewClickListener
import listeners.CustomRepeatClickListener
import listeners.EmptyHintClickListener
import sceneedit.RepeatDaysFormatter as RepeatFormatter
import com.zenreno.smart.utils.ToastUtil

class SceneListActivity : BaseActivity(), ILoading {

    companion object {
        /**
         * A null activity makes this a no-op. The extra keys must match those read in onCreate.
         */
        fun start(activity: Activity?, did: String, isSceneAdd: Boolean) {
            activity?.run {
                val intent = Intent(this, SceneListActivity::class.java)
                intent.putExtra("did", did)
                intent.putExtra("scene_add", isSceneAdd)
                this.startActivity(intent)
            }
        }
    }

    /**
     * Built on first access, at setContentView in onCreate, so the locale check runs once per
     * activity instance.
     */
    val binding: SceneListBinding by lazy {
        val viewBinding = SceneListBinding.inflate(layoutInflater)
        // Smaller title text for these languages
        if (getAppLocale().language.equals("es", true) ||
                    getAppLocale().language.equals("it", true) ||
                    getAppLocale().language.equals("pl", true) ||
                    getAppLocale().language.equals("pt", true) ||
                    getAppLocale().language.equals("th", true) ||
                    getAppLocale().language.equals("uk", true) ||
                    getAppLocale().language.equals("vi", true) ||
                    getAppLocale().language.equals("ru", true)) {
            viewBinding.title.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.font_50)
            );
        }
        return@lazy viewBinding;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupStatusBar()
        setupTitleBar()
        swipeItemHelper = SwipeItemLayout.SwipeItemHelper(this)
        val did = intent.getStringExtra("did")
        // Nothing below can be bound without a device ID, so the user is told and the activity
        // closes. The return stops the rest of onCreate from running after finish.
        if (did.isNullOrEmpty()) {
            ToastUtil.show(this, R.string.fail_recovery_code)
            finish()
            return
        }
        deviceId = did
        val parent = RRHomeViewModel.getInstance()
        // If the view model has no such device, setup stops here, and no observer, adapter or
        // button listener is attached.
        parent.getDevice(did) ?: return
        // The observation is tied to this activity's lifecycle, and the observer gets the view
        // model and device ID to work with.
        parent.scenes.observe(this, SceneObserver(this, parent, did))
        binding.recyclerView.adapter = sceneAdapter

        binding.titleBar.addButton.apply {
            setImageResource(R.mipmap.add)
            setOnClickListener(ItemViewClickListener(this@SceneListActivity, did))
        }
        binding.emptyHint.setOnClickListener(EmptyHintClickListener(this, did))
        // When the scene_add extra is set, the add button is clicked in code once the activity
        // reaches at least the started state. The add flow then begins as if the user had tapped
        // it.
        if (intent.getBooleanExtra("scene_add", false) == true) {
            lifecycleScope.launchWhenStarted {
                binding.titleBar.addButton.performClick()
            }

        }
    }

    override fun viewName() = if ((this as Any) !is AccountConfirmActivity) "SceneListActivity" else ""

    override fun onSizeChange(width: Int, height: Int) {
        HomeInfoCallbackAdapter.onSizeChange(this, width, height)
    }

    override fun showLoadingDialog(resId: Int) {
        ToastUtil.show(this, resId)
    }

    var swipeItemHelper: SwipeItemLayout.SwipeItemHelper? = null

    var deviceId: String? = null

    /**
     * Initialised without locking, so first access must not race across threads. It starts with a
     * null list and so shows zero items.
     */
    val sceneAdapter: SceneAdapter by lazy(LazyThreadSafetyMode.NONE) { SceneAdapter(null) }

    inner class SceneViewHolder(val binding: SceneItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class SceneAdapter(var scenes: List<Scene>?) :
        RecyclerView.Adapter<SceneViewHolder>() {
        override fun getItemCount(): Int {
            // A null list and an empty list both give zero items. That keeps onBindViewHolder from
            // being called and lets its non-null assertion hold.
            return if (scenes.isNullOrEmpty()) {
                0
            } else {
                scenes!!.size
            }
        }

        override fun onBindViewHolder(holder: SceneViewHolder, position: Int) {
            val scene = scenes!![position]
            // Disabled scenes stay in the list but are drawn at half opacity.
            holder.binding.root.alpha = if (scene.enabled) 1.0f else 0.5f
            holder.binding.nameText.text = scene.name
            holder.binding.background.setBackgroundResource(
                when (position % 7) {
                    0 -> R.drawable.scene_card_01
                    1 -> R.drawable.scene_card_02
                    2 -> R.drawable.scene_card_03
                    3 -> R.drawable.scene_card_04
                    4 -> R.drawable.scene_card_05
                    5 -> R.drawable.scene_card_06
                    else -> R.drawable.scene_card_07
                }
            )
            if (scene.param?.triggers.isNullOrEmpty()) {
                // case1-没有定时
                holder.binding.triggerText.setText(R.string.timer)
            } else {
                // case2-有定时
                val (timeText, weekTexts) = TimerTrigger.fromCron(
                    (scene.param!!.triggers!![0].decodeTimer()!!)
                )
                // Only the first trigger is shown. TimerTrigger.fromCron splits its decoded timer
                // into a time text and week-day values, and the days are formatted into one string
                // joined to the time by a vertical bar.
                holder.binding.triggerText.text =
                    "$timeText | ${RepeatFormatter.format(this@SceneListActivity, weekTexts)}"
            }
            // Tapping the card and tapping its more button go to different listeners, each given
            // the bound scene.
            holder.binding.root.setOnClickListener(CustomRepeatClickListener(this@SceneListActivity, scene))
            holder.binding.moreButton.setOnClickListener(ItemViewClickListener(this@SceneListActivity, scene))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneViewHolder {
            return SceneViewHolder(
                SceneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
