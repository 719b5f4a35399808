/*
 * Effect telling the view whether replying to a comment succeeded.
 */
package com.quadevik.livenews.user.message

import com.quadevik.livenews.base.BaseEffect

data class ReplyResult(val success: Boolean,) : BaseEffect()
