package de.braveto.bpng.client.app.util;

import java.util.List;

/**
 * A configuration that stores modules in an additional zip file of its config package.
 *
 * @param <T> the module type
 */
public interface AdditionalZipConfig<T extends AdditionalConfigZipFileModule> {

    public int getPackageId();

    public List<T> getModulesWithAdditionalConfigZipFiles();

    /**
     * Name of the additional zip that holds the files of getModulesWithAdditionalConfigZipFiles.
     */
    public String getAdditionalConfigZipName();
}
