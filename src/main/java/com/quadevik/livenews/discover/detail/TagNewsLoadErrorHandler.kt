/*
 * Failure callback for a tag news load: it logs a debug line and applies the
 * TagNewsListFromServer(true) reducer.
 */
package com.quadevik.livenews.discover.detail

import android.util.Log

class TagNewsLoadErrorHandler(private val viewModel: TagDetailViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.toString()
        Log.d("getMediaNewsList", "fromServer = true, data=null")
        viewModel.setState(TagNewsListFromServer(true))
    }

}
