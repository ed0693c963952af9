/*
 * Edits one scene, made of an action list in a RecyclerView and an optional timer trigger.
 * onCreate resolves the device from the "did" extra and copies the cached scene when an id is
 * given. It then builds rows through loadItems and the timer text through updateTimer. Device
 * command events from the event bus add or replace actions in scene.param and rebuild the rows.
 * The adapter shows items normally and the bare actions in edit mode, where ItemTouchHelper drags
 * reorder the rows. The helper classes in this package read and write the public fields
 * timerState, view, scene and adapter.
 */
package com.zenreno.smart.activity

import actiontype.ActionTypeParser
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import binding.ActivitySceneEditBinding
import binding.ItemSceneActionBinding
import com.zenreno.sdk.bean.Action
import com.zenreno.sdk.bean.ActionItem
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneParam
import com.zenreno.sdk.bean.TimerTrigger
import com.zenreno.smart.R
import com.zenreno.smart.sdk.RRHomeViewModel
import com.zenreno.smart.view.ILoading
import com.zenreno.smart.widget.rvdrager.ItemTouchHelperAdapter
import com.zenreno.smart.sdk.DeviceSummary as Device
import com.zenreno.smart.sdk.EventBusHolder as EventBusHelper
import scene.SceneCmd as SceneCmdAddEvent
import com.zenreno.smart.utils.ToastUtil
import listeners.TimeLayoutClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sceneedit.ActionRowClickListener
import sceneedit.DeleteActionClickListener
import sceneedit.DragHandleClickListener
import sceneedit.EditButtonClickListener
import sceneedit.FinishClickListener
import sceneedit.RepeatDaysFormatter
import sceneedit.RepeatLayoutClickListener
import sceneedit.TimerSwitchListener
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

/**
 * 编辑场景
 */
class SceneEditActivity : BaseActivity(), ILoading {

    /**
     * Must be set before any command event arrives, since onSceneCmdAdd reads it first.
     */
    lateinit var device: Device

    /**
     * Null until onCreate finds a timer trigger or updateTimer(true) creates one; the time and
     * repeat helpers dereference it with !!.
     */
    var timerState: TimerState? = null

    val view by lazy {
        ActivitySceneEditBinding.inflate(layoutInflater)
    }

    /**
     * The working copy edited here; an id of -1 (from a missing "id" extra) marks an unsaved
     * scene, which changes the rows that loadItems adds.
     */
    var scene = Scene()

    /**
     * Taken once at creation; updateTimer(true) uses its hour and minute as the default time of a
     * new trigger.
     */
    val calendar = Calendar.getInstance()

    val adapter = ItemAdapter(mutableListOf(), mutableListOf())

    /**
     * Read from the "index" extra on first use, or -1 when absent; it chooses which placeholder
     * rows a new scene shows.
     */
    val presetIndex by lazy(LazyThreadSafetyMode.NONE) {
        intent.getIntExtra("index", DEFAULT_INDEX)
    }

    /**
     * Its callback allows long-press drags only while the adapter is in edit mode.
     */
    private val helperRR by lazy {
        ItemTouchHelper(TouchHelperCallback(this))
    }

    /**
     * When set, the next command event for this device replaces the action with this id instead of
     * appending a new one.
     */
    var pendingItemId: Int? = null

    /**
     * One list row: type is one of the TYPE_* values, and item is the backing action, or null for
     * header and add rows.
     */
    class SceneRow(val type: Int, text: String?, val item: ActionItem?) {
        // 文本不取自构造参数，由 onCreate 填入
        var text: String? = null

        /**
         * These rows are shared by every activity instance; onCreate fills in their text, so
         * binding shows that text instead of the type-based label.
         */
        companion object {
            val TIMER_HEADER = SceneRow(TYPE_TIMER_HEADER, null, null)
            val DEVICE_HEADER = SceneRow(TYPE_DEVICE_HEADER, null, null)
            val CONDITION_HEADER = SceneRow(TYPE_CONDITION_HEADER, null, null)

            val ADD_BUTTON = SceneRow(TYPE_ADD_BUTTON, null, null)
        }
    }

    /**
     * The timer being edited: hour and minute stay -1 until filled from a trigger or from the
     * calendar, and repeatDays holds seven '0'/'1' flags, all on by default.
     */
    class TimerState(val trigger: TimerTrigger?) {
        var hour = -1
        var minute = -1
        var repeatDays = "1111111"
    }

    /**
     * Holds two lists: items, the displayed rows including placeholders, and editItems, the
     * snapshot of action rows alone that loadItems takes.
     */
    inner class ItemAdapter(
        var items: MutableList<SceneRow>,
        var editItems: MutableList<SceneRow>,
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

        var editMode: Boolean = false

        /**
         * In edit mode the count comes from editItems, which has no placeholder rows.
         */
        override fun getItemCount(): Int {
            return if (editMode) editItems.size else items.size
        }

        /**
         * Every row uses the action item layout unless the view type equals VIEW_TYPE_SPACER,
         * which yields a zero-height view.
         */
        override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
            return when (p1) {
                VIEW_TYPE_SPACER -> {
                    BaseViewHolder(
                        View(p0.context).apply {
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                0
                            )
                        }
                    )
                }

                else -> {
                    ActionViewHolder(
                        ItemSceneActionBinding.bind(
                            LayoutInflater.from(p0.context).inflate(
                                R.layout.scene_edit_action_item,
                                p0,
                                false
                            )
                        )
                    )
                }
            }
        }

        override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
            val holder = p0 as BaseViewHolder

            // Spacer rows have nothing to bind.
            if (holder !is ActionViewHolder) return

            // Positions past the end of items bind as an add row with no action.
            val dp = p1 >= items.size
            val item = if (dp) null else items[p1]
            val edit = editMode

            // The label comes from the row's own text (set on the shared header and add rows),
            // else the add-action string when there is no action, else a name by type; for
            // example, an action row of type TYPE_DEVICE_HEADER shows common_device.
            val text = item?.text ?: if (item?.item == null) {
                holder.views.root.context.getString(R.string.scene_add_action)
            } else {
                holder.views.root.context.getString(
                    when (item.type) {
                        TYPE_TIMER_HEADER -> {
                            R.string.common_timer
                        }

                        TYPE_DEVICE_HEADER -> {
                            R.string.common_device
                        }

                        else -> R.string.common_condition
                    }
                )
            }

            holder.views.actionName.text = text
            holder.views.actionLayout.setBackgroundResource(
                if (item?.item != null) R.drawable.rr_bg_scene_action else R.drawable.rr_bg_scene_action_add
            )
            // Disabled actions are dimmed to half opacity, while rows without an action stay
            // opaque.
            holder.views.actionLayout.alpha =
                if (item?.item != null && !item.item.enabled) 0.5F else 1F

            holder.views.actionIcon.setImageResource(
                if (item?.item != null) {
                    R.drawable.rr_scene_icon_move
                } else {
                    R.drawable.rr_scene_icon_add
                }
            )

            // Edit mode and the row are captured when the row is bound, so rows must be rebound
            // after editMode changes for clicks to follow it.
            holder.views.root.setOnClickListener(
                ActionRowClickListener(
                    edit,
                    item,
                    this@SceneEditActivity
                )
            )
            holder.views.dragHandle.visibility = if (edit) View.VISIBLE else View.GONE
            holder.views.deleteIcon.visibility = if (edit) View.VISIBLE else View.GONE

            holder.views.deleteIcon.setOnClickListener(
                DeleteActionClickListener(
                    this@SceneEditActivity,
                    item
                )
            )

            holder.views.dragHandle.setOnClickListener(DragHandleClickListener.INSTANCE)
        }

        /**
         * Moves the row by adjacent swaps so the rows in between shift by one place: moving 0 to 3
         * swaps (0,1), (1,2) and (2,3), turning A B C D into B C D A. Only items is reordered;
         * editItems and the scene's actions keep their order.
         */
        override fun onItemMove(oldPosition: Int, newPosition: Int): Boolean {
            if (oldPosition < newPosition) {
                for (i in oldPosition until newPosition) {
                    Collections.swap(items, i, i + 1)
                }
            } else {
                for (i in oldPosition downTo newPosition + 1) {
                    Collections.swap(items, i, i - 1)
                }
            }
            notifyItemMoved(oldPosition, newPosition)
            return true
        }
    }

    open class BaseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView)

    inner class ActionViewHolder(val views: ItemSceneActionBinding) :
        BaseViewHolder(views.root)

    /**
     * Shows the message as a toast rather than a progress indicator.
     */
    override fun showLoading(resId: Int) {
        ToastUtil.show(this, resId)
    }

    /**
     * Runs on the main thread and ignores events for other devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSceneCmdAdd(event: SceneCmdAddEvent) {
        if (event.entityId != device.did) return
        val currentPendingId = pendingItemId

        // Cleared before use, so a later event appends unless a new id is set.
        pendingItemId = null

        // Creates whichever of param, action and items is missing, so the list below is never
        // null; a newly created action takes this device as its entity.
        if (scene.param == null) {
            scene.param = SceneParam().apply {
                action = Action().apply {
                    entityId = device.did
                    items = mutableListOf()
                }
            }
        } else {
            val param = scene.param!!
            if (param.action == null) {
                param.action = Action().apply {
                    entityId = device.did
                    items = mutableListOf()
                }
            } else {
                val action = param.action!!
                if (action.items == null) {
                    action.items = mutableListOf()
                }
            }
        }

        val actions = scene.param!!.action!!.items!!

        // If no action has the pending id, the event changes nothing, but the rows are still
        // rebuilt.
        if (currentPendingId != null) {
            actions.firstOrNull { item -> item.id == currentPendingId }?.let { found ->
                // A copy takes the action's place, so the home's cached scene keeps its own until the edit is saved.
                val replaced = ActionItem().apply { id = found.id; type = found.type; name = found.name; finishDpIds = found.finishDpIds }
                actions[actions.indexOfFirst { it === found }] = replaced
                replaced.entityId = event.entityId
                replaced.param = event.param
                replaced.enabled = true
            }
        } else {
            actions.add(ActionItem().apply {
                entityId = event.entityId
                param = event.param
                enabled = true
                // The new id is one past the largest: ids 1 and 4 give 5, and an empty list gives
                // 1.
                id = (actions.maxOfOrNull { it.id } ?: 0) + 1
            })
        }

        loadItems()
        adapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds both adapter lists from scene.param; each action becomes a row whose type
     * ActionTypeParser derives from its param, and placeholder rows are added after.
     */
    fun loadItems() {
        val items = scene.param?.action?.items?.map {
            SceneRow(
                ActionTypeParser.parse(it.param),
                null,
                it
            )
        }?.toMutableList() ?: mutableListOf()

        view.editButton.visibility = if (items.isEmpty()) View.INVISIBLE else View.VISIBLE

        // The snapshot is taken before placeholders are added, so edit mode lists only actions.
        adapter.editItems = ArrayList(items)

        // With ten or more actions no add or header row is shown. A saved scene (id > 0) always
        // gets the add button. A new scene follows presetIndex: a negative value adds the add
        // button, 0 adds the condition header only when there are no actions, 1 adds the timer and
        // device headers unless a row of that type exists, and any other value adds nothing.
        if (items.size < 10) {
            if (scene.id <= 0) {
                if (presetIndex < 0) {
                    items.add(SceneRow.ADD_BUTTON)
                } else if (presetIndex == 0 && items.isEmpty()) {
                    items.add(SceneRow.CONDITION_HEADER)
                } else if (presetIndex == 1) {
                    if (items.none { it.type == TYPE_TIMER_HEADER }) {
                        items.add(SceneRow.TIMER_HEADER)
                    }
                    if (items.none { it.type == TYPE_DEVICE_HEADER }) {
                        items.add(SceneRow.DEVICE_HEADER)
                    }
                }
            } else {
                items.add(SceneRow.ADD_BUTTON)
            }
        }

        adapter.items = items
    }

    /**
     * Fills timerState and the time and repeat texts. With create set and no trigger yet, it makes
     * an enabled, repeating trigger in the default time zone at the calendar's time, every day.
     * Otherwise, if a trigger exists, its cron yields a time text, read as the hour at chars 0–1
     * and the minute at chars 3–4 ("07:30" gives 7 and 30), plus the repeat string. With no
     * trigger and create false, nothing changes.
     */
    fun updateTimer(create: Boolean) {
        val text = String.format(
            Locale.US,
            "%02d:%02d",
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
        )
        if (timerState?.trigger == null && create) {
            timerState = TimerState(
                TimerTrigger()
                    .apply {
                        repeated = true
                        enabled = true
                        timeZoneId = TimeZone.getDefault().id
                    }
            ).apply {
                hour = calendar.get(Calendar.HOUR_OF_DAY)
                minute = calendar.get(Calendar.MINUTE)
                repeatDays = "1111111"
            }
            view.timeText.text = text
            view.repeatText.text = RepeatDaysFormatter.format(
                this,
                timerState!!.repeatDays
            )
        } else if (timerState?.trigger != null) {
            val parsed = TimerTrigger.fromCron(timerState!!.trigger!!)
            timerState!!.repeatDays = parsed.second
            timerState!!.hour = parsed.first.substring(0..1).toInt()
            timerState!!.minute = parsed.first.substring(3..4).toInt()
            view.timeText.text = parsed.first
            view.repeatText.text = RepeatDaysFormatter.format(
                this,
                parsed.second
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(view.root)

        setupViews()
        setupListeners()

        setTitle(R.string.scene_name)

        // Labels go on the shared rows before loadItems runs, so the bound rows show them.
        SceneRow.ADD_BUTTON.text = getString(R.string.scene_add_action)
        SceneRow.TIMER_HEADER.text = getString(R.string.description_trigger_timer)
        SceneRow.DEVICE_HEADER.text = getString(R.string.description_action_device)
        SceneRow.CONDITION_HEADER.text = getString(R.string.description_trigger)

        view.titleBar.rightIcon.setImageResource(R.drawable.rr_nav_finish)
        view.titleBar.rightIcon.setOnClickListener(FinishClickListener(this))

        // start() puts no "id", so scenes opened through it keep -1 and are treated as new.
        intent.extras?.let { bundle ->
            scene.name = bundle.getString("name", "")!!
            scene.id = bundle.getLong("id", -1L)

            // The listeners, adapter and timer are set up only when the device resolves; otherwise
            // the list has no adapter.
            bundle.getString("did")?.let { did ->
                RRHomeViewModel.getInstance().getDevice(did)?.let {

                    device = it

                    view.timerSwitch.setOnCheckedChangeListener(TimerSwitchListener(this))

                    view.timeLayout.setOnClickListener(TimeLayoutClickListener(this))

                    view.repeatLayout.setOnClickListener(RepeatLayoutClickListener(this))

                    if (scene.id > 0) {

                        // Copies the cached scene into new lists, so adding or reordering here
                        // leaves the cache's lists untouched; the ActionItem objects are still
                        // shared, which is why onSceneCmdAdd replaces them with copies.
                        val copy = RRHomeViewModel.getInstance().scenes.value?.find {
                            it.id == scene.id
                        }

                        if (copy != null) {
                            scene.name = copy.name
                            scene.homeId = copy.homeId
                            scene.param = SceneParam().apply {
                                matchType = copy.param!!.matchType
                                triggers = copy.param?.triggers?.let { t -> ArrayList(t) }
                                action = if (copy.param?.action != null) {
                                    Action().apply {
                                        type = copy.param!!.action!!.type
                                        items = if (copy.param?.action?.items != null) {
                                            ArrayList(copy.param!!.action!!.items)
                                        } else {
                                            null
                                        }
                                    }
                                } else {
                                    null
                                }
                            }
                        }
                    }

                    loadItems()

                    view.recyclerView.adapter = adapter

                    // Only the first TIMER trigger is edited, and the switch is on exactly when
                    // one exists.
                    val onlyTrigger =
                        scene.param?.triggers?.firstOrNull { trigger -> trigger.type == TYPE_TIMER }

                    if (onlyTrigger != null) {
                        timerState =
                            TimerState(
                                onlyTrigger.decodeTimer()
                            )
                    }

                    // Passing false shows an existing trigger but creates none.
                    updateTimer(false)

                    view.timerSwitch.isChecked = onlyTrigger != null

                    helperRR.attachToRecyclerView(view.recyclerView)

                    view.editButton.setOnClickListener(EditButtonClickListener(this))
                }
            }
        }

        // Registered for the life of the activity, paired with the unregister in onDestroy.
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    /**
     * Returns the screen name, which is empty only for an AccountConfirmActivity instance.
     */
    override fun viewName(): String {
        return when (this as Any) {
            is AccountConfirmActivity -> {
                ""
            }

            else -> {
                "SceneEditActivity"
            }
        }
    }

    companion object {

        /**
         * Requires a non-null activity; it passes no scene id, so the editor opens a new scene.
         */
        @JvmStatic
        fun start(activity: Activity?, did: String, name: String, index: Int) {
            val intent = Intent(activity, SceneEditActivity::class.java)
            intent.putExtra("name", name)
            intent.putExtra("did", did)
            intent.putExtra("index", index)
            activity!!.startActivity(intent)
        }

        private const val DEFAULT_INDEX = -1

        /**
         * Row types: header and add rows use them directly, action rows take theirs from
         * ActionTypeParser, and binding picks a label by them.
         */
        const val TYPE_ADD_BUTTON = -1
        const val TYPE_CONDITION_HEADER = 0
        const val TYPE_TIMER_HEADER = 1
        const val TYPE_DEVICE_HEADER = 2

        // 该视图类型只占位，不显示内容
        private const val VIEW_TYPE_SPACER = 1

        /**
         * Matched against a trigger's type to find the timer trigger.
         */
        private const val TYPE_TIMER = "TIMER"
    }
}
