/*
 * Shows a bottom-anchored dialog that asks for a free-text reason, with Hilt injection wired by
 * hand as in the score dialog. On attach it builds and keeps a component context wrapper and
 * injects once, and getContext and the inflater hand out that wrapper. onViewCreated finds every
 * required child and loads the icon from the image URL. It then caps and watches the input, hides
 * the scores text, and wires the confirm and close actions.
 */
package com.zenreno.smart.theme.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.zenreno.smart.databinding.DialogNpsReasonBinding
import com.bumptech.glide.Glide
import com.zenreno.smart.refactor.extensions.setClickAction
import com.zenreno.smart.widget.AccessibilityTextButton
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.text.filter.LengthLimitFilter
import app.ui.common.TextViewAdjuster

/**
 * DialogFragment inflates the constructor's layout id, and onViewCreated searches the result.
 */
@AndroidEntryPoint
class NpsReasonDialogFragment() : DialogFragment(2131492940), GeneratedComponentManagerHolder {
  /**
   * Set once under componentLock; volatile lets the unlocked first check in componentManager see a
   * fully built manager.
   */
  @Volatile
  var componentManager: FragmentComponentManager? = null

  var componentContext: FragmentContextWrapper? = null

  /**
   * True when Hilt's getContext fix is disabled; getContext then returns the wrapper even without
   * a host context.
   */
  var shouldUseInjectedContext: Boolean = false
  lateinit var devSupport: com.facebook.react.devsupport.Oooo00O_2
  @JvmField var imageLoader: com.facebook.imagepipeline.request.OooO0O0_2? = null

  val componentLock: Any = Any()

  var injected: Boolean = false

  /**
   * Each lazy is resolved once through NpsReasonDialogArgument with index 0, 1 or 2. The image URL
   * is cast to String, so another type throws ClassCastException on view creation.
   */
  val extraLazy = lazy(NpsReasonDialogArgument(this, 0))
  val nameLazy = lazy(NpsReasonDialogArgument(this, 1))
  val imageUrlLazy = lazy(NpsReasonDialogArgument(this, 2))

  override fun generatedComponent(): Any {
    return componentManager().generatedComponent()
  }

  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

  override fun onAttach(activity: Activity) {
    super.onAttach(activity)
    // A second attach must be in the activity the kept wrapper came from, since the wrapper is not
    // rebuilt.
    check(
      componentContext == null ||
        FragmentComponentManager
          .findActivity(componentContext) ==
        activity,
    ) {
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    }
    initComponentContext()
    // Both overloads can run for one attach, so this flag limits injection to once.
    if (!injected) {
      injected = true
      (generatedComponent() as ApolloDialogNpsReason_GeneratedInjector).injectNpsReasonDialogFragment(this)
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    initComponentContext()
    if (!injected) {
      injected = true
      (generatedComponent() as ApolloDialogNpsReason_GeneratedInjector).injectNpsReasonDialogFragment(this)
    }
  }

  /**
   * Returns null only with no host context and the fix enabled; otherwise it returns the wrapper,
   * creating it if needed.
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
   * Double-checked locking, so a manager is created at most once even when threads race.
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

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.window?.apply {
      setBackgroundDrawableResource(android.R.color.transparent)
      setDimAmount(0.4f)
    }
    return dialog
  }

  fun initComponentContext() {
    if (componentContext == null) {
      // Only the first host context builds the wrapper, and the onAttach check compares against
      // it.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this) as FragmentContextWrapper
      shouldUseInjectedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
    }
  }

  override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
    val inflater = super.onGetLayoutInflater(savedInstanceState)
    return inflater.cloneInContext(
      FragmentComponentManager.createContextWrapper(inflater, this),
    )
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    dialog?.window?.apply {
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
    // missingId tracks the id being looked up, so an early exit from this block leaves the failing
    // id for the exception message.
    var missingId = 2131296425
    run findViews@{
      val close = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as RelativeLayout? ?: return@findViews
      missingId = 2131296460
      val btnOk = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as AccessibilityTextButton? ?: return@findViews
      missingId = 2131296535
      val content = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as ConstraintLayout? ?: return@findViews
      missingId = 2131296542
      androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as ConstraintLayout? ?: return@findViews
      val rootLayout = root as ConstraintLayout
      missingId = 2131296647
      val inputText = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as EditText? ?: return@findViews
      missingId = 2131296749
      val icon = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as ImageView? ?: return@findViews
      missingId = 2131297247
      val title = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@findViews
      missingId = 2131297310
      val scores = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@findViews
      missingId = 2131297311
      val tipText = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, missingId) as TextView? ?: return@findViews

      val binding = DialogNpsReasonBinding(
        rootLayout,
        close,
        btnOk,
        content,
        inputText,
        icon,
        title,
        scores,
        tipText,
      )
      Glide.with(this).load(imageUrlLazy.value as String).into(icon)

      // The watcher receives the whole binding, including the confirm button and the scores text,
      // each time the input changes.
      inputText.addTextChangedListener(ReasonInputWatcher(binding))

      val firstCallback = ReasonTextCallback(binding, 0)
      val secondCallback = ReasonTextCallback(binding, 1)
      // A single filter caps input at 1024 as LengthLimitFilter counts it. Its two callbacks wrap
      // the same binding and differ only by 0 and 1.
      inputText.filters =
        arrayOf<InputFilter>(
          LengthLimitFilter(1024, firstCallback, secondCallback),
        )
      // INVISIBLE rather than GONE keeps the scores text's space in the layout, so the dialog's
      // height doesn't change if it becomes visible.
      scores.visibility = View.INVISIBLE

      // Confirm starts disabled. Its click action, type 4, receives the binding rather than an
      // adapter.
      btnOk.isEnabled = false
      btnOk.setClickAction(WebClickAction(4, this, binding))

      close.setClickAction(DialogCallback(this, 3))

      title.post(TextViewAdjuster(title, 0))
      return
    }
    // Only reached when a lookup fails; the message carries the resource name of the last id
    // tried.
    throw NullPointerException("Missing required view with ID: " + root!!.resources.getResourceName(missingId))
  }
}
