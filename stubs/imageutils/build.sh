#!/bin/sh
# Builds the stand-in of the document capture SDK's native image libraries into $1 (for the tests'
# java.library.path): libImageUtilsBridge.so from ImageUtilsBridge.c on libjpeg, and the two
# libraries that ImageUtils loads before it, empty. $2 is the JDK whose JNI headers it uses.
set -e
out=$1; jdk=$2; here=$(dirname "$0")
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$here/ImageUtilsBridge.c" -ljpeg -o "$out/libImageUtilsBridge.so"
for name in c++_shared opencv_world; do
  echo '' | gcc -shared -fPIC -x c - -o "$out/lib$name.so"
done
