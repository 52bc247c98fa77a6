#!/usr/bin/env bash
# Links src/main/res with the res of every unpacked AAR using Debian's aapt against API 29's
# framework-res: writes R.java for the app, jp.co.sysazo.accumulate and each library package,
# the resources apk that Robolectric reads, and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar-res
rm -rf "$work" "$target/generated-sources/r"
for file in "$target"/aar-files/*.aar; do
    dir=$target/aar/$(basename "$file" .aar)
    [ -d "$dir" ] || (mkdir -p "$dir" && cd "$dir" && jar xf "$file")
done
mkdir -p "$work" "$target/generated-sources/r" "$target/generated-test-config/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=(jp.co.sysazo.accumulate)
for aar in "$target"/aar/*/; do
    name=$(basename "$aar")
    [ "$name" != monitor-1.8.0 ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    [ -d "$aar/res" ] || continue
    cp -r "$aar/res" "$work/$name"
    # aapt v1 knows neither format= on android attrs in a styleable, nor @id/ forward references,
    # nor <id/> in values, nor API 31's android:lStar (R gets that index below).
    find "$work/$name" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' \
        -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
        -e '/<attr name="android:lStar"\/>/d' {} +
    find "$work/$name" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$work/$name")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.sysazo.travel' | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" -A "$base/src/main/assets" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"

# android:lStar stands for the library's own lStar attribute, the one aapt could link.
find "$target/generated-sources/r" -name R.java -exec sed -i -E \
    's#^(\s*public static (final )?int )ColorStateListItem_lStar(\s*=\s*[0-9]+;)#&\n\1ColorStateListItem_android_lStar\3#' {} +

cat > "$target/generated-test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.sysazo.travel
PROPS
