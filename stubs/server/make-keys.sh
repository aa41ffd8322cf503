#!/usr/bin/env bash
# Makes the key pair the stub server (StubServer.java) shows for the https web sites the app reads
# (stand-in certificate for www.expon.cn), and a trust store holding its certificate, which the
# JVM under test trusts through -Djavax.net.ssl.trustStore. Usage: make-keys.sh <dir>
set -e
dir=${1:?usage: make-keys.sh <dir>}
[ -f "$dir/server.p12" ] && [ -f "$dir/truststore.jks" ] && exit 0
mkdir -p "$dir"
rm -f "$dir/server.p12" "$dir/truststore.jks" "$dir/server.crt"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=www.expon.cn" \
  -ext "SAN=dns:www.expon.cn,dns:expon.cn,dns:localhost,ip:127.0.0.1" \
  -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -rfc -alias stub -keystore "$dir/server.p12" -storepass changeit -file "$dir/server.crt" 2>/dev/null
keytool -importcert -noprompt -alias stub -file "$dir/server.crt" \
  -keystore "$dir/truststore.jks" -storetype JKS -storepass changeit 2>/dev/null
echo "stub keys in $dir"
