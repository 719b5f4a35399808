package share

import com.fenmero.framework.frame.storage.mmkv.MMKVOwner
import com.fenmero.framework.frame.storage.mmkv.mmkvString

/** The install referrer as GoogleService read it (source, content, campaign, medium, the raw string), kept across starts. */
class ShareManager : MMKVOwner("install_referrer") {
    var referrerSource by mmkvString()
    var referrerContent by mmkvString()
    var referrerCampaign by mmkvString()
    var referrerMedium by mmkvString()
    var referrerRaw by mmkvString(null)

    fun readReferrerSource(): String = referrerSource
}
