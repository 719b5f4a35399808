package com.quadevik.livenews.task.welfare.share

import app.network.Result2
import app.task.model.GetShareArticleRequest
import app.task.model.GetShareIdRequest
import app.task.model.ShareArticle
import app.task.model.TaskApi
import com.airbnb.mvrx.MavericksState
import com.alibaba.android.arouter.launcher.ARouter
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.local.AppLocalConfigManager
import com.quadevik.livenews.task.export.TaskService
import http.HttpServiceDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The share-articles task: the articles to share, each with how often the user shared it and what it earned. */
data class ShareState(val articles: List<ShareArticle> = emptyList()) : MavericksState

class WelfareShareViewModel(initialState: ShareState) : MviViewModel<ShareState, Unit, BaseEffect>(initialState) {

    private val taskApi by HttpServiceDelegate(TaskApi::class.java)

    private val taskService: TaskService by lazy { ARouter.getInstance().navigation(TaskService::class.java) }

    fun load() {
        val region = AppLocalConfigManager.currentCountryLang
        viewModelScope.launch(Dispatchers.IO) {
            val result = taskApi().fetchShareArticles(GetShareArticleRequest(region.country, region.lang))
            if (result is Result2.Success) setState { copy(articles = result.value.data.orEmpty()) }
        }
    }

    /**
     * Shares [article]: the server gives the share its id, [send] hands the link on, and the share
     * is reported with that id (the reward is the server's), then the list reloads.
     */
    fun share(article: ShareArticle, send: (shareId: String) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val id = (taskApi().fetchShareId(GetShareIdRequest(article.newsId)) as? Result2.Success)?.value?.data?.shareId ?: return@launch
            launch(Dispatchers.Main) { send(id) }.join()
            taskService.queryReward(id, 1)
            load()
        }
    }
}
