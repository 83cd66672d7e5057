#!/usr/bin/env python3
"""The Android part of the build, run by Maven in generate-sources.

- unpacks the AARs that maven-dependency-plugin copied to target/aars/ (classes into
  target/classes, or target/test-classes for test-only ones);
- rewrites the libraries' res where Debian's aapt 10 can't read them;
- runs aapt over src/main/res and the libraries' res: com.lorribex.anylist.R, the
  resource apk that Robolectric loads (target/resources.ap_) and R.txt;
- writes each library's R class from its own R.txt with the app's ids.
Usage: android.py FRAMEWORK_RES_APK
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

T = "target"
GEN = os.path.join(T, "generated-sources", "r")
APP_PACKAGE = "com.lorribex.anylist"


def unpack(aar, dest):
    stamp = os.path.join(dest, ".unpacked")
    if os.path.exists(stamp):
        return
    os.makedirs(dest, exist_ok=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    open(stamp, "w").close()


def extract_classes(dest, out):
    jars = [os.path.join(dest, "classes.jar")] + glob.glob(os.path.join(dest, "libs", "*.jar"))
    for jar in jars:
        if not os.path.exists(jar):
            continue
        with zipfile.ZipFile(jar) as z:
            for n in z.namelist():
                if n.endswith("/") or n == "META-INF/MANIFEST.MF":
                    continue
                z.extract(n, out)


LOCALE = re.compile(r"^([a-z]{2}|b\+.*|r[A-Z]{2})$")
VERSION = re.compile(r"^v(\d+)$")


def keep_dir(name):
    """Leaves out other languages (English is the default) and -v30 and above."""
    for q in name.split("-")[1:]:
        if LOCALE.match(q):
            return False
        m = VERSION.match(q)
        if m and int(m.group(1)) >= 30:
            return False
    return True


MACRO = re.compile(r"<macro name=\"([^\"]+)\">([^<]*)</macro>\s*")


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, "values*", "*.xml")):
            for name, value in MACRO.findall(open(f, encoding="utf-8").read()):
                macros[name] = value.strip()
    return macros


def fix_values(text, macros):
    text = MACRO.sub("", text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    # a framework attr inside a declare-styleable takes no second format
    text = re.sub(r"<attr (format=\"[^\"]*\" )?name=\"(android:[^\"]+)\"( format=\"[^\"]*\")?", r'<attr name="\2"', text)
    # android:lStar is newer than aapt's framework: a local attr keeps the styleable's field
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    # aapt 10 reads a fraction dimen ("30%") only as an item with that format
    text = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def fix_xml(text, macros, layout):
    text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(src, dst, macros):
    for d in sorted(os.listdir(src)):
        if not keep_dir(d):
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, t)
                continue
            text = open(s, encoding="utf-8").read()
            if d.startswith("values"):
                text = fix_values(text, macros)
            text = fix_xml(text, macros, d.startswith("layout"))
            open(t, "w", encoding="utf-8").write(text)


def manifest_package(dest):
    m = re.search(r"package=\"([^\"]+)\"", open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1) if m else None


def read_symbols(path):
    """R.txt: 'int type name value' and 'int[] styleable name { a, b }'."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, lib_symbols, app_symbols):
    by_type = {}
    for (rtype, name) in lib_symbols:
        if (rtype, name) in app_symbols:
            kind, value = app_symbols[(rtype, name)]
            by_type.setdefault(rtype, []).append((kind, name, value))
    out = ["package %s;" % package, "", "public final class R {"]
    for rtype in sorted(by_type):
        out.append("  public static final class %s {" % rtype)
        for kind, name, value in sorted(by_type[rtype], key=lambda x: x[1]):
            out.append("    public static final %s %s = %s;" % (kind, name, value))
        out.append("  }")
    out.append("}")
    path = os.path.join(GEN, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(out) + "\n")


def main():
    framework = sys.argv[1]
    names = lambda d: {os.path.basename(a)[:-4] for a in glob.glob(os.path.join(T, "aars", d, "*.aar"))}
    main_aars, all_aars = names("main"), names("all")
    libs = []
    for name in sorted(all_aars):
        dest = os.path.join(T, "aar", name)
        unpack(os.path.join(T, "aars", "all", name + ".aar"), dest)
        extract_classes(dest, os.path.join(T, "classes" if name in main_aars else "test-classes"))
        if name in main_aars:
            libs.append(dest)

    lib_res = [os.path.join(d, "res") for d in libs if os.path.isdir(os.path.join(d, "res"))]
    macros = collect_macros(lib_res)
    fixed = []
    for res in lib_res:
        dst = os.path.join(T, "aar-res", os.path.basename(os.path.dirname(res)))
        if not os.path.exists(dst):
            copy_res(res, dst, macros)
        fixed.append(dst)

    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", framework, "-J", GEN,
           "-F", os.path.join(T, "resources.ap_"), "--output-text-symbols", T]
    if os.path.isdir("src/main/res"):
        cmd += ["-S", "src/main/res"]
    for res in fixed:
        cmd += ["-S", res]
    if os.path.isdir("src/main/assets"):
        cmd += ["-A", "src/main/assets"]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout[-20000:] + r.stderr[-20000:])
        sys.exit("aapt failed")

    app_symbols = read_symbols(os.path.join(T, "R.txt"))
    packages = {}
    for d in libs:
        package, rtxt = manifest_package(d), os.path.join(d, "R.txt")
        if package and package != APP_PACKAGE and os.path.exists(rtxt):
            packages.setdefault(package, {}).update(read_symbols(rtxt))
    for package, symbols in packages.items():
        write_library_r(package, symbols, app_symbols)


if __name__ == "__main__":
    main()
