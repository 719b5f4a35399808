package com.quadevik.livenews.task.welfare

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the tasks page, "/reward/main", that the Me tab's Tasks row and the task entries open. */
@Route(path = "/reward/main")
class WelfareActivity : FragmentHostActivity(WelfareFragment::class.java)
