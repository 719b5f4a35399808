package com.quadevik.livenews.discover.detail

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts a tag's page, "/discover/detail", opened with the tag as "extra_tag". */
@Route(path = "/discover/detail")
class TagDetailActivity : FragmentHostActivity(TagDetailFragment::class.java)
