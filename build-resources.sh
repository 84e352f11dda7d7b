#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied to target/aar and target/aar-test.
# Unpacks each AAR, puts its classes where javac and the tests see them, packages the app's and
# the AARs' resources with aapt into target/resources.ap_, makes the AARs' R classes, and tells
# Robolectric where the packaged resources are.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/aapt" "$T/assets"

unpack() { # unpack <aar> <classes dir>
    local dir="$T/aar-unpacked/$(basename "$1" .aar)"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'; fi
}

res_args=() packages=()
for aar in "$T"/aar/*.aar; do
    unpack "$aar" "$T/classes"
    dir="$T/aar-unpacked/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# The tests' AARs (androidx.test) go on the test class path only.
for aar in "$T"/aar-test/*.aar; do
    [ -e "$T/aar/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

rm -rf "$T/generated-sources/aapt"; mkdir -p "$T/generated-sources/aapt"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I "$FRAMEWORK" -F "$T/resources.ap_" -J "$T/generated-sources/aapt"
# The app's own R.java (in src/main/java) stays its R; public.xml pins its ids.
rm -f "$T/generated-sources/aapt/com/example/comp486assign1/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_custom_package=com.example.comp486assign1
PROPS
