#!/bin/bash
# Join script of the "account" helper (module services, login, tasks, payment, user, push). Run from a
# worktree root after every pending file was moved into src/main/java. Idempotent: each rewrite turns a
# text into one that it no longer matches. Files that are not there are skipped.
set -u
J=src/main/java
[ -d "$J" ] || exit 0

# files under $J whose text matches the Perl regex $1 (Kotlin and Java)
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
# run the perl program $2 in place (line by line) over the files that match $1
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }
# in file $J/$1 replace the literal text $2 by the literal text $3 (every occurrence)
rep() { [ -f "$J/$1" ] && OLD="$2" NEW="$3" perl -0777 -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$J/$1"; return 0; }
# in file $J/$1 run the perl program $2 over the whole file at once
re() { [ -f "$J/$1" ] && perl -0777 -pi -e "$2" "$J/$1"; return 0; }
# put annotation line $2 (with import $3) before the line of file $J/$1 that starts with $4, unless there
annotate() {
  local f="$J/$1"
  [ -f "$f" ] || return 0
  grep -qF "$2" "$f" && return 0
  A="$2" S="$4" perl -pi -e 's/^(\Q$ENV{S}\E)/$ENV{A}\n$1/' "$f"
  grep -qxF "import $3" "$f" || perl -0777 -pi -e "s/^(package [^\n]*\n)/\$1\nimport $3\n/m" "$f"
}
ROUTE=com.alibaba.android.arouter.facade.annotation.Route

# --- services that the router finds by interface, and lack their @Route ---------------------------------
annotate appservice/AppServiceImpl.kt '@Route(path = "/app/service")' $ROUTE 'class AppServiceImpl '
# the news-bar switch is PushSettings.switchNewsBar
rep appservice/AppServiceImpl.kt 'PushSettings().switchNewsBar2' 'PushSettings().switchNewsBar'

# --- TaskService: the interface declares what TaskServiceImpl implements ---------------------------------
T=com/quadevik/livenews/task/export/TaskService.kt
re $T 's/^import callbacks\.CountryLanguagesState\n//m; s/^import app\.ui\.callbacks\.DiscoverActionHandler\n//m; s/^import report\.ReportData\n//m'
re $T 's/\bsuspend fun execute\(\)\n/suspend fun execute(): Boolean\n/'
re $T 's/(\n\s*\/\*\*\n\s*\* 弹出任务窗口\n\s*\*\/\n)\s*fun showRewardDialog\(.*?\n\s*\)\n/$1    fun showCheckInDialog(\n        activity: FragmentActivity,\n        manager: FragmentManager,\n        start: () -> Unit,\n        success: (TaskSignInBean) -> Unit,\n        fail: (Boolean) -> Unit\n    )\n/s'
re $T 's/(\n\s*\/\*\*\n\s*\* )重置数据(\n\s*\*\/\n\s*)fun reset\(\)\n/$1Prefetches the tasks into the cache.$2fun loadFirstFrameData()\n/'
rep $T 'fun showWelfareDialog(activity: FragmentActivity, placementId: String)' 'fun showWelfareDialog(activity: FragmentActivity, placementId: String?)'

# TaskServiceImpl calls the remote data source's members under other names
T=com/quadevik/livenews/task/TaskServiceImpl.kt
rep $T 'override suspend fun fetchCoinCount(uid: String?): Int' 'override suspend fun fetchCoinCount(uid: String): Int'
rep $T 'remoteDataSource.fetchCoinCount(uid)' 'remoteDataSource.reportReadNotification(uid)'
rep $T 'remoteDataSource.queryReward(uid, taskId)' 'remoteDataSource.shareNewsSuccess(uid.orEmpty(), taskId)'
rep $T 'repository.remoteDataSource.syncTasks()' 'repository.remoteDataSource.syncTodayIncome()'
rep $T 'repository.remoteDataSource.fetchTasks()' 'repository.remoteDataSource.getMyUserTaskInfo()'
rep $T 'repository.remoteDataSource.execute()' 'repository.remoteDataSource.loginTransferCoins()'
rep $T 'dialog.showIn(activity.supportFragmentManager)' 'dialog.show(activity.supportFragmentManager)'
rep $T 'WelfareManager.repository.cachedTasks' 'WelfareManager.repository.getCachedTasks()'
# the repository's data source is read as a property by the service
T=com/quadevik/livenews/task/repository/TaskRepository.kt
rep $T 'private val remoteDataSource : UserTaskRemoteDataSource' 'val remoteDataSource : UserTaskRemoteDataSource'
re $T 's/^\s*fun getRemoteDataSource\(\) = remoteDataSource\n//m'
# the share callback: the request is (shareId, shareStatus = 2, recordStatus)
rep com/quadevik/livenews/task/repository/UserTaskRemoteDataSource.kt \
    'taskApi().shareCallback(ShareCallbackRequest(newsId, platform))' 'taskApi().reportShareCallback(ShareCallbackRequest(newsId, recordStatus = platform))'
# the cached new-user status: server data is "not empty", the default is empty
rep com/quadevik/livenews/task/reward/NewUserRewardManager.kt 'NewUserReward(isNewUser = true)' 'NewUserReward(isEmpty = true)'
rep com/quadevik/livenews/task/reward/NewUserRewardManager.kt 'copy(isNewUser = false)' 'copy(isEmpty = false)'

# --- callers of the module services, in the form the services are written -------------------------------
rep app/handlers/ActionHandler.kt 'pre.paymentService.refresh()' 'pre.paymentService.loadFirstFrameData()'
rep com/quadevik/livenews/feed/service/FeedServiceImpl.kt 'appService.updateNewsBar()' 'appService.refreshNewsBar()'
rep com/quadevik/livenews/base/local/AppLocalConfigManager.kt 'pushService.refreshPush()' 'pushService.startPushService()'
T=com/quadevik/livenews/feed/detail/RenderDetailFragment.kt
rep $T 'taskService.showLimitTip(' 'taskService.showWelfareDialog('
rep $T 'if (taskService.reportReadNotification(newsId)) {' 'if (taskService.fetchCoinCount(newsId) > 0) {'
rep $T 'taskService.submitReadInfo(' 'taskService.reportReadInfo('

# --- the payout store: the products JSON is written by the payment service -------------------------------
rep app/settings2/AppPreferences.kt 'private var localProducts: String by mmkvString("")' 'var localProducts: String by mmkvString("")'
# a bound phone is (id, code, number)
rep com/quadevik/livenews/payment/payout/PayoutViewModelBindPhoneAction1.kt 'PhoneBean(it.id, it.number, it.code)' 'PhoneBean(it.id, it.code, it.number)'

# --- dialogs on BaseDialogFragment: getDialogTag(), isDialogCancelable(), show(fm) ---------------------
for f in com/quadevik/livenews/task/dialog/WelfareSignInDialog.kt com/quadevik/livenews/task/dialog/WelfareSignSuccessDialog.kt \
         com/quadevik/livenews/task/reward/RewardRulesDialog.kt com/quadevik/livenews/user/me/DarkModeDialog.kt \
         com/quadevik/livenews/payment/dialog/WithdrawDialog.kt com/quadevik/livenews/payment/dialog/WithdrawSuccessDialog.kt; do
  re $f 's/\boverride val dialogTag = ("\w+")/override fun getDialogTag(): String = $1/;
         s/\boverride val dialogTag: String\n\s*get\(\) = ("\w+")/override fun getDialogTag(): String = $1/;
         s/\boverride fun isCancelable\(\)/override fun isDialogCancelable()/;
         s/\boverride val isCancelable: Boolean = (\w+)/override fun isDialogCancelable(): Boolean = $1/;
         s/\boverride val isCanceledOnTouchOutside: Boolean = (\w+)/override fun isCanceledOnTouchOutside(): Boolean = $1/'
done

# a tip type that the task API returns is as visible as the API
rep com/quadevik/livenews/task/reward/NewUserTips.kt "internal data class NewUserTips(" "data class NewUserTips("

# --- sign-in: the login view model, the provider sign-in on the public SDK APIs ----------------------
# one account store under two names; its completion flag is set through setNeedToComplete
L=com/quadevik/livenews/login/LoginViewModel.kt
re $L 's/^import account\.AccountRepository$/import app.user.session.UserSession as AccountRepository/m'
rep $L 'accountRepository.needToComplete = false' 'accountRepository.setNeedToComplete(false)'
# the profile fields are url and inviteCode
rep $L 'completeInformation.copy(avatar = action.url)' 'completeInformation.copy(url = action.url)'
rep $L 'completeInformation.copy(invitationCode = action.invitationCode)' 'completeInformation.copy(inviteCode = action.invitationCode)'
# the HTTP client's session: leaving the login clears the cookie jar (as LoginServiceImpl.logout does)
rep $L 'NetworkManager.httpClient().cookieManager.cookieStore.clear()' '(NetworkManager.instance.getClient().cookieManager.cookieJarLazy.value as cookiejar.PersistentCookieJar).clear()'
rep $L 'NetworkManager.httpClient()' 'NetworkManager.instance.getClient()'
# the server sign-in is the authLogin of AuthLogin.kt, which reads the API and the services below
rep $L 'loginApi().thirdLogin(authType, token)' 'thirdPartyAuthLogin(authType, token)'
grep -qxF 'import com.quadevik.livenews.login.authLogin as thirdPartyAuthLogin' "$J/$L" 2>/dev/null ||
  re $L 's/^(import api\.LoginRepository\n)/$1import com.quadevik.livenews.login.authLogin as thirdPartyAuthLogin\nimport com.alibaba.android.arouter.launcher.ARouter\nimport com.quadevik.livenews.task.export.TaskService\nimport com.quadevik.livenews.user.export.UserService\n/m'
grep -qF 'val accountApi: LoginRepository' "$J/$L" 2>/dev/null ||
  re $L 's/^(    val accountRepository by lazy \{\n        AccountRepository\(\)\n    \}\n)/$1\n    val accountApi: LoginRepository\n        get() = loginApi()\n\n    val userService: UserService by lazy { ARouter.getInstance().navigation(UserService::class.java) }\n\n    val taskService: TaskService by lazy { ARouter.getInstance().navigation(TaskService::class.java) }\n/m'
# the profile request is (avatar, nickname, sex, invite code); it runs in the view model's IO scope
T=com/quadevik/livenews/login/SubmitProfileAction.kt
re $T 's/(AddProfileRequest\(\n\s*completeInformation\.url,\n)(\s*)completeInformation\.sex,\n\s*completeInformation\.nickName,\n/$1$2completeInformation.nickName,\n$2completeInformation.sex,\n/'
rep $T 'viewModel.scope.launch(Dispatchers.IO)' 'viewModel.launch(Dispatchers.IO)'
# a stat without a reason passes null; the login method goes to Firebase's "login" event
T=com/quadevik/livenews/login/ThirdLoginStatLogger.kt
rep $T '    private val source: String
' '    private val source: String?
'
re $T 's/\bcom\.google\.android\.material\.search\.i_2\(("\w+"), 4\)/com.quadevik.livenews.login.stat.LoginMethodReport($1)/g'
T=com/quadevik/livenews/login/AuthLogin.kt
rep $T '.setLastAdKey(data.userInfo.uid.toString())' '.lastAdKey = data.userInfo.uid.toString()'
rep com/fenmero/ads/admob/RewardAdManager.kt '    private var lastAdKey = ""' '    var lastAdKey = ""'

# Facebook: FacebookCallback<LoginResult> on the LoginManager
T=login/thirdparty/FacebookLoginCallback.kt
re $T 's/^import com\.facebook\.login\.s_2$/import com.facebook.login.LoginManager/m; s/^import com\.facebook\.login\.t_2$/import com.facebook.login.LoginResult/m;
       s/^import facebook\.FacebookResultCallback$/import com.facebook.FacebookCallback/m'
rep $T ': FacebookResultCallback {' ': FacebookCallback<LoginResult> {'
rep $T 'override fun onSuccess(result: Any) {' 'override fun onSuccess(result: LoginResult) {'
rep $T 'val loginResult = result as t_2' 'val loginResult = result'
rep $T 'loginResult.a.token' 'loginResult.accessToken.token'
rep $T 'AccessToken.d_2.d() != null' 'AccessToken.getCurrentAccessToken() != null'
rep $T 's_2.i.a().e()' 'LoginManager.getInstance().logOut()'
re $T 's/\n\s*s_2\.i\.a\(\)\n(\s*)if \(callbackManager !is CallbackManagerImpl\) \{/\n$1LoginManager.getInstance()\n$1if (callbackManager !is CallbackManagerImpl) {/'
rep $T 'callbackManager.a.remove(requestCode)' 'callbackManager.unregisterCallback(requestCode)'

T=login/thirdparty/ThirdPartyLogin.kt
re $T 's/^import (app\.dispatch\.StringFormatter|app\.dispatch\.TaskResultListener|com\.facebook\.FacebookException|com\.facebook\.internal\.CallbackManagerImpl|com\.facebook\.login\.[jqs]_2|com\.google\.android\.exoplayer2\.p0_2|com\.google\.android\.gms\.common\.internal\.k_2|com\.fenmero\.framework\.frame\.utils\.ActivityTaskCallback|com\.quadevik\.livenews\.feed\.delegate\.SignInResultHandler|identity\.GoogleIdentityClient|tasks\.MainThreadExecutor)\n//mg'
grep -qxF 'import com.facebook.login.LoginManager' "$J/$T" 2>/dev/null ||
  re $T 's/^(import com\.google\.android\.gms\.auth\.api\.identity\.BeginSignInRequest\n)/import android.content.IntentSender\nimport com.facebook.login.LoginManager\n$1import com.google.android.gms.common.GoogleApiAvailability\n/m'
re $T 's/(\n([ \t]*)\/\/ Register the login callback on the session.s callback manager\n).*?\n\s*loginManager\.i\(s_2\.a_2\(activity1\), loginRequest\)\n/$1$2val loginManager = LoginManager.getInstance()\n$2loginManager.registerCallback(session.callbackManager, FacebookLoginCallback(session))\n$2\/\/ Log in with read permissions only\n$2loginManager.logInWithReadPermissions(activity1, AuthScopes.emailScopes)\n/s'
re $T 's/(\n([ \t]*)\/\/ A nonzero availability code means Google Play services cannot serve the request\.\n\s*\/\/ Login fails with a message and stops\.\n).*?\n\s*task\.addOnFailureListener\(p0_2\(onFailed\)\)\n/$1$2if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity1.applicationContext) != 0) {\n$2    session.callback?.onLoginFailed(session.authType, "google service no support", null)\n$2    return\n$2}\n\n$2val request = BeginSignInRequest.builder()\n$2    .setGoogleIdTokenRequestOptions(\n$2        BeginSignInRequest.GoogleIdTokenRequestOptions.builder()\n$2            .setSupported(true)\n$2            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")\n$2            .setFilterByAuthorizedAccounts(true)\n$2            .build()\n$2    )\n$2    .setAutoSelectEnabled(true)\n$2    .build()\n\n$2\/\/ One Tap answers under request code 1001; where One Tap is not available, the classic\n$2\/\/ sign-in starts (request code 1002).\n$2session.getIdentityClient(activity1).beginSignIn(request)\n$2    .addOnSuccessListener(activity1) { result ->\n$2        try {\n$2            activity1.startIntentSenderForResult(result.pendingIntent.intentSender, 1001, null, 0, 0, 0)\n$2        } catch (e: IntentSender.SendIntentException) {\n$2            session.callback?.onLoginFailed(session.authType, e.message ?: "", null)\n$2        }\n$2    }\n$2    .addOnFailureListener(activity1) { session.launchSignIn(activity1) }\n/s'

# Google: GoogleSignInClient and the One Tap SignInClient
T=login/thirdparty/GoogleLoginHelper.kt
re $T 's/^import (authapi\.AuthApis|com\.google\.android\.gms\.auth\.api\.identity\.q_2|com\.google\.android\.gms\.auth\.api\.signin\.internal\.l_2|com\.google\.android\.gms\.common\.api\.Scope|com\.google\.android\.gms\.common\.internal\.k_2|identity\.GoogleIdentityClient|kotlinx\.coroutines\.f0_2)\n//mg'
grep -qxF 'import com.google.android.gms.auth.api.identity.SignInClient' "$J/$T" 2>/dev/null ||
  re $T 's/^(import com\.google\.android\.gms\.auth\.api\.signin\.GoogleSignInOptions\n)/import com.google.android.gms.auth.api.identity.Identity\nimport com.google.android.gms.auth.api.identity.SignInClient\nimport com.google.android.gms.auth.api.signin.GoogleSignIn\nimport com.google.android.gms.auth.api.signin.GoogleSignInClient\n$1/m'
rep $T '    val callback: LoginCallback
' '    val callback: LoginCallback?
'
rep $T 'var signInClient: com.google.android.gms.auth.api.signin.a_2? = null' 'var signInClient: GoogleSignInClient? = null'
rep $T 'var identityClient: GoogleIdentityClient? = null' 'var identityClient: SignInClient? = null'
re $T 's/fun getSignInClient\(activity: Activity\): com\.google\.android\.gms\.auth\.api\.signin\.a_2 \{\n.*?\n    \}\n/fun getSignInClient(activity: Activity): GoogleSignInClient {\n        val client = signInClient\n        if (client != null) {\n            return client\n        }\n        \/\/ Default sign-in options extended with an ID token request and the email scope\n        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)\n            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")\n            .requestEmail()\n            .build()\n        \/\/ Cached so later sign-in launches reuse the same client.\n        return GoogleSignIn.getClient(activity, signInOptions).also { signInClient = it }\n    }\n/s'
re $T 's/fun getIdentityClient\(activity: Activity\): com\.google\.android\.gms\.auth\.api\.identity\.a_2 \{\n.*?\n    \}\n/fun getIdentityClient(activity: Activity): SignInClient {\n        val client = identityClient\n        if (client != null) {\n            return client\n        }\n        return Identity.getSignInClient(activity).also { identityClient = it }\n    }\n/s'
re $T 's/(fun launchSignIn\(activity: Activity\) \{\n).*?\n    \}\n/$1        activity.startActivityForResult(getSignInClient(activity).signInIntent, 1002)\n    }\n/s'

# sign-out: the provider clients' signOut()
T=app/login/LoginServiceImpl.kt
re $T 's/^import (apicall\.ApiCall|apicall\.ApiManager|com\.google\.android\.gms\.common\.api\.d_2|com\.google\.android\.gms\.internal\.consent_sdk\.r_2|identity\.GoogleIdentityClient|identity\.IdentityFeatures)\n//mg'
re $T 's/\n([ \t]*)val client = helper\.identityClient\(activity\) as GoogleIdentityClient\n.*?\n\s*helper\.signInClient\(activity\)\.signOut\(\)\n/\n$1helper.getIdentityClient(activity).signOut()\n$1helper.getSignInClient(activity).signOut()\n/s'

# the check-in dialog binds its layout through the generated binding; the view helpers are extensions
T=com/quadevik/livenews/task/dialog/WelfareSignInDialog.kt
re $T 's/\b(q_2\.r|fragmentBinding)\(WelfareSignInDialogBindingFunction, this\) as DialogWelfareSignInBinding/$1(DialogWelfareSignInBinding::bind, this)/; s/(?<![\w.])(hide|show)\((iconList\[\w+\])\)/$2.$1()/g; s/\b(binding\.\w+) bindClickCallback \{/$1.bindClickCallback {/g'

# a provider failure may come without a message; the stored name is UserStorage.name
rep login/thirdparty/LoginCallback.kt "fun onLoginFailed(authType: ThirdType, message: String, errorCode: Int?)" "fun onLoginFailed(authType: ThirdType, message: String?, errorCode: Int?)"
rep app/login/LoginServiceImpl.kt "UserStorage().nickName" "UserStorage().name"

# framework.sh turns every utils import of a file that imports a click helper into "setOnClick as X";
# the utils objects (capitalised names) are imported as themselves again
ed '^import com\.fenmero\.framework\.frame\.utils\.setOnClick as (?:[A-Z]\w*|dp2px|screenWidth|screenHeight)$' 's/^import com\.fenmero\.framework\.frame\.utils\.setOnClick as ([A-Z]\w*|dp2px|screenWidth|screenHeight)$/import com.fenmero.framework.frame.utils.$1/'

# Gson's TypeToken under its R8 name
for f in com/quadevik/livenews/payment/payout/PhoneListTypeToken.kt com/quadevik/livenews/payment/payout/PhoneListTypeTokenB.kt; do
  re $f 's/^import bb\.a_2$/import com.google.gson.reflect.TypeToken as a_2/m'
done

# --- push notifications on NotificationCompat (the R8 names of its builder, styles and manager) ------
T=app/push/PushNotifier.kt
re $T 's/^import u\.m_2$/import androidx.core.app.NotificationCompat/m; s/^import u\.o_2\n//m; s/^import u\.r_2$/import androidx.core.app.NotificationManagerCompat/m;
       s/^import com\.bumptech\.glide\.load\.engine\.bitmap_recycle\.h_2$/import android.app.NotificationChannel/m;
       s/^import com\.google\.android\.exoplayer2\.c\n//m; s/^import com\.google\.android\.gms\.ads\.internal\.util\.a_2\n//m'
re $T 's/\bval checker = r_2\(context\)\n(\s*)if \(checker\.a\(\)\) \{/val checker = NotificationManagerCompat.from(context)\n$1if (checker.areNotificationsEnabled()) {/'
re $T 's/\n[ \t]*a_2\.d\(\)\n/\n/; s/\bh_2\.a\(msgType, name\)/NotificationChannel(msgType, name, NotificationManager.IMPORTANCE_HIGH)/; s/\n[ \t]*c\.i\(mChannel\)\n/\n/'
re $T 's/\bm_2\((AppUtils\.getContext\(\), [\w.]+)\)/NotificationCompat.Builder($1)/g;
       s/\bbuilder\.x\.icon = (.+)/builder.setSmallIcon($1)/g;
       s/\bbuilder\.e = m_2\.b\((\w+)\)/builder.setContentTitle($1)/g; s/\bbuilder\.f = m_2\.b\((\w+)\)/builder.setContentText($1)/g;
       s/\bbuilder\.q = (.+)/builder.setColor($1)/g; s/\bbuilder\.g = (\w+)/builder.setContentIntent($1)/g;
       s/\bbuilder\.j = (.+)/builder.setPriority($1)/g; s/\bbuilder\.j\(Notification\.FLAG_AUTO_CANCEL, true\)/builder.setAutoCancel(true)/g;
       s/\bbuilder\.x\.tickerText = m_2\.b\((\w+)\)/builder.setTicker($1)/g; s/\bbuilder\.m = (.+)/builder.setGroup($1)/g;
       s/\bbuilder\.q\(null\)/builder.setSound(null)/g; s/\bbuilder\.x\.vibrate = (.+)/builder.setVibrate($1)/g;
       s/\bbuilder\.i\(effect\)/builder.setDefaults(effect)/g; s/\bbuilder\.y = true\b/builder.setSilent(true)/g;
       s/\bbuilder\.n = (true|false)\b/builder.setGroupSummary($1)/g; s/\bbuilder\.s = (\w+)/builder.setCustomContentView($1)/g;
       s/\bbuilder\.u_3 = (\w+)/builder.setCustomHeadsUpContentView($1)/g; s/\bbuilder\.t = (\w+)/builder.setCustomBigContentView($1)/g;
       s/\bbuilder\.x\.contentView = (\w+)/builder.setContent($1)/g; s/\bbuilder\.m\(/builder.setLargeIcon(/g;
       s/\bbuilder\.a\(\)/builder.build()/g; s/\bbuilder\.r\((\w+)\)/builder.setStyle($1)/g;
       s/\bval inboxStyle = o_2\(\)/val inboxStyle = NotificationCompat.InboxStyle()/; s/\binboxStyle\.b\.add\(m_2\.b\((\w+)\)\)/inboxStyle.addLine($1)/g;
       s/\br_2\(AppUtils\.getContext\(\)\)\.c\(/NotificationManagerCompat.from(AppUtils.getContext()).notify(/g'

# --- the app-foreground observer is a DefaultLifecycleObserver: a = onResume, c = onPause, b = onCreate
T=push/ForegroundObserver.kt
re $T 's/^import androidx\.lifecycle\.g_2$/import androidx.lifecycle.DefaultLifecycleObserver as g_2/m; s/^import androidx\.lifecycle\.z_2$/import androidx.lifecycle.LifecycleOwner as z_2/m;
       s/\boverride fun a\(owner: z_2\)/override fun onResume(owner: z_2)/; s/\boverride fun c\(owner: z_2\)/override fun onPause(owner: z_2)/; s/\boverride fun b\(owner: z_2\)/override fun onCreate(owner: z_2)/'

# --- Retrofit's @Body under its R8 name ------------------------------------------------------------------
for f in app/task/model/TaskApi.kt; do re $f 's/\@ql\.a_2\b/\@retrofit2.http.Body/g'; done

exit 0
