#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res/ kept per
# library), then has Debian's aapt make R for the app and every library package, and the resource
# package that Robolectric loads (target/resources.ap_, named in test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/libs" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/libs/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*')
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$target/classes" && unzip -q -o "$jar" -x 'META-INF/*')
    done
    if [ -d "$dir/res" ]; then
      # aapt 1 rejects <id name="x"/> and format= on android: attrs inside declare-styleable.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' \
        -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# Test-only AARs (Robolectric's androidx.test monitor): their classes go to the test classes.
for aar in "$target"/test-aars/*.aar; do
  [ -e "$target/aars/$(basename "$aar")" ] && continue
  stamp="$target/test-classes/.$(basename "$aar").unpacked"
  [ -f "$stamp" ] && continue
  tmp=$(mktemp -d); unzip -q -o "$aar" classes.jar -d "$tmp" || true
  [ -f "$tmp/classes.jar" ] && (cd "$target/test-classes" && unzip -q -o "$tmp/classes.jar" -x 'META-INF/*')
  rm -rf "$tmp"; touch "$stamp"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.belnerel.playeriptvsolutions
PROPS
