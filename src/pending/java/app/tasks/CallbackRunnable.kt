/*
 * Runs one of five actions picked by type, casting param1 and param2 to what that branch expects,
 * so a mismatched pair throws ClassCastException. Types 0 and 3 pass decoder stats or a string
 * through a dispatcher's listener, type 1 runs a Runnable and hands its failure to a handler, type
 * 2 sends a JSON tree, and any other type delivers a loaded Typeface to a callback.
 */
package app.tasks

import android.graphics.Typeface
import app.config.AppConfig
import app.crash.CrashGuard
import app.decoder.DecoderStats
import app.font.FontResources
import app.video.VideoEventDispatcher
import com.facebook.AccessToken
import com.facebook.internal.o0_2
import com.google.firebase.concurrent.i_2
import sensors.IndexSender

class CallbackRunnable(val type: Int, val param1: Any?, val param2: Any?) : Runnable {

    override fun run() {
        when (type) {
            0 -> (param1 as AudioEventDispatcher).listener.`this$0`.r.Z(param2 as DecoderStats)
            // Only Exception is caught, so an Error thrown by the Runnable still escapes run.
            1 -> try {
                (param1 as Runnable).run()
            } catch (e: Exception) {
                (param2 as i_2.a).`this$0`.n(e)
            }
            2 -> {
                val json = param1 as String
                val sender = param2 as IndexSender
                // While CrashGuard has IndexSender disabled the tree is dropped; any Throwable
                // inside goes to CrashGuard.handle instead of escaping.
                if (!CrashGuard.isDisabled(IndexSender::class.java)) {
                    try {
                        // only send the tree when its digest changed
                        val jsonSignature = o0_2.u(
                            "MD5",
                            json.toByteArray(Charsets.UTF_8)
                        )
                        val currentAccessToken = AccessToken.d_2.d()
                        // A null digest can't be matched, so the tree is sent anyway; a digest
                        // equal to lastDigest skips the send.
                        if (jsonSignature == null || jsonSignature != sender.lastDigest) {
                            val req = IndexSender.RequestFactory.create(json, currentAccessToken, AppConfig.getAppId())
                            sender.send(req, jsonSignature)
                        }
                    } catch (th: Throwable) {
                        CrashGuard.handle(IndexSender::class.java, th)
                    }
                }
            }
            3 -> (param1 as VideoEventDispatcher).listener.`this$0`.r.f(param2 as String?)
            else -> (param1 as FontResources.TypefaceCallback).onTypefaceLoaded(param2 as Typeface)
        }
    }
}
