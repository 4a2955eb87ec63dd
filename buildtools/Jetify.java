import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

/**
 * Jetifier for AARs built against the old support library (what Gradle's android.enableJetifier=true does):
 * rewrites android.support.* references in classes.jar, res/ XML and the manifest to their AndroidX names.
 * usage (single-file launch, jetifier-processor on the class path): java -cp CP Jetify.java OUT_DIR IN.aar...
 */
public class Jetify {
    public static void main(String[] args) {
        File outDir = new File(args[0]);
        outDir.mkdirs();
        // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages,
        // stripSignatures, dataBindingVersion  (as the Android Gradle plugin's JetifyTransform calls it)
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null);
        for (int i = 1; i < args.length; i++) {
            File in = new File(args[i]), out = new File(outDir, in.getName());
            int n = p.transform2(Set.of(new FileMapping(in, out)), true, true).getNumberOfLibsModified();
            System.out.println("jetify " + in.getName() + (n > 0 ? ": rewritten" : ": unchanged (copied)"));
        }
    }
}
