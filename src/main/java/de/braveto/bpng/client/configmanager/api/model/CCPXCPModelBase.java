/*
 * Describes a TSL item that also reports the package ID it belongs to.
 */
package de.braveto.bpng.client.configmanager.api.model;

public interface CCPXCPModelBase extends TSLItem {

    int getPackageId();
}
