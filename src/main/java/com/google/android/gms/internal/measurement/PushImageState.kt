package com.google.android.gms.internal.measurement

/** A push waiting for its large image, and whether its notification was shown already. */
class PushImageState(@JvmField val message: Any, @JvmField val shown: Any)
