package com.quadevik.livenews.push.service

/** What the shared pong handler reaches its service through. */
class PushServiceHolder(val host: IMMessageService)
