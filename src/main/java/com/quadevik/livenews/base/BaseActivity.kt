package com.quadevik.livenews.base

import androidx.viewbinding.ViewBinding
import com.fenmero.framework.frame.mvi.LarkBaseActivity

/** The app's activities: binding, status bar and setup hooks come from [LarkBaseActivity]. */
abstract class BaseActivity<VB : ViewBinding> : LarkBaseActivity<VB>()
