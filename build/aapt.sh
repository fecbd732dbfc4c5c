#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes (classes.jar and
# libs/*.jar) go into target/classes, its res joins one Debian aapt run that makes R for the app and
# for each library package, and the resource apk that Robolectric reads.
# The AARs' classes are kept apart in target/aar-classes too, for builds outside Maven.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/aar-classes $t/generated-sources/r $t/aar
res=() pkgs=()
for aar in $(find $t/aars -name '*.aar' | sort); do
  d=$t/aar/$(dirname "${aar#$t/aars/}" | tr / _)
  if [ ! -d "$d" ]; then
    a=$(realpath "$aar"); mkdir -p "$d" && (cd "$d" && jar xf "$a")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (j=$(realpath "$j"); cd $t/aar-classes && jar xf "$j")
    done
    rm -rf $t/aar-classes/META-INF
    cp -r $t/aar-classes/. $t/classes/
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
