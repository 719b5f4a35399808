#!/bin/bash
# Join script of the "shared" area: edits that parked files need when they come back (see tools/unpark.sh).
# Idempotent; files that are not there are skipped.
set -u
J=src/main/java
[ -d "$J" ] || exit 0
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
# run the perl program $2 over the whole text of each file that matches $1
ed0() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -0777 -pi -e "$2" $fs; return 0; }
# in file $J/$1 replace the literal text $2 by the literal text $3 (every occurrence)
lit() { local f="$J/$1"; [ -f "$f" ] || return 0; OLD="$2" NEW="$3" perl -0777 -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$f"; }
# delete from file $J/$1 the functions named $2... (with their KDoc and annotations, block bodies)
delfun() {
  local f="$J/$1"; shift; [ -f "$f" ] || return 0
  for n in "$@"; do N="$n" perl -0777 -pi -e 's/\n(?:[ \t]*\/\*\*(?:(?!\*\/).)*?\*\/[ \t]*\n)?(?:[ \t]*\@\w+[ \t]*\n)*[ \t]*(?:override\s+)?fun\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?\Q$ENV{N}\E\s*\(.*?\)[^{=\n]*?(\{(?:[^{}]++|(?1))*\})\n/\n/s' "$f"; done
}

# --- ShareCallback: one interface, callback.ShareCallback (be., sharing.) --------------------------------
ed0 '^import (be|sharing)\.ShareCallback$' 's/^import (?:be|sharing)\.ShareCallback$/import callback.ShareCallback/mg'
ed0 '^import app\.thread2\.AppDispatchers$' 's/^import app\.thread2\.AppDispatchers$/import dispatchers.AppDispatchers/mg'
# the share dialogs' callbacks under the names the manager calls: start (loading ends), success,
# complete (a channel's share is done, a copied link), failed
S=com/quadevik/livenews/base/share
lit $S/dialog/BottomShareDialog.kt 'override fun onChannelClicked(channel: ShareChannel)' 'override fun onShareComplete(channel: ShareChannel?)'
lit $S/dialog/BottomShareDialog.kt 'override fun onChannelSelected(channel: ShareChannel) {' 'override fun onShareFailed(channel: ShareChannel?) {'
lit $S/dialog/BottomShareDialog.kt 'onChannelClicked(' 'onShareComplete('
lit $S/dialog/BottomShareDialog.kt 'override fun onShared(channel: ShareChannel, message: Int)' 'override fun onShareSuccess(channel: ShareChannel, message: Int)'
lit $S/dialog/BottomShareDialog.kt 'listener?.onShared(' 'listener?.onShareSuccess('
lit $S/dialog/BottomShareDialog.kt 'override fun onCancel()' 'override fun onShareStart()'
lit $S/dialog/BottomShareDialog.kt 'override fun onChannelSelected(channel: ShareChannel, isCopyLink: Boolean)' 'override fun onChannelSelected(channel: ShareChannel?, isCopyLink: Boolean)'
lit $S/dialog/BottomShareDialog2.kt 'override fun onDismiss()' 'override fun onShareStart()'
lit $S/dialog/BottomShareDialog2.kt 'override fun onShareFailed(channel: ShareChannel)' 'override fun onShareFailed(channel: ShareChannel?)'
lit $S/dialog/BottomShareDialog2.kt 'override fun onShareComplete(channel: ShareChannel)' 'override fun onShareComplete(channel: ShareChannel?)'
lit $S/video/BaseShareDialog.kt 'override fun onShareStarted(channel: ShareChannel?)' 'override fun onShareComplete(channel: ShareChannel?)'
lit $S/video/BaseShareDialog.kt 'onShareStarted(' 'onShareComplete('
lit $S/video/BaseShareDialog.kt 'override fun onShareDismissed()' 'override fun onShareStart()'
lit $S/video/BaseShareDialog.kt 'override fun onShareSucceeded(channel: ShareChannel, num: Int)' 'override fun onShareSuccess(channel: ShareChannel, num: Int)'
lit $S/video/BaseShareDialog.kt 'shareCallback?.onShareSucceeded(' 'shareCallback?.onShareSuccess('
# the video dialog calls the manager's three entries by other names: text+link, image+link, text
lit $S/video/BaseShareDialog.kt '.shareWithUrl(' '.shareText('
lit $S/video/BaseShareDialog.kt '.shareWithImage(' '.shareLink('
lit $S/video/BaseShareDialog.kt '.shareText(activity, shareSource, shareTitle, internalCallback)' '.shareImage(activity, shareSource, shareTitle, internalCallback)'
# the manager's download and image share are used by its image-text extensions
lit $S/manager/ShareManager.kt 'private fun startImageShare(' 'internal fun startImageShare('
lit $S/manager/ShareManager.kt 'private suspend fun downloadImage(' 'internal suspend fun downloadImage('
# FileProvider is AndroidX's; f0_2.k(path) is the path's file, f0_2.d(dir) makes the directory
ed0 '^import com\.fenmero\.framework\.frame\.storage\.FileProvider$' 's/^import com\.fenmero\.framework\.frame\.storage\.FileProvider$/import androidx.core.content.FileProvider/mg; s/\bFileProvider\.b\((\w+), (\w+)\)\s*\.b\((\w+)\)/FileProvider.getUriForFile($1, $2, $3)/g'
lit $S/manager/ImageDownloadCallback.kt 'f0_2.k(filePath)' 'File(filePath)'
lit $S/manager/ImageDownloadCallback.kt 'f0_2.d(destFileDir.parentFile)' '(destFileDir.parentFile?.let { it.isDirectory || it.mkdirs() } == true)'
lit $S/manager/ImageDownloadCallback.kt $'import kotlinx.coroutines.f0_2\n' ''
# toasts: b_2.q(resId), b_2.r(text) and b_2.s(text) of the merged androidx.datastore.preferences.b_2
ed0 'androidx\.datastore\.preferences\.b_2\.[qrs]\(' 's/\bandroidx\.datastore\.preferences\.b_2\.q\(/toast.ToastUtils.show(/g; s/\bandroidx\.datastore\.preferences\.b_2\.[rs]\(/toast.ToastUtils.showText(/g'
for f in $(files '^import androidx\.datastore\.preferences\.b_2$'); do perl -pi -e 's/(?<![\w.])b_2\.q\(/toast.ToastUtils.show(/g; s/(?<![\w.])b_2\.[rs]\(/toast.ToastUtils.showText(/g' "$f"
  grep -v '^import ' "$f" | grep -qP '(?<![\w.])b_2\b' || perl -ni -e 'print unless /^import androidx\.datastore\.preferences\.b_2$/' "$f"; done
# copy to the clipboard and hide the keyboard: a_2.f and a_2.k of the merged androidx.work.impl.a_2
ed0 'androidx\.work\.impl\.a_2\.[fk]\(' 's/\bandroidx\.work\.impl\.a_2\.f\(/androidx.work.impl.a_2.copyToClipboard(/g; s/\bandroidx\.work\.impl\.a_2\.k\(/androidx.work.impl.a_2.hideKeyboard(/g'
for f in $(files '^import androidx\.work\.impl\.a_2$'); do perl -pi -e 's/(?<![\w.])a_2\.f\(/a_2.copyToClipboard(/g; s/(?<![\w.])a_2\.k\(/a_2.hideKeyboard(/g' "$f"; done

lit $S/dialog/BottomShareDialog2.kt $'    override val dialogTag: String\n        get() = tag\n' $'    override fun getDialogTag(): String = tag\n'
lit $S/dialog/BottomShareDialog2.kt 'k_2.b(stepText)' 'androidx.core.text.HtmlCompat.fromHtml(stepText, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)'
lit $S/dialog/BottomShareDialog2.kt $'import androidx.core.os.k_2\n' ''
lit $S/video/BaseShareDialog.kt 'hideLoading()' 'dismissLoading()'
lit $S/video/BaseShareDialog.kt '}.show(manager)' '}.show(manager ?: return)'

# --- CrashGuard / CrashShield are Facebook's CrashShieldHandler (isObjectCrashing, handleThrowable(t, o)) ----
ed0 '^import (crashguard|guard|safety|app\.crash|app\.shield|crash|instrument)\.(CrashGuard|CrashShield)$' 's/^import (?:crashguard|guard|safety|app\.crash|app\.shield|crash|instrument)\.(CrashGuard|CrashShield)$/import com.facebook.internal.instrument.crashshield.CrashShieldHandler as $1/mg;
  s/\b(CrashGuard|CrashShield)\.(?:isBlocked|isDisabled|isCrashing)\(/$1.isObjectCrashing(/g;
  s/\b(CrashGuard|CrashShield)\.(?:handle|handleError)\(((?:[^,()]|\([^()]*\))+), ([^(),]+)\)/$1.handleThrowable($3, $2)/g'

# --- CommonTabLayout's tab listener: TabLayout.d_2 is OnTabSelectedListener (a selected, b unselected) ---
T=app/tabs/TabSelectedListener.kt
lit $T 'TabLayout.d_2 {' 'TabLayout.OnTabSelectedListener {'
lit $T 'override fun a(tab: TabLayout.Tab?)' 'override fun onTabSelected(tab: TabLayout.Tab?)'
lit $T 'override fun b(tab: TabLayout.Tab?)' 'override fun onTabUnselected(tab: TabLayout.Tab?)'
lit $T 'tabLayout.setCacheCurrentItem(index)' 'tabLayout.cacheCurrentItem = index'
[ -f "$J/$T" ] && ! grep -q onTabReselected "$J/$T" && perl -0pi -e 's/\n\}\n*$/\n\n    override fun onTabReselected(tab: TabLayout.Tab?) = Unit\n}\n/' "$J/$T"

# --- WatchAdDialog: its listener is DialogCallbacks (handleResult); the dispatcher reads its payload and
#     listener; DialogHost hands it a nullable news id ---
W=com/quadevik/livenews/base/dialog/WatchAdDialog.kt
lit $W 'listener?.callback(payload, null)' 'listener?.handleResult(payload)'
lit $W 'private var payload: Any? = null' 'var payload: Any? = null'
lit $W 'private var listener: DialogCallbacks? = null' 'var listener: DialogCallbacks? = null'
lit $W 'override fun createWatchAdDialog(payload: Any): WatchAdDialog' 'override fun createWatchAdDialog(payload: Any?): WatchAdDialog'

# --- androidx.work.impl.a_2: the app's members stay (clipboard, keyboard, JSON map, analytics start);
#     Guava's compact-hash helpers, kotlin.time's duration encoding, Gson's date format, androidx.sqlite's
#     statement helpers and the measurement SDK's zza() are the libraries' own and left out ---
A=androidx/work/impl/a_2.kt
delfun $A minTableSize createDeferred requestLayoutDelayed createDateFormat throwSqlError executeSql compareBytes \
  computeCapacity selectBits getElement setElement findIndex intToDuration longToDuration createHashArray
lit $A 'class a_2(@JvmField val type: Int) : com.google.android.gms.measurement.internal.f0_2, MMKVStorable, AppComponent,' 'class a_2(@JvmField val type: Int) : MMKVStorable,'
if [ -f "$J/$A" ]; then perl -0777 -pi -e 's/\n(?:[ \t]*\/\*\*(?:(?!\*\/).)*?\*\/[ \t]*\n)?[ \t]*override fun zza\(\): Any\? = when \(type\)\s*(\{(?:[^{}]++|(?1))*\})\n/\n/s;
  s/^import (?:com\.google\.android\.gms\.internal\.measurement\.(?:bd_2|sa_2|sc_2|tc_2)|component\.AppComponent|app\.sqlite\.StatementPreparer|kotlinx\.coroutines\.q_2|java\.text\.SimpleDateFormat|kotlin\.time\.DurationUnit|kotlin\.time\.toTimeUnit|android\.database\.SQLException|report\.ObjectUtils)\n//mg' "$J/$A"; fi
# enableCrashlyticsCollection inlines FirebaseCrashlytics.setCrashlyticsCollectionEnabled(true): the library call
if [ -f "$J/$A" ]; then perl -0777 -pi -e 's/(            FirebaseAnalytics\.getInstance\(app\);\n)            val instance = com\.google\.firebase\.e_2\.d\(\).*?\n(        \}\n\n)/$1            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)\n$2/s;
  s/^import tasks\.CompletionSource\n//m; s/\bDeviceIdHolder\.provider\b/DeviceIdHolder.instance/; s/\bapp\.network\.ApiHosts\.regionUrl\(/ApiHosts.regionUrl(/; s/^(import app\.remoteconfig\.RemoteConfig\n)(?!import app\.network\.ApiHosts)/$1import app.network.ApiHosts\n/m' "$J/$A"; fi

exit 0
