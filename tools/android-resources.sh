#!/bin/bash
# Unpacks the AAR dependencies that Maven copied to target/aar, links the app's resources with
# theirs through Debian's aapt and writes what Robolectric reads to find them.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-aar-classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # $1 = folder of AARs, $2 = class output
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        local d=$T/aar/x/$(basename "$aar" .aar)
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
        done
        echo "$d"
    done
}
MAIN_AARS=$(unpack $T/aar/main $T/classes)
unpack $T/aar/test $T/test-aar-classes > /dev/null

RES_ARGS=(-S src/main/res)
PACKAGES=ru.ralvadex.libtestranks
for d in $MAIN_AARS; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PACKAGES="$PACKAGES:$pkg"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK "${RES_ARGS[@]}" -A src/main/assets \
    --extra-packages "$PACKAGES" -J $T/generated-sources/r -F $T/resources.ap_

ROOT=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=ru.ralvadex.ranksgerman
EOF
