#!/bin/bash
# Unpacks the AARs that build/libs copied to $1/aars: their classes (and libs/*.jar, with the
# META-INF/*.kotlin_module files through which Kotlin finds top-level functions) merged into
# $1/aar-classes.jar, their res/ into $1/res/<name> adjusted for Debian's aapt2 (see README),
# and the package of each one that has resources into $1/packages.txt.
set -e
T="$1"
rm -rf "$T/classes" "$T/res" "$T/x" && mkdir -p "$T/classes" "$T/res" "$T/x"
: > "$T/packages.txt"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x="$T/x/$name"
  unzip -q -o "$aar" -d "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$T/classes"; fi
  done
  if [ -n "$(find "$x/res" -type f 2>/dev/null | head -1)" ]; then
    mv "$x/res" "$T/res/$name"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1 >> "$T/packages.txt"
  fi
done
R="$T/res"
# Debian's aapt2 (of API 29) reads older resource syntax than these libraries ship:
find "$R" -path '*/values*/*.xml' -exec perl -0pi -e '
  s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
  s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar"\/>/g;
' {} +
find "$R" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
find "$R" -path "*/color*/*.xml" -exec perl -pi -e 's/\s*android:lStar="[^"]*"//g' {} +
# the attr that core's ColorStateListItem reads as android_lStar (API 31) stands as an app attr
if grep -rq 'android_lStar' "$R"; then
  mkdir -p "$R/core-1.13.1/values"
  echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$R/core-1.13.1/values/lstar.xml"
fi
rm -f "$T/classes/META-INF/MANIFEST.MF"; rm -f "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA
(cd "$T/classes" && jar cf ../aar-classes.jar .)
rm -rf "$T/x"
