/*
 * Reads each .class entry of the jar named by args[0], renames every type reference that starts
 * with a support-library prefix through ASM's ClassRemapper, and writes the bytes under the folder
 * args[1] at the entry's path; other entries are skipped.
 */
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/** Rewrites a library jar built on the old support library to the androidx names (what Android's jetifier does). */
public class Jetify {
    /**
     * The first prefix that matches wins, so the full ViewPager name must come before the general
     * v4/view prefix: android/support/v4/view/ViewPager$1 becomes
     * androidx/viewpager/widget/ViewPager$1, not androidx/core/view/ViewPager$1.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".class")) continue;
                ClassWriter writer = new ClassWriter(0);
                // On a ZipInputStream, readAllBytes reads only the current entry, up to its end.
                new ClassReader(in.readAllBytes()).accept(new ClassRemapper(writer, remapper), 0);
                File out = new File(args[1], e.getName());
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) { os.write(writer.toByteArray()); }
            }
        }
    }
}
