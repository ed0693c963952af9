/*
 * Loads the avatar into the itemAvatar image view with Glide, using the head_portrait_bg drawable
 * when no URL is given.
 */
package com.zenreno.smart.refactor.ui.personal

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.OooOOOO_2
import com.bumptech.glide.request.RequestOptions
import com.zenreno.smart.R
import databinding.PersonalInfoBinding
import kotlin.jvm.internal.Lambda

internal class PersonalInfoSetupObserversLambda2(
    private val activity: PersonalInfoActivity,
    private val binding: PersonalInfoBinding
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(avatarUrl: String) {
        // Only a zero-length string takes this branch; a blank URL of spaces still goes to Glide
        // as a URL.
        if (avatarUrl.isEmpty()) {
            Glide.with(activity)
                .asDrawable()
                .load(R.drawable.head_portrait_bg)
                .apply(RequestOptions().transform(OooOOOO_2()))
                .into(binding.itemAvatar.ivAvatar as ImageView)
        } else {
            // The extra OooO0oo call is made only on this URL branch; both branches apply the
            // OooOOOO_2 transform.
            Glide.with(activity)
                .asDrawable()
                .load(avatarUrl)
                .OooO0oo()
                .apply(RequestOptions().transform(OooOOOO_2()))
                .into(binding.itemAvatar.ivAvatar as ImageView)
        }
    }
}
