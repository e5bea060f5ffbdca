#!/usr/bin/env bash
# Makes the stand-in server's certificate, trust store and hosts file (once), then starts the
# server on 127.0.0.1:443 in the background unless it is already up. Root is needed for port 443.
set -euo pipefail
cd "$(dirname "$0")"
HOSTS="content.example assets.example fontpacks.example status-images.example stickers.example files.example ipinfo.io"
if [ ! -f tls/trust.p12 ]; then
  mkdir -p tls
  SAN=$(for h in $HOSTS; do printf 'dns:%s,' "$h"; done; printf 'dns:localhost,ip:127.0.0.1')
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub.local \
    -ext "SAN=$SAN" -keystore tls/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias stub -keystore tls/server.p12 -storepass changeit -rfc -file tls/stub.crt
  keytool -importcert -noprompt -alias stub -file tls/stub.crt -keystore tls/trust.p12 -storetype PKCS12 -storepass changeit
fi
echo "127.0.0.1 localhost $(hostname) $HOSTS" > hosts
if ! (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
  nohup java StubServer.java 443 "${STUB_DATA:-data}" tls/server.p12 changeit > server.log 2>&1 &
  for _ in $(seq 1 60); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
    sleep 0.5
  done
fi
(exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null || { echo "stub server did not start"; cat server.log; exit 1; }
