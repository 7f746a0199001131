#!/usr/bin/env bash
# Run by maven-antrun in generate-sources:
#   1. unzips every AAR listed by dependency:build-classpath into target/aar/<name>/
#   2. puts each AAR's classes.jar (+ libs/*.jar) onto the class path by extracting it into
#      target/classes (test-scope AARs into target/test-classes)
#   3. patches the AARs' res/ copies for aapt v1 (tools/AarResFix.java)
#   4. compiles the app's res/ plus every AAR's res/ with Debian's aapt (v1) against the API-29
#      framework-res.apk into the resources apk that Robolectric loads (binary resources)
#   5. writes R.java for the app package, the other own packages and each library package (tools/RClassGen.java)
#   (before aapt, tools/PinIds.java writes public.xml pinning the ids that the first commit's R$ files give)
# Usage: aapt-package.sh <basedir> <builddir> <classesdir> <testclassesdir>
set -euo pipefail
base=$1 out=$2 classes=$3 testclasses=$4
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

gen=$out/generated-sources/aapt
apkdir=$out/aapt
rm -rf "$gen" "$apkdir" "$out/aar"
mkdir -p "$gen" "$apkdir" "$out/aar" "$classes" "$testclasses"

# unpack <list-file> <classes-dest>; prints the unpacked dirs in list order
unpack() {
  local list=$1 dest=$2 aar d
  [ -s "$list" ] || return 0
  IFS=: read -r -a aars < "$list" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    # groupId from the repository path, to keep androidx.core:core and androidx.test:core apart
    d=$out/aar/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")_$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest"
    if [ -d "$d/libs" ]; then
      for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
    fi
    echo "$d"
  done
}
mapfile -t main_dirs < <(unpack "$out/aar-main.txt" "$classes")
unpack "$out/aar-test.txt" "$testclasses" >/dev/null

res_args=()
rgen_args=()
for d in "${main_dirs[@]}"; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # a library needs its own R class only if its R.txt lists symbols
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && rgen_args+=("$pkg=$d/R.txt")
  fi
done

# make the AARs' res/ (written for aapt2 and newer frameworks) acceptable to aapt v1 + API 29
"$AAPT" dump resources "$FRAMEWORK" \
  | sed -n 's/^ *spec resource 0x01[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\): flags=0x40000000$/\1/p' \
  > "$apkdir/framework-public.txt"
lib_res=()
for d in "${main_dirs[@]}"; do [ -d "$d/res" ] && lib_res+=("$d/res"); done
if [ "${AAR_RES_FIX:-1}" = 1 ]; then
  java "$base/tools/AarResFix.java" "$apkdir/framework-public.txt" "${lib_res[@]}"
fi

cp "$base/src/main/AndroidManifest.xml" "$apkdir/AndroidManifest.xml"
# ids that the code uses as numbers keep the values the first commit's R$ files give them
pins=$out/generated-res
rm -rf "$pins"
java "$base/tools/PinIds.java" "$base/src/main/java" "$base/src/main/res" "$pins" ${PIN_EXTRA:-}
mkdir -p "$apkdir/r-unused"   # aapt writes R.txt only together with R.java (-m -J); we compile neither
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$pins" -S "$base/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$apkdir/r-unused" --output-text-symbols "$apkdir" \
  -F "$apkdir/resources.ap_"
set +x

# R classes: the app's (all symbols) and one per library (its own R.txt symbols), final ids
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
# every own package whose code imports an R gets the full table too
own_args=()
for p in com.fentedex.baselib com.valmetia.imemodule com.fentedex.personinfolibrary com.belmevel.personinfolibrary com.xujiaji.dmlib2; do
  own_args+=("$p=$apkdir/R.txt")
done
java "$base/tools/RClassGen.java" "$apkdir/R.txt" "$gen" "$app_pkg" "${own_args[@]}" "${rgen_args[@]}"
