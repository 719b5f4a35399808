/*
 * Lays its children out in rows, flowing left to right, or right to left under an RTL layout
 * direction, and wraps to a new row when the next child would pass the padded width. Gaps between
 * items and between rows come from attributes. onMeasure and onLayout each walk the children in
 * order with the same wrapping test, and both stop at the first overflowing child when singleLine
 * is true. Tag holds id, icon, text and a select flag; setTags stores the list, and allSelectTags
 * filters it.
 */
package com.quadevik.livenews.base.ui.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fenmero.framework.frame.utils.DisplayUtils
import com.quadevik.livenews.base.R

class TagsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    class Tag {
        var id = 0
        var icon: String? = null
        var text: String? = null
        var select = false
        /**
         * select is left out of equality, so two tags that differ only in their selection compare
         * equal and hash the same.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag) return false
            if (id != other.id) return false
            if (icon != other.icon) return false
            if (text != other.text) return false

            return true
        }

        override fun hashCode(): Int {
            // For example, id 1 with null icon and null text gives 31 * (31 * 1 + 0) + 0 = 961.
            var result = id
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + (text?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Tag(id=$id, icon=$icon, text=$text, select=$select)"
        }
    }

    private val tags: ArrayList<Tag> = ArrayList()

    private var verticalInterval: Int

    private var horizontalInterval: Int

    var singleLine: Boolean

    var selectTagsListener: SelectTagsListener? = null

    var canSelect: Boolean

    /**
     * Recomputed on every read from the current select flags of the stored Tag objects.
     */
    val allSelectTags: List<Tag>
        get() = tags.filter { it.select }

    init {
        // The defaults are a 32dp height and 10dp gaps, and each one is replaced only when attrs
        // is non-null and the attribute is present.
        var itemHeight = DisplayUtils.dp2px(32f)
        horizontalInterval = DisplayUtils.dp2px(10f)
        verticalInterval = DisplayUtils.dp2px(10f)
        var itemBackground = R.drawable.common_tags_layout_item_bg
        var itemTextColor = ContextCompat.getColor(context, R.color.color_f0f0f0)
        singleLine = false
        var choiceType = 1
        canSelect = true
        attrs?.let {
            val attributes = context.obtainStyledAttributes(it, R.styleable.TagsLayout)
            itemHeight = attributes.getDimensionPixelSize(
                R.styleable.TagsLayout_item_height,
                itemHeight
            )
            horizontalInterval = attributes.getDimensionPixelSize(
                R.styleable.TagsLayout_item_h_interval,
                horizontalInterval
            )
            verticalInterval = attributes.getDimensionPixelSize(
                R.styleable.TagsLayout_item_v_interval,
                verticalInterval
            )
            itemBackground = attributes.getResourceId(
                R.styleable.TagsLayout_item_background,
                itemBackground
            )
            itemTextColor = attributes.getColor(
                R.styleable.TagsLayout_item_text_color,
                itemTextColor
            )
            choiceType = attributes.getInt(R.styleable.TagsLayout_choice_type, choiceType)
            attributes.recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL
        val parentWidth = r - l
        val count = childCount
        var curL: Int
        var curT: Int
        var maxLineHeight: Int

        // Under RTL the cursor starts at parentWidth - paddingStart and moves leftwards, so each
        // child's right edge sits at curL.
        if (rtl) {
            curL = parentWidth - paddingStart
            maxLineHeight = 0
            curT = paddingTop
        } else {
            maxLineHeight = 0
            curT = paddingTop
            curL = paddingStart
        }

        var curView:View
        var curLineHeight: Int
        var curHInterval: Int
        var curVInterval: Int
        for (i in 0 until count) {
            curView = getChildAt(i)
            curHInterval = horizontalInterval
            curVInterval = verticalInterval
            if (rtl) {
                // Under RTL a row wraps once the child's left edge, minus paddingEnd, would fall
                // below zero.
                if (curL - curView.measuredWidth - paddingEnd < 0) {
                    //换行
                    if (singleLine) {
                        break
                    }
                    curL = parentWidth - paddingStart
                    // The next row's top is the current top plus the vertical gap plus the tallest
                    // child of the finished row: with 32px children and a 10px gap, row two starts
                    // at paddingTop + 42.
                    curT += curVInterval + maxLineHeight
                    maxLineHeight = 0
                }
                curView.layout(
                    curL - curView.measuredWidth,
                    curT,
                    curL - curView.measuredWidth + curView.measuredWidth,
                    curT + curView.measuredHeight
                )
                curL -= curView.measuredWidth + curHInterval
            } else {
                // For example, with a width of 300, no padding, 120px children and 10px gaps, the
                // children are placed at 0 and 130, and the third child wraps because 260 + 120 >
                // 300.
                if (curL + curView.measuredWidth + paddingEnd > parentWidth) {
                    //换行
                    if (singleLine) {
                        break
                    }
                    curL = paddingStart
                    curT += curVInterval + maxLineHeight
                    maxLineHeight = 0
                }
                curView.layout(
                    curL,
                    curT,
                    curL + curView.measuredWidth,
                    curT + curView.measuredHeight
                )
                curL += curView.measuredWidth + curHInterval
            }
            //计算最大行高
            curLineHeight = curView.measuredHeight
            // The row height is updated after the child is placed, so it includes the child that
            // started a new row.
            if (maxLineHeight < curLineHeight) {
                maxLineHeight = curLineHeight
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxRowWidth = 0
        var curRowWidth = 0
        var maxRowHeight = 0
        // Padding is subtracted here to decide wrapping. It is added back into the measured
        // size.
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        val count = childCount
        var lastMaxHeight = 0
        var isFirstInRow = true
        var curView: View
        for (i in 0 until count) {
            curView = getChildAt(i)
            // Each child is measured against this view's own specs, with padding taken into
            // account by measureChild.
            measureChild(curView, widthMeasureSpec, heightMeasureSpec)
            // The horizontal gap is added before every child except the first one counted.
            if (!isFirstInRow) {
                curRowWidth += horizontalInterval
            } else {
                isFirstInRow = false
            }
            // The overflow test includes the gap just added; under singleLine the remaining
            // children add nothing to the size.
            if (curRowWidth + curView.measuredWidth > parentWidth) {
                if (singleLine) {
                    break
                }
                //换行
                maxRowHeight += lastMaxHeight + verticalInterval

                //计算最大宽度
                if (maxRowWidth < curRowWidth) {
                    maxRowWidth = curRowWidth
                }
                curRowWidth = 0
                lastMaxHeight = 0
                isFirstInRow = false
            }
            //重新计算最大高度
            if (lastMaxHeight < curView.measuredHeight) {
                lastMaxHeight = curView.measuredHeight
            }
            curRowWidth += curView.measuredWidth
        }
        // The height covers the finished rows plus the last row's tallest child and the vertical
        // padding: three 32px rows with 10px gaps give 42 + 42 + 32 = 116 before padding.
        setMeasuredDimension(
            (if (maxRowWidth < curRowWidth) curRowWidth else maxRowWidth) + paddingStart + paddingEnd,
            maxRowHeight + lastMaxHeight + paddingTop + paddingBottom
        )
    }

    /**
     * Copies the references, not the Tag objects, so later changes to select on the caller's tags
     * show in allSelectTags; any existing child views are removed first.
     */
    fun setTags(tags: List<Tag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        removeAllViews()
        for (tag in this.tags) {
            // Each tag inflates its own layout_tag_item with this as the parent for its layout
            // params, and attachToRoot is false.
            val v = LayoutInflater.from(context).inflate(R.layout.layout_tag_item, this, false)
            v.findViewById<ImageView>(R.id.icon)
        }
    }
}
