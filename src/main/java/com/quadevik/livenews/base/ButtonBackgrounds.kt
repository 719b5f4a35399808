package com.quadevik.livenews.base

import android.content.Context
import android.graphics.drawable.Drawable

/** The filled red pill of a dialog's confirm button. */
fun Context.confirmButtonBackground(): Drawable = CurrencyDrawables.buildRedPillDrawable(this)

/** The outlined pill of a dialog's cancel button. */
fun Context.cancelButtonBackground(): Drawable = CurrencyDrawables.buildStrokedPillDrawable(this)
