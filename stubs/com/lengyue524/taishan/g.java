// Stand-in for the Taishan image compression library's file helper (shrunk name g): writes bytes to a file.
package com.lengyue524.taishan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class g {

    /** writes the bytes to path and returns the file (null when it cannot be written) */
    public static File g(String path, byte[] bytes) {
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
