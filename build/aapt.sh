#!/usr/bin/env bash
# Compiles the app's res/ with every AAR's res/ (overlays) through Debian's aapt: R.java for the app
# and each library package into <target>/generated-sources/r, the resources into
# <target>/resources.ap_, and Robolectric's test_config.properties that points at them.
# Usage: aapt.sh <src/main> <unpacked aar dir> <target dir>
set -euo pipefail
main=$1; aars=$2; target=$3
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
overlays=(); packages=()
for dir in "$aars"/*/; do
    if [ -d "$dir/res" ]; then overlays+=(-S "$dir/res"); fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # androidx.cardview's R is first-commit code with fixed ids (res/values/public.xml pins them)
    if [ -n "$package" ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$main/AndroidManifest.xml" -S "$main/res" "${overlays[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$main/AndroidManifest.xml
android_custom_package=com.alsavo.mykolaiv
PROPS
