#!/bin/bash
# Compiles the whole of src/main/java without failing and lists the errors file by file:
# Kotlin through the profile all (the Kotlin compiler reads the Java files too), Java through javac
# against the libraries, stubs/, R and the classes of the last build (build/app/target/classes), so
# a Java file's errors may also name Kotlin classes that are not in the build yet.
# Writes build/app/target/errors.txt (every error) and prints each file with its count.
cd "$(dirname "$0")/.."
T=build/app/target; mkdir -p $T
mvn -B -Pall compile > $T/all.log 2>&1
mvn -q -B dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/cp.txt > /dev/null 2>&1
CP="$(cat $T/cp.txt):$T/classes"
{ find src/main/java stubs $T/generated-sources/r -name '*.java' 2>/dev/null; } > $T/java-files.txt
rm -rf $T/javac-out && mkdir -p $T/javac-out
javac -proc:none -nowarn -Xmaxerrs 100000 -encoding UTF-8 -cp "$CP" -d $T/javac-out @$T/java-files.txt > $T/javac.log 2>&1
{
  grep -E '^\[ERROR\] /.*\.kt: \(' $T/all.log | sed -E 's/^\[ERROR\] //'
  grep -E '^[^ ].*\.java:[0-9]+: error:' $T/javac.log
} | sed "s|^$PWD/||" > $T/errors.txt
sed -E 's/(\.kt|\.java)[:].*/\1/' $T/errors.txt | sort | uniq -c | sort -k2
echo "$(wc -l < $T/errors.txt) errors in $(sed -E 's/(\.kt|\.java)[:].*/\1/' $T/errors.txt | sort -u | wc -l) files; all of them in $T/errors.txt"
