package com.zenreno.smart.refactor.ui.qrcode

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionInterceptor
import com.zenreno.smart.utils.PermissionScene

/** A permission request's hint while it runs and its dialog when refused for good (RockPermissionInterceptor's). */
class PermissionInterceptor(activity: FragmentActivity, scene: PermissionScene) :
    OnPermissionInterceptor by RockPermissionInterceptor(activity, scene)

/** A permission request's answer: [onGrantedCallback] once granted, the scene's dialog when refused for good. */
class PermissionRequestCallback(
    activity: FragmentActivity,
    scene: PermissionScene,
    onGrantedCallback: (List<String>, Boolean) -> Unit,
) : OnPermissionCallback by RockPermissionInterceptor(activity, scene, onGrantedCallback)
