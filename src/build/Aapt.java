// Build step, run by exec-maven-plugin as:  java src/build/Aapt.java <project basedir> <framework-res.apk> [<build directory>]
// 1. unpacks every target/aar/{main,test}/*.aar (copied there by maven-dependency-plugin) into a directory of its own
//    (and rewrites aapt2's <id name="x"/> in res/values*/ to <item type="id" name="x"/>, which aapt v1 needs);
// 2. links src/main/res with the res/ of every main AAR using aapt v1:
//    - R.java for the app package and every library package that has resources -> target/generated-sources/r
//    - the resource APK that Robolectric loads                                  -> target/resources.ap_
//    - the AARs' assets plus src/main/assets                                    -> target/merged-assets
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Aapt {
    /**
     * Captures the first package attribute inside the manifest tag. [^>] and \s both cross line
     * breaks, so the attribute may sit on any line of the tag: <manifest xmlns:android="…" then
     * package="com.a.b"> on the next line gives com.a.b.
     */
    private static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    /**
     * Only args[0] is required; the framework APK and the build directory fall back to the
     * defaults below.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        String framework = args.length > 1 ? args[1] : "/usr/share/android-framework-res/framework-res.apk";
        Path target = args.length > 2 ? Paths.get(args[2]).toAbsolutePath() : base.resolve("target");
        Path gen = target.resolve("generated-sources/r");
        Path assets = target.resolve("merged-assets");
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // Null when the manifest is missing or has no package attribute; in that case no library
        // package is filtered out as equal to it.
        String appPackage = packageOf(manifest);

        List<Path> mainAars = unpackAll(target.resolve("aar/main"));
        // Test AARs are unpacked too, but their list is dropped and nothing of them is linked
        // here.
        unpackAll(target.resolve("aar/test"));

        // Both outputs are cleared first, so the R.java of packages no longer linked, and assets
        // no longer supplied, do not survive from an earlier run.
        deleteTree(gen);
        deleteTree(assets);
        Files.createDirectories(gen);
        Files.createDirectories(assets);

        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework,
                "-S", base.resolve("src/main/res").toString())); // first -S wins on a clash: the app's own come first
        TreeSet<String> libraryPackages = new TreeSet<>();
        for (Path aar : mainAars) {
            Path res = aar.resolve("res");
            // An AAR whose res tree holds no regular file adds neither a -S directory nor a
            // package, but its assets are still merged.
            if (hasFiles(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
                String pkg = packageOf(aar.resolve("AndroidManifest.xml"));
                // The TreeSet drops duplicates and sorts, so two AARs that both declare com.a add
                // one entry, and the command line stays the same between runs.
                if (pkg != null && !pkg.equals(appPackage)) libraryPackages.add(pkg);
            }
            // AARs are visited in the sorted order from unpackAll, and REPLACE_EXISTING lets a
            // later AAR overwrite a same-named asset of an earlier one.
            copyTree(aar.resolve("assets"), assets);
        }
        // Copied last, so an app asset replaces any AAR asset at the same path.
        copyTree(base.resolve("src/main/assets"), assets);
        cmd.addAll(List.of("-A", assets.toString(), "-J", gen.toString(),
                "--extra-packages", String.join(":", libraryPackages),
                "-F", target.resolve("resources.ap_").toString()));

        System.out.println("[aapt] " + String.join(" ", cmd));
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) {
            System.err.println("[aapt] failed with exit code " + rc);
            // Exiting with aapt's own exit code makes the calling build step fail as well.
            System.exit(rc);
        }
        System.out.println("[aapt] R.java for " + appPackage + " and " + libraryPackages.size() + " library packages");
    }

    /** Unpacks each *.aar of dir into dir/<name without .aar>/ (skipped when already up to date). */
    private static List<Path> unpackAll(Path dir) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> s = Files.newDirectoryStream(dir, "*.aar")) {
            s.forEach(aars::add);
        }
        // Sorting fixes the order of the returned list, which becomes the order of the -S
        // directories and of the asset copies in main.
        aars.sort(Comparator.naturalOrder());
        for (Path aar : aars) {
            String name = aar.getFileName().toString();
            Path to = dir.resolve(name.substring(0, name.length() - 4));
            Path stamp = to.resolve(".unpacked");
            // Re-unpacks when the stamp is missing or older than the AAR. The old tree is deleted
            // first, so files dropped from a newer AAR do not remain.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                deleteTree(to);
                unzip(aar, to);
                rewriteIdTags(to.resolve("res"));
                // The stamp is written last, so an unpack that stops halfway leaves no stamp and
                // is redone on the next run.
                Files.createFile(stamp);
            }
            out.add(to);
        }
        return out;
    }

    private static void unzip(Path zip, Path to) throws IOException {
        Files.createDirectories(to);
        try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves the target directory, such as ../x, are
                // rejected instead of written.
                Path p = to.resolve(e.getName()).normalize();
                if (!p.startsWith(to)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    // Parent directories are created here because an archive need not list
                    // directory entries before its files.
                    Files.createDirectories(p.getParent());
                    Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** aapt2-built AARs write <id name="x"/> in values; aapt v1 only knows <item type="id" name="x"/>. */
    private static void rewriteIdTags(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only .xml files whose immediate parent directory name starts with values, such as
            // values or values-v21, are rewritten.
            Iterable<Path> values = s.filter(f -> f.toString().endsWith(".xml")
                    && f.getParent().getFileName().toString().startsWith("values"))::iterator;
            for (Path p : values) {
                String x = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
                // Example: <id name="x"/> becomes <item type="id" name="x"/>; the rest of the tag,
                // including />, is kept.
                String y = x.replaceAll("<id\\s+name=", "<item type=\"id\" name=");
                if (!x.equals(y)) Files.write(p, y.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static String packageOf(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) return null;
        Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    private static boolean hasFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return false;
        try (Stream<Path> s = Files.walk(dir)) {
            // True only if some regular file exists at any depth; a tree of empty directories
            // counts as empty.
            return s.anyMatch(Files::isRegularFile);
        }
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            // Files.walk yields a directory before its contents, so each target directory exists
            // before files are copied into it. The root maps to `to` itself, and same-path files
            // already there are overwritten.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path q = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.copy(p, q, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts a/b/c before a/b and a/b before a, so every directory is already
            // empty when it is deleted.
            for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
    }
}
