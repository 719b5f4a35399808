/*
 * Declares callbacks for a download that has finished or been cancelled.
 */
package com.quadevik.livenews.base

interface DownloadStateCallback {
    fun onFinished()
    fun onCancelled()
}
