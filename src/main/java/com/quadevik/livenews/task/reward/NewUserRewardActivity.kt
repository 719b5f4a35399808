package com.quadevik.livenews.task.reward

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the new-user reward page, "/reward/new", the deep link of the new-user reward offer. */
@Route(path = "/reward/new")
class NewUserRewardActivity : FragmentHostActivity(NewUserRewardFragment::class.java)
