/*
 * Translates a French UI text to English when the device language isn't French, by lookup in EN;
 * unlisted texts come back unchanged.
 */
package local.dnsiptv;

import java.util.Locale;

/** Textes francais -> langue de l'appareil (anglais hors francais). */
final class Tr {
    private Tr(){}
    private static final String[][] EN={{"Envoyer le fichier","Send file"},{"Exporter les favoris","Export favourites"}};
    static String t(String fr){
        if(!"fr".equals(Locale.getDefault().getLanguage()))for(String[] p:EN)if(p[0].equals(fr))return p[1];
        return fr;
    }
}
