#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources): unpacks the AARs that Maven resolved,
puts their classes on the class path, links the resources with Debian's aapt2 and writes R."""
import os, re, shutil, subprocess, sys, zipfile

base = sys.argv[1] if len(sys.argv) > 1 else "."
os.chdir(base)
T = "target"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
GEN = os.path.join(T, "generated-sources", "r")


def listed(name):
    path = os.path.join(T, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def unpack(aar):
    out = os.path.join(T, "aar", os.path.basename(aar)[:-4])
    if not os.path.exists(os.path.join(out, ".done")):
        shutil.rmtree(out, ignore_errors=True)
        zipfile.ZipFile(aar).extractall(out)
        open(os.path.join(out, ".done"), "w").close()
    return out


def copy_classes(dirs, dest):
    stamp = os.path.join(dest, ".aar-stamp")
    key = "\n".join(dirs)
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    os.makedirs(dest, exist_ok=True)
    for d in dirs:
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for j in jars:
            if not os.path.exists(j):
                continue
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith(".class") and not n.startswith("META-INF/"):
                        z.extract(n, dest)
    open(stamp, "w").write(key)


def package_of(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, "AndroidManifest.xml")).read())
    return m.group(1)


def aapt2(*args):
    r = subprocess.run(["aapt2", *args], capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt2 failed: " + " ".join(args[:3]))


def write_if_changed(path, text):
    if os.path.exists(path) and open(path).read() == text:
        return False
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(text)
    return True


main_aars = [p for p in listed("deps-main.txt") if p.endswith(".aar")]
test_aars = [p for p in listed("deps-test.txt") if p.endswith(".aar") and p not in main_aars]
main_dirs = [unpack(a) for a in main_aars]
copy_classes(main_dirs, os.path.join(T, "classes"))
copy_classes([unpack(a) for a in test_aars], os.path.join(T, "test-classes"))

# Resources: each library's res compiled once, the app's every time, linked together.
flats = []
for d in main_dirs:
    res = os.path.join(d, "res")
    if os.path.isdir(res) and os.listdir(res):
        flat = os.path.join(d, "res.flat.zip")
        if not os.path.exists(flat):
            aapt2("compile", "--dir", res, "-o", flat)
        flats.append(flat)
app_flat = os.path.join(T, "app-res.flat.zip")
aapt2("compile", "--dir", "src/main/res", "-o", app_flat)
link = ["link", "-I", FRAMEWORK, "--manifest", "src/main/AndroidManifest.xml", "--auto-add-overlay",
        "--java", GEN, "--output-text-symbols", os.path.join(T, "R.txt"), "-o", os.path.join(T, "resources.ap_")]
if os.path.exists("src/main/stable-ids.txt"):
    link += ["--stable-ids", "src/main/stable-ids.txt"]
if os.path.isdir("src/main/assets"):
    link += ["-A", "src/main/assets"]
link.append(flats[0])
for f in flats[1:] + [app_flat]:
    link += ["-R", f]
tmp_gen = GEN + ".new"
link[link.index(GEN)] = tmp_gen
shutil.rmtree(tmp_gen, ignore_errors=True)
aapt2(*link)
for root, _, files in os.walk(tmp_gen):
    for f in files:
        src = os.path.join(root, f)
        if write_if_changed(os.path.join(GEN, os.path.relpath(src, tmp_gen)), open(src).read()):
            # javac inlines R's constants: every class compiled against the old values goes.
            for out in ("classes", "test-classes"):
                shutil.rmtree(os.path.join(T, out, "com", "brivivan"), ignore_errors=True)
shutil.rmtree(tmp_gen)

# One R class for each library package, with the names of its own R.txt and the linked values.
values = {}
for line in open(os.path.join(T, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    values[(typ, name)] = (kind, value)
packages = {}
for d in main_dirs:
    rtxt = os.path.join(d, "R.txt")
    if not os.path.exists(rtxt) or package_of(d) == "com.brivivan.tr":
        continue
    types = packages.setdefault(package_of(d), {})
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            names = types.setdefault(parts[1], [])
            if parts[2] not in names:
                names.append(parts[2])
for pkg, types in packages.items():
    body = ["package %s;\n\npublic final class R {" % pkg]
    for typ in sorted(types):
        body.append("  public static final class %s {" % typ)
        for name in types[typ]:
            kind, value = values[(typ, name)]
            if kind == "int[]":
                value = "new int[] " + value
            body.append("    public static %s %s = %s;" % (kind, name, value))
        body.append("  }")
    body.append("}\n")
    write_if_changed(os.path.join(GEN, *pkg.split("."), "R.java"), "\n".join(body))
