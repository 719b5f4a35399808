/*
 * Hands the comment input field to a_2.showKeyboard and then requests focus on that same field.
 */
package com.quadevik.livenews.feed.detail.comment

import androidx.work.impl.a_2
import ef.CommentFragmentBinding

class FocusEditRunnable(val fragment: CommentFragment) : Runnable {
    override fun run() {
        a_2.showKeyboard((fragment.binding as CommentFragmentBinding).inputBar.edit)
        (fragment.binding as CommentFragmentBinding).inputBar.edit.requestFocus()
    }
}
