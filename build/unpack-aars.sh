#!/usr/bin/env bash
# Unzips each AAR that maven-dependency-plugin copied to $1/aars: its classes.jar into $1/classes
# (so the app module sees them as this module's classes), its res/ and manifest into $1/aar/<name>.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    out="$target/aar/$name"
    if [ -f "$out/.unpacked" ]; then continue; fi
    mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    if [ -f "$out/classes.jar" ]; then unzip -q -o "$out/classes.jar" -d "$target/classes"; fi
    for jar in "$out"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
    done
    touch "$out/.unpacked"
done
rm -rf "$target/classes/META-INF"
