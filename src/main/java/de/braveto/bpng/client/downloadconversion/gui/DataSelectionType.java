/*
 * Data selection types, each with a fixed index. A static map built from the enum values lets
 * fromIndex look up a type, and an unknown index such as 5 or -1 falls back to EVENT_SELECTION.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import java.util.HashMap;
import java.util.Map;

public enum DataSelectionType
{
   EVENT_SELECTION(0),
   TIMESPAN_SELECTION(1),
   TESTDRIVE_SELECTION(2);

   public final int index;
   private static final Map<Integer, DataSelectionType> typeMap = new HashMap<Integer, DataSelectionType>();

   static {
      for (DataSelectionType val : DataSelectionType.values()) {
         typeMap.put(val.index, val);
      }
   }

   private DataSelectionType(int index)
   {
      this.index = index;
   }

   public static DataSelectionType fromIndex(int index)
   {
      if (typeMap.containsKey(index)) {
         return typeMap.get(index);
      }
      return EVENT_SELECTION;
   }
}
