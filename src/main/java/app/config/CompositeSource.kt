package app.config

import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView
import androidx.fragment.app.FragmentResultListener as e0_2
import databinding.FragmentRenderDetailBinding as RenderDetailBinding
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.quadevik.livenews.feed.detail.RenderDetailStateAction as DetailStateAction
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.quadevik.livenews.payment.payout.PayoutUiAction
import com.quadevik.livenews.video.main.VideoListFragment
import com.tencent.mmkv.MMKV
import com.airbnb.mvrx.withState
import kotlin.properties.ReadWriteProperty as PropertyDelegate
import kotlin.reflect.KProperty
import web.ProgressListener

/**
 * Each role casts target to its own type: fragment or Parcelable class. A mismatch throws on the cast.
 * Left out here: the roles that repeat served libraries' internals: ExoPlayer's composite SequenceableLoader (isLoading,
 * getNextLoadPositionUs, continueLoading, getBufferedPositionUs, reevaluateBuffer), DataStore's
 * in-memory state cache (currentState, updateState, the kind constructor's MutableStateFlow) and
 * libphonenumber's national number match (matchesNationalNumber, the kind constructor's regex cache).
 */
class CompositeSource : PropertyDelegate<MMKVStorable, Parcelable?>, ProgressListener, e0_2 {
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Leaves target null, so every role method fails until target is assigned.
     */
    constructor()

    override fun onProgressChanged(view: WebView, progress: Int) {
        val fragment = target as RenderDetailFragment
        if (fragment.isAdded && !fragment.isDetached) {
            val binding = fragment.binding!! as RenderDetailBinding
            binding.progressBar.progress = progress
            // pageLoaded makes the action fire once, even if progress reaches 100 more than once.
            if (progress >= 100 && !fragment.pageLoaded) {
                fragment.pageLoaded = true
                withState(fragment.detailViewModel(), DetailStateAction(fragment, 1))
            }
        }
    }

    override fun getValue(thisRef: MMKVStorable, property: KProperty<*>): Parcelable? {
        val mmkv = MMKV.mmkvWithID(thisRef.id)
        val name = property.name
        // Values are kept per thisRef.id under the property name and read back as the class held
        // in target.
        return mmkv.decodeParcelable(name, target as Class<Parcelable>)
    }

    override fun onFragmentResult(key: String, bundle: Bundle) {
        if (key != "key_video_category") return

        val category = bundle.getString("key_video_category", "")
        if (category != null) {
            val fragment = target as VideoListFragment
            withState(fragment.viewModel, PayoutUiAction(2, fragment, category))
        }
    }

    override fun setValue(thisRef: MMKVStorable, property: KProperty<*>, parcelable: Parcelable?) {
        MMKV.mmkvWithID(thisRef.id).encode(property.name, parcelable)
    }
}
