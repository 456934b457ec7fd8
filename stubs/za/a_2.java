// Stand-in for zip4j's net.lingala.zip4j.ZipFile: hands on to zip4j. y is the password, j() isEncrypted,
// c() the file headers (one cached list), a(header, dir) extractFile.
package za;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import fb.f;

public final class a_2 {
    private final ZipFile zipFile;
    private List<f> headers;
    public char[] y;

    public a_2(File file) {
        this.zipFile = new ZipFile(file);
    }

    public boolean j() throws cb.a_2 {
        try {
            return zipFile.isEncrypted();
        } catch (ZipException e) {
            throw new cb.a_2(e);
        }
    }

    public synchronized List<f> c() throws cb.a_2 {
        if (headers == null) {
            List<f> list = new ArrayList<>();
            try {
                for (FileHeader header : zipFile.getFileHeaders()) {
                    list.add(new f(header));
                }
            } catch (ZipException e) {
                throw new cb.a_2(e);
            }
            headers = list;
        }
        return headers;
    }

    public void a(f header, String dir) throws cb.a_2 {
        zipFile.setPassword(y);
        try {
            zipFile.extractFile(header.a, dir);
        } catch (ZipException e) {
            throw new cb.a_2(e);
        }
    }
}
