/*
 * Keeps the app's settings as one JSON object in memory, read from and written back to cfg.json in
 * the app's files folder. init must run before save, since it sets the file that save writes;
 * every access locks on the class.
 */
package local.dnsiptv;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Reglages de l'app : un JSONObject en memoire, lu et ecrit dans files/cfg.json. */
final class Cfg {
    private Cfg(){}
    private static File file;
    private static JSONObject cfg=new JSONObject();

    /** Loads the settings file; a missing or unreadable file gives empty settings. */
    static synchronized void init(Context ctx){
        file=new File(ctx.getFilesDir(),"cfg.json");
        try{cfg=new JSONObject(Util.readText(file));}catch(Exception e){cfg=new JSONObject();}
    }
    /**
     * Returns the shared object itself, so changes made on it are what the next save writes.
     */
    static synchronized JSONObject get(){ return cfg; }
    static synchronized void put(String key,Object value) throws JSONException { cfg.put(key,value); }
    /**
     * Rewrites the whole file from the current object, replacing what was there.
     */
    static synchronized void save() throws Exception {
        try(FileOutputStream output=new FileOutputStream(file)){output.write(cfg.toString().getBytes(StandardCharsets.UTF_8));}
    }
    static void log(String line){ Log.w("DNSTV",line); }
}
