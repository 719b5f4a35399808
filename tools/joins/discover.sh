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
