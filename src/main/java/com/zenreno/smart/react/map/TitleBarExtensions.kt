package com.zenreno.smart.react.map

import com.zenreno.smart.activity.BaseActivity

/** The toolbar's title (BaseActivity's setToolbarTitle), as the 3D map test page sets it (BrowserActivity's pageTitle holds the member's name). */
internal fun BaseActivity.setPageTitle(title: String) = setToolbarTitle(title)
