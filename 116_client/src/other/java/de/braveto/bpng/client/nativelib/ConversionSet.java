/*
 * Wraps one native conversion set handle. The constructor asks the native library to create the
 * set, and the add, load and save methods pass that handle and their arguments to the library.
 * getPointer hands the same handle to other native calls. finalize frees the native memory when
 * the garbage collector reclaims the wrapper.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import de.braveto.bpng.client.app.util.ChannelType;

public class ConversionSet {

  private BpngClientLibInterface.BpngClientLibrary LIB = null;
  private Pointer convSetPtr = null;

  public ConversionSet() {
    LIB = BpngClientLibInterface.BpngClientLibrary.INSTANCE;
    convSetPtr = LIB.createNewConversionSet();
  }

  public void addChannel(ChannelType type, int typeIndex, String format, int fileId, int offset, int mainboardnumber, boolean mappingActive,
          int mappedChannelId) {
    // The channel type is sent as its enum ordinal, so reordering the ChannelType constants
    // changes the number the library receives.
    LIB.addChannelByType(convSetPtr, type.ordinal(), typeIndex, format, fileId, offset, mainboardnumber, mappingActive, mappedChannelId);
  }

  public void addRdbIdRange(long lower, long upper) {
    LIB.addRdbIdRange(convSetPtr, lower, upper);
  }

  public void addTimeSpan(long start, long end) {
    LIB.addTimeSpan(convSetPtr, start, end);
  }

  public boolean loadFormats(String path) {
    return LIB.loadFormats(convSetPtr, path);
  }

  public boolean saveFormats(String path) {
    return LIB.saveFormats(convSetPtr, path);
  }

  public Pointer getPointer() {
    return convSetPtr;
  }

  @Override
  protected void finalize() throws Throwable {

    try {
      LIB.freeConversionSetMemory(convSetPtr);
    } finally {
      super.finalize();
    }
  }

}
