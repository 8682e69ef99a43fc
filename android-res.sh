#!/bin/sh
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes, then runs
# Debian's aapt over the app's res and every AAR's res: R for the app and each library package, and
# the resource apk that Robolectric reads (named in test_config.properties). $1: the JDK's jar tool.
set -e
top=$(cd "$(dirname "$0")" && pwd)
out=$top/target
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r"
for aar in "$out"/aars/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir" && (cd "$dir" && "$1" xf "$aar")
    [ ! -f "$dir/classes.jar" ] || (cd "$out/classes" && "$1" xf "$dir/classes.jar")
done
rm -rf "$out/classes/META-INF"
pkgs=com.android.express.mainmodule
res=
for dir in "$out"/aars/*/; do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    [ -z "$pkg" ] || pkgs=$pkgs:$pkg
    [ ! -d "$dir/res" ] || res="$res -S $dir/res"
done
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=news.com.android
PROPS
