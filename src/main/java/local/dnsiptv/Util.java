/*
 * Small helpers: an http/https prefix check that is false for null, and a whole-file UTF-8 reader.
 */
package local.dnsiptv;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

final class Util {
    private Util(){}
    static boolean isHttp(String s){ return s!=null&&(s.startsWith("http://")||s.startsWith("https://")); }
    /** The whole file as UTF-8 (API 21 has no Files.readAllBytes); throws when it can't be read. */
    static String readText(File f) throws IOException {
        try(InputStream in=new FileInputStream(f)){
            ByteArrayOutputStream out=new ByteArrayOutputStream(); byte[] buf=new byte[8192];
            for(int n;(n=in.read(buf))>0;)out.write(buf,0,n);
            // Decoding once at the end keeps a UTF-8 character that is split across two 8192-byte
            // reads intact.
            return out.toString("UTF-8");
        }
    }
}
