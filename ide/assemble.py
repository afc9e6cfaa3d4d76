#!/usr/bin/env python3
"""Assembles the IDE from the jars that ide/pom.xml resolved: copies the bundles into OUT/plugins,
wraps the two non-bundle libraries that org.eclipse.e4.ui.css.core requires as bundles, and writes
OUT/configuration/config.ini with every bundle, the plug-in and the fragment (by reference).
usage: assemble.py RESOLVED_DIR OUT_DIR WORKSPACE EXTRA_BUNDLE.jar..."""
import glob, os, re, shutil, sys, zipfile

SRC, OUT, WORKSPACE = (os.path.abspath(a) for a in sys.argv[1:4])
EXTRA = [os.path.abspath(a) for a in sys.argv[4:]]
PL = OUT + '/plugins'
shutil.rmtree(PL, ignore_errors=True)
os.makedirs(PL)
os.makedirs(OUT + '/configuration', exist_ok=True)


def manifest(path):
	with zipfile.ZipFile(path) as z:
		try:
			m = z.read('META-INF/MANIFEST.MF').decode('utf-8', 'replace')
		except KeyError:
			return {}
	d = {}
	for l in m.replace('\r', '').replace('\n ', '').split('\n'):
		if ': ' in l:
			k, v = l.split(': ', 1)
			d.setdefault(k, v)
	return d


def wrap(out, bsn, ver, jars, versions, headers):
	"""Writes one bundle holding the classes of jars, exporting all their packages."""
	pk = set()
	for j in jars:
		with zipfile.ZipFile(j) as z:
			pk.update(n.rsplit('/', 1)[0].replace('/', '.') for n in z.namelist()
					if n.endswith('.class') and '/' in n and not n.startswith('META-INF'))
	exp = ','.join('%s;version="%s"' % (p, versions.get(p, ver)) for p in sorted(pk))
	mf = ('Manifest-Version: 1.0\nBundle-ManifestVersion: 2\nBundle-SymbolicName: %s\n'
		'Bundle-Version: %s\nExport-Package: %s\n%s' % (bsn, ver, exp, headers))
	lines = []
	for l in mf.strip().split('\n'):  # manifest lines hold at most 72 bytes
		lines.append(l[:70])
		lines += [' ' + l[i:i + 69] for i in range(70, len(l), 69)]
	services = {}
	seen = set()
	with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as zo:
		zo.writestr('META-INF/MANIFEST.MF', '\n'.join(lines) + '\n\n')
		for j in jars:
			with zipfile.ZipFile(j) as zi:
				for n in zi.namelist():
					if n.endswith('/') or n.upper() == 'META-INF/MANIFEST.MF' or re.match(r'META-INF/.*\.(SF|RSA|DSA)$', n, re.I):
						continue
					if n.startswith('META-INF/services/'):
						services[n] = services.get(n, b'') + zi.read(n) + b'\n'
					elif n not in seen:
						seen.add(n)
						zo.writestr(n, zi.read(n))
		for n, c in services.items():
			zo.writestr(n, c)


for j in glob.glob(SRC + '/*.jar'):
	if 'Bundle-SymbolicName' in manifest(j):
		shutil.copy(j, PL)
lib = lambda pattern: glob.glob(SRC + '/' + pattern)
# xml-apis-ext (W3C SAC and SVG DOM) as bundle org.w3c.css.sac
wrap(PL + '/org.w3c.css.sac_1.3.0.jar', 'org.w3c.css.sac', '1.3.0', lib('xml-apis-ext-*.jar'),
	{'org.w3c.dom.svg': '1.1.0', 'org.w3c.dom.smil': '1.0.0'}, 'DynamicImport-Package: *\n')
# batik-css with the batik and xmlgraphics jars it needs as bundle org.apache.batik.css
bver = re.search(r'batik-css-([\d.]+)\.jar', ' '.join(os.listdir(SRC))).group(1)
wrap(PL + '/org.apache.batik.css_%s.jar' % bver, 'org.apache.batik.css', bver + ('.0' if bver.count('.') == 1 else ''),
	lib('batik-*.jar') + lib('xmlgraphics-commons-*.jar'), {},
	'Import-Package: org.w3c.css.sac;version="1.3.0",org.w3c.dom.svg;resolution:=optional\nDynamicImport-Package: *\n')

start = {'org.apache.felix.scr': '@2:start', 'org.eclipse.equinox.common': '@2:start',
	'org.eclipse.equinox.event': '@2:start', 'org.eclipse.core.runtime': '@4:start',
	'org.eclipse.equinox.app': '@4:start'}
entries = []
framework = None
for j in sorted(glob.glob(PL + '/*.jar')) + EXTRA:
	bsn = manifest(j)['Bundle-SymbolicName'].split(';')[0].strip()
	if bsn == 'org.eclipse.osgi':
		framework = j
	else:
		entries.append('reference\\:file\\:%s%s' % (j, start.get(bsn, '').replace(':', '\\:')))
with open(OUT + '/configuration/config.ini', 'w') as f:
	f.write('''osgi.framework=file\\:%s
osgi.bundles=%s
osgi.bundles.defaultStartLevel=4
osgi.framework.activeStartLevel=6
osgi.configuration.cascaded=false
eclipse.application=org.eclipse.ui.ide.workbench
osgi.instance.area=file\\:%s
osgi.user.area=file\\:%s/user
osgi.ws=gtk
osgi.os=linux
osgi.nl=en_US
''' % (framework, ','.join(entries), WORKSPACE, OUT))
