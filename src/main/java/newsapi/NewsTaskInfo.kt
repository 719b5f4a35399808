package newsapi

/** The reading task of a news (v1/assist/readtask), under the name the detail screen gives it. */
typealias NewsTaskInfo = app.news.api.NewsReadingTask
