package com.fenmero.global.constant

/** The device's location can't be had (no permission, no fix): what a location emitter is told. */
class LocationUnAvailableError : Exception("location unavailable")
