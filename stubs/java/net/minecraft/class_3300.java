package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for Minecraft's ResourceManager: a resource is assets/&lt;namespace&gt;/&lt;path&gt; on the classpath. */
public class class_3300 {

    /**
     * Reads only the classpath, not resource packs.
     */
    public InputStream open(class_2960 id) throws IOException {
        return classpath("assets/" + id.namespace + "/" + id.path);
    }

    public static boolean exists(class_2960 id) {
        return class_3300.class.getClassLoader().getResource("assets/" + id.namespace + "/" + id.path) != null;
    }

    static InputStream classpath(String path) throws IOException {
        InputStream in = class_3300.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(path);
        return in;
    }
}
