package com.quadevik.livenews.story.reader.main

import com.quadevik.livenews.story.export.data.Chapter

/** The reading position kept for a book: the page within [chapter], the chapter and all chapters. */
data class ChapterResult(val position: String?, val chapter: Chapter?, val chapters: List<Chapter>?)
