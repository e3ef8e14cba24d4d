#!/bin/bash
# Starts the client: the NetBeans platform on a flat class path with the program's module jars.
# Build first with: mvn -B package -DskipTests
set -e
cd "$(dirname "$0")"
USERDIR=${BPNG_USERDIR:-$HOME/.bpngclient/userdir}
NBHOME=${BPNG_NBHOME:-$PWD/target/nbhome}
mkdir -p "$USERDIR" "$NBHOME/platform"
CP=$(ls target/bpng-client-*-*.jar | tr '\n' ':')$(cat target/classpath.txt)
# the client reads the JVM's country; a POSIX locale (as under a bare xvfb-run) has none
case "$LANG" in *_*) ;; *) BPNG_JAVA_OPTS="-Duser.language=en -Duser.country=US $BPNG_JAVA_OPTS" ;; esac
OPENS=$(sed -n 's:.*<open.args>\(.*\)</open.args>.*:\1:p' pom.xml)
exec java $OPENS $BPNG_JAVA_OPTS -Dnetbeans.user="$USERDIR" -Dnetbeans.home="$NBHOME/platform" \
    -Djava.library.path="$PWD/target/native" -Djna.library.path="$PWD/target/native" \
    -Dnetbeans.logger.console=true -cp "$CP" org.netbeans.core.startup.Main --nosplash "$@"
