/*
 * Mirrors a favourites list into a preview channel on the Android TV launcher, available from API
 * 26. The channel is published once and its id kept in Cfg under "favRowId". Each update removes
 * all of that channel's programs, then publishes up to 20 favourites in list order. False means
 * the API is too old, the list is null or a step threw.
 */
package local.dnsiptv;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.tvprovider.media.tv.PreviewChannel;
import androidx.tvprovider.media.tv.PreviewChannelHelper;
import androidx.tvprovider.media.tv.PreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;

import org.json.JSONArray;
import org.json.JSONObject;

/** Favoris -> rangee « Mes chaines » du launcher Google TV (API 26+). */
final class FavRow {
    private FavRow(){}
    /**
     * The context is not used; only the API level decides.
     */
    static boolean supported(Context ctx){ return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O; }
    /**
     * Synchronized so two updates cannot interleave their delete and publish steps on the same
     * channel.
     */
    static synchronized boolean update(Context ctx, JSONArray favs){
        if(!supported(ctx)||favs==null)return false;
        try{
            PreviewChannelHelper h=new PreviewChannelHelper(ctx);
            long cid=Cfg.get().optLong("favRowId",-1); boolean exists=false;
            // A stored id that is not among the current channels counts as absent, and a new
            // channel is published and saved.
            if(cid>=0) for(PreviewChannel ch:h.getAllChannels()) if(ch.getId()==cid){exists=true;break;}
            if(!exists){
                cid=h.publishChannel(new PreviewChannel.Builder().setDisplayName("DNS TV · Mes chaînes").setDescription("Vos chaînes favorites")
                        .setAppLinkIntentUri(Uri.parse("dnstv://go?to=fav"))
                        .setLogo(Uri.parse("android.resource://"+ctx.getPackageName()+"/mipmap/ic_launcher")).build());
                Cfg.put("favRowId",cid); Cfg.save();
                // If the launcher refuses the browsable request, the channel is still used.
                try{TvContractCompat.requestChannelBrowsable(ctx,cid);}catch(Exception ignored){}
            }
            // Deleting everything first keeps the row equal to the current list; a failed delete
            // is ignored and publishing goes on.
            try{ctx.getContentResolver().delete(TvContractCompat.buildPreviewProgramsUriForChannel(cid),null,null);}catch(Exception ignored){}
            // With 25 favourites only indexes 0 to 19 are published.
            for(int i=0;i<Math.min(favs.length(),20);i++){
                // Entries with no id are skipped, because the id is what the program's open link
                // carries.
                JSONObject ch=favs.optJSONObject(i); if(ch==null||ch.optString("id").isEmpty())continue;
                PreviewProgram.Builder b=new PreviewProgram.Builder().setChannelId(cid).setType(TvContractCompat.PreviewProgramColumns.TYPE_CHANNEL)
                        .setTitle(ch.optString("name")).setInternalProviderId(ch.optString("id")).setPosterArtAspectRatio(TvContractCompat.PreviewProgramColumns.ASPECT_RATIO_16_9)
                        .setIntentUri(Uri.parse("dnstv://open?id="+Uri.encode(ch.optString("id")))).setLive(true);
                if(!ch.optString("sub").isEmpty())b.setDescription(ch.optString("sub"));
                // Only an HTTP logo is used as poster art; any other value falls back to the
                // bundled banner.
                if(Util.isHttp(ch.optString("logo")))b.setPosterArtUri(Uri.parse(ch.optString("logo")));
                else b.setPosterArtUri(Uri.parse("android.resource://"+ctx.getPackageName()+"/drawable/banner"));
                h.publishPreviewProgram(b.build());
            }
            return true;
        }catch(Throwable e){Cfg.log("rangée Google TV : "+e);return false;}
    }
}
