#!/bin/bash
# Brings back parked files: run from the project root. Moves every src/pending/java file (but those in
# tools/keep-parked.txt, library copies that wait for good) into src/main/java, runs the join scripts of
# tools/joins in the order of tools/joins/order.txt (or the scripts given as args), then compiles and moves
# the files with errors back to src/pending with their original content, until the build compiles.
# What stays in src/main/java compiles; review with `git status`, then commit. Run it on a clean tree:
# files already in the build lose uncommitted changes.
set -u
root=$(pwd)
[ -d src/pending/java ] || { echo "run from a worktree root"; exit 1; }
(cd src/pending/java && find . -type f) | sed 's|^\./||' | grep -vxFf tools/keep-parked.txt > /tmp/unpark.$$.list
while read -r f; do mkdir -p "src/main/java/$(dirname "$f")"; mv "src/pending/java/$f" "src/main/java/$f"; done < /tmp/unpark.$$.list
scripts=("$@"); [ ${#scripts[@]} -eq 0 ] && scripts=($(sed 's|.*|tools/joins/&.sh|' tools/joins/order.txt))
for s in "${scripts[@]}"; do [ -f "$s" ] && bash "$s"; done
# the joins are meant for the files coming back: files already in the build keep their committed text
changed=$(git diff --name-only -- src/main/java); [ -n "$changed" ] && git checkout -q -- $changed
mkdir -p target; log=target/unpark.log
for i in $(seq 1 40); do
  if mvn -B -ntp -o compile > $log 2>&1; then echo "compiles (iteration $i)"; break; fi
  files=$(grep -oE "^\[ERROR\] (file://)?$root/src/main/java/[^:]+\.(kt|java)" $log | sed -E "s#^\[ERROR\] (file://)?$root/src/main/java/##" | sort -u)
  n=$(echo -n "$files" | grep -c .)
  echo "iteration $i: $n files with errors"
  [ $i -eq 1 ] && cp $log target/unpark-first.log
  if [ "$n" -eq 0 ]; then echo "errors outside src/main/java:"; grep "ERROR" $log | head -30; exit 1; fi
  for f in $files; do
    if grep -qx "$f" /tmp/unpark.$$.list; then
      mkdir -p "src/pending/java/$(dirname "$f")"; mv "src/main/java/$f" "src/pending/java/$f"
      git checkout -q -- "src/pending/java/$f" 2>/dev/null
    else echo "  NOTE: $f was in src/main before and now fails"; grep -E "$f" $log | head -5; fi
  done
done
rm -f /tmp/unpark.$$.list
echo "main: $(find src/main/java -type f | wc -l) files; pending: $(find src/pending/java -type f | wc -l) files"
