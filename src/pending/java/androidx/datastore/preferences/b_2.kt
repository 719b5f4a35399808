/*
 * Gathers unrelated helpers behind one class: an instance whose integer type picks which value zza
 * supplies, and static functions for lenient %s formatting, strict decoding of two-, three- and
 * four-byte UTF-8 into a char array, queuing work on TaskExecutor, reading from readers, and JSON
 * files kept in an instrument folder under the app cache. readJsonFile, writeTextToFile and
 * deleteInstrumentFile each resolve paths through getInstrumentDir, which creates the folder on
 * first use, and readJsonFile deletes any file it fails to read. The UTF-8 decoders share
 * isNotContinuationByte and report malformed input by throwing zzmm. Apart from files on disk,
 * calls share no state; the companion holds only a constant.
 */
package androidx.datastore.preferences

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.appcompat.widget.d0

import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import com.facebook.GraphRequest
import com.facebook.internal.o0_2
import com.google.android.gms.internal.consent_sdk.e1_2
import com.google.android.gms.internal.consent_sdk.g1_2
import com.google.android.gms.internal.consent_sdk.t0_2
import com.google.android.gms.internal.measurement.eb_2
import com.google.android.gms.internal.measurement.fb_2
import com.google.android.gms.internal.measurement.jc_2
import com.google.android.gms.internal.measurement.sa_2
import com.google.android.gms.internal.measurement.zzmm
import com.google.android.gms.measurement.internal.f0_2
import com.google.android.gms.measurement.internal.h0_2
import com.fenmero.framework.frame.utils.IdTask
import com.fenmero.framework.frame.utils.TaskExecutor

import config.AppConfig

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList
import java.util.logging.Level
import java.util.logging.Logger

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The type is fixed at construction and is read only by zza; it is the only state an instance
 * carries.
 */
class b_2(@JvmField val type: Int) : e1_2, f0_2 {

    /**
     * Picks the supplier by type: 4 passes t0_2.b to a_2.K and wraps it in g1_2, 6 to 10 each read
     * a different getter, and any other value, 5 included, falls to the else branch; every branch
     * but 4 first evaluates h0_2.a.
     */
    override fun zza(): Any? {
        return when (type) {
            4 -> {
                val source = t0_2.b
                a_2.K(source)
                g1_2(source)
            }
            6 -> {
                h0_2.a
                (eb_2.d.c.get() as fb_2).zzc()
            }
            7 -> {
                h0_2.a
                jc_2.d.get().zze()
            }
            8 -> {
                h0_2.a
                // zzaa() is narrowed with toInt(), so this branch returns an Int.
                sa_2.d.get().zzaa().toInt()
            }
            9 -> {
                h0_2.a
                sa_2.d.get().u()
            }
            10 -> {
                h0_2.a
                sa_2.d.get().zzy()
            }
            else -> {
                h0_2.a
                sa_2.d.get().e()
            }
        }
    }

    public companion object{
        @JvmStatic
        fun invokeAll(dialog: com.afollestad.materialdialogs.b_2?) {
            // The receiver is never present here, so its null check always fails.
            throw NullPointerException("\$this\$invokeAll")
        }
        /**
         * Replaces each %s, in order, with the next argument's string form, and a null pattern
         * becomes the text null; for example ("x=%s, y=%s", 1) gives "x=1, y=%s" and ("x=%s", 1,
         * 2) gives "x=1 [2]".
         */
        @JvmStatic
        fun formatMessage(messagePattern: String?, vararg args: Any?): String {
            val template = messagePattern.toString()

            // Convert the arguments into strings up front; the converted values replace the originals.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            for (index in values.indices) {
                val arg = values[index]
                if (arg == null) {
                    values[index] = "null"
                } else {
                    try{
                        values[index] = arg.toString()
                    }catch(e: java.lang.Exception){
                        // A throwing toString is replaced by the class name and identity hash, so
                        // one bad argument never aborts formatting; the failure is logged as a
                        // warning.
                        val objectToString =
                            arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))

                        val logger = Logger.getLogger("com.google.common.base.Strings")
                        val message = "Exception during lenientFormat for $objectToString"
                        logger.log(Level.WARNING, message, e)
                        values[index] = "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            // start substituting the arguments into the '%s' placeholders
            val builder = StringBuilder(template.length + 16 * values.size)
            // templateStart marks where the not yet copied tail of the template begins, and i
            // counts the arguments used so far.
            var templateStart = 0
            var i = 0
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                // Copies the literal text before the placeholder; templateStart then moves past
                // the two characters of %s.
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                i ++
                templateStart = placeholderStart + 2
            }
            // Copies everything after the last used placeholder, including any %s that had no
            // argument left.
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i++])
                while (i < values.size) {
                    builder.append(", ")
                    builder.append(values[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }


        @JvmStatic
        fun requireCheckedException(t: Throwable?) {
            // Accepts only non-null throwables that are neither RuntimeException nor Error;
            // anything else makes require throw IllegalArgumentException with this message.
            require(!(t == null || t is RuntimeException || t is Error)) { "Not a checked exception: $t" }
        }
        @JvmStatic
        fun isOneByte(b: Byte): Boolean {
            // Signed bytes 0 to 127 have the top bit clear, which is the one-byte UTF-8 form.
            return b >= 0
        }
        @JvmStatic
        fun  isNotContinuationByte(b: Byte): Boolean{
            // Continuation bytes 0x80 to 0xBF are -128 to -65 when read as signed bytes, so any
            // value above -65 is not one.
            return b > -65
        }

        /**
         * Decodes a four-byte UTF-8 sequence into a surrogate pair.
         */
        @JvmStatic
        @Throws(zzmm::class)
        fun decodeUtf8FourByte(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            byte4: Byte,
            resultArr: CharArray,
            resultPos: Int
        ) {
            // Check that our four-byte character was well-formed. isNotContinuationByte(byte2) only confirms
            // that byte2 is of the form 10xxxxxx; the shifted sum also rejects code points out of range.
            if (isNotContinuationByte(byte2) || ((byte1.toInt() shl 28) + (byte2 + 0x70)) shr 30 != 0 || isNotContinuationByte(
                    byte3
                ) || isNotContinuationByte(byte4)
            ) {
                throw zzmm("Protocol message had invalid UTF-8.")
            }

            // Takes three payload bits from the lead byte and six from each continuation byte.
            val codePoint =
                byte1.toInt() and 0x07 shl 18 or (byte2.toInt() and 0x3F shl 12) or (byte3.toInt() and 0x3F shl 6) or (byte4.toInt() and 0x3F)
            // Splits the code point into a surrogate pair and writes two chars, so resultPos + 1
            // must be in bounds; for U+1F600 the high char is 0x7D + 0xD800 - 0x40 = 0xD83D and
            // the low char is 0x200 + 0xDC00 = 0xDE00.
            resultArr[resultPos] =
                ((codePoint ushr 10) + (Character.MIN_HIGH_SURROGATE.code - (Character.MIN_SUPPLEMENTARY_CODE_POINT ushr 10))).toChar()
            resultArr[resultPos + 1] =
                ((codePoint and 0x3FF) + Character.MIN_LOW_SURROGATE.code).toChar()
        }
        /**
         * Decodes a three-byte UTF-8 sequence into one char.
         */
        @JvmStatic
        @Throws(zzmm::class)
        fun decodeUtf8ThreeByte(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            resultArr: CharArray,
            resultPos: Int
        ) {
            // Rejects overlong encodings (lead byte 0xE0) and surrogate code points (lead byte 0xED).
            if (isNotContinuationByte(byte2) || (byte1.toInt() == -32 && byte2 < -96) || (byte1.toInt() == -19 && byte2 >= -96) || isNotContinuationByte(
                    byte3
                )
            ) {
                throw zzmm("Protocol message had invalid UTF-8.")
            }
            // Takes four bits from the lead byte and six from each continuation byte; E2 82 AC
            // gives 0x2000 | 0x80 | 0x2C = 0x20AC.
            resultArr[resultPos] =
                (byte1.toInt() and 0x0F shl 12 or (byte2.toInt() and 0x3F shl 6) or (byte3.toInt() and 0x3F)).toChar()
        }

        /**
         * Decodes a two-byte UTF-8 sequence into one char.
         */
        @JvmStatic
        @Throws(zzmm::class)
        fun decodeUtf8TwoByte(byte1: Byte, byte2: Byte, resultArr: CharArray, resultPos: Int) {
            // Lead bytes below -62, which is 0xC2, are rejected, and this excludes the overlong
            // 0xC0 and 0xC1 forms.
            if (byte1 < -62 || isNotContinuationByte(byte2)) {
                throw zzmm("Protocol message had invalid UTF-8.")
            }
            // C3 A9 gives (0x03 shl 6) or 0x29 = 0xE9.
            resultArr[resultPos] = (byte1.toInt() and 0x1F shl 6 or (byte2.toInt() and 0x3F)).toChar()
        }

        @JvmStatic
        fun submitTextAsync(text: String) {
            // Has the same effect as submitText, to which it only forwards.
            submitText(text)
        }

        @JvmStatic
        fun submitText(text: String){
            TaskExecutor.execute(com.google.android.exoplayer2.source.hls.k_2(text, 1))
        }

        @JvmStatic
        fun postTaskWithId(id: Int) {
            TaskExecutor.execute (IdTask(id))
        }

        @JvmStatic
        fun hasVisibleButtonsOrPrompt(layout: DialogActionButtonLayout?): Boolean {
            // A null layout counts as having nothing to show; otherwise the result is true when
            // any button is visible or when d_2.m returns true for the checkbox prompt.
            if (layout == null) return false
            return layout.visibleButtons.isNotEmpty() ||
                    com.afollestad.materialdialogs.utils.d_2.m(layout.checkBoxPrompt)
        }

        /**
         * Read the contents of a text input buffer in one fell swoop.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readText(reader: BufferedReader): String{
            var toReturn = StringWriter()
            var bufer = CharArray(DEFAULT_BUFFER_SIZE)
            // read returns -1 at end of stream, which ends the loop; this method leaves the reader
            // open for the caller to close.
            var count = reader.read(bufer)

            while(count >= 0){
                toReturn.write(bufer, 0, count)
                count = reader.read(bufer)
            }

            return toReturn.toString()
        }

        /**
         * Returns all lines read from this buffered reader as a [list][java.util.ArrayList],
         * closing the reader afterwards.
         */
        @JvmStatic
        fun readLines(br: BufferedReader): ArrayList<String> {
            val arr: ArrayList<String> = arrayListOf()
            val reader = br
            // use closes the reader even when reading fails, so br cannot be read again after this
            // call.
            reader.use { reader ->
                reader.lineSequence().forEach {
                    arr.add(it)
                }
            }
            return arr
        }

        private const val INSTRUMENT_DIR = "instrument"
        /**
         * Reads the JSON object stored in the given file of the instrument directory.
         *
         * @param prefix file name
         * @return the parsed object, or null if it could not be read; an unreadable file is deleted
         */
        @JvmStatic
        fun readJsonFile(prefix: String?): JSONObject? {
            // If the folder cannot be created, the method returns null without touching the file.
            val dir = getInstrumentDir() ?: return null
            val f = File(dir, prefix)
            try {
                val fis = FileInputStream(f)
                val data = o0_2.J(fis)

                return JSONObject(data)
            } catch (ex: java.lang.Exception) {
                // Any failure, whether a missing file or invalid JSON, removes the file and
                // returns null.
                deleteInstrumentFile(prefix)
                return null
            }
        }
        @JvmStatic
        fun getPreferencesFile(context: Context, name: String): File{
            // Builds the path from the application context, so it does not depend on which Context
            // is passed; for example, the name settings maps to
            // files/datastore/settings.preferences_pb.
            return File(context.applicationContext.filesDir, "datastore/${name}.preferences_pb")
        }

        @JvmStatic
        fun getInstrumentDir(): File? {
            val root = AppConfig.getContext().getCacheDir()
            val dir = File(root, INSTRUMENT_DIR)
            // The folder is created on first use; if it is missing and mkdirs fails, callers get
            // null and skip their work.
            if (!dir.exists() && !dir.mkdirs()) {
                return null
            }
            return dir
        }
        @JvmStatic
        fun writeTextToFile(filename: String?, textToWrite: String?) {
            val dir = getInstrumentDir() ?: return
            // A null filename or text makes this a no-op, as does a folder that cannot be created;
            // write errors are swallowed, so callers get no sign of failure.
            if (filename != null && textToWrite != null) {
                val f = File(dir, filename)
                try {
                    FileOutputStream(f).use { output ->
                        val data = textToWrite.toByteArray(Charsets.b)
                        output.write(data)
                    }
                } catch (ex: java.lang.Exception) {
                }
            }
        }
        @JvmStatic
        fun deleteInstrumentFile(prefix: String?) {
            val dir = getInstrumentDir() ?: return
            if (prefix != null) {
                val f = File(dir, prefix)
                // The result of delete is ignored, so a missing file is not treated as an error.
                f.delete()
            }
        }
        @JvmStatic
        fun postInstrumentsRequest(
            connect: String,
            data: JSONArray,
            callback: GraphRequest.b_2
        ) {
            // An empty batch sends nothing.
            if (data.length() == 0) {
                return
            }
            val postParameters = JSONObject()
            try {
                // The whole array is stored as one string under the key named by connect; each key
                // of o0_2.o() is then copied in and replaces any entry with the same name.
                postParameters.put(connect, data.toString())
                val publishIdentity = o0_2.o()
                if (publishIdentity != null) {
                    val iter: Iterator<*> = publishIdentity.keys()
                    while (iter.hasNext()) {
                        val key = iter.next() as String
                        postParameters.put(key, publishIdentity[key])
                    }
                }
            } catch (ex: JSONException) {
                // A JSON error drops the batch with no request made, and callback is never
                // invoked.
                return
            }
            // The graph path is the app id followed by /instruments.
            val request = GraphRequest.c.h(
                null,
                String.format("%s/instruments", AppConfig.getAppId()),
                postParameters,
                callback
            )
            request.d()
        }

        @JvmStatic
        fun loadDrawableResource(context: Context, resId: Int): Drawable? {
            return d0.d().f(context, resId)
        }

        @JvmStatic
        fun isMediaContentUri(mediaUri: Uri?): Boolean {
            return mediaUri != null && "content" == mediaUri.scheme && "media" == mediaUri.authority
        }

        @JvmStatic
        fun hasNonClickFacebookFrame(t: Thread): Boolean {
            // Returns true at the first Facebook frame that is either outside the codeless and
            // suggestedevents packages or inside them in a method not starting with onClick,
            // onItemClick or onTouch; a thread whose only Facebook frames are such handlers, for
            // example a codeless onClick, gives false.
            val traces = t.stackTrace ?: return false
            for (i in 0 until traces.size) {
                val current = traces[i]
                if (!isFacebookFrame(current)) {
                    continue
                }
                if ((!current.className.startsWith("com.facebook.appevents.codeless") &&
                            !current.className.startsWith("com.facebook.appevents.suggestedevents")) ||
                    (!current.methodName.startsWith("onClick") &&
                            !current.methodName.startsWith("onItemClick") &&
                            !current.methodName.startsWith("onTouch"))
                ) {
                    return true
                }
            }
            return false
        }
        @JvmStatic
        fun isFacebookFrame(element: StackTraceElement): Boolean {
            // Matches by class-name prefix only, so a class such as com.facebookx.Foo also counts.
            return (element.className.startsWith("com.facebook") ||
                    element.className.startsWith("com.meta"))
        }
        @JvmStatic
        fun isFiniteExponent(x: Double): Boolean{
            // Math.getExponent returns MAX_EXPONENT + 1 for NaN and the infinities, so this is
            // true exactly for finite values, zero and subnormals included.
            return Math.getExponent(x) <= java.lang.Double.MAX_EXPONENT
        }

    }
}
