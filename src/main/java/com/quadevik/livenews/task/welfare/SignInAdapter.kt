package com.quadevik.livenews.task.welfare

import com.drakeet.multitype.MultiTypeAdapter

/** The list adapter of the check-in days. */
class SignInAdapter : MultiTypeAdapter()
