#!/usr/bin/env bash
# Runs in generate-sources (from the pom). Needs: unzip, aapt, android-framework-res (Debian).
# 1. AAR classes.jar (+ libs/*.jar): compile/runtime AARs -> target/classes, test-only AARs -> target/test-classes
# 2. aapt: app res + all main AAR res -> target/resources.ap_ and R.java (app + every library package)
# 3. com/android/tools/test_config.properties for Robolectric (as the Android Gradle plugin writes it)
set -euo pipefail
T=target; SRC=$T/generated-sources/main; FW=/usr/share/android-framework-res/framework-res.apk
main_aars=$(tr ':' '\n' < $T/aars-main.txt); all_aars=$(tr ':' '\n' < $T/aars-test.txt)
res=(-S src/main/res); pkgs=()
mkdir -p $SRC $T/classes $T/test-classes/com/android/tools
for aar in $all_aars; do                         # Maven order: dependents before their dependencies
  d=$T/aars/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if grep -qxF "$aar" <<< "$main_aars"; then out=$T/classes; else out=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d $out
  done
  if [ $out = $T/classes ] && [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  if [ $out = $T/classes ] && [ -d "$d/res" ]; then
    # aapt 2 syntax that aapt 1 rejects: <id name=../>, a format on a framework attr (constraintlayout 2.x),
    # @id/ references to ids declared later in the file (material 1.4.0)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res+=(-S "$d/res")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
pkgs+=(com.talsano.surveys lt.telnolor.common.bugreport)   # the app's own libraries' R packages
printf '%s\n' "${res[@]:2}" > $T/aar-res.txt; echo "$(IFS=:; echo "${pkgs[*]}")" > $T/aar-packages.txt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $FW -J $SRC -F $T/resources.ap_ --extra-packages "$(cat $T/aar-packages.txt)"
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
PROPS
