#!/usr/bin/env bash
# Does what the Android Gradle plugin would, with Debian's aapt2: unpacks the AARs that the pom
# copied, links the app's and the libraries' resources into target/app.apk with R.java's ids,
# writes the libraries' R classes and points Robolectric at the apk and the manifest.
set -euo pipefail
t=target
app=com.selravo.lovename
jar=$1/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar $t/flat $t/fw $t/r
mkdir -p $t/aar $t/flat $t/fw/res/values $t/test-classes/com/android/tools

for f in $t/libs/*.jar; do unzip -qo $f -d $t/classes; done
packages=()
for f in $t/libs/*.aar $t/test-libs/*.aar; do
    d=$t/aar/$(basename $f .aar)
    unzip -qo $f -d $d
    out=$t/classes
    [[ $f == $t/test-libs/* ]] && out=$t/test-classes
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
    [ -d $d/res ] || continue
    packages+=($(perl -ne 'print $1 if /package="([^"]+)"/' $d/AndroidManifest.xml))
    # aapt2 29 knows no <macro>: each is one value, put in where it is used
    m=$d/res/values/values.xml
    find $d/res -name '*.xml' -exec perl -i -pe 'BEGIN { open M, "<", "'$m'"; local $/;
        %m = <M> =~ /<macro name="([^"]+)">([^<]*)</g } s/\@macro\/([\w.]+)/$m{$1}/g; $_ = "" if /<macro /' {} +
    aapt2 compile --dir $d/res -o $t/flat/$(basename $d).zip
done

# API 29's framework-res.apk lacks the public symbols added up to SDK 35 that the libraries name
# (android:lStar, @android:color/system_*): a second package "android" declares them, ids from
# the android-all jar's android.R.
aapt2 dump resources $framework | perl -ne 'print "$1/$2\n" if /resource 0x\w+ (attr|color)\/(\S+) PUBLIC/' > $t/fw/old.txt
javap -constants -cp $jar 'android.R$attr' 'android.R$color' | perl -e '
    open O, "<", "'$t/fw/old.txt'"; %old = map { chomp; $_ => 1 } <O>;
    print "<resources>\n";
    while (<>) {
        $type = $1 if /class android\.R\$(\w+)/;
        next unless /int (\w+) = (\d+);/ and not $old{"$type/$1"};
        printf qq(<public type="%s" name="%s" id="0x%08x"/>\n), $type, $1, $2;
        print $type eq "attr" ? qq(<attr name="$1"/>\n) : qq(<color name="$1">#000</color>\n);
    }
    print "</resources>\n";' > $t/fw/res/values/public.xml
echo '<manifest package="android"/>' > $t/fw/AndroidManifest.xml
aapt2 compile --dir $t/fw/res -o $t/fw/res.zip
aapt2 link -x -o $t/fw/android.apk --manifest $t/fw/AndroidManifest.xml $t/fw/res.zip

# R.java keeps its numbers: they are handed to aapt2 and checked in the apk it writes
perl -ne '$type = $1 if /class (\w+) \{/;
    if (my ($name, $id) = /int (\w+) = (\d+);/) {
        $name =~ tr/_/./ if $type eq "style";
        printf "'$app':%s/%s = 0x%08x\n", $type, $name, $id;
    }' src/main/java/${app//.//}/R.java > $t/stable-ids.txt
aapt2 compile --dir src/main/res -o $t/app-res.zip
aapt2 link -o $t/app.apk -I $framework -I $t/fw/android.apk --manifest src/main/AndroidManifest.xml \
    --stable-ids $t/stable-ids.txt --java $t/r --custom-package ${packages[0]} \
    --extra-packages $(IFS=:; echo "${packages[*]:1}") --auto-add-overlay \
    $(for f in $t/flat/*.zip; do echo -R $f; done) -R $t/app-res.zip
aapt2 dump resources $t/app.apk | perl -ne 'print "'$app':$2 = $1\n" if /resource (0x\w+) (\S+)/' > $t/ids.txt
perl -e 'open I, "<", "'$t/ids.txt'"; %ids = map { /(\S+) = (\S+)/ } <I>;
    while (<>) { /(\S+) = (\S+)/; die "$1 is $ids{$1} in the apk, $2 in R.java\n" if $ids{$1} && $ids{$1} ne $2 }' $t/stable-ids.txt

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.apk
EOF
