package playsettings

import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.fenmero.framework.frame.storage.mmkv.mmkvInt
import com.quadevik.livenews.video.repository.VideoPlayType

/** How the Video tab's rows play ([VideoPlayType]), kept with the app's settings. */
class PlayTypeSetting : MMKVStorable {

    override val id: String
        get() = "livenews.app"

    var playType by mmkvInt(VideoPlayType.ScrollPlay.type)
}
