#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after maven-dependency-plugin
# copied every AAR to target/aar-files/); unzips them into target/aars/<artifactId>-<version>/, then:
#  1. puts each AAR's classes.jar (+ libs/*.jar) into target/classes, so they are on
#     the compile class path (javac + kotlinc) and on the test class path;
#  2. links app res + all AAR res with aapt (aapt1) against framework-res.apk, writing
#     R.java for the app package, the extra app packages and every AAR package with
#     symbols (except androidx.lifecycle.runtime, whose R is an app source file), and
#     target/resources.ap_ for Robolectric;
#  3. makes TLS fixtures for the HTTPS tests (keystore, truststore, hosts file).
set -euo pipefail
T=${1:?target dir}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.pelrovia
APP_EXTRA="com.norvalia com.prinefen com.nornenix com.ecommerce.modulelib com.solritra.cfmoneytransfer com.solritra.finomoneytransfer com.solritra.rpamoneytransfer"
SKIP_R="androidx.lifecycle.runtime"   # the app's sources hold this R
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip if present, else the JDK's jar tool
unz() { # unz ZIP DEST
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else local z; z=$(cd "$(dirname "$1")" && pwd)/$(basename "$1"); (cd "$2" && jar xf "$z"); fi
}
AARS=$T/aars
R_OUT=$T/generated-sources/r
mkdir -p "$T/classes" "$R_OUT"

# ---- 0. unzip AARs copied by maven-dependency-plugin ----------------------
mkdir -p "$AARS"
for aar in "$T"/aar-files/*.aar; do
  d=$AARS/$(basename "$aar" .aar)
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unz "$aar" "$d"
    # aapt2-only syntax -> aapt1 syntax:
    #  <id name="x"/>                      -> <item type="id" name="x"/>
    #  <attr format="f" name="android:x"/> -> <attr name="android:x"/>  (aapt1: "already defined")
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
      #  forward references "@id/x" to ids declared later in the same layout -> "@+id/x"
      find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
  fi
done

# ---- 1. AAR classes -------------------------------------------------------
stamp=$T/classes/.aar-classes.stamp
if [ ! -f "$stamp" ] || [ -n "$(find "$AARS" -maxdepth 2 -name classes.jar -newer "$stamp" 2>/dev/null | head -1)" ]; then
  for d in "$AARS"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unz "$j" "$T/classes"; fi
    done
  done
  rm -f "$T"/classes/META-INF/MANIFEST.MF "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA "$T"/classes/META-INF/*.DSA "$T"/classes/module-info.class
  touch "$stamp"
fi

# ---- 2. resources ---------------------------------------------------------
S_ARGS=(-S src/main/res)
PKGS=($APP_EXTRA)
for d in "$AARS"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "${d}res"); fi
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # an R class is needed only where the AAR's code can reference one: non-empty R.txt
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ] && [[ " $SKIP_R $APP_PKG " != *" $pkg "* ]]; then PKGS+=("$pkg"); fi
done
PKGS=($(printf '%s\n' "${PKGS[@]}" | sort -u))
rm -rf "$R_OUT"; mkdir -p "$R_OUT" "$T/assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${S_ARGS[@]}" -I "$FRAMEWORK" \
  -A "$T/assets" -J "$R_OUT" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
{ set +x; } 2>/dev/null
# aapt1 writes ~80% javadoc into each R.java (2 MB each, x ~40 packages): strip it, javac is 3x faster
find "$R_OUT" -name R.java -print0 | xargs -0 sed -i -E '/^[[:space:]]*\/\*\*/,/\*\//d'
cp src/main/AndroidManifest.xml "$T/AndroidManifest.xml"

# ---- 3. TLS fixtures for the backend stand-in (stubs/backend) -------------
# Every host the code names maps to 127.0.0.1 (jdk.net.hosts.file); one self-signed certificate names them all.
HOSTS="www.topupportal.example api.novitypay.com api.rechargeservice.example api.service.example recharge-service.example
 recharge.example www.app-service.example www.bankportal.example www.kycportal.example www.merchant-portal.example
 www.paydesk.example www.paygate-host.example www.paygateway.example www.paymentportal.example www.payservice.example
 www.paysvc.example www.portal.example www.receipts-portal.example www.recharge-host.example www.recharge-portal.example
 www.recharge-service.example www.rechargehub.example www.rechargeportal.example www.reports.example
 www.service-host.example www.service.example www.topup-service.example provider.example"
TLS=$T/tls
SAN=$(for h in $HOSTS localhost; do printf 'dns:%s,' "$h"; done)ip:127.0.0.1
if [ ! -f "$TLS/truststore.p12" ] || [ "$(cat "$TLS/san" 2>/dev/null)" != "$SAN" ]; then
  rm -rf "$TLS"; mkdir -p "$TLS"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=www.topupportal.example" -ext "SAN=$SAN" \
    -keystore "$TLS/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit -noprompt
  keytool -exportcert -alias server -keystore "$TLS/server.p12" -storepass changeit -file "$TLS/server.crt"
  keytool -importcert -alias server -file "$TLS/server.crt" -keystore "$TLS/truststore.p12" \
    -storetype PKCS12 -storepass changeit -noprompt
  echo "$SAN" > "$TLS/san"
fi
echo "127.0.0.1 localhost" $HOSTS > "$TLS/hosts"

# ---- 4. Robolectric binary-resources config (absolute paths) -------------
CFG=$T/test-classes/com/android/tools
mkdir -p "$CFG"
ABS=$(cd "$T" && pwd)
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$ABS/resources.ap_
android_merged_manifest=$ABS/AndroidManifest.xml
android_merged_assets=$ABS/assets
android_custom_package=$APP_PKG
PROPS
