/*
 * Part of the stand-in news backend (see NewsServer): an answer with an envelope code other than 200.
 */
package com.newsfeed.server;

final class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
