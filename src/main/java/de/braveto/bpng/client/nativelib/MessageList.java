/*
 * Contract for an indexed, releasable list of native message pointers.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

public interface MessageList {

    int getSize();

    Pointer getMessage(int index);

    Pointer getOriginalMessage();

    boolean hasPduMessages();

    void release();
}
