#!/bin/bash
# Copies the files of src/main/java that build/sources.txt lists (those in the build) to $2;
# with $3 = all the build reads src/main/java itself and nothing is copied.
set -e
ROOT="$1"; OUT="$2"
[ "$3" = all ] && exit 0
rm -rf "$OUT" && mkdir -p "$OUT"
cd "$ROOT/src/main/java"
grep -v '^#' "$ROOT/build/sources.txt" | grep . | xargs -r cp --parents -t "$OUT"
