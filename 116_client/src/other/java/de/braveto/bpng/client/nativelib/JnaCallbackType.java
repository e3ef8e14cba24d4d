/*
 * Marker type that gives callbacks extending it JNA's stdcall calling convention.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.win32.StdCallLibrary;

public interface JnaCallbackType extends StdCallLibrary.StdCallCallback {


}
