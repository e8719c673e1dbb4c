#!/usr/bin/env bash
# Called by Maven (generate-sources): unpacks the AARs that the dependency plugin listed, puts
# their classes into target/classes (test-only AARs into target/test-classes), and has Debian's
# aapt compile src/main/res with the AARs' resources into R classes and the resource APK that
# Robolectric loads (through com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
    echo "aapt.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res unzip)" >&2
    exit 1
fi
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res=()
packages=()

unpack() {
    local aar=$1 classes=$2
    local dir="$T/aars/$(basename "$aar" .aar)"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        # exit code 11: the jar has no META-INF to leave out
        if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # two constructs aapt 1 rejects
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" (name="android:translation[XYZ]")#<attr \1#g' \
            -e 's#(<attr name="android:translation[XYZ]") format="[^"]*"#\1#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}

IFS=: read -r -a main_aars < "$T/aars-main.txt" || true
IFS=: read -r -a test_aars < "$T/aars-test.txt" || true
for aar in "${main_aars[@]}"; do unpack "$aar" "$T/classes"; done
for aar in "${test_aars[@]}"; do
    case ":$(cat "$T/aars-main.txt"):" in
        *":$aar:"*) ;;
        *) unpack "$aar" "$T/test-classes" ;;
    esac
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res[@]}" -A src/main/assets \
    -J "$T/generated-sources/r" --custom-package de.drasatia.app --extra-packages "$extra" \
    -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=de.drasatia.app
EOF
