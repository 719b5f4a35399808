/*
 * Defines the two requests the home view model handles: loading a number of native ads, and
 * loading hot books for a category and page.
 */
package com.quadevik.livenews.story.book

sealed class HomeAction {
    data class GetNativeAds(val size:Int,val refresh:Boolean):HomeAction()
    data class GetHotBooksAction(val manual: Boolean, val cateId: String, val page: Int = 1) : HomeAction() {
        // 默认参数
        constructor(page: Int) : this(true, "", page)
    }
}
