#!/usr/bin/env bash
# Starts the stub server (StubServer.java: stand-in for the web sites and the backend the app
# reads) on 127.0.0.1:<port> (default 18080), with its keys in target/stub-server.
set -e
cd "$(dirname "$0")/../.."
port=${1:-18080}
bash stubs/server/make-keys.sh target/stub-server
exec java stubs/server/StubServer.java "$port" target/stub-server/server.p12 changeit
