package com.fenmero.global.googleservice

/** The advertising id as Play services' identifier service answers it. */
data class AdIdInfo(val gaId: String?, val limitAdTracking: Boolean)
