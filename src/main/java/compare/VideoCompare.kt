package compare

import com.quadevik.livenews.video.export.data.Video

/**
 * Two rows show the same video content when id, time and the like/share/comment counters agree
 * (the rule `app.codec.C40Encoder.sameVideo` also holds, in a merged file that cannot build).
 */
fun Video.sameVideo(other: Video): Boolean =
    videoId == other.videoId && time == other.time && likeStatus == other.likeStatus &&
        likeCount == other.likeCount && shareCount == other.shareCount && commentCount == other.commentCount
