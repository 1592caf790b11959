#!/bin/bash
# Links src/main/res with the AARs' res (listed by libs/merge-aars.sh) against Debian's
# framework-res: writes R.java for the app and each AAR package, the resource apk, and the
# test_config.properties through which Robolectric reads them.
set -euo pipefail
root=$1
target=$2
gen="$target/generated-sources/r"
config="$target/generated-test-resources/com/android/tools"
rm -rf "$gen"
mkdir -p "$gen" "$config"
res=()
packages=()
while read -r dir package; do
    res+=(-S "$dir")
    # its R.java is given in src/main/java
    [ "$package" = me.dm7.barcodescanner.zxing ] || packages+=("$package")
done < "$root/libs/target/aapt-res.txt"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.zaltano.echeshi
PROPS
