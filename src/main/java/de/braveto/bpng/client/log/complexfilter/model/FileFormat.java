/*
 * Lists the log file formats, each showing localized text that NbBundle looks up in the resource
 * bundle beside FileFormat rather than the constant name.
 */
package de.braveto.bpng.client.log.complexfilter.model;

import org.openide.util.NbBundle;

public enum FileFormat {

    /**
     * The plain MDF constant uses the unsorted key, pairing it with MDF_SORTED. Each toString call
     * repeats the lookup, and a missing key makes NbBundle throw MissingResourceException.
     */
    MDF {
        @Override
        public String toString() {
            return NbBundle.getMessage(FileFormat.class, "FileFormat.mdf.unsorted.text");
        }
    },CSV {

        @Override
        public String toString() {
            return NbBundle.getMessage(FileFormat.class, "FileFormat.csv.text");
        }
    }, MDF_SORTED {
        @Override
        public String toString() {
            return NbBundle.getMessage(FileFormat.class, "FileFormat.mdf.sorted.text");
        }
    }, RAW {
        @Override
        public String toString() {
            return NbBundle.getMessage(FileFormat.class, "FileFormat.raw.text");
        }
    }, TMT {
        @Override
        public String toString() {
            return NbBundle.getMessage(FileFormat.class, "FileFormat.tmt.text");
        }
    };
}
