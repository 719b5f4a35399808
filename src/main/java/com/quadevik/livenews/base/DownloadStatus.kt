package com.quadevik.livenews.base

/** Download states as stored in the download table's state column. */
enum class DownloadStatus(val status: Int) {
    Ready(0),
    Start(1),
    Connected(2),
    Progress(3),
    End(4),
    Error(5),
    Cancel(6),
    Retry(7),
    Busy(8),
    Other(9),
}
