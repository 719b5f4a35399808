package app.video.feed

/** A video list's item delegate, as VideoService.createVideoDelegate hands it out. */
interface VideoDelegate
