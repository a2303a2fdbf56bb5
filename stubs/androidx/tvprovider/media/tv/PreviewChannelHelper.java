// Stand-in for androidx.tvprovider (no registry here serves it), over android.media.tv.TvContract.
package androidx.tvprovider.media.tv;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class PreviewChannelHelper {
    private final ContentResolver resolver;
    public PreviewChannelHelper(Context context){resolver=context.getContentResolver();}

    /** Inserts the channel and returns its id, or -1 when the TV provider gives no uri. */
    public long publishChannel(PreviewChannel channel){return insert(TvContract.Channels.CONTENT_URI,channel.values);}
    /** The channels the TV provider lists for this app; none when it answers no cursor. */
    public List<PreviewChannel> getAllChannels(){
        List<PreviewChannel> all=new ArrayList<>();
        try(Cursor c=resolver.query(TvContract.Channels.CONTENT_URI,null,null,null,null)){
            // Only _ID is read, so these channels answer getId alone; androidx reads every channel
            // column.
            if(c!=null)while(c.moveToNext())all.add(new PreviewChannel(null,c.getLong(c.getColumnIndexOrThrow(TvContract.Channels._ID))));
        }
        return all;
    }
    public long publishPreviewProgram(PreviewProgram program){return insert(TvContract.PreviewPrograms.CONTENT_URI,program.values);}
    private long insert(Uri table,ContentValues values){
        Uri uri=resolver.insert(table,values);
        return uri==null?-1:ContentUris.parseId(uri);
    }
}
