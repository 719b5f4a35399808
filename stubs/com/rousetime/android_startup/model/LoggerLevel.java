/*
 * Stand-in for com.rousetime.android_startup.model.LoggerLevel of the Android Startup library
 * (io.github.idisfkj:android-startup, not served): the log levels that a start-up configuration
 * names.
 */
package com.rousetime.android_startup.model;

public enum LoggerLevel {
    NONE, ERROR, DEBUG
}
