#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the AARs' classes on the class path,
# makes R and the resource table with aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$base/target}
aars=$out/aar-unpacked
mkdir -p "$aars" "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
for file in "$out"/aar-archives/*.aar; do
    name=$(basename "$file" .aar)
    [ -d "$aars/$name" ] || unzip -qo "$file" -d "$aars/$name"
done

res_args=() packages=()
for file in "$out"/aar-archives/*.aar; do
    dir=$aars/$(basename "$file" .aar)/
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$out/aar-classes"
    for lib in "$dir"libs/*.jar; do [ -f "$lib" ] && unzip -qo "$lib" -x 'META-INF/*' -d "$out/aar-classes"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

# The code reads some of its own resources through library R classes (com.facebook.R.id.image,
# com.razorpay.R.string.app_name); those packages get an R of the merged resources as well.
packages+=(com.facebook com.razorpay)

cp -r "$out/aar-classes/." "$out/classes/"

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
# The app's own com.welvemex.social.Manifest holds the permission constant.
rm -f "$out/generated-sources/r/com/welvemex/social/Manifest.java"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.welvemex.social
PROPS
