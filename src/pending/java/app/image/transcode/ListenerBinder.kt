/*
 * The three constructors fill first, second and third for different roles, and each method casts
 * the fields to the types it needs. A method therefore works only on an instance built by the
 * matching constructor. The measurement constructor serves b, the bitmap constructor serves
 * transcode, and the adapter constructor's field types match attachListeners.
 */
package app.image.transcode

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.room.j_2

import animation.AnimatedDrawable

import com.bumptech.glide.load.engine.bitmap_recycle.b_2
import com.bumptech.glide.load.engine.s_2
import com.bumptech.glide.load.resource.bitmap.g_2
import com.google.android.gms.auth.api.signin.internal.t_2
import com.google.android.gms.measurement.internal.f1_2
import com.google.android.gms.measurement.internal.y6_2
import com.quadevik.livenews.feed.category.CategoryAction

import functions.SuspendBlock

import imageload.LoadOptions

import itemtypes.ItemDelegate
import itemtypes.ItemType
import itemtypes.TypedAdapter

import java.io.IOException
import java.util.ArrayList

import kotlin.jvm.internal.m_2

import listing.FeedListAdapter

class ListenerBinder : ImageTranscoder, f1_2 {
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var third: Any? = null

    constructor(measurement: y6_2?, key: String?, values: ArrayList<*>?) {
        first = key
        second = values
        // The y6_2 is stored in third so that b can call u on it.
        third = measurement
    }

    constructor(adapter: FeedListAdapter, itemClass: Class<*>?) {
        first = adapter
        second = itemClass
    }

    constructor(bitmapPool: b_2?, bitmapTranscoder: BitmapTranscoder?, drawableTranscoder: m_2?) {
        first = bitmapPool
        second = bitmapTranscoder
        third = drawableTranscoder
    }

    /**
     * name and headers are not forwarded. u receives true, the code, error and data, then the key
     * and values.
     */
    override fun b(name: String?, code: Int, error: IOException?, data: ByteArray?, headers: Map<*, *>?) {
        val values = second as ArrayList<*>?
        (third as y6_2).u(true, code, error, data, first as String?, values)
    }

    override fun transcode(resource: s_2<*>, options: LoadOptions): s_2<*>? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            // The drawable's bitmap is wrapped with the pool in first and then converted by the
            // BitmapTranscoder in second.
            val bitmapResource = g_2.d(drawable.bitmap, first as b_2?)
            return (second as BitmapTranscoder).transcode(bitmapResource, options)
        }
        if (drawable is AnimatedDrawable) {
            return (third as m_2).j(resource, options)
        }
        // Any other drawable type, and a null drawable, give null.
        return null
    }

    /**
     * A precondition is that third holds an Array<ItemDelegate>, because the !! throws on null.
     */
    @Suppress("UNCHECKED_CAST")
    fun attachListeners(block: SuspendBlock?) {
        val action = CategoryAction(block, 1)
        val listener = t_2(action)
        val delegates = third as Array<ItemDelegate>?
        val linker = j_2(8, listener, delegates!!)
        val allDelegates = third as Array<ItemDelegate>?
        for (delegate in allDelegates!!) {
            val itemType = ItemType(second as Class<Any>?, delegate, linker)
            val adapter: TypedAdapter = first as FeedListAdapter
            adapter.types.register(itemType)
            // Each delegate is given the adapter it was registered on.
            delegate.adapter = adapter
        }
    }
}
