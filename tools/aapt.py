#!/usr/bin/env python3
"""Builds the app's Android resources with Debian's aapt2 (Android 10's framework-res).

Usage: tools/aapt.py ROOT AAR_DIR OUT_DIR [CLASSES_DIR]
  ROOT         the project's root (src/main/AndroidManifest.xml, src/main/res)
  AAR_DIR      the unpacked AARs (android-libs/target/aar/*/res, R.txt, AndroidManifest.xml)
  OUT_DIR      gets r/ (the R classes' sources), resources.ap_ (the package Robolectric loads) and
               test-config/ (Robolectric's test_config.properties, which points at both)
  CLASSES_DIR  where the R classes are compiled to (javac), only when their sources changed: they
               are millions of lines, too many to hand to the Kotlin compiler as sources each build

The libraries' res folders are written for a newer aapt2 and platform; the few forms that this one
can't read are rewritten in a copy (macros inlined, attributes and folders newer than Android 10
dropped, repeated attributes of a styleable taken once). R classes are made for the manifest's
package and every library or code package that has no R class in the sources already; the
resources that the sources' own R classes name keep the ids given there (--stable-ids).
"""
import hashlib, os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29  # Android 10: resource folders for newer versions are left out
FRAMEWORK_ATTRS = set()


def load_framework_attrs():
    dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    FRAMEWORK_ATTRS.update(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', dump))


def known(name):
    return name in FRAMEWORK_ATTRS


MACROS = {}


def inline_macros(text):
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: MACROS.get(m.group(1), m.group(0)).strip(), text)
    return text


def fix_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
    text = inline_macros(text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)

    def dedupe(m):
        seen = set()

        def one(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen or (name.startswith('android:') and not known(name[8:])):
                return ''
            seen.add(name)
            if name.startswith('android:'):
                return re.sub(r'\s+format="[^"]*"', '', a.group(0))
            return a.group(0)
        return re.sub(r'<attr\b[^>]*/>', one, m.group(0))
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    text = re.sub(r'\s*<item name="android:(\w+)">[^<]*</item>',
                  lambda m: m.group(0) if known(m.group(1)) else '', text)
    text = re.sub(r'\s*<item name="[^"]+">\?android:attr/(\w+)</item>',
                  lambda m: m.group(0) if known(m.group(1)) else '', text)
    return text


def fix_xml(text):
    text = inline_macros(text).replace('"@id/', '"@+id/')
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if known(m.group(1)) else '', text)


def too_new(folder):
    v = re.search(r'-v(\d+)', folder)
    return v and int(v.group(1)) > MAX_API


def copy_res(src, dst):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        if too_new(rel):
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dst, rel, f)
            if f.endswith('.xml'):
                text = open(s, encoding='utf-8').read()
                text = fix_values(text) if rel.split(os.sep)[0].startswith('values') else fix_xml(text)
                open(d, 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(s, d)


VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'integer': 'integer', 'bool': 'bool',
              'style': 'style', 'attr': 'attr', 'string-array': 'array', 'integer-array': 'array',
              'array': 'array', 'plurals': 'plurals', 'fraction': 'fraction', 'drawable': 'drawable'}


def defined_resources(res_dirs, aar_dir):
    """(type, name) of every resource in the app's res and the libraries' R.txt."""
    found = set()
    for rtxt in [os.path.join(aar_dir, n, 'R.txt') for n in os.listdir(aar_dir)]:
        if os.path.exists(rtxt):
            for line in open(rtxt, encoding='utf-8'):
                p = line.split()
                if len(p) >= 3 and p[0] == 'int' and p[1] != 'styleable':
                    found.add((p[1], p[2]))
    for res in res_dirs:
        for folder in os.listdir(res):
            kind = folder.split('-')[0]
            for f in os.listdir(os.path.join(res, folder)):
                if kind != 'values':
                    found.add((kind, f.split('.')[0]))
                    if f.endswith('.xml'):
                        text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                        found.update(('id', n) for n in re.findall(r'"@\+id/(\w+)"', text))
                    continue
                text = open(os.path.join(res, folder, f), encoding='utf-8').read()
                for tag, name in re.findall(r'<([\w-]+)\s[^>]*?name="([^"]+)"', text):
                    if tag == 'item':
                        continue
                    if tag in VALUE_TAGS:
                        found.add((VALUE_TAGS[tag], name.replace('.', '_') if tag == 'style' else name))
                for typ, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text) + \
                        [(t, n) for n, t in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text)]:
                    found.add((typ, name))
    return found


def given_ids(src):
    """(type, name) -> id of the R classes that the sources hold, with the ids they were given."""
    ids = {}
    for dirpath, _, files in os.walk(src):
        if 'R.java' not in files:
            continue
        text = open(os.path.join(dirpath, 'R.java'), encoding='utf-8').read()
        cls = None
        for m in re.finditer(r'class (\w+)|\bint (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text):
            if m.group(1):
                cls = m.group(1).split('_')[0].lower()
            elif cls not in (None, 'R', 'styleable'):
                ids[(cls, m.group(2))] = int(m.group(3), 0)
    return ids


def write_stable_ids(path, package, given, defined, styles):
    """The ids that the given R classes hold, for each resource that is defined, as aapt2 reads them."""
    lines = []
    for (typ, name), value in sorted(given.items(), key=lambda kv: kv[1]):
        if (typ, name) not in defined:
            continue
        if typ == 'style':
            name = styles.get(name, name)
        lines.append('%s:%s/%s = 0x%08x' % (package, typ, name, value))
    open(path, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def style_names(res_dirs):
    """R field name -> resource name of each style (dots become underscores in R)."""
    names = {}
    for res in res_dirs:
        for folder in os.listdir(res):
            if folder.startswith('values'):
                for f in os.listdir(os.path.join(res, folder)):
                    for n in re.findall(r'<style\s+name="([^"]+)"', open(os.path.join(res, folder, f), encoding='utf-8').read()):
                        names[n.replace('.', '_')] = n
    return names


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def compile_r(r_out, classes):
    """javac the R classes into CLASSES_DIR unless the same sources were compiled there before."""
    files = sorted(os.path.join(d, f) for d, _, fs in os.walk(r_out) for f in fs if f.endswith('.java'))
    digest = hashlib.sha1()
    for f in files:
        digest.update(f[len(r_out):].encode())
        digest.update(open(f, 'rb').read())
    stamp = os.path.join(classes, '.r-classes.sha1')
    if os.path.exists(stamp) and open(stamp).read() == digest.hexdigest():
        return
    os.makedirs(classes, exist_ok=True)
    if subprocess.run(['javac', '-J-Xmx2g', '-nowarn', '-encoding', 'UTF-8', '--release', '17',
                       '-d', classes] + files).returncode:
        sys.exit(1)
    open(stamp, 'w').write(digest.hexdigest())


def restore_android_attrs(r_out, aar_dir):
    """Puts the framework attributes newer than Android 10 back into the styleables of the R classes.

    aapt2 drops them (framework-res doesn't know them), but the libraries' code reads their index
    fields (androidx.core's colour state lists read ColorStateListItem_android_lStar), and the
    platform that Robolectric runs has them. Their ids come from the libraries' R.txt files.
    """
    extra = {}
    for name in os.listdir(aar_dir):
        rtxt = os.path.join(aar_dir, name, 'R.txt')
        if not os.path.exists(rtxt):
            continue
        arrays = {}
        for line in open(rtxt, encoding='utf-8'):
            m = re.match(r'int\[\] styleable (\w+) \{([^}]*)\}', line)
            if m:
                arrays[m.group(1)] = [int(v, 16) for v in m.group(2).replace(',', ' ').split()]
                current = m.group(1)
                continue
            m = re.match(r'int styleable (\w+)_android_(\w+) (\d+)', line)
            if m and m.group(1) == current and not known(m.group(2)):
                extra.setdefault(current, {})[m.group(2)] = arrays[current][int(m.group(3))]
    array_re = re.compile(r'( *public static final int\[\] (\w+)=\{)([^}]*)(\};\n)')
    for dirpath, _, files in os.walk(r_out):
        if 'R.java' not in files:
            continue
        path = os.path.join(dirpath, 'R.java')
        text = open(path, encoding='utf-8').read()
        start = text.find('public static final class styleable {')
        if start < 0:
            continue
        head, body = text[:start], text[start:]
        parts = []
        matches = list(array_re.finditer(body))
        last = 0
        for i, m in enumerate(matches):
            end = matches[i + 1].start() if i + 1 < len(matches) else len(body)
            segment = body[m.end():end]
            name = m.group(2)
            missing = {a: v for a, v in extra.get(name, {}).items()
                       if ('int %s_android_%s=' % (name, a)) not in segment}
            parts.append(body[last:m.start()])
            last = end
            if not missing:
                parts.append(body[m.start():end])
                continue
            ids = [int(v, 16) for v in m.group(3).replace(',', ' ').split()]
            field_re = re.compile(r'(public static final int %s_(\w+)=)(\d+);' % name)
            entries = [(v, None, i) for i, v in enumerate(ids)]
            entries += [(v, 'android_' + a, None) for a, v in missing.items()]
            entries.sort(key=lambda e: e[0])
            new_index = {old: n for n, (_, _, old) in enumerate(entries) if old is not None}
            segment = field_re.sub(lambda f: '%s%d;' % (f.group(1), new_index[int(f.group(3))]), segment)
            added = ''.join('    public static final int %s_%s=%d;\n' % (name, field, n)
                            for n, (_, field, old) in enumerate(entries) if old is None)
            parts.append('%s\n      %s\n    %s%s' % (m.group(1), ', '.join('0x%08x' % e[0] for e in entries),
                                                 m.group(4), added) + segment)
        parts.append(body[last:])
        new = head + ''.join(parts)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def aar_stamp(aar_dir):
    return '\n'.join('%s %d' % (n, os.path.getmtime(os.path.join(aar_dir, n))) for n in sorted(os.listdir(aar_dir)))


def main():
    root, aar_dir, out = sys.argv[1:4]
    classes = sys.argv[4] if len(sys.argv) > 4 else None
    load_framework_attrs()
    res_out = os.path.join(out, 'lib-res')
    compiled = os.path.join(out, 'compiled-res')
    stamp_file = os.path.join(out, 'lib-res.stamp')
    libs_ready = os.path.exists(stamp_file) and open(stamp_file).read() == aar_stamp(aar_dir)
    if not libs_ready:
        shutil.rmtree(res_out, ignore_errors=True)
        shutil.rmtree(compiled, ignore_errors=True)
    lib_dirs, lib_packages = [], set()
    for dirpath, _, files in ([] if libs_ready else os.walk(aar_dir)):
        for f in files:
            if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                MACROS.update(re.findall(r'<macro name="([^"]+)">(.*?)</macro>',
                                         open(os.path.join(dirpath, f), encoding='utf-8').read(), re.S))
    for name in sorted(os.listdir(aar_dir)):
        d = os.path.join(aar_dir, name)
        if os.path.isdir(os.path.join(d, 'res')):
            if not libs_ready:
                copy_res(os.path.join(d, 'res'), os.path.join(res_out, name))
            lib_dirs.append(os.path.join(res_out, name))
        rtxt = os.path.join(d, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            lib_packages.add(manifest_package(os.path.join(d, 'AndroidManifest.xml')))
    src = os.path.join(root, 'src', 'main', 'java')
    given, used = set(), set()
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f == 'R.java':
                given.add(os.path.relpath(dirpath, src).replace(os.sep, '.'))
    for line in open(os.path.join(root, 'tools', 'r-packages.txt'), encoding='utf-8'):
        line = line.strip()
        if line and not line.startswith('#'):
            used.add(line)
    manifest = os.path.join(root, 'src', 'main', 'AndroidManifest.xml')
    app_package = manifest_package(manifest)
    extra = sorted((lib_packages | used) - given - {app_package})
    app_res = os.path.join(root, 'src', 'main', 'res')
    styles = style_names([app_res] + lib_dirs)
    stable_ids = os.path.join(out, 'stable-ids.txt')
    write_stable_ids(stable_ids, app_package, given_ids(src),
                     defined_resources([app_res] + lib_dirs, aar_dir) | {('style', k) for k in styles}, styles)
    os.makedirs(compiled, exist_ok=True)
    overlays = []
    for d in lib_dirs + [app_res]:
        z = os.path.join(compiled, os.path.basename(d) + '.zip')
        if d == app_res or not libs_ready:
            if subprocess.run(['aapt2', 'compile', '--dir', d, '-o', z]).returncode:
                sys.exit(1)
        overlays += ['-R', z]
    if not libs_ready:
        open(stamp_file, 'w').write(aar_stamp(aar_dir))
    r_out = os.path.join(out, 'r')
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    cmd = ['aapt2', 'link', '--auto-add-overlay', '--no-version-vectors', '-I', FRAMEWORK,
           '--manifest', manifest, '--java', r_out, '--stable-ids', stable_ids,
           '-o', os.path.join(out, 'resources.ap_')] + overlays
    if os.path.isdir(os.path.join(root, 'src', 'main', 'assets')):
        cmd += ['-A', os.path.join(root, 'src', 'main', 'assets')]
    # The libraries' assets go in as Gradle merges them (ML Kit's barcode models are read from there).
    for name in sorted(os.listdir(aar_dir)):
        if os.path.isdir(os.path.join(aar_dir, name, 'assets')):
            cmd += ['-A', os.path.join(aar_dir, name, 'assets')]
    cmd += ['--extra-packages', ':'.join(extra)]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit(result.returncode)
    restore_android_attrs(r_out, aar_dir)
    if classes:
        compile_r(r_out, classes)
    # Robolectric finds the resource package and the manifest through this file on the test class path.
    config = os.path.join(out, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_resource_apk=%s\n' % os.path.abspath(os.path.join(out, 'resources.ap_')))
        f.write('android_merged_manifest=%s\n' % os.path.abspath(manifest))
        f.write('android_custom_package=%s\n' % app_package)


if __name__ == '__main__':
    main()
