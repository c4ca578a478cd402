#!/bin/sh
# Makes the TLS material for the maker stand-ins (stubs.MakerServers), with keytool only. Not real certificates.
# Usage: stubs/make-certs.sh [dir]   (default target/stubs)
# Creates in dir: stubs-keystore.p12 (self-signed key+cert, SAN media-hub.example + portal.example, password
# changeit), stubs-truststore.p12 (that cert only, password changeit), stubs-cert.pem, hosts (for -Djdk.net.hosts.file).
set -e
DIR="${1:-target/stubs}"
[ -f "$DIR/stubs-truststore.p12" ] && [ -f "$DIR/hosts" ] && exit 0
mkdir -p "$DIR"
rm -f "$DIR/stubs-keystore.p12" "$DIR/stubs-truststore.p12" "$DIR/stubs-cert.pem"
keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=media-hub.example, O=Stand-in" -ext "SAN=dns:media-hub.example,dns:portal.example" \
  -storetype PKCS12 -keystore "$DIR/stubs-keystore.p12" -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias stubs -keystore "$DIR/stubs-keystore.p12" -storepass changeit -file "$DIR/stubs-cert.pem"
keytool -importcert -noprompt -alias stubs -file "$DIR/stubs-cert.pem" \
  -storetype PKCS12 -keystore "$DIR/stubs-truststore.p12" -storepass changeit
printf '127.0.0.1 localhost\n127.0.0.1 media-hub.example\n127.0.0.1 portal.example\n' > "$DIR/hosts"
echo "made $DIR/stubs-keystore.p12 $DIR/stubs-truststore.p12 $DIR/stubs-cert.pem $DIR/hosts"
