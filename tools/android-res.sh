#!/bin/sh
# Build step: unpacks the AARs that Maven copied, puts their classes on the class path
# (target/classes), and links the app's and the libraries' resources with aapt2 into
# target/resources.ap_, writing the libraries' R classes. The app's own R is the checked-in
# src/main/java/com/valdedor/companion/R.java; its values are handed to aapt2 as stable ids.
set -e
# This aapt2 predates <macro>: put each macro's value where "@macro/name" is used, and drop it.
inline_macros() {
    grep -rlq "<macro" "$1" || return 0
    python3 - "$1" <<'PY'
import os, re, sys
files = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith(".xml")]
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
        macros[name] = value
for f in files:
    text = open(f).read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    while "@macro/" in new:
        new = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], new)
    if new != text:
        open(f, "w").write(new)
PY
}
T=target
mkdir -p $T/classes $T/generated-sources/r $T/flat
libs=""
pkgs=""
for a in $T/aar/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    if [ ! -d "$d" ]; then
        unzip -qo "$a" -d "$d"
        # The framework to link against is API 29: leave out resources for API 30 and later.
        [ -d "$d/res" ] && find "$d/res" -maxdepth 1 -type d -name '*-v3[0-9]*' -exec rm -rf {} + && inline_macros "$d/res"
        # android:lStar is API 31; its styleable slot keeps the same R field name as a local attr.
        [ -f "$d/res/values/values.xml" ] && sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' "$d/res/values/values.xml"
        # Kotlin finds top-level functions (viewModels, lifecycleScope, ...) through META-INF/*.kotlin_module.
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/*' && unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes || true
        done
    fi
    if [ -d "$d/res" ]; then
        [ -f $T/flat/$n.zip ] || aapt2 compile --dir "$d/res" -o $T/flat/$n.zip
        libs="$libs -R $T/flat/$n.zip"
    fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
# "public static int name = value;" in R.java's class "type" becomes "package:type/name = 0x...".
awk '/static final class/ { type = $5 }
     /public static int/ { name = $4; if (type == "style") gsub("_", ".", name)
                           sub(";", "", $6); printf "com.valdedor.companion:%s/%s = 0x%08x\n", type, name, $6 }' \
    src/main/java/com/valdedor/companion/R.java > $T/stable-ids.txt
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --auto-add-overlay --non-final-ids \
    --stable-ids $T/stable-ids.txt $libs -R $T/flat/app.zip \
    --java $T/generated-sources/r --extra-packages "${pkgs#:}"
rm -f $T/generated-sources/r/com/valdedor/companion/R.java
