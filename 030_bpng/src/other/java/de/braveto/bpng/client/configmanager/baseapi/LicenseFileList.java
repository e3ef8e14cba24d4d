package de.braveto.bpng.client.configmanager.baseapi;

import de.braveto.bpng.client.app.util.LicenseFile;

import java.util.ArrayList;
import java.util.Collection;

/**
 * List type for tslbase license files
 */
public class LicenseFileList extends ArrayList<LicenseFile> {

    public LicenseFileList() {
    }

    public LicenseFileList(Collection<? extends LicenseFile> col) {
        super(col);
    }
    
    /**
     * @param id the package id
     * @return the license file with given package id or null if no file is found
     */
    public LicenseFile getLicenseWithPackageId(int id) {
        // Linear search; the first match wins if package ids repeat.
        for (LicenseFile lf : this) {
            if (lf.getPackageId() == id) {
                return lf;
            }
        }
        
        return null;
    }
}
