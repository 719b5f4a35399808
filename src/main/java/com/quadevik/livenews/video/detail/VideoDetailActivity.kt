package com.quadevik.livenews.video.detail

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts a video's page: "/video/detail", the path of the videos' share links, with the page's extras. */
@Route(path = "/video/detail")
class VideoDetailActivity : FragmentHostActivity(VideoDetailFragment::class.java)
