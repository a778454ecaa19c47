#!/bin/bash
# Packages src/main/res and the manifest with the libraries' res/ (from build/libs) by Debian's aapt2:
# R sources into $2/generated-sources/r, the resources file into $2/resources.ap_, and the
# test_config.properties through which Robolectric finds them.
set -e
ROOT=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd); LIBS="$ROOT/build/libs/target"
rm -rf "$T/flat" "$T/generated-sources/r"
mkdir -p "$T/flat" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
R=()
for d in "$LIBS"/res/*/; do
  n=$(basename "$d"); aapt2 compile --dir "$d" -o "$T/flat/$n.zip"; R+=(-R "$T/flat/$n.zip")
done
aapt2 compile --dir "$ROOT/src/main/res" -o "$T/flat/app.zip"
# androidx.recyclerview's R is in src/main/java with fixed ids (res/values/public.xml)
# com.ironsource.adqualitysdk.sdk: an ad SDK that no registry serves, whose R the code reads
PKGS=$({ grep -vx 'androidx.recyclerview' "$LIBS/packages.txt"; echo com.ironsource.adqualitysdk.sdk; } | sort -u | paste -sd:)
ASSETS="$ROOT/src/main/assets"; A=(); [ -d "$ASSETS" ] && A=(-A "$ASSETS")
aapt2 link --auto-add-overlay --no-version-vectors "${R[@]}" -R "$T/flat/app.zip" "${A[@]}" \
  --manifest "$ROOT/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$PKGS" --java "$T/generated-sources/r" -o "$T/resources.ap_"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ASSETS
android_custom_package=com.fenberia.penorama.liveearthmap
P
