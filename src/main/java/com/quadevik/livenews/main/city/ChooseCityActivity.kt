package com.quadevik.livenews.main.city

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the city picker, "/main/choose_city". */
@Route(path = "/main/choose_city")
class ChooseCityActivity : FragmentHostActivity(ChooseCityFragment::class.java)
