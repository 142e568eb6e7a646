#!/usr/bin/env bash
# Unpacks the AARs Maven copied, puts their classes on the class paths, patches the resources
# that Debian's aapt 1 rejects, and makes R (the project's and each library's) plus the
# resource package that Robolectric loads.
# Usage: resources.sh BASEDIR TARGETDIR
set -euo pipefail
base=$1; target=$2
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/android"

unpack() { # KIND (main|test) CLASSES_DIR
    for aar in "$target/aar-files/$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$aars/$1/$(basename "$aar" .aar)
        if [ ! -d "$dir" ]; then
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            if [ -d "$dir/res" ]; then
                find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
                    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
                find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
            fi
        fi
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/main/*; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/android/resources.ap_"
