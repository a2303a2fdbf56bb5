/*
 * On start, loads the settings and copies the favourites and resume lists into HomeFeed files. It
 * then refreshes the favourites row on a background thread. The screen is one button that exports
 * the favourites as JSON on another thread and toasts, on the UI thread, where the file went or
 * the error.
 */
package local.dnsiptv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import org.json.JSONArray;

/** Demarrage : publie favoris et reprises, et exporte les favoris. */
public final class MainActivity extends Activity {
    @Override protected void onCreate(Bundle state){
        super.onCreate(state);
        Cfg.init(this);
        JSONArray favs=list("fav"), wn=list("wn");
        HomeFeed.save(this,"fav",favs); HomeFeed.save(this,"wn",wn);
        new Thread(()->FavRow.update(this,favs)).start();
        Button export=new Button(this); export.setText(Tr.t("Exporter les favoris"));
        export.setOnClickListener(v->new Thread(()->{
            String where;
            try{where=Exporter.save(this,"favoris.json",favs.toString(),"application/json");}
            catch(Exception e){Cfg.log("export : "+e);where=String.valueOf(e);}
            // The lambda needs an effectively final copy of where, which two branches assign.
            String shown=where; runOnUiThread(()->Toast.makeText(this,shown,Toast.LENGTH_LONG).show());
        }).start());
        setContentView(export);
    }
    /** A settings array, or an empty one when absent. */
    private static JSONArray list(String key){ JSONArray a=Cfg.get().optJSONArray(key); return a!=null?a:new JSONArray(); }
}
