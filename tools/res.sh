#!/bin/bash
# Build step (run by the pom in generate-sources): puts the AARs' classes on the class path
# (Maven leaves an AAR's classes.jar off it) and compiles the resources with Debian's aapt:
# R.java for the app and every package that imports an R, and the resource APK that
# Robolectric loads in its binary mode (named by com/android/tools/test_config.properties).
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/generated-sources/r"
res=(-S src/main/res)
pkgs=com.hn.library:com.calnotix.chatui:com.eldevan.library:com.seldarel
for a in "$T"/aar/*.aar; do
  d="${a%.aar}/"
  if [ ! -e "$d.unzipped" ]; then
    unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    done
    # aapt 1 reads neither <id> tags, formats given again for android: attributes, nor ids used before they are made
    [ -d "${d}res" ] && find "${d}res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' {} +
    [ -d "${d}res" ] && find "${d}res" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    touch "$d.unzipped"
  fi
  case "$d" in */support-*) continue ;; esac  # old support libraries: classes only (ARouter)
  [ -d "${d}res" ] && res+=(-S "${d}res")
  p=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
mkdir -p src/main/assets
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$pkgs"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.xg.shuimi
END
