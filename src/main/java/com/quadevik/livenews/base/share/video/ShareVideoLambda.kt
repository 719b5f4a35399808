package com.quadevik.livenews.base.share.video

/**
 * The name the reader's contents button gives [DispatchLambda] (`ShareVideoLambda(this, 13)`):
 * kind 13 is the reader's chapter-list toggle, one class under two names.
 */
typealias ShareVideoLambda = DispatchLambda
