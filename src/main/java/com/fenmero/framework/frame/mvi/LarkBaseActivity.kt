/*
 * Activity base that builds its view binding, sets it as the content view, configures the
 * immersive status bar with ImmersionBar, and then calls the subclass hooks in a fixed order.
 * binding can be read only after onCreate has assigned it; reading it earlier throws. On each
 * resume the activity may also install a window-insets listener on the root view.
 */
package com.fenmero.framework.frame.mvi

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.dispatch.WindowInsetsHandler
import com.airbnb.mvrx.MavericksView
import com.gyf.immersionbar.ImmersionBar
import com.fenmero.framework.frame.R
import com.fenmero.framework.frame.utils.StatusBarUtils
import com.quadevik.livenews.base.dialog.LoadingDialog
import tech.okcredit.layout_inflator.OkLayoutInflater

abstract class LarkBaseActivity<VB: androidx.viewbinding.ViewBinding> : AppCompatActivity(), MavericksView {
    private var viewBinding: VB? = null

    var loadingDialog: LoadingDialog? = null
    private val okLayoutInflater by lazy { OkLayoutInflater(this) }

    var immerseEnabled = true

    open fun initData() {}

    open fun setupObservers() {
    }

    open fun bindListeners() {

    }

    abstract fun createViewBinding(): VB

    open fun initViews() {
    }

    override fun invalidate(): Unit = Unit

    /**
     * Applies the same bar setup as setupLayout, but with dark status bar text and without calling
     * the subclass hooks.
     */
    fun setupStatusBarOverlay() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarView(R.id.statusBarView)
        immersionBar.statusBarDarkFont(true)
        val params = immersionBar.barParams
        params.navigationBarColor = 0
        params.fullScreen = true
        val keyboardMode = params.keyboardMode
        params.keyboardEnable = true
        params.keyboardMode = keyboardMode
        immersionBar.keyboardEnable(true)
        immersionBar.init()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
        // ARouter fills this activity's injected fields before createViewBinding runs, so the
        // binding and the hooks can use them.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this)
        val start = System.currentTimeMillis()
        viewBinding = createViewBinding()
        var middle = System.currentTimeMillis()
        val end = System.currentTimeMillis()
        setContentView(binding.root)
        val ends = System.currentTimeMillis()
        val layoutStart = System.currentTimeMillis()
        setupLayout()
        var endLast = System.currentTimeMillis()
    }

    fun setupLayout() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarView(R.id.statusBarView)
        immersionBar.statusBarDarkFont(false)
        val params = immersionBar.barParams
        params.navigationBarColor = 0
        params.fullScreen = true
        val keyboardMode = params.keyboardMode
        params.keyboardEnable = true
        params.keyboardMode = keyboardMode
        immersionBar.keyboardEnable(true)
        immersionBar.init()
        // The hooks run after the bar is set up, in this order: views, data, observers, then
        // listeners, so the later steps can rely on the views already being set up.
        initViews()
        initData()
        setupObservers()
        bindListeners()
    }

    override fun onResume() {
        super.onResume()
        // Set immerseEnabled to false before onResume to skip this listener; otherwise the
        // listener is set again on each resume and replaces the previous one.
        if (immerseEnabled) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsHandler(6))
        }
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    fun setImmerseLayout(view: View) {
        // Adds the status bar height to both the top padding and the layout height; for example, a
        // height of 100 and a bar of 24 give a height of 124 and 24 more top padding. Each call
        // adds again. The height must be an explicit size, because MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2) are treated as plain numbers here.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight()
        view.setPadding(
            view.paddingStart,
            view.paddingTop + statusBarHeight,
            view.paddingEnd,
            view.paddingBottom
        )
        view.layoutParams.height = view.layoutParams.height + statusBarHeight
    }

    val binding: VB
        get() = viewBinding ?: throw UninitializedPropertyAccessException("lateinit property views has not been initialized")

}
