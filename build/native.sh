#!/bin/bash
# Compiles the native stand-ins (stubs/native/*.c) into target/native/lib<Name>.so for this machine.
# Usage: native.sh <java.home> <project dir>
set -euo pipefail
java_home=${1:-${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}}
root=${2:-$(pwd)}
src=$root/stubs/native
out=$root/target/native
inc=$java_home/include
[ -f "$inc/jni.h" ] || inc=$(dirname "$java_home")/include
mkdir -p "$out"
for c in "$src"/*.c; do
    name=$(basename "$c" .c)
    lib=$out/lib$name.so
    if [ ! -f "$lib" ] || [ "$c" -nt "$lib" ] || [ "$src/nv_handle.h" -nt "$lib" ]; then
        gcc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" -I"$src" "$c" -o "$lib" -lm
    fi
done
