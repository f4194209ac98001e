// Build step run by Maven (exec-maven-plugin, `java build/Tool.java <basedir>`), in place of the
// Android Gradle plugin, which this machine does not have:
//  1. copies src/main/java, less the files on build/pending.txt, to target/app-src (the compiled tree);
//  2. unpacks the AARs that Maven resolved (target/aars-*.txt) and puts their classes on the class path;
//  3. merges their manifests into the app's, patches their res/ for aapt v1 and API 29, and links all
//     resources with Debian's aapt into target/app.ap_ and R.java (the app's and one per AAR package);
//  4. writes the properties Robolectric reads to find the manifest and the resource APK.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * All state is static: main sets base and target first, then loads publicFramework before any
 * manifest or resource patching. Every helper resolves its paths against target or reads that set,
 * so the methods work only when called from main in the order it uses.
 */
public class Tool {
    /**
     * Replaces ${applicationId} in the merged manifest and is written as Robolectric's custom
     * package. writeLibraryR skips it, so an AAR declaring this same package gets no second R
     * class.
     */
    static final String APP_PACKAGE = "ixvelio.app.remove";
    /**
     * Passed to aapt as the -I base package, dumped by readPublicFramework, and checked for by
     * installTools.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";
    static Path base, target;
    /**
     * Holds entries of the form type/name, such as attr/textColor. It stays null until main loads
     * it, so cleanManifest, patchRes and namesHiddenFramework fail if reached earlier.
     */
    static Set<String> publicFramework;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // Runs before the stamp check, so target/app-src follows src/main/java on every build even
        // when the resource work is skipped.
        syncSources();
        List<Path> compileAars = readList(target.resolve("aars-compile.txt"));
        List<Path> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        // An AAR on both lists stays only in the compile list, so it is unpacked once and its
        // classes land in target/classes, not test-classes.
        testAars.removeAll(compileAars);
        String stamp = hash(compileAars, testAars);
        Path stampFile = target.resolve("aar-build.stamp");
        // The resource steps are skipped only when the stamp matches and app.ap_ is still there;
        // deleting either one forces a full run.
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp)
                && Files.exists(target.resolve("app.ap_"))) {
            return;
        }
        installTools();
        // Loaded before unpacking and merging because cleanManifest and patchRes both drop names
        // missing from this set.
        publicFramework = readPublicFramework();
        Path work = target.resolve("aars");
        // patchRes rewrites unpacked res files in place, so the whole work tree is removed and
        // every AAR is re-extracted from its archive; files of AARs no longer listed go too. The
        // class directories are not cleared.
        deleteTree(work);
        List<Aar> aars = new ArrayList<>();
        // Compile AARs unpack their classes into target/classes and test-only AARs into
        // test-classes; this list order also sets the order of their -S directories below.
        for (Path p : compileAars) aars.add(unpack(p, work, target.resolve("classes")));
        for (Path p : testAars) aars.add(unpack(p, work, target.resolve("test-classes")));
        Path merged = target.resolve("AndroidManifest.xml");
        mergeManifests(base.resolve("src/main/AndroidManifest.xml"), aars, merged);
        Path assets = target.resolve("merged-assets");
        // Assets are rebuilt from scratch: the app's first, then each AAR's in list order. Because
        // copyTree overwrites, a later AAR's file at the same relative path replaces the earlier
        // one, the app's included.
        deleteTree(assets);
        Files.createDirectories(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        // -m makes aapt write R.java under package directories below -J, and --auto-add-overlay
        // lets a later -S directory add resources that earlier ones lack. The -S directories
        // follow in order: the app's res, then each AAR's, compile ones before test ones.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "--no-version-vectors", "-M", merged.toString(), "-I", FRAMEWORK));
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            cmd.add("-S");
            cmd.add(base.resolve("src/main/res").toString());
        }
        for (Aar aar : aars) {
            copyTree(aar.dir.resolve("assets"), assets);
            if (Files.isDirectory(aar.dir.resolve("res"))) {
                // Patching happens before the directory is added, because aapt reads these files
                // only once it runs below.
                patchRes(aar.dir.resolve("res"));
                cmd.add("-S");
                cmd.add(aar.dir.resolve("res").toString());
            }
        }
        Path gen = target.resolve("generated-sources/r");
        // Cleared so R.java files of packages that are gone do not linger among the generated
        // sources.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path symbols = target.resolve("symbols");
        Files.createDirectories(symbols);
        // --output-text-symbols makes aapt write R.txt into symbols, which writeLibraryR reads as
        // the app's final resource ids.
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(), "-F", target.resolve("app.ap_").toString(),
                "--output-text-symbols", symbols.toString()));
        run(cmd);
        // Must follow run, since it needs the R.txt that aapt just wrote; the library R classes go
        // into the same gen tree as the app's.
        writeLibraryR(aars, symbols.resolve("R.txt"), gen);
        // Placed under test-classes so it is found on the test class path as
        // com/android/tools/test_config.properties. The three keys give the merged manifest, the
        // linked resource APK and the package to use for R.
        Path props = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + merged + "\nandroid_resource_apk="
                + target.resolve("app.ap_") + "\nandroid_custom_package=" + APP_PACKAGE + "\n");
        // Written last, so a run that throws anywhere above keeps the old stamp and the next build
        // redoes every step.
        Files.writeString(stampFile, stamp);
    }

    // ---- sources -------------------------------------------------------------------------------

    static void syncSources() throws IOException {
        // build/pending.txt must exist, because Files.readAllLines throws when it does not. Each
        // non-blank line not starting with # is a path relative to src/main/java, written as
        // Path.toString gives it on this platform, for example actions/Foo.java.
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("app-src");
        Set<String> pending = new HashSet<>();
        for (String line : Files.readAllLines(base.resolve("build/pending.txt"))) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) pending.add(line);
        }
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString();
                // A pending file is neither copied nor marked wanted, so if an earlier build
                // copied it, the cleanup pass below deletes it from app-src.
                if (pending.contains(rel)) continue;
                Path dest = out.resolve(rel);
                wanted.add(dest);
                // Files.mismatch returns -1 only for identical content, so unchanged files are
                // left alone and keep their timestamps, while new or changed ones are copied.
                if (!Files.exists(dest) || Files.mismatch(p, dest) != -1) {
                    Files.createDirectories(dest.getParent());
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // Deletes every regular file under app-src that the first pass did not produce;
        // directories emptied this way are left in place.
        if (Files.isDirectory(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    if (!wanted.contains(p)) Files.delete(p);
                }
            }
        }
    }

    // ---- AARs ----------------------------------------------------------------------------------

    record Aar(Path dir, String pkg) {}

    /**
     * The file holds AAR paths joined by the platform path separator. A missing or blank file
     * gives an empty list, and duplicates are dropped keeping first order, so on Linux
     * a.aar:b.aar:a.aar yields [a.aar, b.aar].
     */
    static List<Path> readList(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return List.of();
        return Arrays.stream(text.split(File.pathSeparator)).map(Paths::get).distinct().collect(Collectors.toList());
    }

    static Aar unpack(Path aar, Path work, Path classes) throws Exception {
        // Each AAR unpacks into a directory named after its file name less .aar, so lib-1.0.aar
        // goes to aars/lib-1.0.
        Path dir = work.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
        Files.createDirectories(dir);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // Directory entries are skipped because parents are created per file. Any entry
                // name containing .. is skipped so no path resolves outside dir.
                if (e.isDirectory() || e.getName().contains("..")) continue;
                Path dest = dir.resolve(e.getName());
                Files.createDirectories(dest.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            try (ZipFile zip = new ZipFile(jar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    // && binds tighter than ||, so this skips directories and, separately,
                    // META-INF signature files ending in .SF.
                    if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                    if (e.getName().contains("..")) continue;
                    Path dest = classes.resolve(e.getName());
                    Files.createDirectories(dest.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
        String pkg = null;
        Path manifest = dir.resolve("AndroidManifest.xml");
        // pkg stays null when there is no manifest; with one, getAttribute gives an empty string
        // when package is absent.
        if (Files.exists(manifest)) pkg = parse(manifest).getDocumentElement().getAttribute("package");
        return new Aar(dir, pkg);
    }

    // ---- manifest ------------------------------------------------------------------------------

    static void mergeManifests(Path appManifest, List<Aar> aars, Path out) throws Exception {
        // Components under application are keyed by tag and android:name, for example
        // activity:.Main, so a library element matching an app element merges into it instead of
        // being duplicated.
        Document doc = parse(appManifest);
        Element root = doc.getDocumentElement();
        Element app = firstChild(root, "application");
        Map<String, Element> components = new LinkedHashMap<>();
        Set<String> removed = new HashSet<>();
        Set<String> permissions = new HashSet<>();
        // Permissions are deduplicated by android:name across the app and all AARs.
        for (Element e : children(root)) {
            if (e.getTagName().equals("uses-permission")) permissions.add(e.getAttributeNS(ANDROID_NS, "name"));
        }
        for (Element e : children(app)) components.put(e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name"), e);
        for (Aar aar : aars) {
            Path m = aar.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element lib = parse(m).getDocumentElement();
            for (Element e : children(lib)) {
                if (e.getTagName().equals("uses-permission")) {
                    String name = e.getAttributeNS(ANDROID_NS, "name");
                    // Set.add is true only for a new name, so each permission is imported once and
                    // placed before <application> in the app's root. importNode is needed because
                    // the element belongs to the library's document.
                    if (permissions.add(name)) root.insertBefore(doc.importNode(e, true), app);
                }
            }
            Element libApp = firstChild(lib, "application");
            if (libApp == null) continue;
            for (Element e : children(libApp)) {
                String key = e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name");
                // A library component marked tools:node=remove is only recorded here. The removal
                // happens after every AAR is merged, so it also hits a component that the app or a
                // later AAR declares.
                if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) {
                    removed.add(key);
                    continue;
                }
                Element existing = components.get(key);
                if (existing == null) {
                    Element copy = (Element) doc.importNode(e, true);
                    // The copy enters components so that a later AAR with the same key merges into
                    // it.
                    app.appendChild(copy);
                    components.put(key, copy);
                } else {
                    // For an existing component only children are merged; the library element's
                    // own attributes are ignored. A child is appended when no child with the same
                    // tag and name exists. Every intent-filter is appended, since filters carry no
                    // android:name and would all share one key. Children marked tools:node=remove
                    // are not added, but they remove nothing either.
                    for (Element child : children(e)) {
                        String childKey = child.getTagName() + ":" + child.getAttributeNS(ANDROID_NS, "name");
                        boolean known = children(existing).stream().anyMatch(c ->
                                (c.getTagName() + ":" + c.getAttributeNS(ANDROID_NS, "name")).equals(childKey));
                        if (!known || child.getTagName().equals("intent-filter")) {
                            if (!"remove".equals(child.getAttributeNS(TOOLS_NS, "node"))) {
                                existing.appendChild(doc.importNode(child, true));
                            }
                        }
                    }
                }
            }
        }
        // Removal by key also drops the app's own component when a library marks it; a key with no
        // merged element is ignored.
        for (String key : removed) {
            Element e = components.get(key);
            if (e != null) app.removeChild(e);
        }
        // Runs on the whole tree after merging, so tools markup and non-public android attributes
        // brought in by any AAR are stripped too.
        cleanManifest(root);
        // The placeholder is replaced in the serialized text, so it is filled wherever it occurs,
        // in attributes or in text.
        String text = toString(doc).replace("${applicationId}", APP_PACKAGE);
        Files.writeString(out, text);
    }

    /**
     * Recurses through the tree. children returns a snapshot, so removing a marked child mid-loop
     * does not skip its siblings, and a removed element's subtree goes with it unvisited.
     */
    static void cleanManifest(Element e) {
        for (Element c : children(e)) {
            if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) {
                e.removeChild(c);
                continue;
            }
            cleanManifest(c);
        }
        NamedNodeMap attrs = e.getAttributes();
        // Walks attributes from the last index down because removing one shifts the indexes of
        // those after it. Any tools attribute is removed, as is any android attribute whose
        // attr/<local name> is not in publicFramework.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI())
                    || ANDROID_NS.equals(a.getNamespaceURI()) && !publicFramework.contains("attr/" + a.getLocalName())) {
                e.removeAttributeNode(a);
            }
        }
    }

    // ---- resources -----------------------------------------------------------------------------

    static void patchRes(Path res) throws Exception {
        // Only the top-level folders of res are listed, since resource qualifiers live on those
        // names.
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(Files::isDirectory).collect(Collectors.toList());
        }
        Matcher v = Pattern.compile("-v(\\d+)").matcher("");
        for (Path d : dirs) {
            // find looks for -v followed by digits anywhere in the name, so values-v31 and
            // values-night-v30 are deleted while values-v29 and mipmap-anydpi-v26 stay.
            if (v.reset(d.getFileName().toString()).find() && Integer.parseInt(v.group(1)) >= 30) deleteTree(d);
        }
        // The first pass collects every <macro> from values folders, mapping name to trimmed text
        // across the whole res tree, before any file is rewritten.
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // The list is taken once, so the drawable and animator files written by the inline
            // extraction below are not patched themselves.
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Document doc = parse(f);
            for (Element e : children(doc.getDocumentElement())) {
                if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
            }
        }
        int extracted = 0;
        for (Path f : files) {
            if (!Files.exists(f)) continue;
            String text = Files.readString(f);
            for (Map.Entry<String, String> m : macros.entrySet()) {
                // A reference is replaced only when a closing quote or a < follows it, that is at
                // the end of an attribute value or of element text. With a macro m holding
                // @string/x, android:text="@macro/m" becomes android:text="@string/x".
                text = text.replace("@macro/" + m.getKey() + "\"", m.getValue() + "\"")
                        .replace("@macro/" + m.getKey() + "<", m.getValue() + "<");
            }
            Document doc = parseText(text, f);
            Element root = doc.getDocumentElement();
            // Values files go to patchValues. Every other XML file has its attributes cleaned, and
            // then its inline aapt:attr resources are moved out to files of their own.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                patchValues(doc, root);
            } else {
                patchXmlAttrs(root);
                // descendants returns these in reverse document order, so a nested aapt:attr is
                // pulled out before an enclosing one copies its content.
                for (Element inline : descendants(root, "http://schemas.android.com/aapt", "attr")) {
                    Element owner = (Element) inline.getParentNode();
                    Element content = children(inline).get(0);
                    // A name is the file's base name plus a counter shared by all files of this
                    // res tree, so if this is the third extraction in the tree, an inline in
                    // avd_x.xml becomes avd_x_inline_2.
                    String name = f.getFileName().toString().replace(".xml", "") + "_inline_" + (extracted++);
                    Document sub = newDocument();
                    Node copy = sub.importNode(content, true);
                    sub.appendChild(copy);
                    ((Element) copy).setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
                    // Animator roots go to animator and anything else to drawable; the folder is
                    // created when missing.
                    String folder = Set.of("objectAnimator", "animator", "set").contains(content.getTagName())
                            ? "animator" : "drawable";
                    Files.createDirectories(res.resolve(folder));
                    Files.writeString(res.resolve(folder).resolve(name + ".xml"), toString(sub));
                    String attrName = inline.getAttribute("name");
                    // The owner gets an attribute that points at the new file. android:drawable
                    // becomes android:drawable="@drawable/name", and any other prefix is resolved
                    // to its namespace URI. A prefix that does not resolve, or no prefix at all,
                    // gives a plain attribute with the local name.
                    String local = attrName.contains(":") ? attrName.substring(attrName.indexOf(':') + 1) : attrName;
                    String ns = attrName.contains(":") ? inline.lookupNamespaceURI(attrName.substring(0, attrName.indexOf(':'))) : null;
                    if (attrName.startsWith("android:")) owner.setAttributeNS(ANDROID_NS, "android:" + local, "@" + folder + "/" + name);
                    else if (ns != null) owner.setAttributeNS(ns, attrName, "@" + folder + "/" + name);
                    else owner.setAttribute(local, "@" + folder + "/" + name);
                    owner.removeChild(inline);
                }
            }
            // Every quoted @id/ reference becomes @+id/, so aapt creates ids that are referenced
            // but not declared in any values file.
            String out = toString(doc).replaceAll("\"@id/", "\"@+id/");
            Files.writeString(f, out);
        }
    }

    /**
     * Rewrites one <resources> root for aapt v1. children is a snapshot, so elements can be
     * removed or replaced while iterating.
     */
    static void patchValues(Document doc, Element root) {
        for (Element e : children(root)) {
            String tag = e.getTagName();
            if (tag.equals("macro") || tag.equals("overlayable") || tag.equals("public")) {
                root.removeChild(e);
            } else if (tag.equals("id")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(item, e);
            } else if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element item = doc.createElement("item");
                item.setAttribute("type", "dimen");
                item.setAttribute("format", "fraction");
                item.setAttribute("name", e.getAttribute("name"));
                item.setTextContent(e.getTextContent().trim());
                root.replaceChild(item, e);
            } else if (tag.equals("declare-styleable")) {
                // Inside a styleable, only the first entry of a repeated attr name is kept. An
                // android: attr loses its format and reuses the framework's; substring(8) drops
                // the eight characters of android:. If the framework does not publish the attr, it
                // becomes a local one: android:foo turns into android_foo with a broad format, and
                // its enum or flag children are cleared.
                Set<String> seen = new HashSet<>();
                for (Element a : children(e)) {
                    String name = a.getAttribute("name");
                    if (!seen.add(name)) {
                        e.removeChild(a);
                    } else if (name.startsWith("android:")) {
                        a.removeAttribute("format");
                        if (!publicFramework.contains("attr/" + name.substring(8))) {
                            a.setAttribute("name", "android_" + name.substring(8));
                            a.setAttribute("format", "float|integer|boolean|color|dimension|reference|string");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                        }
                    }
                }
            } else if (tag.equals("style")) {
                // A style item is dropped when it sets a non-public android attribute or when its
                // value names a framework resource outside the public set.
                for (Element item : children(e)) {
                    String name = item.getAttribute("name");
                    if (name.startsWith("android:") && !publicFramework.contains("attr/" + name.substring(8))
                            || namesHiddenFramework(item.getTextContent())) {
                        e.removeChild(item);
                    }
                }
            } else if (namesHiddenFramework(e.getTextContent())) {
                root.removeChild(e);
            }
        }
    }

    /**
     * Recursive, and walks last index first as cleanManifest does. Besides non-public android
     * attributes, it drops any attribute whose value names a hidden framework resource, such as a
     * ?android:attr/ reference to an unpublished attr.
     */
    static void patchXmlAttrs(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !publicFramework.contains("attr/" + a.getLocalName())
                    || namesHiddenFramework(a.getValue())) {
                e.removeAttributeNode(a);
            }
        }
        for (Element c : children(e)) patchXmlAttrs(c);
    }

    /**
     * Matches framework references that start with @ or ?, including @*android:. For
     * ?android:attr/textColorPrimary, group 1 is attr and group 2 is textColorPrimary; names may
     * contain dots, as style names do.
     */
    static final Pattern FRAMEWORK_REF = Pattern.compile("[@?]\\*?android:([a-z]+)/([A-Za-z0-9_.]+)");

    static boolean namesHiddenFramework(String value) {
        Matcher m = FRAMEWORK_REF.matcher(value == null ? "" : value);
        while (m.find()) {
            String type = m.group(1).equals("id") ? "id" : m.group(1);
            if (!publicFramework.contains(type + "/" + m.group(2).replace('.', '_'))
                    && !publicFramework.contains(type + "/" + m.group(2))) return true;
        }
        return false;
    }

    /**
     * The set is cached in target/framework-public.txt and computed only when that file is
     * missing. The file is not part of the stamp, so deleting it is what forces a fresh dump.
     */
    static Set<String> readPublicFramework() throws Exception {
        Path cache = target.resolve("framework-public.txt");
        if (!Files.exists(cache)) {
            // Reads aapt's resource dump of framework-res.apk with stderr merged in; only lines
            // matching the spec pattern below are considered.
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            Set<String> names = new TreeSet<>();
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+/[^:]+): flags=0x([0-9a-f]+)");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) {
                    Matcher m = spec.matcher(line);
                    // The flags are parsed as hex, and only entries with bit 0x40000000 set are
                    // kept, as type/name. The TreeSet keeps the cache file sorted.
                    if (m.find() && (Long.parseLong(m.group(2), 16) & 0x40000000L) != 0) names.add(m.group(1));
                }
            }
            p.waitFor();
            Files.write(cache, names);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    // ---- R classes -----------------------------------------------------------------------------

    static void writeLibraryR(List<Aar> aars, Path appSymbols, Path gen) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) ids.put(parts[1] + " " + parts[2], parts[3]);
        }
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Aar aar : aars) {
            Path rtxt = aar.dir.resolve("R.txt");
            // AARs with no package, with the app's package or with no R.txt are skipped. AARs
            // sharing a package are merged into one sorted, deduplicated set of lines.
            if (aar.pkg == null || aar.pkg.equals(APP_PACKAGE) || !Files.exists(rtxt)) continue;
            byPackage.computeIfAbsent(aar.pkg, k -> new TreeSet<>()).addAll(Files.readAllLines(rtxt));
        }
        for (Map.Entry<String, Set<String>> pkg : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String line : pkg.getValue()) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 4) continue;
                String value = ids.get(parts[1] + " " + parts[2]);
                // A symbol missing from the app link gets 0, or an empty array for int[], so the
                // class still compiles.
                if (value == null) value = parts[0].equals("int[]") ? "{ }" : "0";
                types.computeIfAbsent(parts[1], k -> new StringBuilder())
                        .append("    public static final ").append(parts[0]).append(' ').append(parts[2])
                        .append(" = ").append(value).append(";\n");
            }
            // Nested type classes come out sorted by type name through the TreeMap. The file lands
            // at gen/<package path>/R.java next to aapt's app R.
            StringBuilder java = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                java.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            java.append("}\n");
            Path file = gen.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, java.toString());
        }
    }

    // ---- helpers -------------------------------------------------------------------------------

    static void installTools() throws Exception {
        // Nothing is installed when /usr/bin/aapt and the framework APK are both present.
        // Otherwise install is tried once directly. If that fails, the package index is updated
        // and install is retried through run, which throws on failure.
        if (Files.exists(Paths.get("/usr/bin/aapt")) && Files.exists(Paths.get(FRAMEWORK))) return;
        List<String> install = List.of("apt-get", "install", "-y", "-q", "aapt", "android-framework-res");
        if (new ProcessBuilder(install).inheritIO().start().waitFor() != 0) {
            run(List.of("apt-get", "update", "-q"));
            run(install);
        }
    }

    /**
     * Reads all output, with stderr merged in, before waitFor, so the process cannot stall on a
     * full pipe. Output is shown only on failure, and the message keeps just the first three
     * words, such as failed: aapt package -f.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, Math.min(3, cmd.size()))));
        }
    }

    /**
     * Digests the two AAR lists as text, then the path and bytes of every file under the app's res
     * and assets, its manifest and this build file. Files are taken in sorted walk order so the
     * result is repeatable, and missing ones are skipped. Java sources are not included;
     * syncSources handles them on every run.
     */
    static String hash(List<Path> a, List<Path> b) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update((a + "|" + b).getBytes(StandardCharsets.UTF_8));
        for (String dir : List.of("src/main/res", "src/main/assets", "src/main/AndroidManifest.xml", "build/Tool.java")) {
            Path p = base.resolve(dir);
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    md.update(f.toString().getBytes(StandardCharsets.UTF_8));
                    md.update(Files.readAllBytes(f));
                }
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static Document parse(Path f) throws Exception {
        return parseText(Files.readString(f), f);
    }

    /**
     * Namespace awareness is needed for getAttributeNS and getElementsByTagNameNS. f is used only
     * in the error message, which lets patchRes parse macro-substituted text while still naming
     * the file.
     */
    static Document parseText(String text, Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        try {
            return dbf.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IOException("cannot parse " + f, e);
        }
    }

    static Document newDocument() throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().newDocument();
    }

    /**
     * Uses the default identity transformer, so output is unindented and starts with an XML
     * declaration.
     */
    static String toString(Document doc) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    /**
     * Returns a snapshot of element children only, skipping text and comments, so callers may
     * remove or replace nodes while looping.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out;
    }

    /**
     * getElementsByTagNameNS gives a live list in document order. Copying and reversing it yields
     * the deepest and last matches first, and the copy stays valid while patchRes removes nodes.
     */
    static List<Element> descendants(Element e, String ns, String local) {
        List<Element> out = new ArrayList<>();
        NodeList list = e.getElementsByTagNameNS(ns, local);
        for (int i = 0; i < list.getLength(); i++) out.add((Element) list.item(i));
        Collections.reverse(out);
        return out;
    }

    /**
     * Returns null when no direct child has that tag.
     */
    static Element firstChild(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    /**
     * A missing source is a no-op, and existing files at the destination are overwritten.
     */
    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path dest = to.resolve(from.relativize(p).toString());
                Files.createDirectories(dest.getParent());
                Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Sorting paths in reverse puts each file before its parent directory, so directories are
     * already empty when deleted; a missing path is a no-op.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
