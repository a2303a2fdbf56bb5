/*
 * Writes a text as UTF-8 to the device Downloads collection under "DNS TV" on Android 10 and
 * later, and always also to a cache file that is offered through the Android share chooser. The
 * Downloads write is best effort: its failure is only logged. The return value names the Downloads
 * path when that write happened, otherwise the word "partagé".
 */
package local.dnsiptv;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Enregistrement direct dans Téléchargements + partage Android. */
final class Exporter {
    private Exporter(){}

    static String save(Activity activity, String name, String text, String mime) throws Exception {
        // Each character in \ / : * ? " < > | becomes an underscore, so "a/b:c.m3u" is saved as
        // "a_b_c.m3u".
        String safe=name.replaceAll("[\\\\/:*?\"<>|]","_");
        byte[] data=text.getBytes(StandardCharsets.UTF_8);
        // Stays empty unless the MediaStore insert returns a URI, and that choice decides what
        // save returns.
        String where="";
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            try{
                ContentValues values=new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME,safe);
                values.put(MediaStore.MediaColumns.MIME_TYPE,mime);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH,"Download/DNS TV");
                Uri uri=activity.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI,values);
                // The path is recorded whenever the insert gave a URI, even when openOutputStream
                // returned null and nothing was written.
                if(uri!=null){try(OutputStream output=activity.getContentResolver().openOutputStream(uri)){if(output!=null)output.write(data);}where="Téléchargements/DNS TV/"+safe;}
            }catch(Exception e){Cfg.log("export : "+e);}
        }
        // The cache copy is written on every API level because it is the file the share intent
        // points to.
        File dir=new File(activity.getCacheDir(),"exports"); dir.mkdirs(); File file=new File(dir,safe);
        try(FileOutputStream output=new FileOutputStream(file)){output.write(data);}
        // FileProvider.getUriForFile throws if this authority or directory is not configured, and
        // that exception leaves save.
        Uri shared=FileProvider.getUriForFile(activity,activity.getPackageName()+".files",file);
        // Any failure to start the chooser is swallowed, so save still returns its label.
        activity.runOnUiThread(()->{
            try{Intent intent=new Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM,shared).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent,Tr.t("Envoyer le fichier")));}catch(Exception ignored){}
        });
        return where.isEmpty()?"partagé":where;
    }
}
