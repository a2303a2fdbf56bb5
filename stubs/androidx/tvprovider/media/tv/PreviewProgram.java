// Stand-in for androidx.tvprovider (no registry here serves it), over android.media.tv.TvContract.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract.PreviewPrograms;
import android.net.Uri;

public final class PreviewProgram {
    final ContentValues values;
    PreviewProgram(ContentValues values){this.values=values;}

    public static final class Builder {
        private final ContentValues v=new ContentValues();
        public Builder setChannelId(long id){v.put(PreviewPrograms.COLUMN_CHANNEL_ID,id);return this;}
        public Builder setType(int type){v.put(PreviewPrograms.COLUMN_TYPE,type);return this;}
        public Builder setTitle(String s){v.put(PreviewPrograms.COLUMN_TITLE,s);return this;}
        public Builder setDescription(String s){v.put(PreviewPrograms.COLUMN_SHORT_DESCRIPTION,s);return this;}
        public Builder setInternalProviderId(String s){v.put(PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID,s);return this;}
        public Builder setPosterArtAspectRatio(int r){v.put(PreviewPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,r);return this;}
        /**
         * A null Uri throws NullPointerException in this stub, unlike androidx, which stores null
         * in the column; setIntentUri below does the same.
         */
        public Builder setPosterArtUri(Uri u){v.put(PreviewPrograms.COLUMN_POSTER_ART_URI,u.toString());return this;}
        public Builder setIntentUri(Uri u){v.put(PreviewPrograms.COLUMN_INTENT_URI,u.toString());return this;}
        public Builder setLive(boolean live){v.put(PreviewPrograms.COLUMN_LIVE,live?1:0);return this;}
        public PreviewProgram build(){return new PreviewProgram(v);}
    }
}
