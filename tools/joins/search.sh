#!/bin/bash
# Join script of the "search" area: edits that parked files need when they come back (see tools/unpark.sh).
set -u
J=src/main/java
[ -d "$J" ] || exit 0
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }
# the native-ad manager loads a list of ads under the name loadAds
ed '\bNativeAdManager\.loadNativeAd\(' 's/\bNativeAdManager\.loadNativeAd\(/NativeAdManager.loadAds(/g'
