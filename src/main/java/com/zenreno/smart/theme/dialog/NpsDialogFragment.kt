/*
 * Shows a bottom-anchored score dialog and wires Hilt injection by hand. On attach it builds a
 * component context wrapper once and injects once, and getContext and the layout inflater then
 * hand out that wrapper. When the view exists, onViewCreated looks up each required child and
 * fails with the missing resource's name if one is absent. It then fills the title from a template
 * using the name argument, loads the icon from the image URL, and sets up the score grid and the
 * confirm and close actions.
 */
package com.zenreno.smart.theme.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenreno.smart.databinding.DialogNpsScoreBinding
import com.bumptech.glide.Glide
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.utils.AppUiUtils
import com.zenreno.smart.widget.AccessibilityTextButton
import app.ui.common.TextViewAdjuster
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.adapters.SpacingDecoration
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/**
 * DialogFragment inflates the layout id passed to the constructor as the content view, and
 * onViewCreated searches that view for its children.
 */
@AndroidEntryPoint
class NpsDialogFragment : DialogFragment(2131492939), GeneratedComponentManagerHolder {
  /**
   * Written once under componentLock and marked volatile, so the unlocked first check in
   * componentManager sees a fully built manager.
   */
  @Volatile
  var componentManager: FragmentComponentManager? = null

  var componentContext: FragmentContextWrapper? = null

  /**
   * Set from Hilt's flag: when the getContext fix is disabled, getContext keeps returning the
   * wrapper even after the host context is gone.
   */
  var shouldUseInjectedContext: Boolean = false
  lateinit var devSupport: com.facebook.react.devsupport.Oooo00O_2
  @JvmField var imageLoader: com.facebook.imagepipeline.request.OooO0O0_2? = null

  val componentLock: Any = Any()

  var injected: Boolean = false

  /**
   * Each lazy calls NpsDialogArgument with its index on first .value and caches the result.
   * onViewCreated casts name and image URL to String, so any other type throws ClassCastException
   * there.
   */
  val extraLazy = lazy(NpsDialogArgument(this, 0))
  val nameLazy = lazy(NpsDialogArgument(this, 1))
  val imageUrlLazy = lazy(NpsDialogArgument(this, 2))

  override fun generatedComponent(): Any = componentManager().generatedComponent()

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // A repeated attach must land in the same activity the kept wrapper was built for, because the
    // wrapper is never rebuilt.
    check(
        componentContext == null ||
            FragmentComponentManager.findActivity(componentContext) == activity,
    ) {
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    }
    initComponentContext()
    // Both onAttach overloads can run for one attach, so this flag limits injection to once per
    // instance.
    if (!injected) {
      injected = true
      (generatedComponent() as ApolloDialogNps_GeneratedInjector).injectNpsDialogFragment(this)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initComponentContext()
    if (!injected) {
      injected = true
      (generatedComponent() as ApolloDialogNps_GeneratedInjector).injectNpsDialogFragment(this)
    }
  }

  /**
   * Returns null only when there is no host context and the fix is enabled; otherwise it returns
   * the wrapper, creating it first if needed.
   */
  override fun getContext(): Context? =
      if (super.getContext() == null &&
          !shouldUseInjectedContext
      ) {
        null
      } else {
        initComponentContext()
        componentContext
      }

  /**
   * Double-checked locking: once a manager exists, callers skip the lock, and the second check
   * stops two threads from each creating one.
   */
  override fun componentManager(): FragmentComponentManager {
    if (componentManager == null) {
      synchronized(componentLock) {
        if (componentManager == null) {
          componentManager = FragmentComponentManager(this)
        }
      }
    }
    return componentManager!!
  }


  /**
   * Background and dim are set here before any view exists; onViewCreated repeats them and adds
   * bottom gravity and full width.
   */
  public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.apply {
      setBackgroundDrawableResource(android.R.color.transparent)
      setDimAmount(0.4f)
    }
    return dialog
  }

  fun initComponentContext() {
    if (componentContext == null) {
      // The first host context wins: later calls keep this wrapper, and the onAttach check
      // compares against it.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
      shouldUseInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this)
    )
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?,
  ) {
    dialog?.window?.apply {
      // 设置底部弹出
      setGravity(Gravity.BOTTOM)
      // 宽度为屏幕宽度，高度为内容自适应
      setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      // 设置背景透明
      setBackgroundDrawableResource(android.R.color.transparent)
      // 设置背景遮罩透明度
      setDimAmount(0.4f)
    }
    // 手动绑定布局中的视图，缺少任一视图时抛出异常
    val root = view.findViewById<View>(2131296600)
    // missingId always holds the id being looked up, so when a lookup returns null and leaves the
    // block, the exception below names that id.
    var missingId = 2131296425
    run findViews@{
      val close = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as RelativeLayout? ?: return@findViews
      missingId = 2131296460
      val btnOk = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as AccessibilityTextButton? ?: return@findViews
      missingId = 2131296535
      val content = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as ConstraintLayout? ?: return@findViews
      missingId = 2131296541
      androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as ConstraintLayout? ?: return@findViews
      val rootLayout = root as ConstraintLayout
      missingId = 2131296749
      val icon = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: return@findViews
      missingId = 2131297064
      val recyclerScores = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as RecyclerView? ?: return@findViews
      missingId = 2131297247
      val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@findViews
      missingId = 2131297292
      val firstText = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@findViews
      missingId = 2131297293
      val secondText = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@findViews
      missingId = 2131297311
      val tipText = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@findViews

      val binding = DialogNpsScoreBinding(
          rootLayout,
          close,
          btnOk,
          content,
          icon,
          recyclerScores,
          title,
          firstText,
          secondText,
          tipText,
      )

      val temp = getString(2131821206)
      val args = arrayOf(nameLazy.value as String)
      // Example: in a template such as "{0} rated" or "{0#name} rated", the single match "{0}" or
      // "{0#name}" goes to JumpActionFunction along with the one-element array holding the name.
      val regex = Regex("\\{(\\d+)(?:#.*?)?\\}") // 匹配 {0} 或 {0#paramName} 格式
      title.text = regex.replace(temp, JumpActionFunction(args, 10))

      Glide.with(this).load(imageUrlLazy.value as String).into(icon)
      val scoreAdapter = ScoreAdapter()
      scoreAdapter.clickListener = DialogCallback(binding, 1)
      recyclerScores.adapter = scoreAdapter
      val spacing = AppUiUtils.dpToPx(4)
      recyclerScores.addItemDecoration(
          SpacingDecoration().apply {
            // Eleven columns, with the same 4 dp gap in pixels used both horizontally and
            // vertically.
            spanCount = 11
            this.spacing = spacing
            verticalSpacing = spacing
          },
      )
      // Confirm starts disabled. Its click action receives the score adapter, and the adapter's
      // click listener receives the binding that holds this button.
      btnOk.isEnabled = false
      btnOk.setClickAction(WebClickAction(3, this, scoreAdapter))
      close.setClickAction(DialogCallback(this, 2))
      // Posting delays the title adjustment until after layout, when the text view has been
      // measured.
      title.post(TextViewAdjuster(title, 0))
      return
    }
    // Reached only when a lookup fails; getResourceName turns the last id tried into its resource
    // name for the message.
    throw NullPointerException("Missing required view with ID: " + root!!.resources.getResourceName(missingId))
  }

}
