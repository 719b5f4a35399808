package app.story

import com.google.gson.reflect.TypeToken
import com.quadevik.livenews.story.export.data.BookTag

/** Gson type of a book's keywords, stored as a JSON array of tags. */
class KeywordListType : TypeToken<List<BookTag>>()
