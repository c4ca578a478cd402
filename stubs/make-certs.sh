#!/bin/sh
# Makes the TLS material for the maker stand-ins (stubs.MakerServers), with keytool only. Not real certificates.
# Usage: stubs/make-certs.sh [dir]   (default target/stubs)
# Creates in dir: stubs-keystore.p12 (self-signed key+cert, SAN media-hub.example + portal.example + api.qrserver.com,
# password changeit), stubs-truststore.p12 (that cert only, password changeit), stubs-cert.pem, hosts (for
# -Djdk.net.hosts.file; it also points chart.googleapis.com, which has no stand-in, at 127.0.0.1).
# Files from an older run whose hosts file lacks a host named here are made anew.
set -e
DIR="${1:-target/stubs}"
[ -f "$DIR/stubs-truststore.p12" ] && grep -qs chart.googleapis.com "$DIR/hosts" && exit 0
mkdir -p "$DIR"
rm -f "$DIR/stubs-keystore.p12" "$DIR/stubs-truststore.p12" "$DIR/stubs-cert.pem"
keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=media-hub.example, O=Stand-in" -ext "SAN=dns:media-hub.example,dns:portal.example,dns:api.qrserver.com" \
  -storetype PKCS12 -keystore "$DIR/stubs-keystore.p12" -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias stubs -keystore "$DIR/stubs-keystore.p12" -storepass changeit -file "$DIR/stubs-cert.pem"
keytool -importcert -noprompt -alias stubs -file "$DIR/stubs-cert.pem" \
  -storetype PKCS12 -keystore "$DIR/stubs-truststore.p12" -storepass changeit
printf '127.0.0.1 localhost\n127.0.0.1 media-hub.example\n127.0.0.1 portal.example\n127.0.0.1 api.qrserver.com\n127.0.0.1 chart.googleapis.com\n' > "$DIR/hosts"
echo "made $DIR/stubs-keystore.p12 $DIR/stubs-truststore.p12 $DIR/stubs-cert.pem $DIR/hosts"
