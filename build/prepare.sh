#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml, maven-antrun-plugin).
# 1. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes (classes.jar and
#    libs/*.jar) into target/classes, where javac and surefire find them; its res/ beside it.
# 2. Runs Debian's aapt over the app's res and the AARs' res: R for the app and for each library package,
#    and target/resources.ap_, which Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r"
res=() pkgs=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$T/classes"
    done
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"
# aapt writes a Manifest.java for declared <permission>s; the app has its own com.ellaza.bz.app.Manifest.
rm -f "$T/generated-sources/r/com/ellaza/bz/app/Manifest.java"
