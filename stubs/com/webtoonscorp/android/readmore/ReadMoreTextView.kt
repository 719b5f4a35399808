/*
 * Stand-in for com.webtoonscorp.android:readmore-view (not served): the comment text view. It shows
 * its whole text; folding long text behind "read more" is the library's and is not rebuilt.
 */
package com.webtoonscorp.android.readmore

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class ReadMoreTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs)
