package de.braveto.bpng.client.nativelib;

import com.sun.jna.Callback;

/**
 * Callback type used by JNA
 *
 */
public interface JnaCallbackType extends Callback {
}
