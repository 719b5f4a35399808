package com.quadevik.livenews.story.reader.main

import android.view.animation.Animation

/** The slide-in of the reader's bottom panel; the panel's visibility is set by the screen, so nothing follows the slide. */
class BottomInAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) = Unit

    override fun onAnimationRepeat(animation: Animation) = Unit
}
