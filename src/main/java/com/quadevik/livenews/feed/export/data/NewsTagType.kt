/*
 * Lists the tag kinds, each with the integer code it carries in tagType.
 */
package com.quadevik.livenews.feed.export.data

enum class NewsTagType(val tagType: Int) {
    TagTypeTopic(1),
    TagTypePerson(2),
    TagTypeEvent(3),
    TagTypeMedia(4),
    TagTypeKeyword(5),
    TagTypeCategory(6),
    TagTypeCity(7),
    ;

    companion object
}
