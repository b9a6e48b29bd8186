/*
 * Reads a whole file from disk into a byte array, as an octet-stream upload part. The raw path is
 * kept in path, apart from the shortened file name BasePart stores, so that getContent and
 * Uploader can open the file. A directory path, a read failure and running out of memory are each
 * rethrown unchecked as a Volley AuthFailureError through sneakyThrow, so getContent keeps the
 * interface's signature with no throws clause.
 */
package com.lorvelia.net.upload;

import com.android.volley.AuthFailureError;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FilePart extends BasePart {

    public String path;

    public FilePart(String name, String fileName) {
        super(name, fileName);
        this.path = fileName;
    }

    @Override
    public String getContentType() {
        return "application/octet-stream";
    }

    @Override
    public byte[] getContent() {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        try {
            File file = new File(path);
            if (file.isDirectory()) throw sneakyThrow(new AuthFailureError("fileName不能是文件夹:" + path));
            FileInputStream fi = new FileInputStream(file);
            BufferedInputStream bi = new BufferedInputStream(fi);
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream, so the loop stops on any count of zero or less.
            while ((count = bi.read(buffer)) > 0)
                byteOut.write(buffer, 0, count);
            bi.close();
            fi.close();
        } catch (FileNotFoundException e) {
            throw sneakyThrow(new AuthFailureError(e.getMessage(), e));
        } catch (IOException e) {
            throw sneakyThrow(new AuthFailureError(e.getMessage(), e));
        } catch (OutOfMemoryError e) {
            throw sneakyThrow(new AuthFailureError(e.getMessage()));
        }
        return byteOut.toByteArray();
    }

    public String getPath() {
        return path;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
