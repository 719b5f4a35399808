package com.quadevik.livenews.video.main

import androidx.fragment.app.Fragment

/** The fragment of the video tab (VideoService.getVideoListFragment). */
open class VideoListFragment : Fragment()
