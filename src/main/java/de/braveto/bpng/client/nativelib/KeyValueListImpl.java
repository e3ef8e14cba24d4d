/*
 * Copies a native key-value list into KeyValuePair objects by reading its size and then each entry
 * by index, and finally releases the native list. A null pointer gives an empty list.
 */
package de.braveto.bpng.client.nativelib;

import com.sun.jna.Pointer;

import java.util.ArrayList;

public class KeyValueListImpl extends ArrayList<KeyValuePair>
{
  public KeyValueListImpl(Pointer pointer)
  {
    if(pointer != null)
    {
      int size = BpngClientLibInterface.BpngClientLibrary.INSTANCE.keyValueListGetSize(pointer);

      for(int i = 0; i < size; i++)
      {
        KeyValuePair entry = new KeyValuePair(BpngClientLibInterface.BpngClientLibrary.INSTANCE.keyValueListGetEntry(pointer, i));
        add(entry);
      }
      // Released only after every entry has been read, so the pointer must not be used afterwards.
      BpngClientLibInterface.BpngClientLibrary.INSTANCE.keyValueListRelease(pointer);
    }
  }
}
