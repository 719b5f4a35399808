/*
 * Kotlin one-argument callback that builds a navigation postcard for the discover detail route
 * when invoked. It attaches the stored tag as the parcelable extra "extra_tag" and navigates. The
 * argument it receives is ignored.
 */
package app.ui.callbacks;

import app.dispatch.AdRevenueHandler;

import com.quadevik.livenews.feed.export.data.NewsTag;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class OpenDiscoverDetailAction implements Function1<Object, Object> {

    public final int mode;
    public final NewsTag newsTag;

    public OpenDiscoverDetailAction(int mode, NewsTag tag) {
        this.mode = mode;
        this.newsTag = tag;
    }

    @Override
    public final Object invoke(Object itemView) {
        // every mode opens the discover detail page for the tag
        switch (mode) {
            case 0:
                AdRevenueHandler.buildPostcard("/discover/detail").withParcelable("extra_tag", newsTag).navigation();
                // Returns Unit.INSTANCE, which Kotlin callers expect from a function typed as
                // returning Unit.
                return Unit.INSTANCE;
            default:
                AdRevenueHandler.buildPostcard("/discover/detail").withParcelable("extra_tag", newsTag).navigation();
                return Unit.INSTANCE;
        }
    }
}
