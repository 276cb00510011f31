#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs that copy-dependencies put in target/aars (their
# classes into target/classes), links their res/ and src/main/res with Debian's aapt2 into the resources
# apk that Robolectric loads, and generates the libraries' R classes. The app's own R.java is
# hand-written: public.xml pins its resources at its ids.
set -euo pipefail
t=target
rm -rf $t/aar $t/res $t/generated-sources/r
mkdir -p $t/aar $t/res $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
libs=() pkgs=()
for a in $t/aars/*.aar; do
    n=$(basename "$a" .aar); d=$t/aar/$n
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qqo "$j" -d $t/classes -x 'META-INF/*'; fi
    done
    if [ -d "$d/res" ]; then
        aapt2 compile --dir "$d/res" -o $t/res/$n.zip
        libs+=(-R $t/res/$n.zip)
    fi
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt2 compile --dir src/main/res -o $t/res/app.zip
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt2 link -o $t/resources.apk -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" -R $t/res/app.zip \
    --java $t/generated-sources/r --custom-package "${pkgs[0]}" --extra-packages "$extra"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=valvadex.ai_mmfrutos7878.Anspeeder\n' \
    "$PWD/$t/resources.apk" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
