#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

- puts the classes of every AAR on the class paths (runtime AARs in target/classes, test-only
  ones in target/test-classes);
- makes R for the app and every library package with Debian's aapt v1, and the resource apk that
  Robolectric reads (after adapting the parts of newer AAR resources that aapt v1 rejects);
- mirrors src/main/java and stubs/java into target/sources, the source root of both compilers,
  leaving out the files that pom.xml lists as not compiling yet;
- builds the stand-in native library `services` (stubs/native) for this machine;
- copies the stand-in repository (stubs/repo) to target/repo, with its catalogue database made from
  MediaDatabase.onCreate's schema and the sample rows of stubs/repo/db/catalogue.sql, and the
  media of each catalogue title's page.
"""
import glob, os, re, shutil, sqlite3, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = 0x01010647


def unpack(aar_dir, classes_out, seen):
    found = []
    os.makedirs(classes_out, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        if name in seen:
            continue
        seen.add(name)
        out = os.path.join(T, "aar", name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for m in z.namelist():
                        if m.startswith("META-INF/") and m.upper().endswith((".SF", ".RSA", ".DSA", "MANIFEST.MF")):
                            continue
                        z.extract(m, classes_out)
        found.append(out)
    return found


def fix_values(text):
    # aapt v1 knows neither <macro> nor <id name=".."/> nor format= on android: attributes of a
    # styleable; android:lStar (API 31) is not in the API 29 framework that aapt links against.
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    return text


def fix_res(src, dst):
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for values in glob.glob(os.path.join(src, "values*", "*.xml")):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(values, encoding="utf-8").read()))
    for folder in sorted(os.listdir(src)):
        api = re.search(r"-v(\d+)", folder)
        if api and int(api.group(1)) > 29:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            os.makedirs(os.path.join(dst, folder), exist_ok=True)
            if f.endswith(".xml"):
                text = open(path, encoding="utf-8").read()
                text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
                text = fix_values(text) if folder.startswith("values") else text
                text = re.sub(r'"@id/', '"@+id/', text) if folder.startswith("layout") else text
                text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
                open(os.path.join(dst, folder, f), "w", encoding="utf-8").write(text)
            else:
                shutil.copy(path, os.path.join(dst, folder, f))


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)


def add_lstar(r_dir):
    # Keep R.styleable.ColorStateListItem_android_lStar, as androidx.core reads it at run time.
    for path in glob.glob(os.path.join(r_dir, "**", "R.java"), recursive=True):
        text = open(path, encoding="utf-8").read()
        m = re.search(r"public static final int\[\] ColorStateListItem = \{([^}]*)\};", text)
        if not m or "ColorStateListItem_android_lStar" in text:
            continue
        ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(1))]
        ids = sorted(ids + [LSTAR])
        pos = ids.index(LSTAR)
        body = ", ".join("0x%08x" % i for i in ids)
        text = text.replace(m.group(0), "public static final int[] ColorStateListItem = {%s};" % body)

        def shift(mm):
            v = int(mm.group(2))
            return mm.group(1) + str(v + 1 if v >= pos else v) + ";"
        text = re.sub(r"(public static (?:final )?int ColorStateListItem_\w+ = )(\d+);", shift, text)
        text = text.replace("public static final int[] ColorStateListItem = ",
                            "public static final int ColorStateListItem_android_lStar = %d;\n"
                            "        public static final int[] ColorStateListItem = " % pos, 1)
        open(path, "w", encoding="utf-8").write(text)


def excluded():
    pom = open(os.path.join(ROOT, "pom.xml"), encoding="utf-8").read()
    return set(re.findall(r"<exclude>([^<]+)</exclude>", pom))


def mirror_sources():
    out = os.path.join(T, "sources")
    shutil.rmtree(out, ignore_errors=True)
    skip = excluded()
    for base in ("src/main/java", "stubs/java"):
        for path in glob.glob(os.path.join(ROOT, base, "**", "*.*"), recursive=True):
            rel = os.path.relpath(path, os.path.join(ROOT, base))
            if not rel.endswith((".java", ".kt")) or rel in skip:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not os.path.exists(dst):
                os.symlink(path, dst)


def build_native():
    src = os.path.join(ROOT, "stubs", "native", "services.c")
    if not os.path.exists(src):
        return
    java_home = os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    inc = os.path.join(java_home, "include")
    os.makedirs(os.path.join(T, "native"), exist_ok=True)
    subprocess.check_call(["gcc", "-shared", "-fPIC", "-O2", "-I", inc, "-I", os.path.join(inc, "linux"),
                           "-o", os.path.join(T, "native", "libservices.so"), src])


def build_repo():
    out = os.path.join(T, "repo")
    shutil.rmtree(out, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "stubs", "repo"), out)
    java = open(os.path.join(ROOT, "src", "main", "java", "app", "data", "MediaDatabase.java"), encoding="utf-8").read()
    schema = java[java.index("public void onCreate"):java.index("public void onUpgrade")]
    db = sqlite3.connect(os.path.join(out, "db", "catalogue.db"))
    for sql in re.findall(r'String \w+ = "((?:[^"\\]|\\.)*)";', schema):
        db.execute(sql.encode().decode("unicode_escape"))
    db.executescript(open(os.path.join(out, "db", "catalogue.sql"), encoding="utf-8").read())
    db.commit()
    # The media the plug-in stand-in finds on each title's page (SourcesActivity's flix/Pages/...):
    # video.mp4, a silent 36 s clip of 1000 MPEG-1 Layer III frames (32 kbit/s, 32 kHz, mono, 36 ms
    # each), and index.m3u8, an HLS playlist of that clip as its one segment.
    clip = (b"\xff\xfb\x18\xc0" + bytes(140)) * 1000
    playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:36\n#EXTINF:36.0,\nvideo.mp4\n#EXT-X-ENDLIST\n"
    for tmdb, kind in db.execute("SELECT id_tmdb, type FROM table_poster_mini"):
        page = os.path.join(out, "flix", "Pages", "movies" if str(kind) == "1" else "tvs", str(tmdb))
        os.makedirs(page, exist_ok=True)
        open(os.path.join(page, "video.mp4"), "wb").write(clip)
        open(os.path.join(page, "index.m3u8"), "w").write(playlist)
    db.close()


def main():
    seen = set()
    libs = unpack(os.path.join(T, "aars"), os.path.join(T, "classes"), seen)
    unpack(os.path.join(T, "test-aars"), os.path.join(T, "test-classes"), seen)

    res_args, packages = ["-S", os.path.join(ROOT, "src", "main", "res")], []
    for lib in libs:
        manifest = os.path.join(lib, "AndroidManifest.xml")
        if os.path.exists(manifest):
            packages.append(package_of(manifest))
        if os.path.isdir(os.path.join(lib, "res")) and os.listdir(os.path.join(lib, "res")):
            fixed = os.path.join(T, "aar-res", os.path.basename(lib))
            fix_res(os.path.join(lib, "res"), fixed)
            res_args += ["-S", fixed]
    r_dir = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(T, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest] + res_args + [
        "-I", FRAMEWORK, "-J", r_dir, "--extra-packages", ":".join(sorted(set(packages))), "-F", apk]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.check_call(cmd)
    add_lstar(r_dir)

    cfg = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ds.playweb\n"
                % (manifest, apk))
    mirror_sources()
    build_native()
    build_repo()


if __name__ == "__main__":
    sys.exit(main())
