#!/usr/bin/env bash
# Builds the stand-in native engine (stubs/native/*.c) into one shared library, if there is C code.
# Usage: native.sh BASEDIR OUTPUT_SO JAVA_HOME
set -euo pipefail
base=$1; out=$2; jhome=$3
sources=("$base"/stubs/native/*.c)
[ -e "${sources[0]}" ] || exit 0
mkdir -p "$(dirname "$out")"
gcc -shared -fPIC -O2 -Wall -Werror -I"$jhome/include" -I"$jhome/include/linux" \
    -I"$(dirname "$out")/../generated-sources/jni" -o "$out" "${sources[@]}" -lcrypto
