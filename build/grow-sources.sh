#!/bin/bash
# Rewrites build/sources.txt to every file of src/main/java that compiles with what it uses: starts
# from the files without errors in build/app/target/errors.txt (build/list-errors.sh) and drops,
# build by build, those that fail without the files left out.
cd "$(dirname "$0")/.."
T=build/app/target
HEAD=$(grep '^#' build/sources.txt)
(cd src/main/java && find . -name '*.kt' -o -name '*.java' | sed 's|^\./||' | sort) > $T/all-files.txt
sed -E 's/(\.kt|\.java)[:].*/\1/; s|^src/main/java/||' $T/errors.txt | sort -u > $T/error-files.txt
# Room's own AIDL classes: room-runtime holds them
comm -23 $T/all-files.txt $T/error-files.txt | grep -v '^androidx/room/IMultiInstanceInvalidation' > $T/cur.txt
while :; do
  { echo "$HEAD"; cat $T/cur.txt; } > build/sources.txt
  rm -rf $T/classes  # no class of a file dropped earlier may stand in for it
  mvn -B -o compile > $T/grow.log 2>&1 && break
  grep -oE 'included-src/[^ :]+\.(kt|java)' $T/grow.log | sed 's|included-src/||' | sort -u > $T/bad.txt
  [ -s $T/bad.txt ] || { grep ERROR $T/grow.log | head; exit 1; }
  comm -23 $T/cur.txt $T/bad.txt > $T/next.txt && mv $T/next.txt $T/cur.txt
done
echo "$(wc -l < $T/cur.txt) files in the build"
