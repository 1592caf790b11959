#!/bin/bash
# Unzips each AAR that copy-dependencies put in $1/aar, merges their classes into
# $1/libs-classes.jar and writes $1/aapt-res.txt (one "<res dir> <package>" a line) for aapt.
set -euo pipefail
target=$1
rm -rf "$target/aars" "$target/classes-merged" "$target/aapt-res.txt"
mkdir -p "$target/aars" "$target/classes-merged"
: > "$target/aapt-res.txt"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aars/$name"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$target/classes-merged" && jar xf "$jar")
    done
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        echo "$dir/res $package" >> "$target/aapt-res.txt"
    fi
done
rm -rf "$target/classes-merged/META-INF"
jar cf "$target/libs-classes.jar" -C "$target/classes-merged" .
