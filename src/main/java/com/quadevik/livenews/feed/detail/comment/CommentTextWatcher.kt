/*
 * Recolors the input bar's send label as text changes: non-empty text gets color_1B7BFF, and null
 * or empty text gets color_text_common. Only afterTextChanged does any work. Each call casts
 * fragment.binding to CommentFragmentBinding and uses requireContext(), so the fragment must be
 * attached and hold that binding type.
 */
package com.quadevik.livenews.feed.detail.comment

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.quadevik.livenews.base.R
import ef.CommentFragmentBinding

/**
 * 评论文本输入监听器
 * 监听评论输入框的文本变化
 */
class CommentTextWatcher(val fragment: CommentFragment) : TextWatcher {
    
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 在文本改变之前调用
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 在文本改变时调用
    }

    override fun afterTextChanged(s: Editable?) {
        // 文本改变后调用，根据是否有文本更新发送按钮颜色
        if (s != null && s.isNotEmpty()) {
            (fragment.binding as CommentFragmentBinding).inputBar.sendTv.setTextColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.color_1B7BFF)
            )
        } else {
            (fragment.binding as CommentFragmentBinding).inputBar.sendTv.setTextColor(
                ContextCompat.getColor(fragment.requireContext(), R.color.color_text_common)
            )
        }
    }
}
