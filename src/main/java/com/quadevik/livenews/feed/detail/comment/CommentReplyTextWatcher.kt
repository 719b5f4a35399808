/*
 * Recolors the reply fragment's send label as the user types, reacting only after each edit. When
 * the input is null or empty the label gets the common text color, and otherwise it gets the blue
 * accent color.
 */
package com.quadevik.livenews.feed.detail.comment

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.quadevik.livenews.base.R

class CommentReplyTextWatcher(private val fragment: CommentReplyFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty, so clearing the field restores the inactive color.
        if (s == null || s.isEmpty()) {
            fragment.binding.inputBar.sendTv.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(), R.color.color_text_common
                )
            )
        } else {
            fragment.binding.inputBar.sendTv.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(), R.color.color_1B7BFF
                )
            )
        }
    }
}
