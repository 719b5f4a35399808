package com.quadevik.livenews.feed.search

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the search page, "/news/search", with the extras it was opened with. */
@Route(path = "/news/search")
class SearchActivity : FragmentHostActivity(SearchFragment::class.java)
