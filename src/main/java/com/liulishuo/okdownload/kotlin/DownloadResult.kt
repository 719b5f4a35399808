/*
 * Wraps a single EndCause value in a data class with value equality.
 */
package com.liulishuo.okdownload.kotlin

import com.liulishuo.okdownload.core.cause.EndCause

data class DownloadResult(val cause: EndCause)
