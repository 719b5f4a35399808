/*
 * Shows one article by placing a RenderDetailFragment over the window's content area. The route's
 * intent extras are passed through unchanged as the fragment's arguments.
 */
package com.quadevik.livenews.feed.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/** The article screen (route "/news/detail"): hosts [RenderDetailFragment] with the route's extras. */
@Route(path = "/news/detail")
class NewsDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, so replacing it again would throw away the restored one and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, RenderDetailFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}
