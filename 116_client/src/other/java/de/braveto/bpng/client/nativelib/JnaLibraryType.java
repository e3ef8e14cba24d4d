/*
 * Marker type that gives native library interfaces JNA's stdcall calling convention.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.win32.StdCallLibrary;

public interface JnaLibraryType extends StdCallLibrary {


}
