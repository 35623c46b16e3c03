#!/bin/bash
# Run by maven-antrun-plugin in generate-sources, after dependency:copy-dependencies has put
# every AAR into target/aar/<scope>/.
#  1. unpacks each AAR; its classes.jar (+ libs/*.jar) goes into target/classes
#     (test-scope AARs such as androidx.test:monitor into target/test-classes)
#  2. runs aapt (v1) over src/main/res + every compile-scope AAR's res/ ->
#     target/generated-sources/r/**/R.java for the app package and for every library package
#     whose R.txt is non-empty, plus the resource APK target/animequotes.ap_
#  3. writes Robolectric's build-system config com/android/tools/test_config.properties
set -euo pipefail
T=target
unpack() {  # $1 = dir holding *.aar, $2 = class output dir
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    if [ ! -e "$a" ]; then continue; fi
    d="${a%.aar}"
    rm -rf "$d"; unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$2"; fi
    done
  done
}
unpack "$T/aar/compile" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

args=(-S src/main/res)
pkgs=()
for d in "$T"/aar/compile/*/; do
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
if [ -d src/main/assets ]; then args+=(-A src/main/assets); fi
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/animequotes.ap_"

# Robolectric 4.18 reads only android_resource_apk, android_merged_manifest, android_custom_package
# from this file; android_resource_apk alone is enough (manifest is then read from the .ap_).
echo "android_resource_apk=$PWD/$T/animequotes.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
