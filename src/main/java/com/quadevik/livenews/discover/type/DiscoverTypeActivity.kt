package com.quadevik.livenews.discover.type

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the tags by type, "/discover/type", opened with the type as "key_extra_type". */
@Route(path = "/discover/type")
class DiscoverTypeActivity : FragmentHostActivity(DiscoverTypeFragment::class.java)
