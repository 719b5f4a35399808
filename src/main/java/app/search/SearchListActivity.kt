package app.search

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the search results, "/news/search/list", with the extras it was opened with (extra_search, extra_from). */
@Route(path = "/news/search/list")
class SearchListActivity : FragmentHostActivity(SearchFragment2::class.java)
