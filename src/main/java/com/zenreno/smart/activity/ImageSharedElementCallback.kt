package com.zenreno.smart.activity

import android.app.SharedElementCallback

/** The feedback detail's shared picture ("share_image") as it goes to the picture's own page and back. */
class ImageSharedElementCallback : SharedElementCallback()
