package com.quadevik.livenews.feed.search

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/** Hosts the search page, "/news/search", with the extras it was opened with. */
@Route(path = "/news/search")
class SearchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, SearchFragment::class.java, intent.extras)
                .commit()
        }
    }
}
