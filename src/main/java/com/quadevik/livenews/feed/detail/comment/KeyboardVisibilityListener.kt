/*
 * Detects soft keyboard show and hide by comparing the window's visible bottom with
 * fragment.windowHeight on each global layout pass. It keeps the last known state in
 * fragment.keyboardShowing and acts only when that state changes.
 */
package com.quadevik.livenews.feed.detail.comment

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import ef.CommentFragmentBinding
import kotlin.math.abs

/**
 * 键盘可见性监听器
 * 监听软键盘的显示和隐藏
 */
class KeyboardVisibilityListener(val fragment: CommentFragment) : 
    ViewTreeObserver.OnGlobalLayoutListener {
    
    override fun onGlobalLayout() {
        // requireActivity would throw once the fragment is no longer added, so layout passes after
        // detaching are skipped.
        if (!fragment.isAdded || fragment.isDetached) return
        
        val activity = fragment.requireActivity()
        val window = activity.window
        val decorView = window.decorView
        val rect = Rect()
        
        // 获取当前窗口可视区域
        decorView.getWindowVisibleDisplayFrame(rect)
        
        // 可视区域底部坐标
        val screenHeight = rect.bottom
        // For example, with windowHeight 2000 and a visible bottom of 1200, the difference is 800,
        // which exceeds 400, so the keyboard counts as showing.
        val heightDifference = abs(fragment.windowHeight - screenHeight)
        
        // 判断键盘是否显示（高度差超过窗口高度的1/5认为键盘显示）
        val isKeyboardShowing = heightDifference > fragment.windowHeight / 5
        
        // onKeyboardHidden fires only on a showing-to-hidden transition while the extra panel is
        // GONE. Switching from the keyboard to the extra panel therefore does not trigger it.
        if (isKeyboardShowing != fragment.keyboardShowing) {
            // 状态变化时处理
            if (!isKeyboardShowing && (fragment.binding as CommentFragmentBinding).inputBar.extraPanel.visibility == View.GONE) {
                fragment.onKeyboardHidden()
            }
            // Stored so that the next layout pass compares against this result and repeated passes
            // with the same state do nothing.
            fragment.keyboardShowing = isKeyboardShowing
        }
    }
}
