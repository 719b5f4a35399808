/*
 * On an interaction click, takes the bottom bar's container and reads the detail view model's
 * state.
 */
package com.quadevik.livenews.feed.detail

import android.widget.RelativeLayout
import databinding.FragmentInteractBinding

internal fun onInteractClick(fragment: InteractFragment) {
    val binding = fragment.binding!! as FragmentInteractBinding
    val container: RelativeLayout = binding.bottomBar.container
    com.airbnb.mvrx.withState(fragment.detailViewModel()) {
    }
}
