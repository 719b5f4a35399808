package com.quadevik.livenews.webview.jsnativemethod

/** The channel a page's "report" call names in its type ([ReportMethodRequest.type]). */
enum class ReportType(val type: String) {
    FIREBASE("firebase"),
}
