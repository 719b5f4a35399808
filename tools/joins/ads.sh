#!/bin/bash
# Join script of the "ads" area: edits that parked files need when they come back (see tools/unpark.sh).
set -u
J=src/main/java
[ -d "$J" ] || exit 0

# in file $J/$1 replace the literal text $2 by the literal text $3 (every occurrence)
rep() { [ -f "$J/$1" ] && OLD="$2" NEW="$3" perl -pi -e 's/\Q$ENV{OLD}\E/$ENV{NEW}/g' "$J/$1"; return 0; }

# RewardAdManager: the singleton is reached through getInstance(); the news detail's reward ad is
# the server-verified one (showIfServerAdReady), which it calls loadAndShow
rep app/handlers/DispatchLambda.kt 'RewardAdManager.instance.showIfNativeAdReady(' 'RewardAdManager.getInstance().showIfNativeAdReady('
rep com/quadevik/livenews/feed/detail/RenderDetailFragment.kt 'manager.loadAndShow(activity, adId, ' 'manager.showIfServerAdReady(activity, adId, '
# k4.a_2 is the native templates' NativeTemplateStyle
for f in nativead/NativeAdV1Binder.kt nativead/NativeAdV4Binder.kt nativead/NativeAdHeroBinder.kt; do
  rep $f 'import k4.a_2' 'import com.google.android.ads.nativetemplates.NativeTemplateStyle as a_2'
done
