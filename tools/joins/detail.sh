#!/bin/bash
# Join script of the "detail" area: edits that parked files need when they come back (see tools/unpark.sh).
set -u
J=src/main/java
[ -d "$J" ] || exit 0

# files under $J whose text matches the Perl regex $1
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
# run the perl program $2 in place over the one file $1 (relative to $J), when it is there
one() { [ -f "$J/$1" ] && perl -pi -e "$2" "$J/$1"; return 0; }

D=com/quadevik/livenews/feed/detail
R=$D/RenderDetailFragment.kt
# one class under two names: the reward dialog's listener is DialogCallbacks; executor.TaskExecutor and
# diff.FeedItemDiffCallback are the framework's and the feed's
one $R 's/^import com\.quadevik\.livenews\.base\.dialog\.RewardDialogListener$/import com.quadevik.livenews.base.dialog.DialogCallbacks as RewardDialogListener/;
        s/^import executor\.TaskExecutor$/import com.fenmero.framework.frame.utils.TaskExecutor/;
        s/^import diff\.FeedItemDiffCallback$/import feed.ads.FeedItemDiffCallback/'
# AdConfigModel's members under their names
one $R 's/\bconfig\.getRewardAdLimit\(\)/config.rewardAdLimit/g; s/\bconfig\.rewardAdUnitIds\b/config.rewardedAdSlotIds/g'
# Mavericks' onEach is an extension of the view model
one $R 's/\bonEach\(detailViewModel\(\), /detailViewModel().onEach(/'
# the loaded detail is the state's newsDetail (NewsDetailResult): its order id and time are the read's id and source
one $R 's/\bstate\.detail\b/state.newsDetail/; s/\bnewsDetail\.detail\?\./newsDetail.newsDetail?./; s/\bdata\.readId\b/data.orderId/; s/\bdata\.source\b/data.ts/'
# the view-detail event's keys
one $R 's/\bevent\.(itemId|duration|from)\.set\(/event.$1Key.set(/; s/\bevent\.itemType\.set\(/event.typeKey.set(/; $_ = "" if /^\s*event\.(channel|extra)\.set\(/'
# the merged lambdas the screen was built with, by their kinds: back (finish), focus the editor on a
# comment, render again after the reader is attached again; a plain client for the reader; the reader's
# image taps (kind 16 of the merged m_2: the photo viewer, whose file waits for the video list's
# VideoItemDelegate) are not handed on
one $R 's/\bandroidx\.room\.s_2\(this, 6\)/ErrorBackAction(this, 1)/; s/\bandroidx\.room\.g0_2\(4, this, comment\)/RenderDetailRunnable(this, 4, comment)/;
        s/\bandroidx\.appcompat\.app\.d_2\(this, 6\)/RenderDetailRunnable(this, 6, null)/;
        s/\bcom\.google\.firebase\.b_2\(14\)/android.webkit.WebViewClient()/;
        s/\bandroidx\.core\.view\.q_2\(kotlin\.jvm\.internal\.m_2\(16\)\)/null/'
# the lambdas' names for the screen's members
one $D/ContinueReadingLambda.kt 's/\.continueReadingView\b/.continueReadingBtn/; s/\.updateContinueReadingLayout\(/.updateContinueReadingState(/; s/\bfragment\.handleClick\(\)/fragment.loadNews()/'
for f in $D/RelatedNewsLambda.kt $D/DetailLayoutLambda.kt; do one $f 's/\bfragment\.d0\(\)/fragment.detailViewModel()/'; done
# a comment row's clicks: the home and discover dispatchers' comment branches are the comment screens'
# own clicks (liking a comment or reply, replying to a comment)
one $D/comment/CommentAdapter.kt 's/\bNewsItemClickAction\(this, 2, holder, (\w+)\)/LikeClickCallback(this, holder, $1)/;
        s/\bDelegateClickCallback\(this, holder, it\)/LikeClickCallback(this, holder, it)/; s/\bDiscoverActionHandler\(2, this, it\)/ReplyClick(0, this, it)/;
        $_ = "" if /^import com\.quadevik\.livenews\.(feed\.category\.NewsItemClickAction|feed\.delegate\.DelegateClickCallback|discover\.main\.DiscoverActionHandler)$/'
# the screen's hooks under BaseFragment's names
one $R 's/\boverride fun createBinding\(/override fun createViewBinding(/; s/\boverride fun setupViews\(\)/override fun initViews()/'
# Publisher tells its follow state by a function
one $R 's/\bit\.publisher\?\.isFollowed \?:/it.publisher?.isFollowed() ?:/'
# the comment box of the article screen colours its send button (CommentTextWatcher is the comment screen's)
one $R 's/\bCommentTextWatcher\(this\)/DetailCommentWatcher(this)/'
# the services the screen holds are the router's (nothing else sets them)
one $R 's/^    lateinit var (loginService|taskService): (\w+)$/    val $1: $2 by lazy { PageRouter.getInstance().navigation($2::class.java) }/'
