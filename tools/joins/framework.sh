#!/bin/bash
# Join script of the "framework" helper: points first-commit files at the framework/base classes
# (com.fenmero.framework.frame.*, com.quadevik.livenews.base.*). Run from a worktree root after all
# pending files were moved into src/main/java. Idempotent; skips files that are not there.
set -u
J=src/main/java
[ -d "$J" ] || { echo "run from a worktree root"; exit 1; }

# files (under src/main/java) whose text matches a perl regex
files() { grep -rlP "$1" "$J" --include=*.kt --include=*.java 2>/dev/null; }
# apply a perl substitution to every file that matches a regex
glob() { local re="$1" expr="$2"; local f; for f in $(files "$re"); do perl -pi -e "$expr" "$f"; done; }
# apply a perl substitution to one file, if present (path relative to src/main/java)
one() { [ -f "$J/$1" ] && perl -pi -e "$2" "$J/$1"; return 0; }

# ---- view show/hide: one set in app.viewutils (hide = GONE, show = VISIBLE) ----
glob '^import (viewutils|viewext|visibility|ext)\.(hide|show)$' 's/^import (?:viewutils|viewext|visibility|ext)\.(hide|show)$/import app.viewutils.$1/'
glob '^import (viewutils|viewext|visibility|ext|app\.viewutils)\.gone$' 's/^import (?:viewutils|viewext|visibility|ext|app\.viewutils)\.gone$/import app.viewutils.hide as gone/'
glob '^import (viewutils|viewext|visibility|ext)\.visible$' 's/^import (?:viewutils|viewext|visibility|ext)\.visible$/import app.viewutils.show as visible/'
# static forms of the same extensions: X.gone(v) -> v.hide()
VIS='s{\b(?:ViewVisibility|ViewHider|VisibilityHelper|LayoutExt|VisibilityUtils)\.(gone|hide|show|visible)(\(((?:[^()]++|(?2))*)\))}{"$3." . ($1 eq "visible" || $1 eq "show" ? "show" : "hide") . "()"}ge'
glob '\b(ViewVisibility|ViewHider|VisibilityHelper|LayoutExt|VisibilityUtils)\.' "$VIS"
glob '^import (app\.viewutils\.(ViewVisibility|ViewHider|VisibilityHelper)|h4\.(LayoutExt|VisibilityUtils))$' 's/^import (?:app\.viewutils\.(?:ViewVisibility|ViewHider|VisibilityHelper)|h4\.(?:LayoutExt|VisibilityUtils))$/import app.viewutils.hide\nimport app.viewutils.show/'
one com/quadevik/livenews/feed/detail/ContinueReadingLambda.kt 's/\bViewUtils\.hide(\(((?:[^()]++|(?1))*)\))/$2.hide()/g; s/^import ui\.ViewUtils$/import app.viewutils.hide/'

# ---- AppUtils: getContext() for the context, currentActivity(), getString(), isReady ----
glob '\bAppUtils\.' 's/\bAppUtils\.(?:getAppContext|context|appContext|currentContext|getApplicationContext|getApp)\(\)/AppUtils.getContext()/g; s/\bAppUtils\.(?:appContext|ctx|application)\b(?!\s*\()/AppUtils.getContext()/g; s/\bAppUtils\.getTopActivity\(\)/AppUtils.currentActivity()/g; s/\bAppUtils\.(?:formatString|getResString)\(/AppUtils.getString(/g; s/\bAppUtils\.isAvailable\(\)/AppUtils.isReady/g'
glob '^import com\.fenmero\.framework\.frame\.utils\.(AppContextUtils|ContextHolder)$' 's/^import com\.fenmero\.framework\.frame\.utils\.(AppContextUtils|ContextHolder)$/import com.fenmero.framework.frame.utils.AppUtils as $1/'
glob '\bAppContextUtils\.isForeground\(' 's/\bAppContextUtils\.isForeground\(/AppContextUtils.isAppForeground(/g'

# ---- DisplayUtils: dp2px(...), getScreenWidth/Height(...) ----
glob '\bDisplayUtils\.(dpToPx|dp|screenWidth|screenHeight)\(' 's/\bDisplayUtils\.(?:dpToPx|dp)\(/DisplayUtils.dp2px(/g; s/\bDisplayUtils\.screenWidth\(/DisplayUtils.getScreenWidth(/g; s/\bDisplayUtils\.screenHeight\(/DisplayUtils.getScreenHeight(/g'

# ---- clicks: ViewUtils.setOnClick(view, action) and View.setOnClick(action) ----
glob '\bViewUtils\.(setClickListener|onClick|clickWrapper|setAction|setClickHandler|setClickAction|clickDebounce)\(' 's/\bViewUtils\.(?:setClickListener|onClick|clickWrapper|setAction|setClickHandler|setClickAction|clickDebounce)\(/ViewUtils.setOnClick(/g'
glob '^import com\.fenmero\.framework\.frame\.utils\.ViewClickUtils$' 's/^import com\.fenmero\.framework\.frame\.utils\.ViewClickUtils$/import com.fenmero.framework.frame.utils.ViewUtils as ViewClickUtils/'
glob '^import com\.fenmero\.framework\.frame\.utils\.(clickWithEffect|click|onClick|onSingleClick|bindClick|bindClickCallback|preventDoubleClick|safeSetOnClickListener|setClickListener|setOnDebounceClickListener)$' 's/^import com\.fenmero\.framework\.frame\.utils\.(clickWithEffect|click|onClick|onSingleClick|bindClick|bindClickCallback|preventDoubleClick|safeSetOnClickListener|setClickListener|setOnDebounceClickListener)$/import com.fenmero.framework.frame.utils.setOnClick as $1/'

# ---- JsonUtils.getInstance() ----
glob '\bJsonUtils\.' 's/\bJsonUtils\.(?:get|instance|getSerializer|getGson|gson)\(\)/JsonUtils.getInstance()/g; s/\bJsonUtils\.getInstance\(\)\.d\(/JsonUtils.getInstance().fromJson(/g; s/\bJsonUtils\.toJson\(/JsonUtils.getInstance().toJson(/g'
glob '\.(fromJsonTree|fromJsonString)\(' 's/\.(?:fromJsonTree|fromJsonString)\(/.fromJson(/g'

# ---- ResourceUtils.getColor ----
glob '\bResourceUtils\.color\(' 's/\bResourceUtils\.color\(/ResourceUtils.getColor(/g'
glob '^import com\.fenmero\.framework\.frame\.utils\.getColor$' 's/^import com\.fenmero\.framework\.frame\.utils\.getColor$/import com.fenmero.framework.frame.utils.ResourceUtils.getColor/'

# ---- TimeUtils: formatDate (day key), formatTime, parseTime, isToday ----
glob '\bTimeUtils\.(formatDay|format)\(' 's/\bTimeUtils\.formatDay\(/TimeUtils.formatDate(/g; s/\bTimeUtils\.format\(/TimeUtils.formatTime(/g'
glob '^import com\.fenmero\.framework\.frame\.utils\.(ItemListDelegate|DateKeyFormatter|DateUtils|TimeFormatUtils)$' 's/^import com\.fenmero\.framework\.frame\.utils\.(ItemListDelegate|DateKeyFormatter|DateUtils|TimeFormatUtils)$/import com.fenmero.framework.frame.utils.TimeUtils as $1/'
glob '\b(DateKeyFormatter\.format|DateUtils\.formatDay|TimeFormatUtils\.formatDay)\(' 's/\bDateKeyFormatter\.format\(/DateKeyFormatter.formatDate(/g; s/\b(DateUtils|TimeFormatUtils)\.formatDay\(/$1.formatDate(/g'
glob '^import com\.fenmero\.framework\.frame\.utils\.(formatDate|parseDateTime)$' 's/^import com\.fenmero\.framework\.frame\.utils\.formatDate$/import com.fenmero.framework.frame.utils.TimeUtils.formatDate/; s/^import com\.fenmero\.framework\.frame\.utils\.parseDateTime$/import com.fenmero.framework.frame.utils.TimeUtils.parseTime as parseDateTime/'

# ---- executors, threads, scopes ----
one webview/bridge/JsBridge.kt 's/^import com\.fenmero\.framework\.frame\.utils\.TaskRunner$/import com.fenmero.framework.frame.utils.TaskExecutor as TaskRunner/; s/\bTaskRunner\.run\(/TaskRunner.execute(/g'
glob '^import com\.fenmero\.framework\.frame\.utils\.ThreadUtils$' 's/^import com\.fenmero\.framework\.frame\.utils\.ThreadUtils$/import com.fenmero.framework.frame.coroutine.ThreadUtil as ThreadUtils/; s/\bThreadUtils\.runOnMain\b/ThreadUtils.runOnMainThread/g'
glob '\bThreadUtil\.appScope\(\)' 's/\bThreadUtil\.appScope\(\)/ThreadUtil.defaultScope()/g'
glob '^import com\.fenmero\.framework\.frame\.coroutine\.appScope$' 's/^import com\.fenmero\.framework\.frame\.coroutine\.appScope$/import com.fenmero.framework.frame.coroutine.ThreadUtil.defaultScope as appScope/'
one app/push/PushNotifier.kt 's/^import com\.fenmero\.framework\.frame\.utils\.DrawableUtils$/import androidx.core.graphics.drawable.toBitmap/; s/\bDrawableUtils\.drawableToBitmap\((\w+)\)/$1.toBitmap()/g'

# ---- MVI view models: one base, MviViewModel ----
glob '^import com\.airbnb\.mvrx\.u_2$' 's/^import com\.airbnb\.mvrx\.u_2$/import com.airbnb.mvrx.MavericksState as u_2/'
glob '^import com\.fenmero\.framework\.frame\.mvi\.(BaseMviViewModel|BaseViewModel)$' 's/^import com\.fenmero\.framework\.frame\.mvi\.(BaseMviViewModel|BaseViewModel)$/import com.fenmero.framework.frame.mvi.MviViewModel as $1/'
one com/quadevik/livenews/feed/search/list/video/SearchVideoListViewModel.kt 's/^(\s*)override fun handleAction\(/$1fun handleAction(/'
# Mavericks' setState is protected; a lambda from outside goes through the public reduce
one com/quadevik/livenews/user/message/FetchMessagesAction.kt 's/\bviewModel\.setState \{/viewModel.reduce {/'
# effects: a Channel; post from any thread with trySend, send from suspend code
glob '\beffects\.(post|n)\(' 's/\beffects\.post\(/effects.trySend(/g; s/\beffects\.n\(/effects.send(/g'
one com/quadevik/livenews/login/LoginViewModel.kt 's/\beffect\.post\(/effects.trySend(/g'
glob '\bBaseEffect\.(Loading|RequestStart|RequestEnd)\b' 's/\bBaseEffect\.RequestStart\b/BaseEffect.ShowLoading/g; s/\bBaseEffect\.(?:RequestEnd|Loading)\b/BaseEffect.HideLoading/g'

# ---- status bar fitting: BaseFragment.fitStatusBar(window, view) ----
glob '\b(MviFragment|BaseMviFragment)\.fitStatusBar\(this, ' 's/\b(?:MviFragment|BaseMviFragment)\.fitStatusBar\(this, /fitStatusBar(/g; $_ = "" if /^import com\.fenmero\.framework\.frame\.mvi\.(?:MviFragment|BaseMviFragment)$/'
one com/quadevik/livenews/main/city/ChooseCityFragment.kt 's/\badaptStatusBar\(/fitStatusBar(/g; $_ = "" if /^import com\.fenmero\.framework\.frame\.mvi\.adaptStatusBar$/'

# ---- base screens: BaseActivity<VB> on LarkBaseActivity, BaseFragment<VB> ----
glob '\bk1\.a_2\b' 's/\bk1\.a_2\b/androidx.viewbinding.ViewBinding/g'
glob '^import com\.quadevik\.livenews\.base\.BaseBindingFragment$' 's/^import com\.quadevik\.livenews\.base\.BaseBindingFragment$/import com.quadevik.livenews.base.BaseFragment as BaseBindingFragment/'
for f in $(files '^import com\.quadevik\.livenews\.base\.(BaseFragment|BaseActivity|BaseFragment as BaseBindingFragment)$'); do
  perl -pi -e 's/\b(BaseFragment|BaseActivity)\(\)/$1<androidx.viewbinding.ViewBinding>()/g; s/(\bas\??\s+|:\s*)(BaseFragment|BaseActivity)\b(?!\s*[<(])/$1$2<*>/g' "$f"
  if grep -qP ':\s*(BaseFragment|BaseActivity|BaseBindingFragment)<' "$f"; then
    perl -pi -e 's/\boverride fun (?:inflateBinding|createBinding|createView)\(/override fun createViewBinding(/g' "$f"
    if grep -qP ':\s*BaseActivity<' "$f"; then
      perl -pi -e 's/\b(?:initFragment|setupFragment|showWeatherScreen)\(\)/initViews()/g' "$f"
    else
      perl -pi -e 's/\b(?:setupViews|initView|setupTabs)\(\)/initViews()/g; s/\b(?:observeViewModel|initObservers)\(\)/observeState()/g; s/\bobserveFlows\(\)/observeViewEvents()/g; s/\b(?:requestBooks|fetchWeatherData|loadCityData|loadBookData)\(/loadData(/g' "$f"
    fi
  fi
done
# LoadState is the LoadingState of base/CoroutineKt.kt
one com/quadevik/livenews/base/CoroutineLaunchers.kt 's/\bLoadState\b/LoadingState/g'
one com/quadevik/livenews/base/LaunchExceptionHandler.kt 's/\bLoadState\b/LoadingState/g; s/\bliveData\.k\(/liveData.postValue(/g'

# ---- ImageLoader: load(url, view[, placeholder]), load(url, view, corner, cornerType...), loadRoundImage, clear ----
glob '\bImageLoader\.' 's/\bImageLoader\.(?:loadImage|loadSmallUrl)\(/ImageLoader.load(/g; s/\bImageLoader\.(?:loadRoundedImage|loadImg)\(/ImageLoader.loadRoundImage(/g; s/\bImageLoader\.load\(([^()]*), (20|10|5)\)/ImageLoader.loadRoundImage($1, $2)/g; s/\bImageLoader\.load\((bookStory\.imageUrl, binding\.bookCoverIv, DisplayUtils\.dp2px\(4f\))\)/ImageLoader.loadRoundImage($1)/g'
glob '\bTimeFormatter\.(formatTime|formatPublishTime|remaining)\(' 's/\bTimeFormatter\.(?:formatTime|formatPublishTime|remaining)\(/TimeFormatter.format(/g'

# ---- framework base screens: real ImmersionBar 3.2.2 and OkLayoutInflater API ----
IMM='s/\bImmersionBar\.m\(this\)/ImmersionBar.with(this)/; s/\bimmersionBar\.k\(R\.id\.statusBarView\)/immersionBar.statusBarView(R.id.statusBarView)/; s/\bimmersionBar\.j\(/immersionBar.statusBarDarkFont(/; s/\bimmersionBar\.G\b/immersionBar.barParams/; s/\b(params|barParams)\.c = 0\b/$1.navigationBarColor = 0/; s/\b(params|barParams)\.f = true\b/$1.fullScreen = true/; s/\bparams\.J\b/params.keyboardMode/g; s/\bparams\.I = true\b/params.keyboardEnable = true/; s/\bimmersionBar\.N = true\b/immersionBar.keyboardEnable(true)/; s/\bimmersionBar\.e\(\)/immersionBar.init()/'
one com/fenmero/framework/frame/mvi/LarkBaseActivity.kt "$IMM"
one com/quadevik/livenews/base/dialog/BaseDialogFragment.kt "s/\\bcom\\.gyf\\.immersionbar\\.p\\.a_2\\.a\\.a\\(this\\)/com.gyf.immersionbar.ImmersionBar.with(this)/; $IMM"
one com/fenmero/framework/frame/mvi/LarkAsyncBaseFragment.kt 's/\bokLayoutInflater\.e\(group\)/okLayoutInflater.inflate(getLayoutResId(), group)/; s/^import sb\.LoadingBinding$/import androidx.viewbinding.ViewBinding as LoadingBinding/'

# ---- LoadingDialog on BaseDialogFragment's members ----
one com/quadevik/livenews/base/dialog/LoadingDialog.kt 's/\bq_2\.r\(LayoutLoadingDialogBinding::bind, this\)/LayoutLoadingDialogBinding.bind(requireView())/; $_ = "" if /^import androidx\.core\.view\.q_2$/; s/override fun showDialog\(fragmentManager: FragmentManager, tag: String\)/override fun show(fragmentManager: FragmentManager, tag: String?)/; s/\bisCancelable = cancelable\b/isCancelable = isDialogCancelable()/; s/\(canceledOnTouchOutside\)/(isCanceledOnTouchOutside())/'
# the rewrites above can leave one import twice in a file: keep the first
for f in $(grep -rlP '^import (app\.viewutils|com\.fenmero\.framework)\.' "$J" --include=*.kt); do
  perl -ni -e 'print unless /^import / && $seen{$_}++' "$f"
done
exit 0
