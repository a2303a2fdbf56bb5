package local.dnsiptv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

/** Demarrage : publie favoris et reprises, et exporte les favoris. */
public final class MainActivity extends Activity {
    @Override protected void onCreate(Bundle state){
        super.onCreate(state);
        Cfg.init(this);
        JSONObject c=Cfg.get();
        JSONArray favs=c.optJSONArray("fav")!=null?c.optJSONArray("fav"):new JSONArray();
        JSONArray wn=c.optJSONArray("wn")!=null?c.optJSONArray("wn"):new JSONArray();
        HomeFeed.save(this,"fav",favs); HomeFeed.save(this,"wn",wn);
        new Thread(()->FavRow.update(this,favs)).start();
        Button export=new Button(this); export.setText(Tr.t("Exporter les favoris"));
        export.setOnClickListener(v->new Thread(()->{
            String where;
            try{where=String.valueOf(Exporter.save(this,"favoris.json",favs.toString(),"application/json"));}
            catch(Exception e){Cfg.log("export : "+e);where=String.valueOf(e);}
            String shown=where; runOnUiThread(()->Toast.makeText(this,shown,Toast.LENGTH_LONG).show());
        }).start());
        setContentView(export);
    }
}
