// Stand-in for the maker's com.galdarix.library (not served by any registry): stream to file copy.
package com.galdarix.library.common.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {
    public static void copy(InputStream input, File toFile) throws IOException {
        OutputStream out = new FileOutputStream(toFile);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            IoUtil.close(out);
        }
    }
}
