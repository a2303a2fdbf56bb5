/*
 * Keeps one JSON array per id in the app's files directory, written atomically where rename
 * allows. HomeFeedProvider reads the "wn" and "fav" arrays through load.
 */
package local.dnsiptv;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;

final class HomeFeed {
    private HomeFeed() {}

    static File file(Context context, String stableId) {
        return new File(context.getFilesDir(), "home-feed-" + stableId + ".json");
    }

    static synchronized void save(Context ctx, String stableId, JSONArray programs) {
        // A null context or array writes nothing.
        if (ctx == null || programs == null) return;
        try {
            File target = file(ctx, stableId);
            File temporary = new File(ctx.getFilesDir(), "home-feed-" + stableId + ".tmp");
            try (FileOutputStream output = new FileOutputStream(temporary)) {
                output.write(programs.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Writing to a .tmp file and then renaming keeps readers from seeing a half-written
            // file; if the rename fails, the temp file is dropped and the previous file stays.
            if (!temporary.renameTo(target)) temporary.delete();
        } catch (Exception exception) {
            Cfg.log("accueil DNS Home : " + exception);
        }
    }

    static synchronized JSONArray load(Context ctx, String stableId) {
        try {
            // A missing, unreadable or invalid file yields an empty array, never an exception.
            return new JSONArray(Util.readText(file(ctx, stableId)));
        } catch (Exception exception) {
            return new JSONArray();
        }
    }
}
