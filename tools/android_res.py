#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar, rewrites a copy of each AAR's res/ into the form that
Debian's aapt reads, and runs aapt2: R for the app and for every library package, and the resources apk with
the test_config.properties that Robolectric's default resource mode reads; writes BuildConfig. Called by pom.xml."""
import glob, os, re, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
aar_dir = os.path.join(target, 'aar')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def rewrite_values(text):
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r'\1/>', text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            return re.sub(r'\s+format="[^"]*"', '', a.group(0)) if name.startswith('android:') else a.group(0)
        return re.sub(r'<attr\b[^>]*?/>', attr, m.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def unpack(aar):
    out = aar[:-4]
    if os.path.isdir(out):
        return out
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for path in glob.glob(os.path.join(out, 'res', '**', '*.xml'), recursive=True):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = rewrite_values(text)
        else:
            text = text.replace('"@id/', '"@+id/')
        with open(path, 'w', encoding='utf-8') as f:
            f.write(text)
    if not os.path.exists(os.path.join(out, 'classes.jar')):
        zipfile.ZipFile(os.path.join(out, 'classes.jar'), 'w').close()
    return out


libs = [unpack(a) for a in sorted(glob.glob(os.path.join(aar_dir, '*.aar')))]
open(os.path.join(aar_dir, 'unpacked'), 'w').close()

# The manifest merger's plain form: each library's application entries and permissions join the app's.
with open(os.path.join(base, 'src/main/AndroidManifest.xml'), encoding='utf-8') as f:
    manifest = f.read()
packages, res_dirs, entries, permissions = [], [], [], []
for lib in libs:
    with open(os.path.join(lib, 'AndroidManifest.xml'), encoding='utf-8') as f:
        text = re.sub(r'\s+tools:\w+="[^"]*"', '', f.read()).replace('${applicationId}', 'com.caldabex.android.driver')
    packages.append(re.search(r'package="([^"]+)"', text).group(1))
    if os.path.isdir(os.path.join(lib, 'res')) and os.listdir(os.path.join(lib, 'res')):
        res_dirs.append(os.path.join(lib, 'res'))
    app = re.search(r'<application[^>]*?(/>|>(.*?)</application>)', text, re.S)
    entries.append(app.group(2) or '' if app else '')
    permissions += [p for p in re.findall(r'<uses-permission\b[^>]*/>', text) if p not in manifest and p not in permissions]
joined = ''.join(entries)
# As the merger does, the services of one name (Firebase's ComponentDiscoveryService) become one holding all their meta-data.
for name in sorted(set(re.findall(r'<service\s+android:name="([^"]+)"', joined))):
    blocks = re.findall(r'<service\s+android:name="%s"[^>]*?(?:/>|>.*?</service>)' % re.escape(name), joined, re.S)
    if len(blocks) > 1:
        for block in blocks:
            joined = joined.replace(block, '', 1)
        joined += '<service android:name="%s" android:exported="false">%s</service>' % (
            name, ''.join(re.findall(r'<meta-data\b[^>]*/>', ''.join(blocks))))
manifest = manifest.replace('</application>', joined + '</application>')
manifest = manifest.replace('<application', ''.join(permissions) + '<application', 1)
merged_manifest = os.path.join(target, 'AndroidManifest.xml')
with open(merged_manifest, 'w', encoding='utf-8') as f:
    f.write(manifest)

r_dir = os.path.join(target, 'generated-sources', 'r')
os.makedirs(r_dir, exist_ok=True)
apk = os.path.join(target, 'resources.ap_')
# aapt2, not aapt: aapt puts attr first (0x7f01....), while the attr ids that StyleableAttrs.java holds
# (0x7f04....) are pinned with res/values/public.xml, which only aapt2 honours.
flat_dir = os.path.join(target, 'res-flat')
os.makedirs(flat_dir, exist_ok=True)
flats = []
for i, d in enumerate(res_dirs + [os.path.join(base, 'src/main/res')]):
    flat = os.path.join(flat_dir, f'{i:03d}.zip')
    if d.startswith(aar_dir) and os.path.exists(flat):
        flats.append(flat)
        continue
    subprocess.run(['aapt2', 'compile', '--dir', d, '-o', flat], check=True)
    flats.append(flat)
cmd = ['aapt2', 'link', '--auto-add-overlay', '--no-version-vectors',
       '--java', r_dir, '--manifest', merged_manifest, '-I', FRAMEWORK, '-o', apk,
       '--extra-packages', ':'.join(sorted(set(packages)))]
for flat in flats:
    cmd += ['-R', flat]
assets = os.path.join(base, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
# As the Android build does, each library's assets join the app's (libphonenumber's metadata).
for lib in libs:
    if os.path.isdir(os.path.join(lib, 'assets')) and os.listdir(os.path.join(lib, 'assets')):
        cmd += ['-A', os.path.join(lib, 'assets')]
subprocess.run(cmd, check=True)

# The BuildConfig that the Android build would write, with the fields that the code reads.
with open(os.path.join(r_dir, 'com/caldabex/android/driver/BuildConfig.java'), 'w') as f:
    f.write('package com.caldabex.android.driver;\n\npublic final class BuildConfig {\n'
            '    public static final String APPLICATION_ID = "com.caldabex.android.driver";\n}\n')

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write(f'android_resource_apk={apk}\n'
            f'android_merged_manifest={merged_manifest}\n'
            f'android_merged_assets={assets}\n'
            'android_custom_package=com.caldabex.android.driver\n')
