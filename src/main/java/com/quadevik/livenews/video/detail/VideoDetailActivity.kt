package com.quadevik.livenews.video.detail

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/** Hosts a video's page: "/video/detail", the path of the videos' share links, with the page's extras. */
@Route(path = "/video/detail")
class VideoDetailActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.view.View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, VideoDetailFragment::class.java, intent.extras)
                .commit()
        }
    }
}
