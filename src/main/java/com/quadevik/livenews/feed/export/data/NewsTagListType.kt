package com.quadevik.livenews.feed.export.data

import com.google.gson.reflect.TypeToken

/** Gson type of the tags of a news or video, stored as a JSON array. */
class NewsTagListType : TypeToken<List<NewsTag>>()
