/*
 * Wraps a pointer to a native message list and forwards size queries, element access and release
 * to the native library's shared instance, keeping no data on the Java side.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

/**
 * Java representation of the native message list IMessageList.
 */
public class TMLibPduMessageList implements MessageList {

    private final Pointer messageListPointer;

    TMLibPduMessageList(Pointer messageListPointer) {
        this.messageListPointer = messageListPointer;
    }

    @Override
    public int getSize() {
        return BpngClientLibInterface.BpngClientLibrary.INSTANCE.messageListGetSize(messageListPointer);
    }

    @Override
    public Pointer getMessage(int index) {
        return BpngClientLibInterface.BpngClientLibrary.INSTANCE.messageListGetMessage(messageListPointer, index);
    }

    @Override
    public Pointer getOriginalMessage() {
        // Treats the element at index 0 as the original message, which goes through the same
        // native lookup as any other index.
        return getMessage(0);
    }

    @Override
    public boolean hasPduMessages() {
        // Fixed answer: a list of this kind always reports that it holds PDU messages.
        return true;
    }

    @Override
    public void release() {
        BpngClientLibInterface.BpngClientLibrary.INSTANCE.releaseIMessageList(messageListPointer);
    }
}
