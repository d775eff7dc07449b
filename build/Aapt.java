import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (JDK only): unpacks the AARs that Maven resolves, puts their classes on the class
 * path (compile AARs into target/classes, test-only ones into target/test-classes) and runs
 * Debian's aapt once to make R.java for the app and each library package, and the resource apk.
 * Arguments: compileAars=&lt;path list&gt; allAars=&lt;path list&gt; target=&lt;build dir&gt;.
 */
public class Aapt {

    public static void main(String[] args) throws Exception {
        Map<String, String> arg = new LinkedHashMap<>();
        for (String a : args) {
            int i = a.indexOf('=');
            // Splits at the first '=', so a value may itself contain '='. An argument without '='
            // makes substring(0, -1) throw.
            arg.put(a.substring(0, i), a.substring(i + 1));
        }
        Path target = Path.of(arg.get("target"));
        List<String> compile = split(arg.get("compileAars"));
        List<String> res = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        int n = 0;
        for (String aar : split(arg.get("allAars"))) {
            // The running counter keeps AARs with the same file name in separate directories, e.g.
            // 0-core.aar and 1-core.aar.
            Path dir = target.resolve("aars/" + (n++) + "-" + Path.of(aar).getFileName());
            unzip(Files.newInputStream(Path.of(aar)), dir);
            Path classes = target.resolve(compile.contains(aar) ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (var libs = Files.list(dir.resolve("libs"))) {
                    libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                if (Files.exists(jar)) {
                    unzip(Files.newInputStream(jar), classes);
                }
            }
            Path rtxt = dir.resolve("R.txt");
            // Test-only AARs, and AARs whose R.txt is absent or empty, add neither a package nor
            // resources to aapt.
            if (compile.contains(aar) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                        .matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                // The find() result is not checked, so a manifest without a package attribute
                // makes group(1) throw IllegalStateException.
                m.find();
                packages.add(m.group(1));
                if (Files.isDirectory(dir.resolve("res"))) {
                    res.add(dir.resolve("res").toString());
                }
            }
        }
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml",
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", "src/main/res", "-A", "src/main/assets"));
        // Library res directories are added as further -S options after the app's own
        // src/main/res, in allAars order.
        for (String s : res) {
            cmd.add("-S");
            cmd.add(s);
        }
        // --extra-packages gets the library packages joined by ':', so aapt writes an R class for
        // each of them next to the app's.
        cmd.addAll(Arrays.asList("--extra-packages", String.join(":", packages),
                "-J", r.toString(), "-F", target.resolve("resources.ap_").toString()));
        // inheritIO sends aapt's output to the build log. A non-zero exit stops the build with an
        // exception.
        int code = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed with exit code " + code);
        }
    }

    private static List<String> split(String list) {
        // Null or empty input gives an empty list. Otherwise the entries are split on the platform
        // path separator (':' on Unix, ';' on Windows).
        return list == null || list.isEmpty() ? new ArrayList<>() : Arrays.asList(list.split(File.pathSeparator));
    }

    private static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Each entry is resolved and normalized against dir. Directories are skipped, and
                // any entry whose path ends up outside dir, such as ../x, is dropped. Existing
                // files are replaced, so a later jar overwrites same-named classes from an earlier
                // one. Closing the ZipInputStream also closes the stream passed in.
                Path out = dir.resolve(e.getName()).normalize();
                if (e.isDirectory() || !out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
