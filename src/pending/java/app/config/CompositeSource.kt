package app.config

import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView
import androidx.datastore.core.c
import androidx.datastore.core.t_2
import androidx.datastore.core.x_2
import androidx.datastore.core.z_2
import androidx.fragment.app.e0_2
import bindings.RenderDetailBinding
import com.fenmero.framework.frame.storage.mmkv.MMKVStorable
import com.quadevik.livenews.feed.detail.DetailStateAction
import com.quadevik.livenews.feed.detail.RenderDetailFragment
import com.quadevik.livenews.payment.payout.PayoutUiAction
import com.quadevik.livenews.video.main.VideoListFragment
import com.tencent.mmkv.MMKV
import delegates.PropertyDelegate
import io.michaelrocks.libphonenumber.android.Phonemetadata
import io.michaelrocks.libphonenumber.android.internal.a_2
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.m_2
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import loading.SequenceableLoader
import web.ProgressListener

/**
 * Each role casts target to its own type: loader array, state flow, fragment, Parcelable class or
 * a_2. A mismatch throws on the cast.
 */
class CompositeSource : PropertyDelegate, ProgressListener, e0_2, SequenceableLoader {
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    // The kind selects which value is wrapped.
    constructor(kind: Int) {
        // currentState() and updateState() work only with kind 1.
        target = when (kind) {
            1 -> MutableStateFlow<x_2>(z_2.b)
            5 -> a_2()
            else -> ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Leaves target null, so every role method fails until target is assigned.
     */
    constructor()

    override fun isLoading(): Boolean {
        // An empty loader array gives false.
        val loaders = target as Array<SequenceableLoader>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
        val fragment = target as RenderDetailFragment
        if (fragment.isAdded && !fragment.isDetached) {
            val binding = fragment.binding!! as RenderDetailBinding
            binding.progressBar.progress = progress
            // pageLoaded makes the action fire once, even if progress reaches 100 more than once.
            if (progress >= 100 && !fragment.pageLoaded) {
                fragment.pageLoaded = true
                m_2.q(fragment.viewModel, DetailStateAction(fragment, 1))
            }
        }
    }

    fun currentState(): x_2 {
        return (target as MutableStateFlow<x_2>).value
    }

    fun getValue(thisRef: MMKVStorable, property: KProperty<*>): Parcelable? {
        val mmkv = MMKV.A(thisRef.id)
        val name = property.name
        // Values are kept per thisRef.id under the property name and read back as the class held
        // in target.
        return mmkv.i(target as Class<Parcelable>, name)
    }

    // Lowest next load position among loaders that still have data; Long.MIN_VALUE when all are done.
    override fun getNextLoadPositionUs(): Long {
        val loaders = target as Array<SequenceableLoader>
        var position = Long.MAX_VALUE
        for (loader in loaders) {
            val next = loader.getNextLoadPositionUs()
            if (next != Long.MIN_VALUE) {
                position = Math.min(position, next)
            }
        }
        // For example, loaders at 5000, MIN_VALUE and 3000 give 3000.
        return if (position == Long.MAX_VALUE) Long.MIN_VALUE else position
    }

    override fun f(bundle: Bundle, key: String) {
        if (key != "key_video_category") return

        val category = bundle.getString("key_video_category", "")
        if (category != null) {
            val fragment = target as VideoListFragment
            m_2.q(fragment.viewModel, PayoutUiAction(2, fragment, category))
        }
    }

    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisIteration: Boolean
        // Repeats while any loader progressed, because loading can change which loader is furthest
        // behind.
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = target as Array<SequenceableLoader>
            madeProgressThisIteration = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                // A loader at or before positionUs is fed too. For example, with next positions
                // 2000 and 9000 and positionUs 5000, only the first loader is fed.
                val loaderBehind = loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs
                if (loaderNextLoadPositionUs == nextLoadPositionUs || loaderBehind) {
                    // Uses "or", not "||", so every selected loader is called even after one
                    // reports progress.
                    madeProgressThisIteration = madeProgressThisIteration or loader.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    // Only a full match of the national number pattern counts.
    fun matchesNationalNumber(sequence: CharSequence, desc: Phonemetadata.PhoneNumberDesc): Boolean {
        val nationalNumberPattern = desc.nationalNumberPattern
        // An empty pattern never matches, not even an empty number.
        if (nationalNumberPattern.length == 0) {
            return false
        }
        val matcher = (target as a_2).a(nationalNumberPattern).matcher(sequence)
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    fun setValue(thisRef: MMKVStorable, property: KProperty<*>, parcelable: Parcelable?) {
        MMKV.A(thisRef.id).n(property.name, parcelable)
    }

    // Replaces the current state unless it holds data with a newer or equal version, or a final state.
    fun updateState(newState: x_2) {
        var flow: MutableStateFlow<x_2>
        var current: x_2
        var next: x_2
        // If another thread changes the value in the meantime, compareAndSet fails and the
        // decision is made again from the fresh value.
        do {
            flow = target as MutableStateFlow<x_2>
            current = flow.value
            next = when (current) {
                is t_2, z_2.b -> newState
                is c -> if (newState.a > current.a) newState else current
                is androidx.datastore.core.m_2 -> current
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!flow.compareAndSet(current, next))
    }

    override fun getBufferedPositionUs(): Long {
        val loaders = target as Array<SequenceableLoader>
        var position = Long.MAX_VALUE
        for (loader in loaders) {
            val buffered = loader.getBufferedPositionUs()
            if (buffered != Long.MIN_VALUE) {
                position = Math.min(position, buffered)
            }
        }
        // The slowest loader bounds the buffered position, using the same MIN_VALUE rule as
        // getNextLoadPositionUs.
        return if (position == Long.MAX_VALUE) Long.MIN_VALUE else position
    }

    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = target as Array<SequenceableLoader>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }
}
