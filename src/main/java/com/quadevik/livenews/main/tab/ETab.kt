/*
 * Names four tabs; their declaration order sets each ordinal.
 */
package com.quadevik.livenews.main.tab

enum class ETab{
    MAIN,
    VIDEO,
    DISCOVER,
    ME,
}
