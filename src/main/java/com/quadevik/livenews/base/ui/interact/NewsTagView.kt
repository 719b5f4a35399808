package com.quadevik.livenews.base.ui.interact

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The article screen's slot for an article's tags. */
class NewsTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
