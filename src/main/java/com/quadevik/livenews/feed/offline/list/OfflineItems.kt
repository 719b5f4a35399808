package com.quadevik.livenews.feed.offline.list

import app.feed.items.VideoAdsItem

// The offline list's rows and state under the names their delegates and dispatchers use.
typealias OfflineEntityItem = OfflineReadingEntityWrap
typealias OfflineTitleItem = OfflineTitleData
typealias OfflineMoreItem = OfflineMoreData
typealias OfflineState2 = OfflineState
typealias AdsItem = VideoAdsItem
