/*
 * A full-width dialog pinned to the bottom of the screen, built on BaseDialogFragment. onCreate
 * sets the style and injects route fields. In onStart, after the base runs its hooks, the window
 * is resized to full width by dialogHeight, gravity is set and the dim amount from getDimAmount is
 * applied.
 */
package com.quadevik.livenews.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import com.quadevik.livenews.base.R
import com.alibaba.android.arouter.launcher.ARouter as ArouterService

/** 全宽Dialog（底部展示） */
abstract class BottomDialogFragment(@LayoutRes private val layoutResId: Int) : BaseDialogFragment(layoutResId) {
    /** 设置内容布局 */
    final override fun getLayoutResId(): Int = layoutResId

    /** 设置灰色部分占全背景透明度 */
    open fun getDimAmount(): Float = 0.2f

    /** 弹窗高度 */
    open val dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT

    final override fun setupDialog(dialog: Dialog, style: Int) {

        super.setupDialog(dialog, style)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the style applies when it is created.
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
        ArouterService.getInstance().inject(this)
    }

    protected fun setDialogHeight(height: Int) {
        try {
            dialog?.run {
                // If the window is null, this throws and the catch below swallows it, leaving the
                // layout unchanged.
                window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height)
                window!!.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

                val layoutParams = dialog?.window?.attributes
                layoutParams?.dimAmount = getDimAmount()
                window?.attributes = layoutParams
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    override fun onStart() {
        super.onStart()

        // Runs after super.onStart, when the dialog window exists.
        setDialogHeight(dialogHeight)
    }
}
