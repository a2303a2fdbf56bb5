/*
 * Robolectric tests that drive the app against shadowed content resolvers. They cover the start
 * screen's publishing and export, the launcher-facing provider's rows and caps, HomeFeed's
 * tolerant loading, FavRow's channel reuse and Exporter's naming and fallback. Results are read
 * from what the shadows recorded (inserts, deletes, toasts, started intents) rather than from a
 * real TV provider.
 */
package local.dnsiptv;

import static android.media.tv.TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.core.content.FileProvider;
import java.io.*;
import java.util.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    final Context ctx=RuntimeEnvironment.getApplication();
    final ShadowContentResolver tv=shadowOf(ctx.getContentResolver());

    /** FileProvider caches the roots of the first test's data folder. */
    @Before public void forgetFileProviderRoots(){((Map<?,?>)ReflectionHelpers.getStaticField(FileProvider.class,"sCache")).clear();}

    static void write(File f,String text) throws Exception {try(FileOutputStream o=new FileOutputStream(f)){o.write(text.getBytes("UTF-8"));}}
    /**
     * n entries with ids e0 to e(n-1); callers replace entry 0 with an empty object to get one
     * without an id.
     */
    static JSONArray ids(int n) throws Exception {JSONArray a=new JSONArray();for(int i=0;i<n;i++)a.put(new JSONObject().put("id","e"+i));return a;}
    /**
     * With asLauncher, the provider for local.dnsiptv.home is told its caller is the launcher's
     * package, which it needs before it returns any rows.
     */
    Cursor query(boolean asLauncher){
        if(asLauncher)shadowOf(ctx.getContentResolver().acquireContentProviderClient("local.dnsiptv.home").getLocalContentProvider()).setCallingPackage("com.dnsdev.home");
        return ctx.getContentResolver().query(Uri.parse("content://local.dnsiptv.home"),null,null,null,null);
    }
    List<ContentValues> inserted(Uri uri){
        List<ContentValues> l=new ArrayList<>();
        for(ShadowContentResolver.InsertStatement s:tv.getInsertStatements())if(s.getUri().equals(uri))l.add(s.getContentValues());
        return l;
    }

    @Test public void startPublishesTheListsAndExportsTheFavourites() throws Exception {
        String favs="[{\"id\":\"a\"},{\"id\":\"b\"}]";
        write(new File(ctx.getFilesDir(),"cfg.json"),"{\"fav\":"+favs+",\"wn\":[{\"id\":\"m\"}]}");
        Activity a=Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup)a.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Export and FavRow.update run on their own threads, so this polls for up to about 5 s
        // (500 × 10 ms). Each turn idles the main looper so the runOnUiThread toast can show,
        // until both the toast and the saved favRowId exist.
        for(int i=0;i<500&&(ShadowToast.getLatestToast()==null||!Cfg.get().has("favRowId"));i++){Thread.sleep(10);shadowOf(Looper.getMainLooper()).idle();}
        assertEquals("Téléchargements/DNS TV/favoris.json",ShadowToast.getTextOfLatestToast());
        assertEquals(favs,Util.readText(new File(ctx.getCacheDir(),"exports/favoris.json")));
        // The share intent comes wrapped as EXTRA_INTENT of the started activity.
        Intent send=shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND,send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://local.dnsiptv.files/"));
        // 3 rows are the one resume entry plus two favourites; 2 preview programs are one per
        // favourite.
        assertEquals(3,query(true).getCount());
        assertEquals(2,inserted(TvContract.PreviewPrograms.CONTENT_URI).size());
    }

    @Test public void providerGivesTheLauncherResumeRowsThenFavourites() throws Exception {
        HomeFeed.save(ctx,"wn",new JSONArray("[{\"id\":\"m\",\"title\":\"M\"},{\"id\":\"n\",\"sub\":\"S1\"}]"));
        HomeFeed.save(ctx,"fav",new JSONArray("[{\"id\":\"a b\",\"name\":\"A\"}]"));
        Cursor c=query(true);
        // Columns 0, 1, 2 and 4: a resume entry without sub gets Reprendre as its subtitle, one
        // without title gets an empty title, and the id is percent-encoded (a b to a%20b).
        String[][] want={{"M","Reprendre","dnstv://open?id=m","resume"},{"","S1","dnstv://open?id=n","resume"},{"A","","dnstv://open?id=a%20b","channel"}};
        assertEquals(3,c.getCount());
        for(String[] row:want){c.moveToNext();assertArrayEquals(row,new String[]{c.getString(0),c.getString(1),c.getString(2),c.getString(4)});}
    }

    @Test public void providerAnswersOtherCallersNoRowsAndCapsTheSlots() throws Exception {
        HomeFeed.save(ctx,"wn",ids(7).put(0,new JSONObject())); HomeFeed.save(ctx,"fav",ids(12).put(0,new JSONObject()));
        Cursor other=query(false);
        // Other callers still get all 5 columns, just no rows.
        assertEquals(0,other.getCount()); assertEquals(5,other.getColumnCount());
        Cursor c=query(true);
        // From 7 resume and 12 favourite entries, each with an id-less first one, the launcher
        // gets 16 rows; the switch between positions 5 and 6 shows 6 resume rows, then 10
        // favourites.
        assertEquals(16,c.getCount());
        c.moveToPosition(5); assertEquals("resume",c.getString(4));
        c.moveToNext(); assertEquals("channel",c.getString(4));
    }

    @Test public void homeFeedLoadsAMissingOrBrokenFileAsEmpty() throws Exception {
        assertEquals(0,HomeFeed.load(ctx,"wn").length());
        // An unterminated array stands for a corrupt feed file.
        write(HomeFeed.file(ctx,"fav"),"[{");
        assertEquals(0,HomeFeed.load(ctx,"fav").length());
    }

    @Test public void favRowPublishesOneChannelAndAProgramPerFavouriteWithAnId() throws Exception {
        // Cfg is static, so this reloads it from this test's files before FavRow reads or saves
        // favRowId.
        Cfg.init(ctx);
        // The id-less favourite gets no program; an https logo is kept, while b.png falls back to
        // the app's banner drawable.
        assertTrue(FavRow.update(ctx,new JSONArray("[{\"id\":\"a\",\"logo\":\"https://l/a.png\"},{\"name\":\"no id\"},{\"id\":\"b\",\"logo\":\"b.png\"}]")));
        assertEquals(1,inserted(TvContract.Channels.CONTENT_URI).size());
        List<ContentValues> programs=inserted(TvContract.PreviewPrograms.CONTENT_URI);
        assertEquals(2,programs.size());
        assertEquals(Cfg.get().getLong("favRowId"),(long)programs.get(0).getAsLong(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID));
        assertEquals("https://l/a.png",programs.get(0).getAsString(COLUMN_POSTER_ART_URI));
        assertEquals("android.resource://local.dnsiptv/drawable/banner",programs.get(1).getAsString(COLUMN_POSTER_ART_URI));
    }

    @Test public void favRowRefillsTheChannelTheLauncherStillListsAndRefusesNoList() throws Exception {
        // A saved id of 7 that the stubbed channel cursor also lists makes update reuse that
        // channel: no channel insert, its old programs deleted first, then the new one inserted.
        Cfg.init(ctx); Cfg.put("favRowId",7L);
        RoboCursor listed=new RoboCursor();
        listed.setColumnNames(List.of(TvContract.Channels._ID)); listed.setResults(new Object[][]{{7L}});
        tv.setCursor(TvContract.Channels.CONTENT_URI,listed);
        assertTrue(FavRow.update(ctx,ids(1)));
        assertEquals(0,inserted(TvContract.Channels.CONTENT_URI).size());
        assertEquals(TvContract.buildPreviewProgramsUriForChannel(7),tv.getDeleteStatements().get(0).getUri());
        assertEquals(1,inserted(TvContract.PreviewPrograms.CONTENT_URI).size());
        // A null list makes update report false.
        assertFalse(FavRow.update(ctx,null));
    }

    @Test public void exporterSavesASafeNameAndSaysSharedWithoutDownloads() throws Exception {
        Activity a=Robolectric.setupActivity(Activity.class);
        // Each of / : * ? " < > | becomes an underscore, and the result names the Downloads path.
        assertEquals("Téléchargements/DNS TV/a_b_c_d_e_f_g_h_i.m3u",Exporter.save(a,"a/b:c*d?e\"f<g>h|i.m3u","#EXTM3U","audio/x-mpegurl"));
        // A provider that ignores writes stands for a Downloads insert that gives no uri.
        ShadowContentResolver.registerProviderInternal("media",new HomeFeedProvider());
        // With no uri from that insert, the export falls back to sharing and says so.
        assertEquals("partagé",Exporter.save(a,"x.json","[]","application/json"));
    }
}
