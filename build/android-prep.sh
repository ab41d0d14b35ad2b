#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the
# class path (target/classes or target/test-classes), runs Debian's aapt (v1) over
# src/main/res + every AAR's res, writes R.java for the app and each library package,
# the resource APK and Robolectric's com/android/tools/test_config.properties.
# Also lays out the active source tree (see build/sources.exclude).
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
T=$B/target
AAPT=${AAPT:-aapt}
FW=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)

rm -rf "$T/aar" "$T/generated-sources/r" "$T/generated-test-resources/robolectric"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" \
         "$T/generated-test-resources/robolectric/com/android/tools"

res_args=()
pkgs=()
unpack() {  # $1 = folder of .aar files, $2 = where their classes go
  local aar name d j p
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$T/aar/$name
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$2"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt v1 does not know AAPT2-era shorthands found in newer AARs:
      #  <id name="x"/>                         -> <item type="id" name="x"/>
      #  <attr format="float" name="android:alpha"/> (format on a framework attr) -> drop format
      find "$d/res" -path '*/values*/*.xml' -exec perl -0pi -e '
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<id name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
        s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]*")}{$1$2}g;
        s{(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
      ' {} +
      #  forward references to ids declared later (AAPT2 accepts, aapt v1 does not): "@id/x" -> "@+id/x"
      find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
      res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
}
unpack "$T/aars/main" "$T/classes"
unpack "$T/aars/test" "$T/test-classes"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" \
  -I "$FW" \
  -S "$B/src/main/res" "${res_args[@]}" \
  "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

cat > "$T/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
# Active sources: a tree of symlinks to src/main/{java,kotlin} minus build/sources.exclude
rm -rf "$T/active-src"
mkdir -p "$T/active-src/java" "$T/active-src/kotlin"
for root in java kotlin; do
  [ -d "$B/src/main/$root" ] && cp -rs "$B/src/main/$root/." "$T/active-src/$root/"
done
if [ -f "$B/build/sources.exclude" ]; then
  shopt -s globstar nullglob
  n=0
  while IFS= read -r line || [ -n "$line" ]; do
    line=${line%%#*}; line=$(echo "$line" | xargs)
    [ -z "$line" ] && continue
    for root in java kotlin; do
      for f in "$T/active-src/$root/"$line; do
        if [ -e "$f" ] || [ -L "$f" ]; then rm -rf "$f"; n=$((n+1)); fi
      done
    done
  done < "$B/build/sources.exclude"
  shopt -u globstar nullglob
  echo "android-prep: excluded $n path(s) listed in build/sources.exclude"
fi
# The replacement server (stubs/server) answers every host the code names, on a loopback address of
# this work tree's own (so that two work trees can run side by side): a hosts file maps the hosts to it.
n=$(printf '%s' "$B" | cksum | cut -d' ' -f1)
ADDR=127.$((1 + n % 250)).$((1 + n / 250 % 250)).$((2 + n / 62500 % 250))
{ grep -rhoE 'https?://[a-zA-Z0-9.-]+\.[a-z]+' "$B/src/main" "$B/stubs" 2>/dev/null || true; } | sed -E 's#https?://##' \
  | grep -vE '^[0-9.]+$|^localhost$' | sort -u > "$T/hostnames"
sed "s/^/$ADDR /" "$T/hostnames" > "$T/hosts"
# TLS material: a self-signed server certificate for those hosts and a trust store holding it only
if [ ! -f "$T/tls/truststore.p12" ] || ! cmp -s "$T/hostnames" "$T/tls/hostnames"; then
  rm -rf "$T/tls"; mkdir -p "$T/tls"
  san=$(sed 's/^/dns:/' "$T/hostnames" | paste -sd, -)
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=$(head -1 "$T/hostnames")" -ext "SAN=$san" \
    -storetype PKCS12 -keystore "$T/tls/server.p12" -storepass changeit -keypass changeit
  keytool -exportcert -rfc -alias server -keystore "$T/tls/server.p12" -storepass changeit -file "$T/tls/server.pem"
  keytool -importcert -noprompt -alias server -file "$T/tls/server.pem" \
    -storetype PKCS12 -keystore "$T/tls/truststore.p12" -storepass changeit
  cp "$T/hostnames" "$T/tls/hostnames"
fi
echo "android-prep: $(ls "$T/aars/main" | wc -l) main AARs, ${#res_args[@]} res args, R for $APP_PKG + $(echo "$extra" | tr ':' '\n' | wc -l) library packages, server at $ADDR"
