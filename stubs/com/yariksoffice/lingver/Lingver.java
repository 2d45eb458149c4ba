// Stand-in for Lingver (com.yariksoffice:lingver, not served by Maven Central): keeps the chosen language
// in shared preferences and sets it as the locale of the process, the application and the given context.
package com.yariksoffice.lingver;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import java.util.Locale;

public class Lingver {
    private static final String PREFS = "lingver_language";
    private static final String KEY_LANGUAGE = "language";
    private static Lingver instance;

    private final Application application;
    private final SharedPreferences prefs;

    private Lingver(Application application) {
        this.application = application;
        this.prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Applies the language chosen before, or defaultLanguage when none was. */
    @NonNull
    public static synchronized Lingver init(Application application, String defaultLanguage) {
        // This stub sets the locale only here and in setLocale, unlike Lingver, which also
        // registers callbacks that apply the locale to each activity created later and after
        // configuration changes.
        instance = new Lingver(application);
        String language = instance.prefs.getString(KEY_LANGUAGE, defaultLanguage);
        instance.apply(application, new Locale(language));
        return instance;
    }

    @NonNull
    public static synchronized Lingver getInstance() {
        if (instance == null) throw new IllegalStateException("Lingver should be initialized first");
        return instance;
    }

    public void setLocale(Context context, String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
        Locale locale = new Locale(language);
        apply(context, locale);
        apply(application, locale);
    }

    @NonNull
    public Locale getLocale() {
        // This stub returns the process default, which any code can change, unlike Lingver, which
        // returns the locale it stored.
        return Locale.getDefault();
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
