package com.google.android.exoplayer2.source.hls

/**
 * A request for one API service of the region-keyed clients (not an ExoPlayer class: the app's own,
 * in the package its caller names). `CaseDispatchLambda` kind 12 takes it with a country code and
 * returns [serviceClass]'s implementation from that country's client. Written from that caller.
 */
class ServiceRequest(val serviceClass: Class<*>)
