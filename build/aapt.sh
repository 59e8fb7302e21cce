#!/usr/bin/env bash
# Run by the pom in target/: unpacks the AARs that Maven copied into aar/ (and aar-test/), puts
# their classes on the class path, and compiles the app's resources with theirs into R and
# resources.ap_ with Debian's aapt, then tells Robolectric where these are.
set -euo pipefail
base=$1
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=(-S "$base/src/main/res")
pkgs=()
for kind in aar aar-test; do
  out=classes; [ $kind = aar-test ] && out=test-classes
  for f in $kind/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}; rm -rf "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d $out; fi
    done
    [ $kind = aar ] || continue
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
      # aapt v1 does not know aapt2's <id name="x"/> shorthand.
      find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$d/res")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenvetec.sara777sh\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
