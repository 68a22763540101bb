#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AAR dependencies, zips the bundled web pages and the
# update package, and runs Debian's aapt to make R.java and target/resources.ap_ (resources,
# manifest and assets).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aars" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/assets" "$T/generated-sources/r"
res_args=() packages=()
IFS=: read -ra aars < "$T/aars.txt" || true  # the list ends without a newline
for aar in "${aars[@]}"; do
    dir="$T/aars/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
    done
    rm -f "$T/classes/META-INF/MANIFEST.MF"
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    # aapt 10 does not know aapt2's <id name=.../> shorthand
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ "$pkg" = androidx.cardview ] || packages+=("$pkg")
done
cp -r src/main/assets/. "$T/assets/"
(cd src/main/webpages && rm -f "../../../$T/assets/WebPages.zip" && jar cfM "../../../$T/assets/WebPages.zip" .)
(cd src/main/page-updates && jar cfM "../../../$T/assets/page-updates.zip" .)
aapt package -f -m -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -A "$T/assets" -J "$T/generated-sources/r" -F "$T/resources.ap_"
