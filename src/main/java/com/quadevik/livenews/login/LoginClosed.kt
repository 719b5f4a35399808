/*
 * Effect sent after a profile is submitted successfully; it carries no data.
 */
package com.quadevik.livenews.login

import com.quadevik.livenews.base.BaseEffect

object LoginClosed : BaseEffect()
