/*
 * Shows a list of FlexRay frames as a three-column table of slot, sender and message, with the
 * headers coming from FlexRayDBTableModel.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;

import java.util.ArrayList;
import java.util.List;

public class FlexRayDBFrameTableModel extends FlexRayDBTableModel {

  List<FlexRayDBFrame> frames = new ArrayList<>();

  public FlexRayDBFrameTableModel(List<FlexRayDBFrame> currentFrames) {
    frames = currentFrames;
  }

  @Override
  public Object getObject(int index) {
    return frames.get(index);
  }

  @Override
  public int getRowCount() {
    return frames.size();
  }

  @Override
  public int getColumnCount() {
    return 3;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    FlexRayDBFrame frame = frames.get(rowIndex);
    if (frame == null) {
      return "Error";
    }
    if (columnIndex == 0) {
      // The slot is shown as three-digit upper-case hex, so slot 42 shows 0x02A.
      return "0x" + String.format("%03X", frame.getSlot());
    } else if (columnIndex == 1) {
      return frame.getSenderName();
    } else if (columnIndex == 2) {
      return frame.getMessage();
    } else if (columnIndex == 3) {
      return "Signal";
    }

    return "";
  }

  /**
   * Refills the held list in place, and that list is the one given to the constructor. It then
   * tells listeners to redraw every row.
   */
  public void update(List<FlexRayDBFrame> newFrameList) {
    frames.clear();
    frames.addAll(newFrameList);
    fireTableDataChanged();
  }
}
