package com.quadevik.livenews.user.message

import com.quadevik.livenews.base.FragmentHostActivity

/** The inbox: hosts [MessageFragment] (notifications, replies, likes). */
class MessageActivity : FragmentHostActivity(MessageFragment::class.java)
