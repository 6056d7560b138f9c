#!/usr/bin/env bash
# Compiles every source under src/main/java and stubs/, ignoring excluded-sources.txt, and prints each
# file's errors: target/all/kotlin.log (kotlinc) and target/all/javac.log (javac, against what kotlinc built
# or, where kotlinc failed, against target/classes). Run `mvn -q generate-sources` once first.
# ALL_DIR=target/all-mine keeps one worker's run apart from another's.
# Usage: tools/compile-all.sh [kotlin|java]   (default: both)
set -uo pipefail
T=target; A=${ALL_DIR:-$T/all}; M=${M2:-$HOME/.m2/repository}; KV=2.2.10
rm -rf $A/src $A/jc; mkdir -p $A/src $A/kt
cp -r src/main/java/. $A/src/; [ -d stubs ] && cp -r stubs/. $A/src/ && rm -rf $A/src/taskserver $A/src/directions
[ -n "${EXCLUDES:-}" ] && (cd $A/src && xargs -r rm -f < "$EXCLUDES")  # paths relative to src/main/java
echo '<manifest package="lt.telnolor.tasker.demo"/>' > $A/AndroidManifest.xml   # R needs only the package
aapt package -f -m --auto-add-overlay -M $A/AndroidManifest.xml -S src/main/res $(cat $T/aar-res.txt) \
  -I /usr/share/android-framework-res/framework-res.apk -J $A/src --extra-packages "$(cat $T/aar-packages.txt)" || exit 1
[ -f $T/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=$T/cp.txt
CP=$(tr ':' '\n' < $T/cp.txt | grep -v '\.aar$' | paste -sd:):$T/classes
KJ=$M/org/jetbrains/kotlin
KC=$KJ/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$KJ/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar
KC=$KC:$KJ/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$KJ/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar
KC=$KC:$M/org/jetbrains/annotations/13.0/annotations-13.0.jar:$(ls $M/org/jetbrains/intellij/deps/trove4j/*/trove4j-*.jar | head -1):$(ls $M/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar | tail -1)
exec 9>/tmp/compile-all.$(( $$ % ${SLOTS:-3} )).lock; flock 9   # a few runs at a time: each takes GBs
if [ "${1:-kotlin}" != java ]; then
  rm -rf $A/kt $A/crashed.log; mkdir -p $A/kt
  for try in 1 2 3 4 5 6 7 8; do  # a kotlinc crash on one broken file hides the rest: set that file aside, again
    java -Xmx${KOTLIN_HEAP:-4g} -cp $KC org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 11 -nowarn -Xnullability-annotations=@android.annotation:ignore \
      -Xplugin=$KJ/kotlin-parcelize-compiler/$KV/kotlin-parcelize-compiler-$KV.jar \
      -cp "$CP" -d $A/kt $A/src > $A/kotlin.log 2>&1
    f=$(grep -o 'While analysing [^:]*' $A/kotlin.log | head -1 | cut -d' ' -f3); [ -z "$f" ] && break
    echo "kotlinc crashed on $f" | tee -a $A/crashed.log; mv "$f" "$f.crashed"
  done
  echo "kotlin: $(grep -c '^error:\|: error:' $A/kotlin.log) errors in $(grep -o '^[^ ]*\.kt' $A/kotlin.log | sort -u | wc -l) files"
fi
if [ "${1:-java}" != kotlin ]; then
  find $A/src -name '*.java' > $A/java-files.txt
  javac -J-Xmx3g --release 11 -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -cp "$A/kt:$CP" -d $A/jc @$A/java-files.txt > $A/javac.log 2>&1
  echo "java: $(grep -c ': error:' $A/javac.log) errors in $(grep -o '^[^ ]*\.java' $A/javac.log | sort -u | wc -l) files"
fi
