#!/bin/bash
# Unpacks the AAR dependencies, puts their classes on the class path and links all resources with aapt.
set -e
t=$(realpath -m "${1:-target}"); rm -rf $t/aar-jars $t/aar-x $t/generated-sources/r; mkdir -p $t/aar-jars $t/aar-x $t/classes $t/generated-sources/r
res=(-S src/main/res); pk=()
for a in $t/aar/*.aar; do
  d=$t/aar-x/$(basename $a .aar); mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes -x 'META-INF/*'
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] && res+=(-S $d/res) && pk+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  ${extra:+--extra-packages $extra} -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" com.lorrara.oyster > $t/test-classes/com/android/tools/test_config.properties
for a in $t/aar-test/*.aar; do unzip -p $a classes.jar > $t/x.jar && unzip -qo $t/x.jar -d $t/test-classes -x 'META-INF/*'; done; rm -f $t/x.jar
