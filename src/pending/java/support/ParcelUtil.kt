/*
 * Writes values into a Parcel as tagged fields, and also holds small argument checks, class
 * boxing, URI query parsing and an f0_2 supplier. Each field starts with an int header whose low
 * 16 bits carry the caller's field id i. Fixed-size values pack their byte size into the high 16
 * bits through writeSmallHeader. Variable-size values set those high bits to all ones and get a
 * separate length int, which beginObjectHeader reserves and finishObjectHeader fills after the
 * payload, so the two calls must bracket exactly one payload on the same parcel. On null most
 * writers emit nothing, while those taking writeNull can emit a zero-size header instead.
 */
package support

import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.ed_2
import com.google.android.gms.internal.measurement.fd_2
import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.measurement.internal.f0_2

import java.net.URI
import java.util.Collections

import kotlin.reflect.KClass

/**
 * supplierType is read only by zza, to choose which supplier answers.
 */
class ParcelUtil(val supplierType: Int) : f0_2 {

    companion object {
        @JvmStatic
        fun writeStringList(
            parcel: Parcel?,
            c: List<String?>?,
            i: Int
        ) {
            // A null list writes nothing, not even a header; a null parcel with a non-null list
            // throws NullPointerException inside beginObjectHeader.
            if (c == null) {
                return
            }
            val start = beginObjectHeader(i, parcel)
            parcel!!.writeStringList(c)
            finishObjectHeader(start, parcel)
        }

        @JvmStatic
        fun writeStringArrayField(
            parcel: Parcel,
            i: Int,
            value: Array<String?>?,
            writeNull: Boolean
        ) {
            // With writeNull a null array still leaves a header of size 0, so the field is present
            // but empty; without it the field is absent.
            if (value == null) {
                if (writeNull) {
                    writeSmallHeader(parcel, i, 0)
                }
                return
            }
            val start = beginObjectHeader(i, parcel)
            parcel.writeStringArray(value)
            finishObjectHeader(start, parcel)
        }

        @JvmStatic
        fun writeStringField(
            parcel: Parcel,
            i: Int,
            value: String?,
            writeNull: Boolean
        ) {
            if (value == null) {
                if (writeNull) {
                    writeSmallHeader(parcel, i, 0)
                }
                return
            }
            val start = beginObjectHeader(i, parcel)
            parcel.writeString(value)
            finishObjectHeader(start, parcel)
        }

        @JvmStatic
        fun writeParcelableField(
            parcel: Parcel,
            i: Int,
            value: Parcelable?,
            flags: Int,
            writeNull: Boolean
        ) {
            if (value == null) {
                if (writeNull) {
                    writeSmallHeader(parcel, i, 0)
                }
                return
            }
            val start = beginObjectHeader(i, parcel)
            // The Parcelable writes itself inline, so its length is known only when
            // finishObjectHeader computes it afterwards.
            value.writeToParcel(parcel, flags)
            finishObjectHeader(start, parcel)
        }

        @JvmStatic
        fun writeParcelableArray(
            parcel: Parcel,
            i: Int,
            value: Array<Parcelable?>?,
            flags: Int
        ) {
            if (value == null) {
                return
            }
            val start = beginObjectHeader(i, parcel)
            val length = value.size
            parcel.writeInt(length)
            for (i3 in 0 until length) {
                val parcelable = value[i3]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val dataPosition = parcel.dataPosition()
                    // The payload holds the count and then, for each element, either 0 for null or
                    // a length int followed by its bytes. The 1 written here is overwritten
                    // afterwards: once writeToParcel has run, the code seeks back and stores the
                    // byte count, so an element taking 12 bytes leaves 12 in that slot, and then
                    // it seeks to the end again.
                    parcel.writeInt(1)
                    val dataPosition2 = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val dataPosition3 = parcel.dataPosition()
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            finishObjectHeader(start, parcel)
        }

        /**
         * Same layout as writeParcelableArray, except that elements are always written with flags
         * 0 and writeNull can add a zero-size header for a null list.
         */
        @JvmStatic
        fun writeParcelableList(
            parcel: Parcel,
            i: Int,
            c: List<Parcelable?>?,
            writeNull: Boolean
        ) {
            if (c == null) {
                if (writeNull) {
                    writeSmallHeader(parcel, i, 0)
                }
                return
            }
            val start = beginObjectHeader(i, parcel)
            val size = c.size
            parcel.writeInt(size)
            for (i2 in 0 until size) {
                val parcelable = c[i2]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val dataPosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataPosition2 = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, 0)
                    val dataPosition3 = parcel.dataPosition()
                    parcel.setDataPosition(dataPosition)
                    parcel.writeInt(dataPosition3 - dataPosition2)
                    parcel.setDataPosition(dataPosition3)
                }
            }
            finishObjectHeader(start, parcel)
        }


        @JvmStatic
        fun writeBundleField(
            parcel: Parcel,
            i: Int,
            value: Bundle?,
            writeNull: Boolean
        ) {
            if (value == null) {
                if (writeNull) {
                    writeSmallHeader(parcel, i, 0)
                }
                return
            }
            val start = beginObjectHeader(i, parcel)
            parcel.writeBundle(value)
            finishObjectHeader(start, parcel)
        }

        @JvmStatic
        fun writeByteArrayField(
            parcel: Parcel,
            i: Int,
            bytes: ByteArray?,
            writeNull: Boolean
        ) {
            if (bytes == null) {
                if (writeNull) {
                    writeSmallHeader(parcel, i, 0)
                }
                return
            }
            val start = beginObjectHeader(i, parcel)
            parcel.writeByteArray(bytes)
            finishObjectHeader(start, parcel)
        }

        /**
         * Fixed 8-byte field: a header with size 8 and then the double, so field 3 gets header
         * 0x00080003. Null writes nothing.
         */
        @JvmStatic
        fun writeDoubleField(
            parcel: Parcel,
            i: Int,
            value: Double?
        ) {
            if (value == null) {
                return
            }
            writeSmallHeader(parcel, i, 8)
            parcel.writeDouble(value)
        }

        @JvmStatic
        fun writeFloatField(
            parcel: Parcel,
            i: Int,
            value: Float?
        ) {
            if (value == null) {
                return
            }
            // Size 4 matches the four bytes of a float.
            writeSmallHeader(parcel, i, 4)
            parcel.writeFloat(value)
        }

        @JvmStatic
        fun writeIntArrayField(
            parcel: Parcel,
            i: Int,
            ints: IntArray?,
            writeNull: Boolean
        ) {
            if (ints == null) {
                if (writeNull) {
                    writeSmallHeader(parcel, i, 0)
                }
                return
            }
            val start = beginObjectHeader(i, parcel)
            parcel.writeIntArray(ints)
            finishObjectHeader(start, parcel)
        }

        /**
         * The payload is the count and then each int; a null element throws NullPointerException
         * at the !! after the header and count are already in the parcel.
         */
        @JvmStatic
        fun writeIntList(
            parcel: Parcel,
            c: List<Int?>?,
            i: Int
        ) {
            if (c == null) {
                return
            }
            val start = beginObjectHeader(i, parcel)
            val size = c.size
            parcel.writeInt(size)
            for (i2 in 0 until size) {
                parcel.writeInt(c[i2]!!)
            }
            finishObjectHeader(start, parcel)
        }

        @JvmStatic
        fun writeIntegerField(
            parcel: Parcel,
            i: Int,
            value: Int?
        ) {
            if (value == null) {
                return
            }
            writeSmallHeader(parcel, i, 4)
            parcel.writeInt(value)
        }

        @JvmStatic
        fun writeLongField(
            parcel: Parcel,
            i: Int,
            value: Long?
        ) {
            if (value == null) {
                return
            }
            writeSmallHeader(parcel, i, 8)
            parcel.writeLong(value)
        }

        /**
         * The binder goes in as a strong binder reference inside a length-prefixed field, and null
         * writes nothing.
         */
        @JvmStatic
        fun writeBinderField(
            parcel: Parcel,
            i: Int,
            iBinder: IBinder?
        ) {
            if (iBinder == null) {
                return
            }
            val start = beginObjectHeader(i, parcel)
            parcel.writeStrongBinder(iBinder)
            finishObjectHeader(start, parcel)
        }


        /**
         * Writes i OR 0xFFFF0000 (for i = 2 this is 0xFFFF0002), then 0 in the length slot, and
         * returns the position just after that slot, where the payload begins. Only the low 16
         * bits of i survive, because the high half is forced to ones.
         */
        @JvmStatic
        fun beginObjectHeader(
            i: Int,
            parcel: Parcel?
        ): Int {
            parcel!!.writeInt(i or -0x10000)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        /**
         * Seeks to start - 4, the length slot written by beginObjectHeader, stores the payload
         * size end - start there and goes back to the end; with start 8 and end 28 it writes 20 at
         * position 4.
         */
        @JvmStatic
        fun finishObjectHeader(
            start: Int,
            parcel: Parcel
        ) {
            val end = parcel.dataPosition()
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }


        /**
         * Infix calls group left to right, so this is (size shl 16) or i; writers that take
         * writeNull call it with size 0 for a null value.
         */
        @JvmStatic
        fun writeSmallHeader(
            parcel: Parcel,
            i: Int,
            size: Int
        ) {
            parcel.writeInt(size shl 16 or i)
        }

        /**
         * When z is false it throws IllegalArgumentException with str as the message, and a null
         * str becomes the text null through toString.
         */
        @JvmStatic
        fun checkArgument(str: String?, z: Boolean) {
            if (!z) {
                throw IllegalArgumentException(str.toString())
            }
        }

        @JvmStatic
        fun checkArgumentFlag(isTrue: Boolean) {
            if (!isTrue) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Valid indices run from 0 until i2, so checkIndex(3, 3) and checkIndex(-1, 5) both throw
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkIndex(i: Int, i2: Int) {
            if (i < 0 || i >= i2) {
                throw IndexOutOfBoundsException()
            }
        }

        @JvmStatic
        fun checkState(isTrue: Boolean) {
            if (!isTrue) {
                throw IllegalStateException()
            }
        }

        /**
         * A null reference throws IllegalStateException, not NullPointerException.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?) {
            if (reference == null) {
                throw IllegalStateException()
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw IllegalStateException(errorMessage)
            }
        }

        /**
         * Gives one line per frame, each prefixed by four spaces and at and ending in a newline;
         * an empty array yields an empty string.
         */
        @JvmStatic
        fun stackTraceToString(stackTraceElement: Array<StackTraceElement>): String {
            val sb = StringBuilder()
            for (stackTraceElement2 in stackTraceElement) {
                sb.append("    at ")
                sb.append(stackTraceElement2.toString())
                sb.append("\n")
            }
            return sb.toString()
        }

        @JvmStatic
        fun toApiException(status: Status): ApiException {
            // Statuses that carry a resolution become ResolvableApiException, so callers can tell
            // the two cases apart by type.
            return if (status.hasResolution()) {
                ResolvableApiException(status)
            } else {
                ApiException(status)
            }
        }

        // Text after the last dot of the URL's host; empty when there is no host.
        @JvmStatic
        fun getDomainSuffix(url: String): String {
            var suffix = ""
            var host: String? = ""
            try {
                host = URI(url).host
            } catch (e: Exception) {
            }
            try {
                // A host without any dot comes back whole, because lastIndexOf gives -1 and the
                // substring starts at 0; for example abc gives abc, while a.b.c gives c.
                suffix = host!!.substring(host.lastIndexOf(".") + 1, host.length)
            } catch (e: Exception) {
            }
            return suffix
        }


        /**
         * Plain .java, so for Int::class this is the primitive int class, unlike
         * getBoxedJavaClass.
         */
        @JvmStatic
        fun <T : Any> KClass<T>.getJavaClass(): Class<T> = (this as kotlin.reflect.KClass<T>).java

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T : Any> KClass<T>.getBoxedJavaClass(): Class<T> {
            // Primitive classes are mapped to their wrappers by name, so Int::class gives
            // java.lang.Integer; reference classes and unmatched names pass through unchanged.
            val builtinClass = (this as KClass<*>).java
            return if (builtinClass.isPrimitive) {
                when (builtinClass.name) {
                    "int" -> java.lang.Integer::class.java
                    "byte" -> java.lang.Byte::class.java
                    "char" -> java.lang.Character::class.java
                    "long" -> java.lang.Long::class.java
                    "float" -> java.lang.Float::class.java
                    "short" -> java.lang.Short::class.java
                    "double" -> java.lang.Double::class.java
                    "boolean" -> java.lang.Boolean::class.java
                    "void" -> Void::class.java
                    else -> builtinClass
                } as Class<T>
            } else {
                builtinClass as Class<T>
            }
        }

        @JvmStatic
        fun String?.isNullOrEmpty(): Boolean {
            return this == null || this.length == 0
        }


        @JvmStatic
        fun Uri.parseQueryParams(): Map<String, String> {
            // Splits the still-encoded query into pairs at each character with code 38 and splits
            // each pair at its first character with code 61, then decodes name and value with
            // Uri.decode. A pair without the second character gets an empty value, so a query of
            // just flag gives flag mapped to an empty string. Pairs with an empty name are
            // dropped, a repeated name keeps its last value, insertion order is kept, and the
            // returned map is read-only.
            val query: String = encodedQuery ?: return Collections.emptyMap()
            val result: MutableMap<String, String> = LinkedHashMap()
            var start: Int = 0
            do {
                var indexOfAmp: Int = query.indexOf(38.toChar(), start)
                if (indexOfAmp == -1) {
                    indexOfAmp = query.length
                }
                var indexOfEq: Int = query.indexOf(61.toChar(), start)
                // A code-61 character found only beyond this pair's end belongs to a later pair,
                // so this pair is treated as having no value.
                if (indexOfEq > indexOfAmp || indexOfEq == -1) {
                    indexOfEq = indexOfAmp
                }
                val name: String = query.substring(start, indexOfEq)
                if (!TextUtils.isEmpty(name)) {
                    val value: String =
                        if (indexOfEq == indexOfAmp) "" else query.substring(indexOfEq + 1, indexOfAmp)
                    result[Uri.decode(name)] = Uri.decode(value)
                }
                start = indexOfAmp + 1
            } while (start < query.length)
            return Collections.unmodifiableMap(result)
        }

        @JvmStatic
        fun boxPrimitiveClass(c1: Class<*>?): Class<*>? {
            // Same mapping as getBoxedJavaClass but done by comparing with each wrapper's TYPE;
            // null and non-primitive classes are returned as given.
            return when (c1) {
                Integer.TYPE -> Integer::class.java
                java.lang.Float.TYPE -> java.lang.Float::class.java
                java.lang.Byte.TYPE -> java.lang.Byte::class.java
                java.lang.Double.TYPE -> java.lang.Double::class.java
                java.lang.Long.TYPE -> java.lang.Long::class.java
                java.lang.Character.TYPE -> java.lang.Character::class.java
                java.lang.Boolean.TYPE -> java.lang.Boolean::class.java
                java.lang.Short.TYPE -> java.lang.Short::class.java
                Void.TYPE -> Void::class.java
                else -> c1
            }
        }
    }

    override fun zza(): Any? {
        // Type 2 reads through ed_2 and type 3 calls zzv on the object from sa_2.d.get(); every
        // other value, including 0 and negatives, calls zzaj on that same object.
        return when (supplierType) {
            2 -> (ed_2.d.c.get() as fd_2).zza()
            3 -> sa_2.d.get().zzv()
            else -> sa_2.d.get().zzaj()
        }
    }
}
