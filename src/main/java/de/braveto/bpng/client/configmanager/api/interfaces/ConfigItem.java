/*
 * Contract for configuration items bound to a package ID; -1 marks standalone items.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface ConfigItem {

    public static final int STANDALONE_PACKAGE_ID = -1;

    public int getPackageId();

    public void setPackageId(int packageId);
}
