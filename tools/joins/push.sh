#!/bin/bash
# Join script of the "push" area: edits that parked files need when they come back (see tools/unpark.sh).
set -u
J=src/main/java
files() { grep -rlP --include=*.kt --include=*.java -e "$1" "$J" 2>/dev/null; }
ed() { local fs; fs=$(files "$1"); [ -n "$fs" ] && perl -pi -e "$2" $fs; return 0; }
[ -d "$J" ] || exit 0
# Glide's CustomTarget; PushNotifier's parameter names; the push's sender is text in its table
ed '^import image\.CustomTarget$' 's/^import image\.CustomTarget$/import com.bumptech.glide.request.target.CustomTarget/'
ed 'largeIcon = ' 's/\bid = \(System/messageId = (System/; s/largeIcon = /bitmap = /'
ed 'PushMessage\(pushId, null,' 's/PushMessage\(pushId, null,/PushMessage(pushId, "",/'
ed 'CustomTarget<Bitmap>\(0\)' 's/CustomTarget<Bitmap>\(0\)/CustomTarget<Bitmap>()/; s/onResourceReady\(resource: Bitmap\)/onResourceReady(resource: Bitmap, transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?)/'
