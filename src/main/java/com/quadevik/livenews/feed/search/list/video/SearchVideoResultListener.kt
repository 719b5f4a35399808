/*
 * Receives fragment results and passes the search text from a video-tab click to the view model.
 */
package com.quadevik.livenews.feed.search.list.video

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.search.SearchAction

class SearchVideoResultListener(
    private val fragment: VideoSearchFragment
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey){
            "key_tab_video_click" -> {
                // A missing position reads as 0 from the Bundle and is ignored by the check below.
                val position = result.getInt("position")
                val search = result.getString("search")
                // Only position 1 with a non-empty search string binds the query; any other
                // position, or a missing or empty string, is ignored.
                if (position == 1 && search != null) {
                    if (search.isNotEmpty()){
                        fragment.viewModel.handleAction(SearchAction.BindSearch(search))
                    }
                }
            }
        }
    }
}
