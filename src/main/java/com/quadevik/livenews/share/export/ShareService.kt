package com.quadevik.livenews.share.export

import com.alibaba.android.arouter.facade.template.IProvider

/** The share module as the article screen looks it up through the router. */
interface ShareService : IProvider
