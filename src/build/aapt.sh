#!/usr/bin/env bash
# Compiles the Android resources with Debian's aapt (apt-get install aapt android-framework-res):
#   R.java for the app package, for `app` (four files import app.R) and for every unpacked AAR package with
#   resources (--extra-packages), and the binary resource APK that Robolectric loads.
# Usage: aapt.sh BASEDIR TARGETDIR APP_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
basedir=$1 target=$2 app_pkg=$3 framework=$4
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }
gen=$target/generated-sources/aapt
aars=$target/aars
rm -rf "$gen"; mkdir -p "$gen"
res_args=(-S "$basedir/src/main/res")   # first -S wins: the app overrides libraries
pkgs=(app)
for d in "$aars"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ]; then
    # aapt (v1, framework-res of API 29) reads an adapted copy of the libraries' resources:
    # folders for API 30 and later go; the aapt2 shorthand <id name="x"/> becomes <item type="id" name="x"/>;
    # android:lStar (API 31) goes; a layout's @id/x that is declared later becomes @+id/x
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
    { grep -rlZE '<id[[:space:]]|android:lStar' "$d/res" --include='*.xml' || true; } | xargs -0 -r sed -i -E \
      -e 's#<id([[:space:]])#<item type="id"\1#g' -e 's#</id>#</item>#g' -e 's#android:lStar="[^"]*"##g' \
      -e '/<item name="android:lStar">/d' -e '/<attr name="android:lStar"\/>/d'
    # a styleable that gives a format to a framework attribute (constraintlayout 2.1) names it only
    { grep -rlZE '<attr format="[^"]*" name="android:' "$d/res" --include='*.xml' || true; } | xargs -0 -r sed -i -E \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
    { grep -rlZ '"@id/' "$d/res" --include='*.xml' | grep -zE '/layout[^/]*/' || true; } | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  fi
  has_res=no
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); has_res=yes; fi
  if [ "$has_res" = yes ] || [ -s "$d/R.txt" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# the libraries' assets (threetenabp's time-zone rules) go into the resource APK with the app's
assets=$target/merged-assets
rm -rf "$assets"; mkdir -p "$assets"
for a in "$aars"/*/assets "$basedir/src/main/assets"; do [ -d "$a" ] && cp -r "$a"/. "$assets"/; done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$basedir/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$framework" \
  -A "$assets" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$target/resources.ap_"
# androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar, which
# went with android:lStar above: give it the index of the unused app attribute lStar, so the lookup finds
# no value and the colour keeps its own lightness.
set +x
{ grep -rlZ 'ColorStateListItem_lStar = ' "$gen" || true; } | xargs -0 -r sed -i -E \
  's#^(\s*)public static (final )?int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static \2int ColorStateListItem_android_lStar = \3;#'
