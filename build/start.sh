#!/usr/bin/env bash
# The start command (README): builds, then runs the app under Robolectric with the replacement
# server, reading commands from standard input (see src/test/java/com/brilavan/superstar/Start.java).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt >&2 </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.brilavan.superstar.Start "$@"
