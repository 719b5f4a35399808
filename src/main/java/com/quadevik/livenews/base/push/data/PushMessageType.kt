package com.quadevik.livenews.base.push.data

/**
 * The kinds of push messages by their messageType number; each TYPEn shows in the notification
 * layout of the same number, TYPE4 is the news bar and TYPE10 the weather.
 */
enum class PushMessageType(val type: Long) {
    DEFAULT(1),
    TYPE2(2),
    TYPE3(3),
    TYPE4(4),
    TYPE5(5),
    TYPE6(6),
    TYPE7(7),
    TYPE8(8),
    TYPE10(10),
    TYPE11(11),
}
