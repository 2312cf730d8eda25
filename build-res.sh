#!/bin/sh
# Unpacks the aar dependencies' classes and makes R (com.kc.openset, com.od, com.galtedor.adsdk and
# Glide's) from src/main/res with Debian's aapt. Run by Maven at generate-sources.
set -e
mkdir -p target/classes target/generated-sources/r target/aar-res
for a in target/aar/*.aar; do
  (cd target/classes && jar xf ../../$a classes.jar && jar xf classes.jar && rm classes.jar)
done
(cd target/aar-res && jar xf ../aar/glide-*.aar res)
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res -S target/aar-res/res \
  --extra-packages com.bumptech.glide:com.od:com.galtedor.adsdk \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
