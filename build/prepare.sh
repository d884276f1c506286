#!/usr/bin/env bash
# Build step run by Maven (generate-sources): the Android parts that Maven has no plug-in for here.
# 1. copies src/main/java to target/app-src, less the files named in build/not-built.txt;
# 2. puts each AAR's classes.jar (and libs/*.jar) on the class path (target/classes starts from them each build);
# 3. runs Debian's aapt over the app's and the AARs' resources: R classes and target/app-resources.ap_;
# 4. writes Robolectric's test_config.properties pointing at the manifest and that resource apk.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
mkdir -p "$t/app-src" "$t/aar-classes" "$t/aar" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

# 1. sources
rm -rf "$t/app-src.new"; mkdir -p "$t/app-src.new"
(cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$t/all-sources.txt"
grep -v '^\s*#' "$base/build/not-built.txt" | sed '/^\s*$/d' | sort > "$t/not-built.sorted" || true
comm -23 "$t/all-sources.txt" "$t/not-built.sorted" > "$t/built-sources.txt"
(cd "$base/src/main/java" && tar cf - -T "$t/built-sources.txt") | (cd "$t/app-src.new" && tar xf -)
if ! diff -rq "$t/app-src" "$t/app-src.new" >/dev/null 2>&1; then rm -rf "$t/app-src"; mv "$t/app-src.new" "$t/app-src"; else rm -rf "$t/app-src.new"; fi

# 2. AAR classes
res_args=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar); d="$t/aar/$name"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; }
  if [ ! -f "$d/.classes-unpacked" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$t/aar-classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || true; done
    touch "$d/.classes-unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 reads neither <id name=".."/> nor a format given to an android: attribute
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +   # nor a forward @id
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# nothing compiled earlier stays: the class output starts from the AAR classes alone
rm -rf "$t/classes" "$t/test-classes"; cp -a "$t/aar-classes" "$t/classes"
mkdir -p "$t/test-classes/com/android/tools"

# 3. resources
extra="app:com.sylatix.dxp.analyticsimpl"
for p in "${pkgs[@]}"; do extra="$extra:$p"; done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/app-resources.ap_"

# 4. Robolectric
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app-resources.ap_
android_custom_package=com.sylatix.smartdata
PROPS
