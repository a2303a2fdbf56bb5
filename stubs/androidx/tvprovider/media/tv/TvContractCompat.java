// Stand-in for androidx.tvprovider (no registry here serves it), over android.media.tv.TvContract.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

public final class TvContractCompat {
    private TvContractCompat(){}
    public static Uri buildPreviewProgramsUriForChannel(long channelId){return TvContract.buildPreviewProgramsUriForChannel(channelId);}
    /**
     * No API-level check here; androidx skips this call below API 26.
     */
    public static void requestChannelBrowsable(Context context,long channelId){TvContract.requestChannelBrowsable(context,channelId);}

    public interface PreviewProgramColumns {
        int TYPE_CHANNEL=TvContract.PreviewPrograms.TYPE_CHANNEL;
        int ASPECT_RATIO_16_9=TvContract.PreviewPrograms.ASPECT_RATIO_16_9;
    }
}
