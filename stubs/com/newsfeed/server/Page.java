/*
 * Part of the stand-in news backend (see NewsServer): one page of a filtered list, cut by a 1-based
 * page number or by an offset cursor (the next_id it hands back).
 */
package com.newsfeed.server;

import java.util.List;

final class Page<T> {
    static final int DEFAULT_SIZE = 20;
    static final int MAX_SIZE = 50;

    final List<T> items;
    final boolean hasMore;
    /** Offset of the first item of the next page, as the next_id cursor. */
    final String nextId;

    private Page(List<T> all, long offset, long size) {
        long n = size <= 0 ? DEFAULT_SIZE : Math.min(size, MAX_SIZE);
        int from = (int) Math.min(Math.max(offset, 0), all.size());
        int to = (int) Math.min(from + n, all.size());
        items = all.subList(from, to);
        hasMore = to < all.size();
        nextId = hasMore ? String.valueOf(to) : "";
    }

    /** Page number 1 is the first page; 0 and below count as 1. */
    static <T> Page<T> number(List<T> all, long page, long size) {
        long n = size <= 0 ? DEFAULT_SIZE : Math.min(size, MAX_SIZE);
        return new Page<>(all, (Math.max(page, 1) - 1) * n, n);
    }

    /** Starts at the offset in nextId ("" = the start). */
    static <T> Page<T> after(List<T> all, String nextId, long size) {
        long offset;
        try {
            offset = nextId.isEmpty() ? 0 : Long.parseLong(nextId);
        } catch (NumberFormatException notOurs) {
            offset = 0;
        }
        return new Page<>(all, offset, size);
    }
}
