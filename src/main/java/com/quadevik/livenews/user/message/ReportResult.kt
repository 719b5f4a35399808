/*
 * Effect carrying the outcome of a comment like or report request.
 */
package com.quadevik.livenews.user.message

import com.quadevik.livenews.base.BaseEffect

data class ReportResult(val success: Boolean) : BaseEffect()
