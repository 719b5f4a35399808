#!/bin/bash
# region: AppLocalConfigManager and the country-language picker joined to the region pieces.
# Run from a worktree root after all pending files were moved into src/main/java. Idempotent.
J=src/main/java
re() { [ -f "$J/$1" ] && perl -0pi -e "$2" "$J/$1"; true; }

# AppLocalConfigManager: the supported-country table lives on the picker's state; the app scope is ThreadUtil's default one
re com/quadevik/livenews/base/local/AppLocalConfigManager.kt \
  's/^import country\.CountryLanguagesState$/import com.quadevik.livenews.base.local.location.CountryLanguagesState/m;
   s/ThreadUtil\.appScope\(\)/ThreadUtil.defaultScope()/g;
   s/^import storymodel\.BookListResponse as ShareChannelDelegate$/import share.ShareChannelDelegate/m'
# (story.sh points every share.ShareChannelDelegate import at BookListResponse; here it is the tabs refresher)

# the first-run flag is read and written as a property
for f in com/quadevik/livenews/base/local/AppLocalConfigManager.kt \
         com/quadevik/livenews/base/local/location/GetRemoteLocalConfigLambda.kt \
         com/quadevik/livenews/base/local/location/CountryLanguagesViewModel.kt; do
  re $f 's/\.getInitDefaultCountryLang2\(\)==true/.initDefaultCountryLang/g;
         s/\.getInitDefaultCountryLang2\(\)/.initDefaultCountryLang/g;
         s/\.setInitDefaultCountryLang\(true\)/.initDefaultCountryLang = true/g'
done

# CountryLanguagesViewModel: its actions are the LocationState kinds; handleAction is its own entry point
L=com/quadevik/livenews/base/local/location
re $L/CountryLanguagesViewModel.kt \
  's/\bLocationAction\b/LocationState/g;
   s/override fun handleAction/fun handleAction/;
   s/^import component\.componentOf\n//m; s/^\s*componentOf\(this\)\.resolve\(null\)\n//m;
   s/^import holder\.DataHolder$/import holder.ValueHolder as DataHolder/m;
   s/^import viewmodel\.ViewModelCapable\n//m; s/\), ViewModelCapable,/),/'
# the loaders: the state's list is countryCountryLangConfigs, its flag isLoading; the entity's names
for f in $L/GetRemoteLocalConfigLambda.kt $L/GetLocationFromServerLambda.kt $L/GetUserLocationOnSuccessLambda.kt; do
  re $f 's/copy\(loading = /copy(isLoading = /g; s/, data = config\.configs\(\)\)/, countryCountryLangConfigs = config.configs())/g;
         s/^import settings\.LocalSettings$/import app.prefs.AppPrefs as LocalSettings/m;
         s/\bflag = /countryName = /g; s/\bname = /show = /g; s/\bisSelected = /isChoose = /g'
done
re $L/GetCountryLanguagesLambda.kt 's/cached\.arrangeLanguages\(skipGlobal\)/arrangeLanguages(cached, skipGlobal)/'
# the loaders (extension functions beside the view model) call its HTTP services
re $L/CountryLanguagesViewModel.kt 's/private val (appHttpService(?:V2)?):/internal val $1:/g'
# outside the view model its state is set through MviViewModel.reduce (Mavericks' setState is protected)
for f in $L/GetRemoteLocalConfigLambda.kt $L/GetLocationFromServerLambda.kt $L/GetUserLocationOnSuccessLambda.kt $L/GetCountryLanguagesByLocationLambda.kt; do
  re $f 's/\bsetState \{ copy\(/reduce { copy(/g'
done

# CoroutineLaunchers: the load state is CoroutineKt's LoadingState; the default error handlers are the
# merged lambdas' case 0, each of which discards the throwable
re com/quadevik/livenews/base/CoroutineLaunchers.kt \
  's/\bLoadState\b/LoadingState/g;
   s/= (?:IndexedQueryLambda|CaseLambda|EventDispatchLambda)\(0\)/= { _: Throwable -> Unit }/g;
   s/PushQueryLambda\(0\), block\)/{ _: Throwable -> Unit }, block)/'
