#!/bin/bash
# Compiles the whole tree, left-out files included, and prints javac's error count per package
# (Java files only; Kotlin files are seen by javac only through what the build compiled).
# Run after a build (mvn compile or test), so that R and the AAR classes are in target/.
cd "$(dirname "$0")/.."
[ -s target/cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
out=${OUT:-target/whole}
rm -rf $out && mkdir -p $out
find src/main/java stubs/src stubs/server/src target/generated-sources/r -name '*.java' 2>/dev/null > $out-files.txt
javac -nowarn -Xmaxerrs 1000000 -encoding UTF-8 -proc:none -d $out \
  -cp "target/classes:$(cat target/cp.txt)${KTOUT:+:$KTOUT}" @$out-files.txt > $out-errors.txt 2>&1
grep -oE '^[^ ]+\.java:[0-9]+: error' $out-errors.txt | sed -E 's#^(src/main/java|stubs/src|stubs/server/src)/##; s#/[^/]+\.java:.*##; s#/#.#g' \
  | sort | uniq -c | sort -rn
echo "total: $(grep -c ': error' $out-errors.txt) errors in $(grep -oE '^[^ ]+\.java' $out-errors.txt | sort -u | wc -l) files ($out-errors.txt)"
