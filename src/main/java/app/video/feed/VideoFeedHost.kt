package app.video.feed

/** The video feed of one activity, as VideoService.createFeedHost hands it out. */
interface VideoFeedHost
