#!/usr/bin/env bash
# Packs the manifest and resources into target/resources.ap_, pinning every id to the one in R.java.
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p target/ids/values
awk 'BEGIN { print "<resources>" }
  / class / { type = $5 }
  / int / { name = $4; id = $6; sub(/;/, "", id); if (type == "style") gsub(/_/, ".", name)
    printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, id }
  END { print "</resources>" }' src/main/java/com/torronia/app/R.java > target/ids/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/ids \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
# Robolectric needs androidx.test:monitor, which Maven fetches as an .aar and leaves off the classpath.
unzip -o -q "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar -d target/monitor
