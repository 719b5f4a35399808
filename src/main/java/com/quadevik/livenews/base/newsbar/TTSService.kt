package com.quadevik.livenews.base.newsbar

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.speech.tts.TextToSpeech
import java.util.Locale

/**
 * Reads a text aloud with the device's TextToSpeech: each start with [EXTRA_TEXT] replaces what is
 * being read. Stopping the service stops the reading.
 */
class TTSService : Service(), TextToSpeech.OnInitListener {
    private var tts: TextToSpeech? = null
    private var ready = false
    private var pending: String? = null

    override fun onCreate() {
        super.onCreate()
        tts = TextToSpeech(this, this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val text = intent?.getStringExtra(EXTRA_TEXT)
        if (!text.isNullOrBlank()) {
            if (ready) speak(text) else pending = text
        }
        return START_NOT_STICKY
    }

    override fun onInit(status: Int) {
        if (status != TextToSpeech.SUCCESS) {
            stopSelf()
            return
        }
        if (tts?.setLanguage(Locale.getDefault()) == TextToSpeech.LANG_NOT_SUPPORTED) tts?.setLanguage(Locale.US)
        ready = true
        pending?.let { speak(it) }
        pending = null
    }

    private fun speak(text: String) {
        // Long articles go in pieces within the engine's input limit, queued after the first.
        text.chunked(TextToSpeech.getMaxSpeechInputLength() - 1).forEachIndexed { i, part ->
            tts?.speak(part, if (i == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, "tts_$i")
        }
    }

    override fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        tts = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val EXTRA_TEXT = "extra_text"

        /** Starts reading [text] aloud. */
        @JvmStatic
        fun speak(context: Context, text: String) {
            context.startService(Intent(context, TTSService::class.java).putExtra(EXTRA_TEXT, text))
        }
    }
}
