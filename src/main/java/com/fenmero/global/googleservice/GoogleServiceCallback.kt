package com.fenmero.global.googleservice

/** The attribution service's type: [GoogleService] reads the install referrer and the advertising id. */
interface GoogleServiceCallback
