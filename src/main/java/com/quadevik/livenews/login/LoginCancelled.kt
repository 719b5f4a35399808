/*
 * Data-free effect singleton, told apart from other effects only by type.
 */
package com.quadevik.livenews.login

import com.quadevik.livenews.base.BaseEffect

object LoginCancelled: BaseEffect()
