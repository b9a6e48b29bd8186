/*
 * Static file helpers: one builds an absolute path from a base and a child name, and one reads a
 * whole file into a String.
 */
package com.lorvelia.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UpdateUtil {

    public static String appendPathComponent(String base, String appendPart) {
        // A relative base is resolved against the working directory, so base "a" and part "b" give
        // the working directory followed by a/b.
        return new File(base,appendPart).getAbsolutePath();
    }

    public static String file2String(String path) {
        String result = null;
        StringBuffer sb = new StringBuffer();
        File file = new File(path);
        // Returns null when the file is missing or a read fails; otherwise it returns the text,
        // which is an empty string for an empty file.
        if (file.exists()) {
            try {
                InputStream in = new FileInputStream(file);
                byte[] tmp = new byte[1024];
                int len = 0;
                while((len = in.read(tmp)) != -1){
                    // Each chunk of up to 1024 bytes is decoded on its own with the platform
                    // default charset.
                    sb.append(new String(tmp, 0, len));
                }
                in.close();
                result = sb.toString();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
