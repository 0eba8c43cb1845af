#!/usr/bin/env python3
"""The Android step of the build (exec-maven-plugin, phase generate-sources).

usage: android.py MAIN_AARS TEST_AARS ANDROID_ALL_JAR   (AAR lists as Maven's build-classpath prints them)

1. Each AAR's classes.jar and libs/*.jar go into target/classes (main) or target/test-classes (test).
2. src/main/AndroidManifest.xml and src/main/res, with every AAR's res, go through Debian's aapt
   (-I /usr/share/android-framework-res/framework-res.apk): the app's R, an R for each library
   package, and target/android/resources.ap_, the resource apk that Robolectric loads
   (target/test-classes/com/android/tools/test_config.properties points at it).
   This part is skipped while its inputs are unchanged.
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.primeapp.cloudcamera'
BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, 'target')
OUT = os.path.join(TARGET, 'android')


def split(paths):
    return [p for p in paths.split(os.pathsep) if p.strip()]


def unpack_classes(aars, dest):
    stamps = os.path.join(OUT, 'unpacked')
    os.makedirs(stamps, exist_ok=True)
    for aar in aars:
        stamp = os.path.join(stamps, os.path.basename(aar) + '.' + os.path.basename(dest) + '.2')
        if os.path.exists(stamp):
            continue
        with zipfile.ZipFile(aar) as z:
            for name in z.namelist():
                if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                    with z.open(name) as jar, zipfile.ZipFile(jar) as classes:
                        for entry in classes.namelist():
                            if entry.endswith(('.class', '.kotlin_module')) or not (entry.startswith('META-INF/') or entry.endswith('/')):
                                classes.extract(entry, dest)
        open(stamp, 'w').close()


def inputs_digest(aars):
    h = hashlib.sha256()
    for path in [os.path.abspath(__file__), os.path.join(BASE, 'src/main/AndroidManifest.xml')] + aars:
        h.update(path.encode())
        h.update(open(path, 'rb').read() if path.endswith(('.py', '.xml')) else str(os.path.getsize(path)).encode())
    for root in ['src/main/res', 'src/main/assets']:
        for d, _, files in sorted(os.walk(os.path.join(BASE, root))):
            for f in sorted(files):
                p = os.path.join(d, f)
                h.update(p.encode())
                h.update(open(p, 'rb').read())
    return h.hexdigest()


# ---- resources -------------------------------------------------------------------------------

def copy_res(aars):
    """Copies app and AAR res into target/android/res/N; returns [(res dir, package, R.txt text)]."""
    shutil.rmtree(os.path.join(OUT, 'res'), ignore_errors=True)
    dirs = [os.path.join(OUT, 'res', '0')]
    shutil.copytree(os.path.join(BASE, 'src/main/res'), dirs[0])
    libs = []
    for i, aar in enumerate(aars, 1):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            manifest = z.read('AndroidManifest.xml').decode('utf-8')
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            rtxt = z.read('R.txt').decode('utf-8') if 'R.txt' in names else ''
            res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
            if res:
                d = os.path.join(OUT, 'res', str(i))
                for n in res:
                    z.extract(n, os.path.join(OUT, 'res', 'tmp'))
                os.rename(os.path.join(OUT, 'res', 'tmp', 'res'), d)
                dirs.append(d)
            if rtxt.strip():
                libs.append((package, rtxt))
    shutil.rmtree(os.path.join(OUT, 'res', 'tmp'), ignore_errors=True)
    return dirs, libs


def rewrite_res(dirs):
    """Rewrites what Debian's aapt (aapt 1) rejects in newer res files."""
    files = []
    for root in dirs:
        for d, _, fs in os.walk(root):
            files += [os.path.join(d, f) for f in fs if f.endswith('.xml')]
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for text in texts.values():
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for f, text in texts.items():
        new = text
        values = os.path.basename(os.path.dirname(f)).startswith('values')
        if values:
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', new)
        else:
            new = re.sub(r'="@id/', '="@+id/', new)
        for _ in range(3):
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
    return texts


def framework_ext(dirs, manifest, android_all):
    """A tiny package 'android' that declares the framework symbols newer than Debian's framework-res
    (API 29) which the res use, with their real ids from android-all."""
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    known = set(re.findall(r'android:([a-z]+/[A-Za-z0-9_.]+):', dump))
    used = set()
    texts = [open(manifest, encoding='utf-8').read()]
    for root in dirs:
        for d, _, fs in os.walk(root):
            texts += [open(os.path.join(d, f), encoding='utf-8').read() for f in fs if f.endswith('.xml')]
    for text in texts:
        for m in re.finditer(r'[?@]android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)', text):
            used.add(((m.group(1) or 'attr'), m.group(2)))
        for m in re.finditer(r'\sandroid:([A-Za-z0-9_]+)=', text):
            used.add(('attr', m.group(1)))
        for m in re.finditer(r'<(?:item|attr) name="android:([A-Za-z0-9_]+)"', text):
            used.add(('attr', m.group(1)))
    missing = sorted(u for u in used if '%s/%s' % u not in known)
    ext = os.path.join(OUT, 'framework-ext')
    shutil.rmtree(ext, ignore_errors=True)
    os.makedirs(os.path.join(ext, 'res', 'values'))
    ids = {}
    for t in sorted({t for t, _ in missing}):
        out = subprocess.run(['javap', '-constants', '-cp', android_all, 'android.R$' + t],
                             capture_output=True, text=True).stdout
        for m in re.finditer(r'int ([A-Za-z0-9_]+) = (-?\d+);', out):
            ids[(t, m.group(1))] = int(m.group(2)) & 0xffffffff
    public, defs = [], []
    for t, n in missing:
        rid = ids.get((t, n.replace('.', '_')))
        if rid is None:
            continue
        public.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, n, rid))
        defs.append(placeholder(t, n))
    for t in sorted({t for t, n in missing if (t, n.replace('.', '_')) in ids}):
        type_id = next((ids[(tt, n.replace('.', '_'))] >> 16) & 0xff for tt, n in missing
                       if tt == t and (tt, n.replace('.', '_')) in ids)
        public.append('<public type="%s" name="zz_pad_%s" id="0x01%02x0fff"/>' % (t, t, type_id))
        defs.append(placeholder(t, 'zz_pad_' + t))
    open(os.path.join(ext, 'res', 'values', 'values.xml'), 'w').write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n%s\n</resources>\n'
        % ('\n'.join(defs), '\n'.join(public)))
    open(os.path.join(ext, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    apk = os.path.join(OUT, 'framework-ext.apk')
    run(['aapt', 'package', '-f', '-x', '-M', os.path.join(ext, 'AndroidManifest.xml'),
         '-S', os.path.join(ext, 'res'), '-F', apk])
    return apk


def placeholder(t, n):
    if t == 'attr':
        return '<attr name="%s"/>' % n
    if t == 'color':
        return '<color name="%s">#ff000000</color>' % n
    if t == 'dimen':
        return '<dimen name="%s">0dp</dimen>' % n
    if t == 'style':
        return '<style name="%s"/>' % n
    if t == 'string':
        return '<string name="%s"></string>' % n
    if t == 'integer':
        return '<integer name="%s">0</integer>' % n
    if t == 'bool':
        return '<bool name="%s">false</bool>' % n
    return '<item type="%s" name="%s"/>' % (t, n)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        raise SystemExit('failed: ' + ' '.join(cmd[:3]))
    return r.stdout


def library_r(libs, symbols, rsrc):
    """An R.java for each library package, with the names of its R.txt and the ids of the app's."""
    values = {}
    for line in symbols.splitlines():
        m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line)
        if m:
            values[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    written = set()
    for package, rtxt in libs:
        if package in written or package == PACKAGE:
            continue
        written.add(package)
        types = {}
        for line in rtxt.splitlines():
            m = re.match(r'(int(?:\[\])?) (\w+) (\w+) (.*)', line)
            if m:
                kind, value = values.get((m.group(2), m.group(3)), (m.group(1), '{ }' if m.group(1) == 'int[]' else '0'))
                types.setdefault(m.group(2), []).append(
                    '    public static %s %s = %s;' % (kind, m.group(3), value.replace('{', 'new int[] {') if kind == 'int[]' else value))
        body = ''.join('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(f)) for t, f in types.items())
        d = os.path.join(rsrc, *package.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (package, body))


def resources(aars, android_all):
    os.makedirs(OUT, exist_ok=True)
    dirs, libs = copy_res(aars)
    manifest = os.path.join(OUT, 'AndroidManifest.xml')
    text = open(os.path.join(BASE, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    open(manifest, 'w', encoding='utf-8').write(text.replace('${applicationId}', PACKAGE))
    rewrite_res(dirs)
    ext = framework_ext(dirs, manifest, android_all)
    rsrc = os.path.join(OUT, 'r-src')
    shutil.rmtree(rsrc, ignore_errors=True)
    os.makedirs(rsrc)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', manifest]
    for d in dirs:
        cmd += ['-S', d]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', ext, '-I', FRAMEWORK, '-J', rsrc, '--output-text-symbols', OUT,
            '-F', os.path.join(OUT, 'resources.ap_')]
    run(cmd)
    library_r(libs, open(os.path.join(OUT, 'R.txt')).read(), rsrc)
    sources = [os.path.join(d, f) for d, _, fs in os.walk(rsrc) for f in fs]
    os.makedirs(os.path.join(TARGET, 'classes'), exist_ok=True)
    run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', os.path.join(TARGET, 'classes')] + sources)


def main():
    main_aars, test_aars, android_all = split(sys.argv[1]), split(sys.argv[2]), sys.argv[3]
    unpack_classes(main_aars, os.path.join(TARGET, 'classes'))
    unpack_classes(test_aars, os.path.join(TARGET, 'test-classes'))
    stamp = os.path.join(OUT, 'resources.digest')
    digest = inputs_digest(main_aars)
    if not (os.path.exists(stamp) and open(stamp).read() == digest
            and os.path.exists(os.path.join(OUT, 'resources.ap_'))):
        resources(main_aars, android_all)
        open(stamp, 'w').write(digest)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, 'test_config.properties'), 'w').write(
        'android_resource_apk=%s\nandroid_merged_manifest=\nandroid_merged_assets=\nandroid_custom_package=%s\n'
        % (os.path.join(OUT, 'resources.ap_'), PACKAGE))


if __name__ == '__main__':
    main()
