#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# has copied every .aar of the dependency graph into target/aar-files/{main,test}/.
#  1. unzips each aar into target/aars/<group.artifact-version>/ and extracts its
#     classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes
#     (test-only aars such as androidx.test:monitor): Maven puts no .aar on a class path;
#  2. runs Debian's aapt once over app res + every aar's res, producing
#     target/generated-sources/r/**/R.java (app package + each aar's package) and
#     target/resources.ap_ (binary resources with the very same ids);
#  3. writes com/android/tools/test_config.properties into target/test-classes;
#     Robolectric reads it to find the manifest and the resources apk (binary mode).
set -euo pipefail
BASE=$1; TARGET=$2; PKG=$3; FRAMEWORK=$4; APP_EXTRA=${5:-}
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/r
MANIFEST=$BASE/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools"
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN"
RES_ARGS=(); PKGS=()
for scope in main test; do
  [ $scope = main ] && OUT=$TARGET/classes || OUT=$TARGET/test-classes
  for f in "$TARGET/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d=$AARS/$(basename "$f" .aar); mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$OUT" && jar xf "$j")
    done
    [ $scope = main ] || continue   # test-only aars: classes only
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
    if [ -n "$p" ]; then PKGS+=("$p"); fi
  done
  rm -f "$OUT/META-INF/MANIFEST.MF"
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" $APP_EXTRA | grep -vx "$PKG" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# app res first: with --auto-add-overlay, earlier -S dirs win over later ones
aapt package -f -m --auto-add-overlay \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -M "$MANIFEST" -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$TARGET/resources.ap_"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$PKG
PROPS
echo "aar-prep: ${#PKGS[@]} aars unpacked, ${#RES_ARGS[@]} -S args; R.java for $PKG:$EXTRA"
