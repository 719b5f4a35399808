/*
 * Encodes message text into Data Matrix C40 codewords, and the same class also acts as a Gson
 * object constructor, a permission interceptor and a home for unrelated static helpers. encode
 * reads characters from the shared EncodingState and advances position past each one. encodeChar
 * turns each character into one or more small values in a buffer, and writeTriplet packs every
 * three values into two codewords. At the end of input, encode backtracks characters so that the
 * leftover values suit the remaining capacity, and finishEncoding flushes the buffer and sets
 * newEncoding to 0. In the companion, analysisEnabled gates reportFeatureUsage, which writes to
 * shared preferences; the other helpers keep no state.
 */
package app.codec

import android.app.Activity
import android.util.Pair

import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.google.android.gms.internal.measurement.la_2
import com.google.android.gms.internal.measurement.ma_2
import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.internal.measurement.yc_2
import com.google.android.gms.internal.measurement.zc_2
import com.google.android.gms.measurement.internal.f0_2
import com.google.android.gms.measurement.internal.h0_2
import com.google.gson.internal.ObjectConstructor
import com.quadevik.livenews.video.export.data.Video

import datamatrix.EncodingState
import datamatrix.SymbolEncoder

import denied.DeniedPermissionHandler

import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet

import logging.ValueFormatter

import modes.ModeSelector

import org.json.JSONArray

import permission.PermissionCallback
import permission.PermissionInterceptor

import sdk.SdkEnvironment
import sdk.SdkSettings

import source.Source

/**
 * type is read only by zza, which picks one of four value sources from it.
 */
open class C40Encoder(val type: Int) : f0_2, ObjectConstructor<Any>, SymbolEncoder, PermissionInterceptor {
    override fun encode(context: EncodingState) {
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
            val c = context.currentChar()
            // The character is consumed before it is encoded, so backtrackOneTriplet can step
            // position back one to return exactly this character to the input.
            context.position++
            var count = encodeChar(c, buffer)
            // shl binds looser than /, so this is (length / 3) * 2: each complete triplet costs
            // two codewords. For example, 7 buffered values give 2 triplets and 4 codewords, and
            // the seventh value waits.
            val tripletCodewords = buffer.length / 3 shl 1
            val used = context.codewords.length + tripletCodewords
            context.updateSymbolInfo(used)
            // available is worked out once per character and is not recomputed inside the
            // backtracking loops below.
            val available = context.symbolInfo.dataCapacity - used
            if (!context.hasMoreCharacters()) {
                val removed = StringBuilder()
                // This runs only after the last character has been read. With two values left
                // over, any capacity other than exactly 2 makes it give back one character.
                if (buffer.length % 3 == 2 && (available < 2 || available > 2)) {
                    count = backtrackOneTriplet(context, buffer, removed, count)
                    context.symbolInfo = null
                }
                // With one value left over, it backtracks while the character is longer than 3
                // values, or while it is short but capacity is not exactly 1.
                while (buffer.length % 3 == 1 && (count <= 3 && available != 1 || count > 3)) {
                    count = backtrackOneTriplet(context, buffer, removed, count)
                    context.symbolInfo = null
                }
                break
            }
            // A lookahead runs only on a triplet boundary, so a mode change never leaves a
            // half-filled triplet behind.
            if (buffer.length % 3 != 0) {
                continue
            }
            val position = context.position
            var newMode: Int = ModeSelector.lookAhead(context.message, position, getShift())
            // Any mode other than getShift() ends this encoder and sets newEncoding to 0; the
            // buffered values are still flushed below.
            if (newMode != getShift()) {
                context.newEncoding = 0
                break
            }
        }
        finishEncoding(context, buffer)

    }
    /**
     * Deletes proposedC40Char values from the end of buffer and steps position back one. It then
     * re-encodes the character at the new position into the scratch buffer removed and returns how
     * many values that took. buffer itself keeps only the shortened values.
     */
    private fun backtrackOneTriplet(
        context: EncodingState, buffer: StringBuilder, removed: StringBuilder, proposedC40Char: Int
    ): Int {
        val count = proposedC40Char
        buffer.delete(buffer.length - count, buffer.length)
        context.position--
        val priorAsciiValue = context.currentChar()
        val priorCount = encodeChar(priorAsciiValue, removed)
        return priorCount
    }
    /**
     * Works out again how many codewords are used and what space is left from the final buffer
     * length, then flushes the buffer according to that length mod 3.
     */
    open fun finishEncoding(context: EncodingState, buffer: StringBuilder) {
        val tripletCodewords = buffer.length / 3 shl 1
        val endMode = buffer.length % 3
        val used = context.codewords.length + tripletCodewords
        context.updateSymbolInfo(used)
        val symbolSizeRemaining = context.symbolInfo.dataCapacity - used

        // With two leftover values, a 0 value completes the last triplet. Codeword 0xFE follows
        // only if input remains.
        if (endMode == 2) {
            buffer.append(0.toChar())
            while (buffer.length >= 3) {
                 writeTriplet(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
        } else if (symbolSizeRemaining == 1 && endMode == 1) {
            while (buffer.length >= 3) {
                 writeTriplet(context,buffer)
            }
            if(context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
            // With one leftover value and exactly one codeword free, the value is not written.
            // Stepping back makes the next encoder read that character again.
            context.position--
        } else if (endMode == 1) {
            // One leftover value with any other remaining capacity is not handled and throws.
            throw IllegalStateException("Unexpected case. Please report!")
        } else {
            while (buffer.length >= 3) {
                 writeTriplet(context,buffer)
            }
            // With no leftover values, 0xFE is written when the symbol still has room or input
            // remains.
            if (symbolSizeRemaining > 0 || context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
        }
        // Set on every path, including the three flush branches above.
        context.newEncoding =0
    }
    /**
     * Compared with ModeSelector.lookAhead in encode; subclasses can override it to give their own
     * mode number.
     */
    open fun getShift(): Int {
        return 1
    }

    /**
     * Appends one or more values below 40 for ch and returns how many it appended. encode and
     * backtrackOneTriplet rely on that count to delete the right number of values.
     */
    open fun encodeChar(ch: Char, buf: StringBuilder): Int {
        val c =ch.code

        // Space, digits and A–Z each take one value. For example, '0' gives 4 and 'A' gives 14.
        if (c == 32) {
            buf.append(3.toChar())
            return 1
        } else if (c in 48..57) {
            val cb = (c - 48 + 4).toChar()
            buf.append(cb)
            return 1
        } else if (c in 65..90) {
            val cb = (c - 65 + 14).toChar()
            buf.append(cb)
            return 1
        } else if (c in 0..31) {
            val cx = 0.toChar()
            val cb = c.toChar()
            buf.append(cx)
            buf.append(cb)
            return 2
        } else if (c in 33..47) {
            buf.append(1.toChar())
            val cb = (c - 33).toChar()
            buf.append(cb)
            return 2
        } else if (c in 58..64) {
            buf.append(1.toChar())
            val cb = (c - 58 + 15).toChar()
            buf.append(cb)
            return 2
        } else if (c in 91..95) {
            buf.append(1.toChar())
            val cb = (c - 91 + 22).toChar()
            buf.append(cb)
            return 2
        } else if (c in 96..127) {
            buf.append(2.toChar())
            val cb = (c - 96).toChar()
            buf.append(cb)
            return 2
        } else {
            // For codes above 127, the values 1 and 30 come first, then the code minus 128 is
            // encoded. For example, 'é' (233) gives 1,30 followed by 'i' as 2,9, so the call
            // returns 4.
            buf.append("\u0001\u001e")
            return encodeChar(Char(c - 128), buf) + 2
        }
    }

    /**
     * Every call gives a new, empty ArrayList, whatever type is.
     */
    override fun construct(): Any {
        return ArrayList<Any>()
    }

    /**
     * Picks its value source from type: 3, 4 and 5 each have their own branch, and every other
     * value falls to the last branch.
     */
    override fun zza(): Any {
        return if (this.type != 3) {
            if (this.type != 4) {
                if (this.type != 5) {
                    h0_2.a
                    return sa_2.d.get().zzp().toInt()
                } else {
                    return (yc_2.d.c.get() as zc_2).zza()
                }
            } else {
                return (la_2.d.c.get() as ma_2).zzb()
            }
        } else {
            h0_2.a
            return sa_2.d.get().zzab().toInt()
        }
    }

    /**
     * Only the third list and the flag go to the callback; activity and the first list are
     * ignored, and nothing happens when recitative is null.
     */
    override fun onGranted(
        perm: Activity?,
        text: ArrayList<*>?,
        voice: ArrayList<*>?,
        it: Boolean,
        recitative: PermissionCallback?
    ) {
        recitative?.onGranted(voice, it)
    }

    override fun onDenied(
        activity: Activity?,
        requested: ArrayList<*>?,
        permArr: ArrayList<*>?,
        it: Boolean,
        recitative: PermissionCallback?
    ) {
        // The denied list, the flag and the callback are passed straight on; activity and
        // requested are not used.
        DeniedPermissionHandler.handle(permArr,it, recitative)
    }
    companion object {

        /**
         * Each call makes a new SourceHandle, even for the same source.
         */
        @JvmStatic
        @Synchronized
        fun wrap(source: Source): SourceHandle {
            return SourceHandle(source)
        }
        /**
         * False by default, which turns reportFeatureUsage into a no-op.
         */
        @JvmField
        var analysisEnabled: Boolean = false
        /**
         * Maps each stack frame's class name to a FeatureManager feature and records every feature
         * it finds. When there are any and auto logging is on, it writes one analysis record.
         */
        @JvmStatic
        fun reportFeatureUsage(thr: Throwable?) {
            if (!this.analysisEnabled || thr == null) {
                return
            } else {
                val enabledFeatures: MutableSet<String> = HashSet<String>()
                val stackTraces = thr.stackTrace

                for (element in stackTraces) {
                    val className = element.className

                    // The shared map is filled under FeatureManager.a the first time it is found
                    // empty, so concurrent callers neither fill it twice nor read it half-filled.
                    val map = synchronized(FeatureManager.a) {
                        val mapping = FeatureManager.b
                        if (mapping.isEmpty()) {
                            mapping[FeatureManager.Feature.AAM] = arrayOf<String>("com.facebook.appevents.aam.")
                            mapping[FeatureManager.Feature.CodelessEvents] = arrayOf<String>("com.facebook.appevents.codeless.")
                            mapping[FeatureManager.Feature.CloudBridge] = arrayOf<String>("com.facebook.appevents.cloudbridge.")
                            mapping[FeatureManager.Feature.ErrorReport] = arrayOf<String>("com.facebook.internal.instrument.errorreport.")
                            mapping[FeatureManager.Feature.AnrReport] = arrayOf<String>("com.facebook.internal.instrument.anrreport.")
                            mapping[FeatureManager.Feature.PrivacyProtection] = arrayOf<String>("com.facebook.appevents.ml.")
                            mapping[FeatureManager.Feature.SuggestedEvents] =
                                arrayOf<String>("com.facebook.appevents.suggestedevents.")
                            mapping[FeatureManager.Feature.RestrictiveDataFiltering] =
                                arrayOf<String>("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                            mapping[FeatureManager.Feature.IntelligentIntegrity] =
                                arrayOf<String>("com.facebook.appevents.integrity.IntegrityManager")
                            mapping[FeatureManager.Feature.EventDeactivation] =
                                arrayOf<String>("com.facebook.appevents.eventdeactivation.")
                            mapping[FeatureManager.Feature.OnDeviceEventProcessing] =
                                arrayOf<String>("com.facebook.appevents.ondeviceprocessing.")
                            mapping[FeatureManager.Feature.IapLogging] = arrayOf<String>("com.facebook.appevents.iap.")
                            mapping[FeatureManager.Feature.Monitoring] = arrayOf<String>("com.facebook.internal.logging.monitor")
                        }
                        mapping
                    }

                    var feature = FeatureManager.Feature.Unknown

                    // The first entry with a matching prefix wins. When an entry runs out of
                    // prefixes, the loop moves to the next entry, and feature stays Unknown if
                    // none match.
                    entries@
                    for (entry in map.entries) {
                        val value = entry.value
                        val count: Int = value.size
                        var index = 0

                        while (true) {
                            if (index >= count) {
                                continue@entries
                            }

                            val prefix = value[index]
                            // The match is case-sensitive; some prefixes are whole class names, so
                            // those match that class and names that extend it.
                            if (className.startsWith(prefix, false)) {
                                feature = entry.key
                                break@entries
                            }

                            ++index
                        }
                    }

                    if (feature != FeatureManager.Feature.Unknown) {
                        val context = SdkEnvironment.getApplicationContext()
                        // A fixed string is stored under the feature's key in private preferences,
                        // and it is written again for every matching frame.
                        context.getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                            .putString(feature.toKey(), "16.0.0").apply()
                        // The set collapses repeats, so a feature seen in many frames is logged
                        // once.
                        enabledFeatures.add(feature.toString())
                    }
                }

                if (SdkSettings.isAutoLogEnabled() && !enabledFeatures.isEmpty()) {
                    val features = JSONArray(enabledFeatures)
                    // Seconds since the epoch; the same value stamps the record and its file name,
                    // such as analysis_log_1700000000.json.
                    val timestamp = System.currentTimeMillis() / 1000L
                    val data = InstrumentData()
                    data.b = InstrumentData.Type.Analysis
                    data.g = timestamp
                    data.c = features
                    val buf = StringBuffer()
                    buf.append("analysis_log_")
                    val timestampText = java.lang.String.valueOf(timestamp)
                    buf.append(timestampText)
                    buf.append(".json")
                    val fileName = buf.toString()
                    // Assigns the Analysis type, the timestamp, the feature array and the file
                    // name, then calls b().
                    data.a = fileName
                    data.b()
                }
            }
        }

        /**
         * True only when id, time, like status and all three counters match; time is compared with
         * equals, and the other fields with ==.
         */
        @JvmStatic
        fun sameVideo(v1: Video, v2: Video): Boolean {
            return (v1.videoId == v2.videoId && v1.time
                    .equals(v2.time) && v1.likeStatus == v2.likeStatus && v1.likeCount == v2.likeCount && v1.shareCount == v2.shareCount) && v1.commentCount == v2.commentCount
        }

        /**
         * Returns the element count and a bracketed list whose elements are joined by a comma and
         * a tab. For example, intArrayOf(1, 2) gives (2, "[1,\t2]"), and an empty array gives (0,
         * "[]").
         */
        @JvmStatic
        fun describeArray(ar: Serializable?): Pair<Int, String> {
            var s = "["
            val size: Int
            val length: Int
            if (ar is IntArray) {
                var n = 0
                size = ar.size

                length = ar.size
                while (n < length) {
                    s = s + ar[n] + ",\t"
                    ++n
                }

            } else {
                if (ar !is ByteArray) {
                    if (ar !is ShortArray) {
                        if (ar !is LongArray) {
                            if (ar !is FloatArray) {
                                if (ar !is DoubleArray) {
                                    if (ar !is BooleanArray) {
                                        if (ar !is CharArray) {
                                            // Object arrays are formatted through
                                            // ValueFormatter.describe; null or any non-array input
                                            // fails this cast and throws.
                                            val arr = ar as Array<*>
                                            var n = 0
                                            size = arr.size

                                            length = arr.size

                                            while (n < length) {
                                                s += "${ValueFormatter.describe(arr[n])},\t"
                                                ++n
                                            }
                                        } else {
                                            var n = 0
                                            size = ar.size

                                            length = ar.size
                                            while (n < length) {
                                                s += ar[n].toString() + ",\t"
                                                ++n
                                            }

                                        }
                                    } else {
                                        var n = 0
                                        size = ar.size

                                        length = ar.size
                                        while (n < length) {
                                            s += ar[n].toString() + ",\t"
                                            ++n
                                        }

                                    }
                                } else {
                                    var n = 0
                                    size = ar.size

                                    length = ar.size
                                    while (n < length) {
                                        s += ar[n].toString() + ",\t"
                                        ++n
                                    }

                                }
                            } else {
                                var n = 0
                                size = ar.size

                                length = ar.size
                                while (n < length) {
                                    s += ar[n].toString() + ",\t"
                                    ++n
                                }

                            }
                        } else {
                            var n = 0
                            size = ar.size

                            length = ar.size
                            while (n < length) {
                                s += ar[n].toString() + ",\t"
                                ++n
                            }

                        }
                    } else {
                        var n = 0
                        size = ar.size

                        length = ar.size
                        while (n < length) {
                            s += ar[n].toString() + ",\t"
                            ++n
                        }

                    }
                } else {
                    var n = 0
                    size = ar.size

                    length = ar.size
                    while (n < length) {
                        s = s + ar[n] + ",\t"
                        ++n
                    }

                }
            }
            // Only the trailing separator is removed, so commas inside element text stay.
            return Pair(
                size, s.removeSuffix(",\t") + ']'
            )
        }

        /**
         * Returns value + 1 for 0 through 5 and 1 otherwise. For example, 2 gives 3, while 7 and
         * -1 both give 1.
         */
        @JvmStatic
        fun lookupValue(value: Int): Int {

            val candidates = intArrayOf(1, 2, 3, 4, 5, 6)

            for (v in candidates) {
                if (( v - 1) == value) {
                    return v
                }
            }

            return 1
        }

        /**
         * buf must hold at least three values; the first three are consumed and appended as two
         * codewords.
         */
        @JvmStatic
        fun writeTriplet(context: EncodingState, buf: StringBuilder) {
            val charAt0 = buf[0]
            val charAt1 = buf[1]
            // For example, values 14, 15, 16 give 14*1600 + 15*40 + 16 + 1 = 23017, which splits
            // into codewords 89 and 233.
            val v = charAt0.toInt() * 1600 + charAt1.toInt() * 40 + buf[2].toInt() + 1
            val cu1 = (v / 256).toChar()
            val cu2 = (v % 256).toChar()
            val strVal=  String(charArrayOf(cu1, cu2))

            context.codewords.append(strVal)
            // Removing the written triplet lets the callers' while (buffer.length >= 3) loops end.
            buf.delete(0, 3)
        }

    }
}
