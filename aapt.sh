#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:list wrote target/aars.txt.
#  1. unpacks every AAR; its classes.jar (and libs/*.jar) go to target/classes, or to
#     target/test-classes for test scope, so that kotlinc, javac and surefire see them;
#  2. copies app + library resources to target/ and rewrites what aapt 10 (API 29) cannot read;
#  3. links them against framework-res.apk into target/resources.ap_ (which Robolectric loads, see
#     src/test/resources/com/android/tools/test_config.properties) and writes R.java for the app
#     and for every library package into target/generated-sources/r.
# Needs: apt-get install -y aapt android-framework-res unzip   (and perl, always there on Debian)
set -euo pipefail
cd "$(dirname "$0")"
T=target AAR=target/aar GEN=target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
# the packages this project imports R from, beside the manifest's own
APP_PKGS="com.garrilix.answerqy com.garrilix.common com.garrilix.tool_zsccy com.example.library_mvvm com.quliang.zsccy com.qq.e"
command -v aapt >/dev/null && [ -f $FW ] || { echo "aapt.sh: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf $AAR $GEN $T/res $T/assets && mkdir -p $AAR $GEN $T/classes $T/test-classes $T/assets
cp -r src/main/res $T/res

res=(-S $T/res) pkgs=()       # app first: the first -S wins
while read -r id path; do     # id = group:artifact:aar:version:scope, in class-path order
  scope=${id##*:} d=$AAR/${id%%:aar:*}
  mkdir -p "$d" && unzip -qo "$path" -d "$d"
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done < <(sed -n 's/^ *\([^ ]*:aar:[^ ]*\):\(\/[^ ]*\.aar\).*/\1 \2/p' $T/aars.txt)
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/   # app assets win

# aapt 10 knows API 29: drop folders qualified for API 30+ (android:lStar, @android:color/system_* ...)
rm -rf $T/res/*-v[3-9][0-9] $AAR/*/res/*-v[3-9][0-9]
# ... and rewrite what only aapt2 understands
aapt dump resources $FW | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > $T/fw-attrs.txt
perl -0777 -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' $T/res/values*/*.xml $AAR/*/res/values*/*.xml > $T/macros.txt
find $T/res $AAR/*/res -name '*.xml' -print0 | xargs -0 perl -i -pe '
  BEGIN { open F, "target/macros.txt"; while (<F>) { chomp; ($k, $v) = split /\t/; $m{$k} = $v }
          open F, "target/fw-attrs.txt"; while (<F>) { chomp; $fw{$_} = 1 } }
  s/^\s*<macro\b.*<\/macro>\s*$//;                           # <macro>: drop it, inline its uses
  s/\@macro\/(\w+)/$m{$1}/g;
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;  # <id name=x/> -> <item type="id" .../>
  s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;  # fraction dimen
  s{<attr\b[^>]*name="android:[^>]*>}{ ($t = $&) =~ s/\s+format="[^"]*"//; $t }ge;  # no re-declared android attrs
  # android attrs newer than API 29: keep the R.styleable field (library code reads it), never set
  s{<attr name="android:(\w+)"}{ $fw{$1} ? $& : "<attr format=\"string\" name=\"android_$1\"" }ge;
  $_ = "" if /<item name="android:(\w+)"/ && !$fw{$1};
  s/"\@id\//"\@+id\//g if $ARGV !~ m{/values[^/]*/};         # aapt 10 wants ids declared before use'

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $T/assets \
  -I $FW -J $GEN -F $T/resources.ap_ --extra-packages "$(printf '%s\n' "${pkgs[@]}" $APP_PKGS | sort -u | paste -sd:)"
