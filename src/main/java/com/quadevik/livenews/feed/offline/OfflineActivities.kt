package com.quadevik.livenews.feed.offline

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity
import com.quadevik.livenews.feed.offline.category.OfflineCategoryListFragment
import com.quadevik.livenews.feed.offline.detail.OfflineNewsDetailFragment
import com.quadevik.livenews.feed.offline.list.OfflineFragment

/** Hosts the offline page, "/news/offline/main". */
@Route(path = "/news/offline/main")
class OfflineActivity : FragmentHostActivity(OfflineFragment::class.java)

/** Hosts the kept news of one category, "/news/offline/category/list" (extra_category). */
@Route(path = "/news/offline/category/list")
class OfflineCategoryListActivity : FragmentHostActivity(OfflineCategoryListFragment::class.java)

/** Hosts a kept news (extra_news_id), read from the offline table. */
class OfflineNewsDetailActivity : FragmentHostActivity(OfflineNewsDetailFragment::class.java)
