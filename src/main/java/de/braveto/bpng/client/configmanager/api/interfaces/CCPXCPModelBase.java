/*
 * TSL item that also reports the package id it belongs to.
 */
package de.braveto.bpng.client.configmanager.api.interfaces;

public interface CCPXCPModelBase extends TSLItem {
    int getPackageId();
}
