/*
 * Loads a bundled semicolon-separated list of German name, English name and alpha-2 code once,
 * during class initialisation. The entries are kept sorted by getCountry. Linear lookups by each
 * of the three fields return the first exact match, or null.
 */
package de.braveto.bpng.client.app.util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

import org.openide.util.Exceptions;

/**
 * The class <code>ISO3166Alpha2CSVReader</code> reads a ISO 3166 alpha2 codes and countrynames from a csv file.
 *
 */
public class ISO3166Alpha2CSVReader {

    /**
     * A single static list for the whole class; getList returns it directly, so any change is seen
     * by every caller.
     */
    private static ArrayList<ISO3166Alpha2Entry> iso3166Alpa2CodeList;

    static {
        // Runs once when the class loads; an IOException leaves the list empty or partly filled
        // and sorted only if reading finished.
        initList();
    }

    /**
     * Case-sensitive exact match, scanning the whole list.
     */
    public static ISO3166Alpha2Entry getForIso3166Alpha2Code(String code) {
        for (ISO3166Alpha2Entry en : iso3166Alpa2CodeList) {
            if (en.getIso3166Alpha2EntryString().equals(code)) {
                return en;
            }
        }
        return null;
    }

    public static ISO3166Alpha2Entry getForGermanCountryName(String germanName) {
        for (ISO3166Alpha2Entry en : iso3166Alpa2CodeList) {
            if (en.getGermanCountryName().equals(germanName)) {
                return en;
            }
        }
        return null;
    }

    public static ISO3166Alpha2Entry getForEnglishName(String englishName) {
        for (ISO3166Alpha2Entry en : iso3166Alpa2CodeList) {
            if (en.getEnglishCountryName().equals(englishName)) {
                return en;
            }
        }
        return null;
    }

    private static void initList() {

        iso3166Alpa2CodeList = new ArrayList<>();
        String strLine;
        try (DataInputStream in = new DataInputStream(ISO3166Alpha2CSVReader.class
                .getResourceAsStream("/de/braveto/bpng/client/app/util/ISO3166Alpha2CodeList.csv"))) {
            // Decodes with the platform default charset, so non-ASCII country names depend on the
            // running system.
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            while ((strLine = br.readLine()) != null) {
                ISO3166Alpha2Entry entry = parseISO3166Alpha2Line(strLine);
                if (entry != null) {
                    iso3166Alpa2CodeList.add(entry);
                }
            }

            Collections.sort(iso3166Alpa2CodeList, new Comparator<ISO3166Alpha2Entry>() {
                @Override
                public int compare(ISO3166Alpha2Entry first, ISO3166Alpha2Entry second) {
                    return first.getCountry().compareTo(second.getCountry());
                }
            });
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public static List<ISO3166Alpha2Entry> getList() {
        return iso3166Alpa2CodeList;
    }

    private static ISO3166Alpha2Entry parseISO3166Alpha2Line(String strLine) {

        // StringTokenizer merges adjacent separators, so "A;;B;C" yields A, B, C; lines with fewer
        // than three tokens are skipped and tokens after the third are ignored.
        StringTokenizer tokenizer = new StringTokenizer(strLine, ";");
        if (tokenizer.countTokens() < 3) {
            return null;
        }

        String germanName = tokenizer.nextToken();
        String englishName = tokenizer.nextToken();
        String iso3166Alpha2Token = tokenizer.nextToken();

        ISO3166Alpha2Entry entry = new ISO3166Alpha2Entry(germanName, englishName, iso3166Alpha2Token);
        return entry;
    }

}
