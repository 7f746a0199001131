#!/usr/bin/env bash
# Copies <src> to <dest>, leaving out the files named in <list> (paths relative to <src>; a line ending
# in / leaves out a whole folder; blank lines and lines starting with # are skipped).
# Both compilers (kotlinc, then javac) read <dest>: kotlin-maven-plugin has no exclude filter.
# Usage: filter-sources.sh <src> <list> <dest>
set -euo pipefail
src=$1 list=$2 dest=$3
rm -rf "$dest"
mkdir -p "$dest"
declare -A skip=()
dirs=()
if [ -f "$list" ]; then
  while IFS= read -r line || [ -n "$line" ]; do
    line=${line%%$'\r'}
    case "$line" in ''|'#'*) continue ;; */) dirs+=("$line") ;; *) skip[$line]=1 ;; esac
  done < "$list"
fi
kept=0 left=0
while IFS= read -r -d '' f; do
  rel=${f#"$src"/}
  out=0
  [ -n "${skip[$rel]+x}" ] && out=1
  for d in "${dirs[@]}"; do [[ $rel == "$d"* ]] && out=1; done
  if [ $out = 1 ]; then left=$((left + 1)); continue; fi
  mkdir -p "$dest/$(dirname "$rel")"
  cp "$f" "$dest/$rel"
  kept=$((kept + 1))
done < <(find "$src" -type f \( -name '*.java' -o -name '*.kt' \) -print0)
echo "filter-sources: $kept files compiled, $left left out (see $(basename "$list"))"
