package local.dnsiptv;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fournit les reprises et les favoris au seul lanceur autorise. */
public final class HomeFeedProvider extends ContentProvider {
    static final String ALLOWED = "com.dnsdev.home";
    private static final String[] COLS =
            {"title", "subtitle", "intent", "image", "kind"};

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        MatrixCursor cursor = new MatrixCursor(COLS);
        // Other callers still receive the column layout, just with no rows.
        if (!ALLOWED.equals(getCallingPackage()) || getContext() == null) return cursor;
        JSONArray watch = HomeFeed.load(getContext(), "wn");
        JSONArray fav = HomeFeed.load(getContext(), "fav");
        int count = 0;
        // At most 6 resume rows; entries without an id are skipped and do not count.
        for (int i = 0; i < watch.length() && count < 6; i++) {
            JSONObject src = watch.optJSONObject(i);
            if (src == null || src.optString("id").isEmpty()) continue;
            String subtitle = src.optString("sub");
            // A resume entry with no subtitle gets "Reprendre" instead.
            if (subtitle.isEmpty()) subtitle = "Reprendre";
            cursor.addRow(new Object[]{src.optString("title"), subtitle,
                    "dnstv://open?id=" + Uri.encode(src.optString("id")), src.optString("poster"), "resume"});
            count++;
        }
        // Favourites fill the rest up to 16 rows in total, so 4 resume rows leave room for 12
        // favourites.
        for (int i = 0; i < fav.length() && count < 16; i++) {
            JSONObject src = fav.optJSONObject(i);
            if (src == null || src.optString("id").isEmpty()) continue;
            cursor.addRow(new Object[]{src.optString("name"), src.optString("sub"),
                    "dnstv://open?id=" + Uri.encode(src.optString("id")), src.optString("logo"), "channel"});
            count++;
        }
        return cursor;
    }

    @Override public String getType(Uri uri) { return "vnd.android.cursor.dir/vnd.dnstv.home"; }
    /**
     * Inserts, deletes and updates change nothing, so the provider can only be read.
     */
    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
