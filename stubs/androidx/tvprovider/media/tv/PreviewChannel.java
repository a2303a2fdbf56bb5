// Stand-in for androidx.tvprovider (no registry here serves it), over android.media.tv.TvContract.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

public final class PreviewChannel {
    final ContentValues values;
    private final long id;
    /**
     * values stays null for channels read back by getAllChannels here; androidx fills them from
     * the cursor.
     */
    PreviewChannel(ContentValues values,long id){this.values=values;this.id=id;}
    public long getId(){return id;}

    public static final class Builder {
        private final ContentValues v=new ContentValues();
        public Builder(){v.put(TvContract.Channels.COLUMN_TYPE,TvContract.Channels.TYPE_PREVIEW);}
        public Builder setDisplayName(String s){v.put(TvContract.Channels.COLUMN_DISPLAY_NAME,s);return this;}
        public Builder setDescription(String s){v.put(TvContract.Channels.COLUMN_DESCRIPTION,s);return this;}
        public Builder setAppLinkIntentUri(Uri u){v.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,u.toString());return this;}
        /** The logo is not stored: the TV provider's logo file is outside this stand-in. */
        public Builder setLogo(Uri u){return this;}
        public PreviewChannel build(){return new PreviewChannel(v,-1);}
    }
}
