package com.quadevik.livenews.video.download

import androidx.appcompat.app.AppCompatActivity
import app.db.LanguageDatabase
import com.fenmero.framework.frame.mvi.MviViewModel
import com.quadevik.livenews.base.BaseEffect
import com.quadevik.livenews.base.DownloadHelper
import com.quadevik.livenews.base.launchInViewModel
import com.quadevik.livenews.video.export.data.DownloadVideo
import java.io.File

/** The downloads list: the DownloadVideo rows of a state, kept up to date while [load]'s activity lives. */
class DownloadVideoViewModel(initialState: DownloadVideoState) :
    MviViewModel<DownloadVideoState, Any, BaseEffect>(initialState) {

    /** Follows the rows of [state] for as long as [activity] lives. */
    fun load(activity: AppCompatActivity, state: Int) {
        reduce { copy(loading = true) }
        LanguageDatabase.downloadVideoDao().getPagingSource(state).observe(activity) { list ->
            reduce { copy(list = list, loading = false, loaded = true) }
        }
    }

    /** Stops the video's download, and deletes its row and its file. */
    fun deleteVideo(video: DownloadVideo, activity: AppCompatActivity) = launchInViewModel {
        DownloadHelper.tasks.remove(video.videoId)?.cancel()
        LanguageDatabase.downloadVideoDao().deleteVideo(video)
        android.net.Uri.parse(video.storeUri).path?.let { File(it).delete() }
    }
}
