#!/usr/bin/env bash
# Makes the Battle.net stand-in's server key and a trust store holding its certificate, in the
# folder given (default target/stub-keys); does nothing when they are there already.
set -e
dir=${1:-target/stub-keys}
[ -f "$dir/truststore.p12" ] && exit 0
mkdir -p "$dir"
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=*.api.battle.net" \
  -ext "SAN=DNS:*.api.battle.net,DNS:localhost,IP:127.0.0.1" -keystore "$dir/server.p12" -storetype PKCS12 \
  -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore "$dir/server.p12" -storetype PKCS12 -storepass changeit -rfc \
  -file "$dir/server.crt"
keytool -importcert -noprompt -alias stub -file "$dir/server.crt" -keystore "$dir/truststore.p12" \
  -storetype PKCS12 -storepass changeit
