/*
 * Lazily creates one shared ShareManager and exposes it as ShareDelegate.
 */
package com.quadevik.livenews.base.share.manager

/**
 * 分享管理
 */
object ShareManagerHolder{

    @JvmField
    val instance = lazy { ShareManager() }

    fun getInstance():ShareDelegate =  instance.value

}
