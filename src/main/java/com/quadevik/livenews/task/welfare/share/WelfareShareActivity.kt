package com.quadevik.livenews.task.welfare.share

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the share-articles task, "/task/shareArticles". */
@Route(path = "/task/shareArticles")
class WelfareShareActivity : FragmentHostActivity(WelfareShareFragment::class.java)
