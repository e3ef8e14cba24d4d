package de.braveto.bpng.client.app.util;

import java.util.Locale;

/**
 * One country of the ISO 3166 alpha-2 list: its German and English name and its two-letter code.
 */
public class ISO3166Alpha2Entry {

    private final String germanCountryName;
    private final String englishCountryName;
    private final String iso3166Alpha2EntryString;

    public ISO3166Alpha2Entry(String germanCountryName, String englishCountryName, String iso3166Alpha2EntryString) {
        this.germanCountryName = germanCountryName;
        this.englishCountryName = englishCountryName;
        this.iso3166Alpha2EntryString = iso3166Alpha2EntryString;
    }

    public String getGermanCountryName() {
        return germanCountryName;
    }

    public String getEnglishCountryName() {
        return englishCountryName;
    }

    public String getIso3166Alpha2EntryString() {
        return iso3166Alpha2EntryString;
    }

    /**
     * @return the country name in the language of the user: German for a German locale, else English
     */
    public String getCountry() {
        // Only the language is compared, so de_AT and de_CH also get the German name. The default
        // locale is read on every call, so a change takes effect at once.
        if (Locale.getDefault().getLanguage().equals(Locale.GERMAN.getLanguage())) {
            return germanCountryName;
        }
        return englishCountryName;
    }

    @Override
    public String toString() {
        // This follows the default locale, so the text may change between calls.
        return getCountry();
    }
}
