package com.quadevik.livenews.story.reader.main.view.setting

/** What the reader's settings panel changed: the colour theme or the text size. */
enum class ChangeType {
    Theme,
    TextSize,
}
