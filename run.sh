#!/usr/bin/env bash
# The start: ./run.sh [Screen] [text to tap ...]
# Runs the launcher activity (or the named activity or fragment) under Robolectric, follows each
# activity it starts, taps the views with the given texts (or #id names) in turn, and for each screen prints the
# activity class and its visible texts and saves a PNG under target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
screen=${1:-}; shift || true
taps=$(IFS='|'; echo "$*")
rm -rf target/screens
mvn -B -q test -Dtest=StartHost -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.screen="$screen" -Dstart.taps="$taps" -DtrimStackTrace=true
