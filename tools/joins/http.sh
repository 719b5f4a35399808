#!/bin/bash
# Join script of the http helper: points first-commit files at the HTTP core (app.service, app.network,
# http.HttpServiceDelegate, app.network.ApiHosts). Idempotent; run from a worktree root after every pending
# file was moved into src/main/java. Edits only the lines named; skips files that are not there.
J=src/main/java
cd "$(pwd)" || exit 1

# files under $J whose lines match the (perl) regex $1
files() { grep -rlP "$1" $J --include=*.kt 2>/dev/null; }

# add_import FILE IMPORT: add "import IMPORT" before the first import line unless the file has it
add_import() {
  grep -qx "import $2" "$1" || perl -0pi -e "s/^import /import $2\nimport /m" "$1"
}

# --- the country-to-base-URL functions (R8 name kotlinx.coroutines.f0_2) -> app.network.ApiHosts -------
# f: API base, g: regional base, h: third warm-up host, i/j: article page, n: share base
for f in $(files '^import kotlinx\.coroutines\.f0_2$'); do
  perl -pi -e 's/(?<![\w.])f0_2\.f\(/ApiHosts.apiUrl(/g; s/(?<![\w.])f0_2\.g\(/ApiHosts.regionUrl(/g;
               s/(?<![\w.])f0_2\.h\(/ApiHosts.warmUpUrl(/g; s/(?<![\w.])f0_2\.[ij]\(/ApiHosts.contentUrl(/g;
               s/(?<![\w.])f0_2\.n\(/ApiHosts.shareUrl(/g' "$f"
  if grep -q 'ApiHosts\.' "$f"; then
    if grep -v '^import kotlinx\.coroutines\.f0_2$' "$f" | grep -qP '(?<![\w.])f0_2\b'; then
      add_import "$f" app.network.ApiHosts
    else
      sed -i 's/^import kotlinx\.coroutines\.f0_2$/import app.network.ApiHosts/' "$f"
    fi
  fi
done
for f in $(files 'kotlinx\.coroutines\.f0_2\.[fghijn]\('); do
  perl -pi -e 's/kotlinx\.coroutines\.f0_2\.f\(/app.network.ApiHosts.apiUrl(/g; s/kotlinx\.coroutines\.f0_2\.g\(/app.network.ApiHosts.regionUrl(/g;
               s/kotlinx\.coroutines\.f0_2\.h\(/app.network.ApiHosts.warmUpUrl(/g; s/kotlinx\.coroutines\.f0_2\.[ij]\(/app.network.ApiHosts.contentUrl(/g;
               s/kotlinx\.coroutines\.f0_2\.n\(/app.network.ApiHosts.shareUrl(/g' "$f"
done

# --- the fixed production host and the IM host come from the same settings -------------------------------
for f in $J/app/network3/NetworkManager.kt $J/app/network3/DefaultHttpConfig.kt; do
  [ -f "$f" ] || continue
  if grep -q '"https://api\.newsfeed\.example/"' "$f"; then
    sed -i 's#"https://api\.newsfeed\.example/"#ApiHosts.baseUrl#' "$f"
    add_import "$f" app.network.ApiHosts
  fi
done
f=$J/com/quadevik/livenews/push/service/IMMessageService.kt
if [ -f $f ] && grep -q '?: "im\.host\.example"' $f; then
  sed -i 's/?: "im\.host\.example"/?: ApiHosts.imHost/; s/val progressBars = RemoteConfig\.imPort\.toInt()/val progressBars = ApiHosts.imPort/' $f
  add_import $f app.network.ApiHosts
fi

# --- NetworkManager: OkHttp 3 calls written in Kotlin, OkHttp 4 header values are non-null ---------------
f=$J/app/network3/NetworkManager.kt
if [ -f $f ]; then
  sed -i 's/response\.code()/response.code/; s/response\.body()?\.string()/response.body?.string()/;
          s/\.addHeader("x-region", countryCode)$/.addHeader("x-region", countryCode!!)/' $f
fi

# --- one Retrofit service delegate under its other names ------------------------------------------------
for f in $(files '^import (delegate|httpdelegate)\.HttpServiceDelegate$'); do
  sed -i -E 's/^import (delegate|httpdelegate)\.HttpServiceDelegate$/import http.HttpServiceDelegate/' "$f"
done
for f in $(files '^import (servicedelegate|httpdelegatev2)\.HttpServiceV2Delegate$'); do
  sed -i -E 's/^import (servicedelegate|httpdelegatev2)\.HttpServiceV2Delegate$/import http.HttpServiceDelegate as HttpServiceV2Delegate/' "$f"
done
for f in $(files '^import service\.ArouterServiceDelegate$'); do
  sed -i 's/^import service\.ArouterServiceDelegate$/import http.HttpServiceDelegate as ArouterServiceDelegate/' "$f"
done
for f in $(files '^import app\.compat\.MultiDelegate$'); do
  grep -qP '(?<!by )MultiDelegate\b(?!\()' <(grep -v '^import' "$f") && continue
  sed -i 's/^import app\.compat\.MultiDelegate$/import http.HttpServiceDelegate as MultiDelegate/' "$f"
done
# WebViewMessageBridge(XApi::class.java) used as a property delegate
for f in $(files 'by WebViewMessageBridge\(\w+::class\.java\)'); do
  grep -v '^import' "$f" | grep -P '\bWebViewMessageBridge\b' | grep -qvP 'by WebViewMessageBridge\(\w+::class\.java\)' && continue
  sed -i 's/^import app\.webview\.WebViewMessageBridge$/import http.HttpServiceDelegate as WebViewMessageBridge/' "$f"
done

# --- the envelope types and annotations under their other names ----------------------------------------
for f in $(files '^import (app\.network|network|apiresult)\.ApiResult$|^import network\.Result$|^import app\.network\.ApiResponse$'); do
  sed -i -E 's/^import (app\.network|network|apiresult)\.ApiResult$/import app.network.Result2 as ApiResult/;
             s/^import network\.Result$/import app.network.Result2 as Result/;
             s/^import app\.network\.ApiResponse$/import app.network.Response2 as ApiResponse/' "$f"
done
for f in $(files '^import (apiconfig|app\.timeout)\.Timeout$'); do
  sed -i -E 's/^import (apiconfig|app\.timeout)\.Timeout$/import app.network.annotation.Timeout/' "$f"
done
for f in $(files '@ql\.a_2\b'); do
  perl -pi -e 's/\@ql\.a_2\b/\@retrofit2.http.Body/g' "$f"
done
exit 0
