package de.braveto.bpng.client.nativelib;

import com.sun.jna.Library;

/**
 * Library type used by JNA
 *
 */
public interface JnaLibraryType extends Library {
}
