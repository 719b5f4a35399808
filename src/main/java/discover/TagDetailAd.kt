package discover

import com.google.android.gms.ads.nativead.NativeAd

/** A native ad among a tag page's news (DiscoverActionHandler kind 4 puts it in the list). */
data class TagDetailAd(val nativeAd: NativeAd)
