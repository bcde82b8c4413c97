/*
 * Reads and writes app settings in the default SharedPreferences, each under a key built from one
 * shared prefix. A single editor is taken in the constructor and reused. Every setter commits
 * synchronously, so the value is stored when the setter returns.
 */
package support;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppPreferences {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private final String keyPrefix = "language.master.japan:";
    private final String appVersionKey = keyPrefix + "appversion";
    private final String autoPlayAudioKey = keyPrefix + "auto_play_audio";
    private final String favoriteKey = keyPrefix + "favorite";
    private final String langKey = keyPrefix + "lang";
    private final String showSplashKey = keyPrefix + "showsplash";
    private final String showBannerKey = keyPrefix + "showbanner";
    private final String langIndexKey = keyPrefix + "langindex";
    private final String showConsentKey = keyPrefix + "showconsent";
    private final String consentKey = keyPrefix + "consent";

    public AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    public void setConsent(boolean consent) {
        editor.putBoolean(consentKey, consent);
        editor.commit();
    }

    public String getShowBanner() {
        // The value is stored as a string and reads "1" when nothing has been saved.
        return prefs.getString(showBannerKey, "1");
    }

    public String getFavorite() {
        // Returns null when no favorites were ever saved, and DetailAdapter then starts with an
        // empty list.
        return prefs.getString(favoriteKey, null);
    }

    public void setFavorite(String favo) {
        editor.putString(favoriteKey, favo);
        editor.commit();
    }

    public String getLang() {
        return prefs.getString(langKey, null);
    }

    public void setLang(String lang) {
        editor.putString(langKey, lang);
        editor.commit();
    }

    public int getLangIndex() {
        // Falls back to 13 when no index has been saved.
        return prefs.getInt(langIndexKey, 13);
    }

    public void setLangIndex(int langIndex) {
        editor.putInt(langIndexKey, langIndex);
        editor.commit();
    }

    public boolean isAutoPlayAudio() {
        // Audio autoplay and the consent prompt both default to on until they are set.
        return prefs.getBoolean(autoPlayAudioKey, true);
    }

    public void setAutoPlayAudio(boolean autoPlayAudio) {
        editor.putBoolean(autoPlayAudioKey, autoPlayAudio);
        editor.commit();
    }

    public boolean isShowConsent() {
        return prefs.getBoolean(showConsentKey, true);
    }

    public void setShowConsent(boolean show) {
        editor.putBoolean(showConsentKey, show);
        editor.commit();
    }
}
