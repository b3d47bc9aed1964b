#!/bin/bash
# Usage: stubs/with-server.sh CMD ARGS...
# Starts stubs/server/StandInServer.java on 127.0.0.1:80 unless something already answers there,
# waits (at most 30 s) until it answers, runs CMD, stops the server it started, and exits with CMD's status.
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"

answers() { (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null; }

pid=""
if ! answers; then
  (cd "$root" && exec java stubs/server/StandInServer.java) >/tmp/stand-in-server.log 2>&1 &
  pid=$!
  trap 'kill "$pid" 2>/dev/null || true; wait "$pid" 2>/dev/null || true' EXIT
  for _ in $(seq 60); do
    answers && break
    kill -0 "$pid" 2>/dev/null || { echo "stand-in server failed to start, see /tmp/stand-in-server.log" >&2; exit 1; }
    sleep 0.5
  done
  answers || { echo "stand-in server did not answer within 30 s" >&2; exit 1; }
fi

status=0
"$@" || status=$?
exit "$status"
