/*
 * Enumerates newsbar and news_push as StatAction values whose desc repeats value.
 */
package com.fenmero.global.stat

import app.report.StatAction

enum class `TrackReportStatEvent$Action`(override val value: String, val desc: String) : StatAction {

    NEWSBAR("newsbar", "newsbar"),
    NEWS_PUSH("news_push", "news_push"),
    ;
}
