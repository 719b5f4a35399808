package com.quadevik.livenews.base.ui.interact

import com.fenmero.framework.frame.utils.AppUtils
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager

/**
 * Lazy initializers, selected by kind. Kind 1 makes the app-update manager. The Play store can't
 * be had here: Play's own FakeAppUpdateManager stands for it, and reports no update until a
 * test's own call makes one available.
 */
class InteractLambda(private val kind: Int) : () -> AppUpdateManager {
    override fun invoke(): AppUpdateManager = FakeAppUpdateManager(AppUtils.getContext())
}
