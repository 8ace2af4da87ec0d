#!/usr/bin/env bash
# Run by Maven after it copies the AARs to target/aar: unpacks each AAR, puts the classes of its
# classes.jar in target/classes, and links the manifest with every AAR's and Capacitor's resources
# with Debian's aapt into target/resources.ap_ (for Robolectric) and the R sources the libraries read.
set -euo pipefail
cd "$(dirname "$0")"
cap=node_modules/@capacitor/android/capacitor/src/main
res=()
mkdir -p target/classes target/generated-sources/r
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir "$dir"
  (cd "$dir" && jar xf "../$(basename "$aar")")
  if [ -f "$dir/classes.jar" ]; then (cd target/classes && jar xf "../../$dir/classes.jar"); fi
  if [ -d "$dir/res" ]; then
    # aapt v1 takes no <id name=...> in values, only <item type="id" name=...>.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
  fi
done
# Debian's framework-res.apk (API 29) lacks android:lStar, which androidx.core uses; the Zip64
# android-all jars are unreadable to aapt, so API 33's resource table is put in a stored zip.
rm -rf target/android-33 && mkdir target/android-33
(cd target/android-33 && jar xf ../android-all-13.jar resources.arsc AndroidManifest.xml \
  && jar --create --no-compress --no-manifest --file ../android-33.apk resources.arsc AndroidManifest.xml)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S "$cap/res" "${res[@]}" \
  -A "$cap/assets" -I target/android-33.apk \
  -F target/resources.ap_ -J target/generated-sources/r --custom-package com.getcapacitor.android \
  --extra-packages androidx.activity:androidx.appcompat:androidx.appcompat.resources:androidx.coordinatorlayout:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.startup
