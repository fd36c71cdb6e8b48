#!/usr/bin/env bash
# Links the app's resources with those of its Android libraries (AARs, copied by Maven into target/aar)
# using Debian's aapt v1: writes R.java for the app and every library package, target/app.ap_ for Robolectric,
# puts each AAR's classes on the class path (target/classes) and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; asm=$2; t=$base/target; aars=$t/aar; main=$base/src/main
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
pkgs=(org.litepal com.m7.imkfsdk)
res=()
for a in "$aars"/*.aar; do
  d=${a%.aar}/; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for jar in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$t/classes"
  done
  # SmartRefreshLayout is built on the old support library: give it the androidx names, as Android's jetifier does
  case $a in */refresh-*) java -cp "$asm" "$base/tools/Jetify.java" "$d"classes.jar "$t/classes" ;; esac
  # aapt v1 (API 29) cannot read these: splash-screen attributes of API 31, and attrs redeclared with a format
  rm -rf "$d"res/values-v31
  # and <id name=".."/> items, nor an @id/.. used before the layout declares it
  [ -f "$d"res/values/values.xml ] && sed -i -E -e 's#<attr format="[a-z|]+" name="(android:[A-Za-z]+)"/>#<attr name="\1"/>#' \
    -e 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#' "$d"res/values/values.xml
  [ -d "$d"res/layout ] && sed -i 's#"@id/#"@+id/#g' "$d"res/layout*/*.xml
  if [ -d "$d"res ]; then
    res+=(-S "$d"res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)")
  fi
done
# aapt v1 refuses non-ASCII asset paths: link the others, then add those to the package under their own names
# (with jar, which flags the names as UTF-8: Robolectric reads unflagged names as ISO-8859-1)
stage=$t/assets-ascii; rm -rf "$stage"; mkdir -p "$stage"
(cd "$main/assets" && find . -type f | LC_ALL=C grep -v '[^ -~]' | xargs -r -d '\n' cp --parents -t "$stage")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" -A "$stage" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/app.ap_"
(cd "$main" && find assets -type f | LC_ALL=C grep '[^ -~]' | xargs -r -d '\n' jar -uMf "$t/app.ap_")
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_merged_assets=$main/assets
android_custom_package=com.galtano.manufacture
PROPS
