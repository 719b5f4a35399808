package com.quadevik.livenews.story.reader.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quadevik.livenews.databinding.ViewRetryBinding

/** The reader's "tap to retry" view: an icon and a text ([binding]). */
class RetryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val binding: ViewRetryBinding = ViewRetryBinding.inflate(LayoutInflater.from(context), this, true)
}
