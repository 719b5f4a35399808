package com.quadevik.livenews.story.reader.main

import com.google.android.gms.ads.nativead.NativeAd

/** A native ad of the reader's pages, handed to [com.fenmero.ads.admob.NativeAdManager.handleNativeAd] once its page is gone. */
class ReaderAdEvent(val nativeAd: NativeAd?)
