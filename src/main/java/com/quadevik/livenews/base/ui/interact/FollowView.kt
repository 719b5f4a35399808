package com.quadevik.livenews.base.ui.interact

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quadevik.livenews.base.R

/** The follow button of a publisher or tag: "Follow", or "Following" (selected) once followed. */
class FollowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setFollow(false)
    }

    fun setFollow(followed: Boolean) {
        isSelected = followed
        setText(if (followed) R.string.common_following else R.string.common_follow)
    }
}
