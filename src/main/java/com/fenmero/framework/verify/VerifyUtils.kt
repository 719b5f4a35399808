package com.fenmero.framework.verify

import android.content.Context
import com.quadevik.livenews.discover.R

/** The app's keys for outside services. */
object VerifyUtils {
    /** The Google Cloud key the places search starts with (a placeholder here). */
    fun getGCPKey(context: Context): String = context.getString(R.string.gcp_key)
}
