// Build-time helper, run by exec-maven-plugin as a single-file Java program (java tools/AndroidPrep.java ...).
// 1. unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}:
//    classes.jar + libs/*.jar -> target/classes (main) or target/test-classes (test); res/ -> target/aar/res/<aar>
// 2. rewrites AAPT2-only resource syntax so that Debian's aapt1 (API 29) accepts library resources
// 3. runs aapt: R.java for the app package + compiled resource apk (target/resources.ap_); graphs in res/xml also named R.navigation
// 4. writes R stubs for every library package (their nested classes extend the app's R classes)
// 5. writes com/android/tools/test_config.properties for Robolectric
// 0. copies src/main/java to target/filtered-src, less the entries of tools/excluded-sources.txt
//    (a path relative to src/main/java, a folder ending in '/', then '#' and the reason)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * The \s before package keeps an attribute whose name only ends in "package" from matching;
     * group 1 is the package.
     */
    static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL);
    /**
     * Group 2 stops at the first '<', so a macro whose body holds markup is neither collected nor
     * removed; the leading \s* means removing a definition also removes the whitespace before it.
     */
    static final Pattern MACRO = Pattern.compile("\\s*<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /**
     * (?s) lets .*? span lines, and being lazy it stops at the first closing tag, so each
     * styleable is matched on its own.
     */
    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable name=\"([^\"]+)\">.*?</declare-styleable>");
    static final Pattern NEW_ANDROID_ATTR = Pattern.compile("\\s*<attr name=\"android:(lStar)\"\\s*/>"); // API 31 attr, unknown to aapt1

    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        // args[0] is the project base, args[1] the build target directory, args[2] the app package
        // and args[3] the framework resources passed to aapt as -I; an optional args[4] lists more
        // R packages, comma-separated.
        Path base = Path.of(args[0]), target = Path.of(args[1]), frameworkRes = Path.of(args[3]);
        String appPkg = args[2];
        Path aarDir = target.resolve("aar"), libRes = aarDir.resolve("res"), assets = aarDir.resolve("assets");
        Path rDir = target.resolve("generated-sources/r"), apk = target.resolve("resources.ap_");
        // Output from an earlier run is cleared so removed library resources or R packages do not
        // linger; target/classes is not cleared, and extracted classes simply overwrite it.
        deleteTree(libRes); deleteTree(assets); deleteTree(rDir);
        filterSources(base.resolve("src/main/java"), target.resolve("filtered-src"), base.resolve("tools/excluded-sources.txt"));
        // App assets are copied before AAR assets, and every copy replaces existing files, so a
        // library asset with the same relative path overwrites the app's.
        copyTree(base.resolve("src/main/assets"), assets);

        Set<String> libPkgs = new TreeSet<>();
        // The test scope passes a null resOut to unpackAar, so only its jars are unpacked; its
        // resources, assets and manifest package are ignored.
        for (String scope : List.of("main", "test")) {
            Path out = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            Path dir = aarDir.resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.list(dir)) {
                // Sorting by name fixes the unpack order, so when two AARs hold the same class or
                // asset path, the later name wins each time.
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()))
                    unpackAar(aar, out, scope.equals("main") ? libRes.resolve(aar.getFileName().toString().replace(".aar", "")) : null, assets, libPkgs);
            }
        }
        // packages whose R the sources import besides the app's and the libraries' (the bundled SDKs, a sibling app)
        if (args.length > 4) libPkgs.addAll(Arrays.asList(args[4].split(",")));
        // The app package gets no stub, since writing one would overwrite the R.java that aapt
        // generates into the same rDir path.
        libPkgs.remove(appPkg);
        long t1 = System.currentTimeMillis();

        // AAPT2 -> aapt1: collect <macro> values, then rewrite every library XML
        Map<String, String> macros = new HashMap<>();
        Set<String> aliases = new TreeSet<>();
        List<Path> xmls;
        // libRes exists only if some main-scope AAR had a res/ entry; Files.walk needs it to be
        // there.
        try (Stream<Path> s = Files.walk(libRes)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        // All macros are collected before any file is rewritten, so a reference resolves whichever
        // values file defines it; a name defined twice keeps the last value read.
        for (Path p : xmls) if (p.getParent().getFileName().toString().startsWith("values")) {
            Matcher m = MACRO.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2));
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path p : xmls) {
            String x = Files.readString(p), y = x;
            y = MACRO.matcher(y).replaceAll("");
            // An unknown macro name leaves the reference unchanged; quoteReplacement keeps a '$'
            // or '\' in a value literal.
            y = macroRef.matcher(y).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            y = y.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // This pattern and the next one drop format from an android: attr in either attribute
            // order.
            y = y.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
            y = y.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
            // For example <dimen name="x">50%</dimen> becomes <item name="x"
            // type="dimen">50%</item>; only values made of digits and dots before the % match.
            y = y.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // For a styleable Foo holding android:lStar, this adds the alias "Foo_android_lStar =
            // R.styleable.Foo_lStar", which is later inserted into R.styleable.
            y = STYLEABLE.matcher(y).replaceAll(sm -> {          // drop android:lStar from styleables, alias it later
                Matcher am = NEW_ANDROID_ATTR.matcher(sm.group());
                while (am.find()) aliases.add(sm.group(1) + "_android_" + am.group(1) + " = R.styleable." + sm.group(1) + "_" + am.group(1));
                // A fresh matcher over the same styleable text removes the attr lines;
                // quoteReplacement is needed because the styleable text becomes a replacement
                // string.
                return Matcher.quoteReplacement(NEW_ANDROID_ATTR.matcher(sm.group()).replaceAll(""));
            });
            // This removes android:lStar where it is used as an XML attribute, outside styleable
            // declarations.
            y = y.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            y = y.replaceAll("@android:color/system_\\w+", "#FF808080"); // API 31 dynamic colours
            // Turning "@id/ into "@+id/ in layouts makes aapt create an id at its first reference,
            // even if nothing declares it.
            if (p.getParent().getFileName().toString().startsWith("layout")) y = y.replace("\"@id/", "\"@+id/");
            // Only changed files are rewritten, so untouched ones keep their timestamps.
            if (!y.equals(x)) Files.writeString(p, y);
        }
        long t2 = System.currentTimeMillis();

        // -m puts R.java under package folders in rDir; --auto-add-overlay lets the later -S
        // folders add resources the app's own res does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes.toString(),
                "-J", rDir.toString(), "-F", apk.toString(), "-A", assets.toString(),
                "-S", base.resolve("src/main/res").toString()));
        try (Stream<Path> s = Files.list(libRes)) {
            // Library resource folders are added in sorted name order, so the aapt command is the
            // same on every run.
            for (Path r : s.sorted().collect(Collectors.toList())) { cmd.add("-S"); cmd.add(r.toString()); }
        }
        Files.createDirectories(rDir);
        // The full command is saved so a failed aapt run can be repeated by hand, as the exception
        // message points out.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process proc = new ProcessBuilder(cmd).inheritIO().start();
        if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed: see target/aapt-command.txt");
        long t3 = System.currentTimeMillis();

        // Library code reads e.g. androidx.appcompat.R$styleable.AppCompatTheme with getstatic; the JVM resolves the
        // field in the superclass, so one (non-final) app R serves all ~60 library packages.
        Path appR = rDir.resolve(appPkg.replace('.', '/')).resolve("R.java");
        // Nested R classes are made non-final so the library stubs below can extend them; the int
        // fields stay final because only "final class " is replaced.
        String r = Files.readString(appR).replace("public static final class ", "public static class ");
        StringBuilder extra = new StringBuilder();
        for (String a : aliases) extra.append("        public static final int ").append(a).append(";\n");
        // This relies on aapt's exact "public static class styleable {\n" text; if it is absent,
        // the replace does nothing and the aliases are silently left out.
        r = r.replace("public static class styleable {\n", "public static class styleable {\n" + extra);
        // aapt1 knows no res/navigation: a navigation graph lives in res/xml and is also named R.navigation.<name>
        StringBuilder nav = new StringBuilder();
        Path xmlRes = base.resolve("src/main/res/xml");
        if (Files.isDirectory(xmlRes)) try (Stream<Path> s = Files.list(xmlRes)) {
            // Any file containing "<navigation " counts, e.g. res/xml/nav_graph.xml adds
            // "nav_graph = R.xml.nav_graph".
            for (Path x : s.sorted().collect(Collectors.toList())) if (Files.readString(x).contains("<navigation ")) {
                String n = x.getFileName().toString().replace(".xml", "");
                nav.append("        public static final int ").append(n).append(" = R.xml.").append(n).append(";\n");
            }
        }
        // The navigation class goes before R's last closing brace, so it is nested in R and is
        // picked up by the scan below.
        if (nav.length() > 0) r = r.substring(0, r.lastIndexOf('}')) + "    public static class navigation {\n" + nav + "    }\n}\n";
        Files.writeString(appR, r);
        // The scan runs over the rewritten R, so every nested class, navigation included, gets a
        // stub.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(r);
        StringBuilder body = new StringBuilder();
        // For each nested class X, a stub line reads "public static final class X extends
        // <appPkg>.R.X {}", with no fields of its own.
        while (m.find()) body.append("    public static final class ").append(m.group(1)).append(" extends ")
                .append(appPkg).append(".R.").append(m.group(1)).append(" {}\n");
        for (String pkg : libPkgs) {
            // an R that the sources hold already (androidx/cardview/R.java of the first commit) keeps its own values
            if (Files.exists(base.resolve("src/main/java").resolve(pkg.replace('.', '/')).resolve("R.java"))) continue;
            Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, "package " + pkg + ";\n\npublic final class R {\n" + body + "}\n");
        }

        // The file is written under test-classes so that it is on the test classpath.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", base.resolve("src/main/AndroidManifest.xml").toString());
        p.setProperty("android_resource_apk", apk.toString());
        p.setProperty("android_custom_package", appPkg);
        // Properties.store escapes the values and writes a date comment line, so the file changes
        // on every run.
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "generated by tools/AndroidPrep.java"); }
        System.out.printf("AndroidPrep: %d library packages; unpack %d ms, rewrite %d ms, aapt %d ms, total %d ms%n",
                libPkgs.size(), t1 - t0, t2 - t1, t3 - t2, System.currentTimeMillis() - t0);
    }

    static void filterSources(Path src, Path out, Path list) throws IOException {
        List<String> excluded = new ArrayList<>();
        for (String line : Files.readAllLines(list)) {
            // Everything from the first '#' is dropped, so comment-only and blank lines add no
            // entry.
            String e = line.replaceAll("#.*", "").trim();
            if (!e.isEmpty()) excluded.add(e);
        }
        deleteTree(out);
        int kept = 0, left = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // rel uses the platform's separator, while the entries and the folder-prefix test
                // assume '/'.
                String rel = src.relativize(p).toString();
                // An entry matches a file exactly, or, when it ends in '/', a whole folder: "ui/"
                // leaves out "ui/Main.java" but not "uikit/A.java".
                if (excluded.stream().anyMatch(e -> rel.equals(e) || (e.endsWith("/") && rel.startsWith(e)))) { left++; continue; }
                copy(Files.newInputStream(p), out.resolve(rel));
                kept++;
            }
        }
        System.out.printf("AndroidPrep: %d source files in the build, %d left out (tools/excluded-sources.txt)%n", kept, left);
    }

    /**
     * A null resOut marks test scope: then only jars are extracted, and res, assets and the
     * manifest package are skipped.
     */
    static void unpackAar(Path aar, Path classesOut, Path resOut, Path assetsOut, Set<String> pkgs) throws IOException {
        try (ZipFile z = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(z.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and each jar under libs/ are read as nested zips straight from the
                // AAR entry, without a temporary file.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { extract(in, classesOut); }
                } else if (resOut != null && n.startsWith("res/")) {
                    // The "res/" prefix (4 characters) is cut so files land as resOut/values/...,
                    // the layout aapt's -S expects.
                    copy(z.getInputStream(e), resOut.resolve(n.substring(4)));
                } else if (resOut != null && n.startsWith("assets/")) {
                    // All AARs share assetsOut, so equal asset paths overwrite each other in
                    // unpack order.
                    copy(z.getInputStream(e), assetsOut.resolve(n.substring(7)));
                } else if (resOut != null && n.equals("AndroidManifest.xml")) {
                    Matcher m = PKG.matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    // A manifest without a package attribute adds nothing to pkgs.
                    if (m.find()) pkgs.add(m.group(1));
                }
            }
        }
    }

    static void extract(ZipInputStream in, Path out) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            // Each jar carries its own META-INF/MANIFEST.MF; skipping it keeps them from
            // overwriting one another in the shared output.
            if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
            Path f = out.resolve(e.getName()).normalize();
            // An entry whose normalized path falls outside out aborts the whole unpack with an
            // IOException.
            if (!f.startsWith(out)) throw new IOException("bad entry " + e.getName());
            Files.createDirectories(f.getParent());
            // Files.copy reads the ZipInputStream only up to the end of the current entry.
            Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copy(InputStream in, Path f) throws IOException {
        // try (in) closes the stream even when creating the folders fails.
        try (in) { Files.createDirectories(f.getParent()); Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
    }

    static void copyTree(Path from, Path to) throws IOException {
        Files.createDirectories(to);
        // The target folder is created even when the source is missing, so aapt's -A always gets
        // an existing directory.
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) copy(Files.newInputStream(p), to.resolve(from.relativize(p).toString()));
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order sorts each path after its descendants, so files and subfolders are
            // deleted before their parent; a missing path is a no-op.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
