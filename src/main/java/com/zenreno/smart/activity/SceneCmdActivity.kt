/*
 * Activity that lets the user pick one of three scene command types for a device. The view binding
 * is built lazily, and the starting command comes from the intent extras "did" and "default".
 * Containers listed in the "exclude" extra are hidden, and the container matching the command type
 * is marked selected. All three containers share one click listener. The activity registers on the
 * event bus and closes itself when a SceneCmd event arrives; it unregisters in onDestroy.
 */
package com.zenreno.smart.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.zenreno.smart.R
import com.zenreno.smart.view.ILoading
import launcher.ActivityLauncher
import com.zenreno.smart.utils.ToastUtil
import listener.DayClickListener2
import scene.SceneCmd
import databinding.ActivitySceneCmdBinding
import databinding.SceneCmdIncludeBinding
import com.zenreno.smart.sdk.EventBusHolder
import callbacks.HomeInfoCallbackAdapter
import scenecmd.SceneCmdHelper
import viewbinding.ViewBinder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SceneCmdActivity : BaseActivity(), ILoading {

    // Inflates the layout and binds every required child, failing on the first missing one
    private val bindingLazy = lazy {
        val root = layoutInflater.inflate(2131492962, null, false)
        // missingId always holds the ID looked up last, so the exception names exactly the view
        // that was absent.
        var missingId = 2131296516
        val cmdType1 = ViewBinder.findChildViewById(root, 2131296516) as LinearLayout?
        if (cmdType1 != null) {
            missingId = 2131296517
            val cmdType2 = ViewBinder.findChildViewById(root, 2131296517) as LinearLayout?
            if (cmdType2 != null) {
                missingId = 2131296518
                val cmdType3 = ViewBinder.findChildViewById(root, 2131296518) as LinearLayout?
                if (cmdType3 != null) {
                    missingId = 2131297349
                    val include = ViewBinder.findChildViewById(root, 2131297349) as View?
                    if (include != null) {
                        val includeBinding = SceneCmdIncludeBinding.bind(include)
                        // Reached only when all four children were found.
                        return@lazy ActivitySceneCmdBinding(root as LinearLayout, cmdType1, cmdType2, cmdType3, includeBinding)
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    val binding by bindingLazy

    /**
     * An absent extra becomes an empty string, so SceneCmd always receives a non-null id.
     */
    private val did by lazy(LazyThreadSafetyMode.NONE) { intent.getStringExtra("did").orEmpty() }
    private val cmd by lazy {
        // A non-empty "default" gets its type from SceneCmdHelper.typeOf. Otherwise the command
        // falls back to type ZERO with names[ZERO]; with no extra that gives SceneCmd(did, 0,
        // names[0]).
        intent.getStringExtra("default").takeIf { !it.isNullOrEmpty() }
            ?.let { SceneCmd(did, SceneCmdHelper.typeOf(it), it) }
            ?: SceneCmd(did, ZERO, SceneCmdHelper.names[ZERO])
    }

    /**
     * Holds indices of command containers to hide; an absent extra becomes an empty array.
     */
    private val excludes by lazy(LazyThreadSafetyMode.NONE) { intent.getIntArrayExtra("exclude") ?: intArrayOf() }

    var selectedView: View? = null

    override fun viewName() = if (this is AccountConfirmActivity) "" else "SceneCmdActivity"

    override fun showLoadingDialog(visibility: Int) {
        ToastUtil.show(this, visibility)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        setTitle(R.string.scene_cmd_title)
        initData()
        if (excludes.isNotEmpty()) {
            // Values outside 0..2 fall back to the first container, so [1, 5] hides the second and
            // first containers.
            excludes.forEach {
                when (it) {
                    0 -> binding.cmdType1
                    1 -> binding.cmdType2
                    2 -> binding.cmdType3
                    else -> binding.cmdType1
                }.visibility = View.GONE
            }
        }
        // An unknown type also selects the first container, and an excluded container can still be
        // selected while hidden.
        selectedView = when (cmd.type) {
            0 -> binding.cmdType1
            1 -> binding.cmdType2
            2 -> binding.cmdType3
            else -> binding.cmdType1
        }.also {
            it.isSelected = true
        }

        val listener = DayClickListener2(this)
        binding.cmdType1.setOnClickListener(listener)
        binding.cmdType2.setOnClickListener(listener)
        binding.cmdType3.setOnClickListener(listener)
        // Paired with the unregister in onDestroy so events stop reaching a destroyed activity.
        EventBusHolder.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.unregister(this)
    }

    /**
     * Any posted SceneCmd closes this screen. The isFinishing check stops a second event from
     * repeating finish and the transition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneCmdAdd(sceneCmd: SceneCmd) {
        if (!isFinishing) {
            finish()
            ActivityLauncher.overrideTransition(this, 1)
        }
    }

    override fun showLoadingDialog(textRes: Int, visibility: Int) {
        HomeInfoCallbackAdapter.showLoadingDialog(this, textRes, visibility)
    }

    companion object {
        /**
         * Default command type and also the index into SceneCmdHelper.names.
         */
        const val ZERO = 0
    }

}
