#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  android-resources.sh BASEDIR BUILDDIR
#  1. explode each AAR copied by maven-dependency-plugin (target/aar/{main,all}/*.aar)
#  2. classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only AARs -> target/test-classes
#     (the output directories are always on Maven's compile / test class paths)
#  3. aapt: one resource apk (app res + every AAR's res) + R.java for the app package and every
#     library package (--extra-packages), all with the ids of that one apk
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs: bash, unzip, aapt and android-framework-res (Debian: apt-get install aapt android-framework-res unzip)
set -euo pipefail
B=$(cd "$1" && pwd); T=$2
APP_PACKAGE=com.ralvefen.pro
FW=/usr/share/android-framework-res/framework-res.apk
X=$T/aar/exploded
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/android"

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-resources.sh: '$tool' missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "android-resources.sh: $FW missing: apt-get install android-framework-res" >&2; exit 1; }

# stamp: skip everything if nothing changed (AAR list, app res, manifest, this script)
STAMP_IN=$( (find "$T/aar/main" "$T/aar/all" -name '*.aar' -printf '%p %s\n' | sort; find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" -type f -printf '%p %T@ %s\n' | sort; md5sum "$0") | md5sum)
if [ -f "$T/android/stamp" ] && [ "$(cat "$T/android/stamp")" = "$STAMP_IN" ] \
   && [ -f "$T/classes/.aar-classes" ] && [ -f "$T/test-classes/.aar-classes" ] \
   && [ -f "$T/android/resources.ap_" ] && [ -d "$T/generated-sources/r" ] \
   && [ -f "$T/test-classes/com/android/tools/test_config.properties" ]; then
  echo "android-resources: up to date"; exit 0
fi

# unzip ZIP DEST [patterns...]; exit code 11 = "no file matched a pattern" is fine
unz() { local z=$1 dest=$2; shift 2; unzip -qqo "$z" "$@" -d "$dest" 2>/dev/null || [ $? -eq 11 ] || { echo "unzip failed: $z" >&2; exit 1; }; }

packages=()
resdirs=()
for scope in main test; do
  if [ $scope = main ]; then files=$(ls "$T/aar/main"/*.aar 2>/dev/null || true)
  else files=$(for f in "$T/aar/all"/*.aar; do [ -f "$T/aar/main/$(basename "$f")" ] || echo "$f"; done); fi
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in $files; do
    name=$(basename "$aar" .aar); d=$X/$name
    rm -rf "$d"; mkdir -p "$d"
    unz "$aar" "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml'
    [ -f "$d/classes.jar" ] && unz "$d/classes.jar" "$dest" -x 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$dest" -x 'META-INF/MANIFEST.MF'; done
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      resdirs+=("$d/res")
      packages+=("$pkg")
    elif grep -rqs "$(echo "$pkg" | tr . /)/R\b" "$d/classes.jar" 2>/dev/null; then
      packages+=("$pkg")
    fi
  done
done

# Work-around for resources that need a newer framework than Debian's framework-res.apk (API 29):
# drop the references to android: attributes that API 29 does not define (e.g. android:lStar, API 31).
# Only the <attr name="android:XXX"/> lines inside <declare-styleable> are removed; the library's
# R.styleable.Foo_android_XXX constant then does not exist (only matters if that code path runs).
MISSING_ATTRS='lStar'
for r in "${resdirs[@]}"; do
  for f in $(grep -rlE "<attr name=\"android:($MISSING_ATTRS)\"" "$r" 2>/dev/null || true); do
    sed -i -E "/<attr name=\"android:($MISSING_ATTRS)\"[^>]*\/>/d" "$f"
  done
  # values-v31 etc. styles that set android:lStar as an item
  for f in $(grep -rlE "<item name=\"android:($MISSING_ATTRS)\"" "$r" 2>/dev/null || true); do
    sed -i -E "/<item name=\"android:($MISSING_ATTRS)\"/d" "$f"
  done
done

# aapt (v1) does not know the <id name="x"/> shorthand that aapt2-built AARs use: spell it as <item type="id" .../>
for r in "${resdirs[@]}"; do
  for f in $(grep -rlE '<id name=' "$r" 2>/dev/null || true); do
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' "$f"
  done
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$APP_PACKAGE" | paste -sd: -)
S_ARGS=(-S "$B/src/main/res")
for r in "${resdirs[@]}"; do S_ARGS+=(-S "$r"); done

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" \
  "${S_ARGS[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/android/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
touch "$T/classes/.aar-classes" "$T/test-classes/.aar-classes"
echo "$STAMP_IN" > "$T/android/stamp"
echo "android-resources: $(echo "$extra" | tr : '\n' | wc -l) library R packages, ${#resdirs[@]} res dirs"
