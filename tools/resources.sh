#!/usr/bin/env bash
# Resource step, run by Maven (generate-sources): puts each AAR's classes on the class path (target/classes),
# compiles src/main/res with every AAR's res/ through Debian's aapt into target/resources.ap_ and the R classes
# (target/generated-sources/r), and points Robolectric at them (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.dortalor.iplaymusic.musicplayer
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res=() pkgs=()
for f in $(find "$T/aar" -name '*.aar' | sort); do
  aar="$T/aar-x/${f#$T/aar/}"
  [ -d "$aar" ] || { mkdir -p "$aar" && unzip -qo "$f" -d "$aar"; }
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$T/classes"
  for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -d "$T/classes"; done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP" ] && pkgs+=("$pkg")
  # androidx AARs (brought by the Google libraries) redefine the support library's attrs: their R comes from these
  case "$aar" in "$T/aar-x/androidx/"*) continue;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res+=(-S "$aar/res"); fi
done

rm -rf "$T/classes/META-INF"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"

printf 'android_resource_apk=%s\nandroid_custom_package=%s\n' "$(readlink -f "$T/resources.ap_")" "$APP" \
  > "$T/test-classes/com/android/tools/test_config.properties"
