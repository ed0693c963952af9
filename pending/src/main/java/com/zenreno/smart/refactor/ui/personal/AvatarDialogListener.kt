/*
 * Handles a choice from the avatar dialog: index 0 runs the activity's media permission check, and
 * any other index does nothing.
 */
package com.zenreno.smart.refactor.ui.personal

import android.content.Context

/**
 *
 * 头像弹窗监听
 */
private class AvatarDialogListener(
    private val act: PersonalInfoActivity
) : (Context, Int) -> Unit {

    override fun invoke(ctx: Context, which: Int) {
        when (which) {
            // 检查读取媒体图片的权限
            0 -> act.checkMediaPermission()
        }
    }

}
