#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to target/classes.
# With "aapt": compiles the app's res (../src/main/res, first) with the libraries' res into R classes
# (final ids, app package and every library package) and the resource APK Robolectric reads.
set -euo pipefail
cd "${2:-$(dirname "$0")}"
t=target; x=$t/aar-x
fresh=; ls "$t/aars" | cmp -s - "$x/.done" || { fresh=1; rm -rf "$x"; mkdir -p "$x" "$t/classes"; }
pkgs=(); resdirs=()
for aar in "$t"/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$x/$n
  if [ -n "$fresh" ]; then
    mkdir -p "$d"; (cd "$d" && jar xf "../../../$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$t/classes" && jar xf "../../$j")
    done
  fi
  if [ "${1:-}" = aapt ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=("$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
ls "$t/aars" > "$x/.done"
[ "${1:-}" = aapt ] || exit 0

# aapt 10 lacks three aapt2 idioms: rewrite them on copies.
fix() {
  find "$1" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#="@id/#="@+id/#g'
}
rm -rf "$t/res-app"; cp -r ../src/main/res "$t/res-app"; fix "$t/res-app"
[ -z "$fresh" ] || for r in "${resdirs[@]}"; do fix "$r"; done
sargs=(-S "$t/res-app"); for r in "${resdirs[@]}"; do sargs+=(-S "$r"); done
gen=$t/generated-sources/r; rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${sargs[@]}" -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$t/resources.ap_"
cp ../src/main/AndroidManifest.xml "$t/AndroidManifest.xml"
mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$PWD/$t/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.torrotia.calleridtracker
P
