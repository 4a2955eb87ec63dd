#!/bin/sh
# Prints "pkg1:pkg2:...:" = the manifest packages of the unpacked AARs in $1 whose classes reference their own R
# class (pkg/R$...). Only those need an R class from aapt; the others (about 2/3 of the AARs) are skipped, which
# halves aapt's R.java output and the javac time of the R classes.
for m in "$1"/*/AndroidManifest.xml; do
  d=${m%/AndroidManifest.xml}
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -n 1)
  [ -n "$p" ] || continue
  pp=$(echo "$p" | tr . /)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if unzip -p "$j" '*.class' 2>/dev/null | grep -aqE "$pp/R(\\\$|;)"; then echo "$p"; break; fi
  done
done | sort -u | tr '\n' ':'
