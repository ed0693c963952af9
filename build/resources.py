#!/usr/bin/env python3
"""Run by the build (generate-sources): python3 build/resources.py TARGET FRAMEWORK_RES_APK

Unpacks each AAR that Maven copied to TARGET/aar-files, puts its classes.jar and libs/*.jar into
TARGET/classes (so they are on the compile and test class path), and runs Debian's aapt over the
app's resources and the AARs' res/: R.java for the app and for each library package, and the
resource apk that Robolectric loads (named in com/android/tools/test_config.properties).
That aapt knows the framework up to API 29 and the resource syntax of its day, so the AARs'
resources are first brought to that: folders for API 30 and later are left out, <id> tags become
<item type="id">, <macro>s are expanded where they are used, repeated attrs in a styleable go, and so do
the framework's attrs that API 29 lacks and
formats given to the framework's attrs; a fraction <dimen> becomes an <item>; layouts may name an id before the view that declares it.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

target, framework = sys.argv[1], sys.argv[2]
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), ".."))
aars, classes, gen = f"{target}/aar", f"{target}/classes", f"{target}/generated-sources/r"
for d in (aars, classes, gen, f"{target}/test-classes/com/android/tools"):
    os.makedirs(d, exist_ok=True)

NEW_API = re.compile(r".*-v(3\d|[4-9]\d)(-.*)?$")
fresh = []
for aar in sorted(glob.glob(f"{target}/aar-files/*.aar")):
    d = f"{aars}/{os.path.basename(aar)[:-4]}"
    if os.path.isdir(d) and os.path.getmtime(d) >= os.path.getmtime(aar):
        continue
    shutil.rmtree(d, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(d, [n for n in z.namelist() if not n.startswith("jni/")])
    for jar in [f"{d}/classes.jar"] + glob.glob(f"{d}/libs/*.jar"):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not re.match(r"META-INF/[^/]*\.(SF|RSA|DSA)$", n)])
    if os.path.isdir(f"{d}/res"):
        for sub in os.listdir(f"{d}/res"):
            if NEW_API.match(sub):
                shutil.rmtree(f"{d}/res/{sub}")
    fresh.append(d)

def xml_files(d):
    return glob.glob(f"{d}/res/*/*.xml")

# <macro name="n">value</macro> is expanded wherever @macro/n stands, across all libraries
macros = {}
for d in glob.glob(f"{aars}/*"):
    for f in glob.glob(f"{d}/res/values*/*.xml"):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = value.strip()

def expand(m):
    value = macros[m.group(1)]
    return expand_all(value)

def expand_all(text):
    return re.sub(r"@macro/([A-Za-z0-9_.]+)", expand, text)

dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True, check=True).stdout
framework_attrs = set(re.findall(r"android:attr/(\w+):", dump))

# Framework attributes newer than aapt's framework (API 29) that library styleables read at run time on
# the newer SDK Robolectric runs: aapt can't take them, so they are put back into the generated R below.
later_attrs = {"lStar": 0x01010647}
later_styleables = {}

def dedupe_styleable(m):
    seen, out = set(), []
    name = re.search(r'<declare-styleable name="([^"]+)"', m.group(0)).group(1)
    for line in m.group(0).split("\n"):
        a = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if a and a.group(1).startswith("android:") and a.group(1)[8:] in later_attrs:
            later_styleables.setdefault(name.replace(".", "_"), set()).add(a.group(1)[8:])
        if a and (a.group(1) in seen or a.group(1).startswith("android:") and a.group(1)[8:] not in framework_attrs):
            continue
        if a:
            seen.add(a.group(1))
        out.append(line)
    return "\n".join(out)

for d in fresh:
    for f in xml_files(d):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]*)"\s*/>', r'<item name="\1" type="id"/>', text)
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", new)
        new = expand_all(new)
        new = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe_styleable, new, flags=re.S)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
        new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
        if "/layout" in f:
            new = new.replace('="@id/', '="@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)

# the styleables that lost such attributes, kept with the unpacked libraries for later builds
later_file = f"{target}/later-styleables.txt"
if os.path.exists(later_file):
    for line in open(later_file).read().split("\n"):
        if line:
            styleable, attr = line.split(" ")
            later_styleables.setdefault(styleable, set()).add(attr)
open(later_file, "w").write("".join(f"{k} {a}\n" for k, v in sorted(later_styleables.items()) for a in sorted(v)))

# R is written for the app, for each library package whose classes read their own R, and for each
# package whose R the sources name
named = set()
for d in glob.glob(f"{aars}/*"):
    if d in fresh or not os.path.exists(f"{d}/r-packages.txt"):
        found = set()
        for jar in glob.glob(f"{d}/classes.jar") + glob.glob(f"{d}/libs/*.jar"):
            with zipfile.ZipFile(jar) as z:
                for n in z.namelist():
                    if n.endswith(".class"):
                        found.update(m.decode().replace("/", ".") for m in re.findall(rb"([a-z][a-z0-9_]*(?:/[a-z][a-z0-9_]*)+)/R\$[a-z]+", z.read(n)))
        open(f"{d}/r-packages.txt", "w").write("\n".join(sorted(found)))
    named.update(p for p in open(f"{d}/r-packages.txt").read().split("\n") if p)
for src in glob.glob("src/main/java/**/*.[jk]*", recursive=True) + glob.glob("stubs/**/*.[jk]*", recursive=True):
    text = open(src, encoding="utf-8", errors="replace").read()
    named.update(re.findall(r"^import ([a-z][\w.]*)\.R;?$", text, re.M))
    named.update(re.findall(r"\b([a-z]\w*(?:\.[a-z]\w*)+)\.R\.[a-z]+\.", text))
res = ["-S", "src/main/res"]
for d in sorted(glob.glob(f"{aars}/*")):
    if os.path.exists(f"{d}/AndroidManifest.xml") and os.path.isdir(f"{d}/res"):
        res += ["-S", f"{d}/res"]
listed = ":".join(sorted(p for p in named if p not in ("android", "com.zenreno.smart")))
assets = ["-A", "src/main/assets"] if os.path.isdir("src/main/assets") else []
inputs = [f for d in ("src/main/res", "src/main/assets") for f in glob.glob(f"{d}/**", recursive=True) if os.path.exists(f)]
inputs += ["src/main/AndroidManifest.xml", __file__, *glob.glob(f"{aars}/*")]
apk, stamp = f"{target}/resources.ap_", f"{target}/r-packages.txt"
if not (os.path.exists(apk) and os.path.exists(stamp) and open(stamp).read() == listed
        and os.path.getmtime(apk) > max(os.path.getmtime(f) for f in inputs)):
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                    "-M", "src/main/AndroidManifest.xml", *res, *assets, "-I", framework, "-J", gen,
                    "--extra-packages", listed, "-F", apk], check=True)
    open(stamp, "w").write(listed)
    for r_java in glob.glob(f"{gen}/**/R.java", recursive=True):
        text = open(r_java, encoding="utf-8").read()
        for styleable, attrs in later_styleables.items():
            m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % styleable, text)
            if not m:
                continue
            ids = [int(x, 16) for x in re.findall(r"0x[0-9a-f]+", m.group(2))]
            for attr in sorted(attrs):
                if f"{styleable}_android_{attr} =" in text:
                    continue
                pos = sum(1 for i in ids if i < later_attrs[attr])
                ids.insert(pos, later_attrs[attr])
                text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % styleable,
                              lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= pos)) + ";", text)
                text = text.replace(m.group(0), m.group(1) + "\n            " + ", ".join("0x%08x" % i for i in ids) + "\n        " + m.group(3), 1)
                text = text.replace(m.group(1), m.group(1), 1)
                text = re.sub(r"(public static final int\[\] %s = \{)" % styleable,
                              r"public static final int %s_android_%s = %d;\n        \1" % (styleable, attr, pos), text, count=1)
                m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % styleable, text)
        open(r_java, "w", encoding="utf-8").write(text)

with open(f"{target}/test-classes/com/android/tools/test_config.properties", "w") as out:
    out.write(f"android_merged_manifest={os.getcwd()}/src/main/AndroidManifest.xml\n"
              f"android_resource_apk={os.path.abspath(apk)}\n"
              "android_custom_package=com.zenreno.smart\n")
