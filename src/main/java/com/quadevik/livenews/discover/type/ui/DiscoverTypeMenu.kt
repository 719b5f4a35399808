/*
 * Builds one equal-width TextView tab per entry of types, in that order, in a horizontal row. A
 * tap reports the tab's tagType through onTagTypeSelected, except on the Events tab, which goes
 * through CaseDispatchLambda. setChosen finds each tab by its child index, so the children must
 * stay in the order of types with no other views added before them.
 */
package com.quadevik.livenews.discover.type.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.impl.model.CaseDispatchLambda
import com.quadevik.livenews.discover.R
import com.quadevik.livenews.feed.export.data.NewsTagType

/** The tag types as a row of tabs; the chosen one is bold and coloured, a tap reports its type. */
class DiscoverTypeMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * While this is null, taps on the tabs report nothing.
     */
    var onTagTypeSelected: ((Int) -> Unit)? = null

    private val types = listOf(
        NewsTagType.TagTypeMedia to R.string.discover_type_media, NewsTagType.TagTypeEvent to R.string.discover_type_event,
        NewsTagType.TagTypeTopic to R.string.discover_type_topic, NewsTagType.TagTypePerson to R.string.discover_type_person,
        NewsTagType.TagTypeKeyword to R.string.discover_type_keyword,
    )

    init {
        orientation = HORIZONTAL
        types.forEach { (type, title) ->
            addView(TextView(context).apply {
                setText(title)
                gravity = Gravity.CENTER
                // The vertical padding is in pixels, so it does not scale with screen density.
                setPadding(0, 24, 0, 24)
                // The Events tab runs through the merged dispatcher's kind 1.
                if (type == NewsTagType.TagTypeEvent) setOnClickListener { CaseDispatchLambda(this@DiscoverTypeMenu, 1).invoke(it) }
                else setOnClickListener { onTagTypeSelected?.invoke(type.tagType) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Marks [tagType]'s tab as the chosen one. */
    fun setChosen(tagType: Int) = types.forEachIndexed { i, (type, _) ->
        val tab = getChildAt(i) as TextView
        // A tagType that matches no entry leaves every tab normal.
        val chosen = type.tagType == tagType
        tab.setTypeface(null, if (chosen) Typeface.BOLD else Typeface.NORMAL)
        tab.setTextColor(if (chosen) 0xFFFF8630.toInt() else 0xFF333333.toInt())
    }
}
