#!/bin/bash
# Builds the plug-in, assembles the Eclipse 4.38 IDE around it from Maven Central (ide/) and starts
# the IDE on the workspace workspace/, which holds the example project (a copy of example/ made on
# the first start). Without a DISPLAY it runs under xvfb-run. Arguments go to Eclipse; its log is also printed.
set -euo pipefail
cd "$(dirname "$0")"
HERE=$PWD
mvn -B -q package -Dmaven.test.skip=true
mvn -B -q -f ide/pom.xml package
IDE=$HERE/ide/target/eclipse
python3 ide/assemble.py ide/target/plugins "$IDE" "$HERE/workspace" \
	target/designer-1.0.0.jar ide/target/designer-gef-assert-1.0.0.jar
[ -d workspace/example ] || { mkdir -p workspace; cp -r example workspace/example; }
START=(java -Ddesigner.project=example -cp "$IDE"/plugins/org.eclipse.osgi-*.jar ide/Launch.java
	-configuration "$IDE/configuration" -data "$HERE/workspace" -clean -consoleLog "$@")
start() {
	if [ -n "${DISPLAY:-}" ]; then
		"${START[@]}"
	else
		xvfb-run -a -s '-screen 0 1280x1024x24' "${START[@]}"
	fi
}
# exit codes 23 and 24: the IDE asks to be started again (File > Restart; this script always
# starts it on workspace/)
while :; do
	status=0
	start || status=$?
	[ $status = 23 ] || [ $status = 24 ] || exit $status
done
