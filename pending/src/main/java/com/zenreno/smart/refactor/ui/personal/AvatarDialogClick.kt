/*
 * On a view click, builds a bottom menu dialog for picking an avatar and shows it over the given
 * activity. It puts the title, a one-item menu and an AvatarDialogCallback for that activity into
 * the dialog's arguments under fixed keys.
 */
package com.zenreno.smart.refactor.ui.personal

import android.os.Bundle
import android.view.View
import com.zenreno.smart.theme.dialog.ApolloDialogMenuBottom
import kotlin.jvm.internal.Lambda

internal class AvatarDialogClick(private val activity: PersonalInfoActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        val activity2 = activity
        val menuData = ApolloDialogMenuBottom.MenuData(listOf(ApolloDialogMenuBottom.MenuItem(2131755532)))
        val title = activity2.getString(R.string.login_choose_avatar)
        val positive = AvatarDialogCallback(activity)
        val dialog = ApolloDialogMenuBottom()
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putSerializable("data", menuData)
        bundle.putSerializable("positive", positive)
        // Arguments are attached before show, while the fragment is not yet added to the manager.
        dialog.arguments = bundle
        dialog.show(activity2.supportFragmentManager, "avatar_dialog")
    }

}
