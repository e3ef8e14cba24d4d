/*
 * A list of license files with two lookups: the first entry matching a package ID, and the package
 * IDs of every entry that grants a given license type.
 */
package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.LicenseFile;
import de.braveto.bpng.client.app.util.LicenseProvider;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Class to store license keys found on the device
 *
 */
public class LicenseFileList extends ArrayList<LicenseFile> {


    public LicenseFileList() {
        super();
    }


    public LicenseFileList(final Collection<? extends LicenseFile> col) {
        super(col);
    }


    /**
     * Returns the first match in list order, so a later entry with the same package ID is never
     * returned; returns null when nothing matches.
     */
    public LicenseFile getLicenseWithPackageId(final int packageId) {
        for (final LicenseFile lf : this) {
            if (lf.getPackageId() == packageId) {
                return lf;
            }
        }

        return null;
    }


    /**
     * Returns a new list that is empty when no entry grants the type; an ID appears once per
     * matching entry, so duplicates repeat.
     */
    public ArrayList<Integer> checkLicenseActive(final LicenseProvider.BPNGLicenseType lt) {
        final ArrayList<Integer> retVal = new ArrayList<Integer>();

        for (final LicenseFile lf : this) {
            if (lf.isLicenseAvailable(lt)) {
                retVal.add(lf.getPackageId());
            }
        }

        return retVal;
    }

}
