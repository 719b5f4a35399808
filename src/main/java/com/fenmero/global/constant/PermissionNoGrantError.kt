package com.fenmero.global.constant

/** A job that needs a runtime permission (e.g. the location) ran without it being granted. */
class PermissionNoGrantError : Exception("Permission not granted")
