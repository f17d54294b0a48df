#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to $1/aar/{main,test}: their classes go to
# $1/classes (test-only ones to $1/test-classes), their res/ is linked with src/main/res by aapt
# into $1/resources.ap_ and the R classes (the app's, and one per library package).
set -euo pipefail
target=$1 framework=$2
out=$target/aar/unpacked r=$target/generated-sources/r
mkdir -p "$out" "$target/classes" "$target/test-classes" "$r"
res_args=()
declare -A packages=()
for aar in "$target"/aar/main/*.aar "$target"/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$target/classes
  [[ $aar == */test/* ]] && { [[ -e $target/aar/main/$name.aar ]] && continue; dest=$target/test-classes; }
  dir=$out/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [[ -f $jar ]] && unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF' -d "$dest" > /dev/null
  done
  [[ $dest == */test-classes ]] && continue
  if [[ -d $dir/res ]] && [[ -n $(ls -A "$dir/res") ]]; then
    # aapt v1 can't read some aapt2-only syntax; these rewrites touch only the unpacked copies.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#="@id/#="@+id/#g' \
      -e 's#<attr (format="[^"]*" )?name="android:([A-Za-z]+)"[^>]*/>#<attr name="android:\2"/>#g' \
      -e '/<attr name="android:lStar"\/>/d' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' {} +
    find "$dir/res" -maxdepth 1 -type d -name '*-v31' -exec rm -rf {} +
    res_args+=(-S "$dir/res")
  fi
  if [[ -s $dir/R.txt ]]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages[$pkg]=1
  fi
done
assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -J "$r" -F "$target/resources.ap_"
app=$r/se/tormerio/feeder/R.java
sed -i 's/public static final class/public static class/' "$app"
# core reads ColorStateListItem_android_lStar, whose attr aapt v1 doesn't know: it takes lStar's index.
lstar=$(grep -oP 'int ColorStateListItem_lStar = \K[0-9]+' "$app" || true)
[[ -n $lstar ]] && sed -i "s/\(int ColorStateListItem_lStar = $lstar;\)/\1 public static final int ColorStateListItem_android_lStar = $lstar;/" "$app"
kinds=$(grep -o 'public static class [a-z]*' "$app" | awk '{print $4}')
for pkg in "${!packages[@]}"; do
  [[ $pkg == se.tormerio.feeder ]] && continue
  dir=$r/${pkg//.//}
  mkdir -p "$dir"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends se.tormerio.feeder.R.$k {}"; done
    echo "}"; } > "$dir/R.java"
done
