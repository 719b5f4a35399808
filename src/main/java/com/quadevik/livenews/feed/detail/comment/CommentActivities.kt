package com.quadevik.livenews.feed.detail.comment

import com.alibaba.android.arouter.facade.annotation.Route
import com.quadevik.livenews.base.FragmentHostActivity

/** Hosts the comments page of the news in the extra "extra_news", opened by the article's comment entry. */
class CommentActivity : FragmentHostActivity(CommentFragment::class.java)

/** Hosts the reply page, "/comment/reply", with the extras it was opened with ("extra_comment", "extra_news"). */
@Route(path = "/comment/reply")
class CommentReplyActivity : FragmentHostActivity(CommentReplyFragment::class.java)
