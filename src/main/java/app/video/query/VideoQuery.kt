package app.video.query

/** What VideoService.loadVideos is asked to load. */
interface VideoQuery
