#!/bin/bash
# Join script of the "tabs" helper (the video service's interface and the feed service's
# implementation, which app/tab/TabRegistry looks up). Run from a worktree root after every pending
# file was moved into src/main/java, after the scripts before it in order.txt. Idempotent; files that
# are not there are skipped.
set -u
J=src/main/java
[ -d "$J" ] || exit 0
# in file $J/$1 replace the literal text $2 by the literal text $3 (every occurrence)
lit() { local f="$J/$1"; [ -f "$f" ] || return 0; OLD="$2" NEW="$3" perl -0777 -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$f"; }

# --- VideoService: the countries state is the region's CountryLanguagesState --------------------------
V=com/quadevik/livenews/video/export/VideoService.kt
lit $V 'import com.quadevik.livenews.feed.category.CountryLanguagesState' \
       'import com.quadevik.livenews.base.local.location.CountryLanguagesState'

# --- FeedServiceImpl: launchSafely is launchCatchInScope (CoroutineLaunchers.kt), which takes no null
# context; ServiceManager.get is the router's navigation(Class) --------------------------------------
F=com/quadevik/livenews/feed/service/FeedServiceImpl.kt
lit $F 'import com.quadevik.livenews.base.launchSafely' 'import com.quadevik.livenews.base.launchCatchInScope'
lit $F 'launchSafely(null, ' 'launchCatchInScope(kotlin.coroutines.EmptyCoroutineContext, '
lit $F 'launchSafely(' 'launchCatchInScope('
lit $F 'import com.quadevik.livenews.base.service.ServiceManager' 'import com.alibaba.android.arouter.launcher.ARouter'
lit $F 'ServiceManager.get(AppService::class.java)' 'ARouter.getInstance().navigation(AppService::class.java)'

# NotificationChecker(context).areNotificationsEnabled() is AndroidX's NotificationManagerCompat; the
# news-bar switch is PushSettings.switchNewsBar (default on)
lit $F 'import notifycheck.NotificationChecker' 'import androidx.core.app.NotificationManagerCompat'
lit $F 'NotificationChecker(context).areNotificationsEnabled()' 'NotificationManagerCompat.from(context).areNotificationsEnabled()'
lit $F 'import pushswitch.NewsBarSwitch' 'import app.push.PushSettings'
lit $F 'NewsBarSwitch().isEnabled()' 'PushSettings().switchNewsBar'
# the push-display feedback is FeedbackPushEvent ("feedback_push"); its keys under their names there
# (the app's foreground/background state goes to "state", a guess)
lit $F 'import eventreport.FeedbackEvent' 'import app.stats.events.FeedbackPushEvent'
lit $F 'val event = FeedbackEvent(' 'val event = FeedbackPushEvent('
lit $F 'event.msgType.set(' 'event.typeKey.set('
lit $F 'event.showTime.set(' 'event.timeKey.set('
lit $F 'event.msgRecId.set(' 'event.recIdKey.set('
lit $F 'event.pushSource.set(' 'event.fromKey.set('
lit $F 'event.notifyEnabled.set(' 'event.pushEnableKey.set('
lit $F 'event.appState.set(' 'event.stateKey.set('
