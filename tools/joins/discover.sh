#!/bin/bash
# Join script of the "discover" area: edits that parked files need when they come back (see tools/unpark.sh).
set -u
J=src/main/java
[ -d "$J" ] || exit 0

files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }

# --- LocationStorage: the stored city is the property currentCity, its state name getCityStateName()
ed 'LocationStorage(\.instance)?\.(currentCity\(\)|currentCity2|getCurrentCity2\(\))' \
   's/LocationStorage(?:\.instance)?\.(?:currentCity\(\)|currentCity2|getCurrentCity2\(\))/LocationStorage.currentCity/g'
ed 'LocationStorage\.(cityStateName|currentLocation\(\))' 's/LocationStorage\.(?:cityStateName|currentLocation\(\))/LocationStorage.getCityStateName()/g'

# --- the Discover tab's view model: the merged lambdas name it DiscoverFragment
ed '\bDiscoverFragment\b' 's/\bDiscoverFragment\b/DiscoverViewModel/g'

# --- the push-permission event's result goes in its state parameter
ed '\bevent\.resultParam\b' 's/\bevent\.resultParam\b/event.stateParam/g'

# --- launchCatchInScope(context, isEnabled, error, block, 14): the trailing mask of a decompiled $default call goes
f=$J/com/quadevik/livenews/discover/type/LoadDataAction.kt
[ -f "$f" ] && perl -0777 -pi -e 's/(CacheRequestBlock\([^()]*\)),\s*14\s*\)/$1\n            )/s' "$f"
