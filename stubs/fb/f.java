// Stand-in for zip4j's net.lingala.zip4j.model.FileHeader: wraps the zip4j header (a).
package fb;

import net.lingala.zip4j.model.FileHeader;

public final class f {
    public final FileHeader a;

    public f(FileHeader header) {
        this.a = header;
    }
}
