#!/usr/bin/env bash
# Installs what the build needs beside Maven and the JDK, where the machine lacks it (Debian):
# aapt and the framework resources it compiles against, unzip for the AARs, tesseract (with its English
# data) for the text-recognition stand-in in stubs/.
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
command -v tesseract >/dev/null || need+=(tesseract-ocr tesseract-ocr-eng)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}"
fi
