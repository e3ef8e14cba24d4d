/*
 * Shows FlexRay database frames as table rows, one frame per row, with slot, sender name and
 * message columns; the column titles come from the parent model.
 */
package de.braveto.bpng.client.onlinemonitor;

import de.braveto.bpng.client.dbsignal.flexray.FlexRayDBFrame;

import java.util.ArrayList;
import java.util.List;

public class FlexRayDBFrameTableModel extends FlexRayDBTableModel {

    List<FlexRayDBFrame> frames = new ArrayList<FlexRayDBFrame>();

    /**
     * Keeps the given list itself, not a copy, so update later clears and refills the caller's
     * list.
     */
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

        switch (columnIndex) {
            case 0:
                // Slot as at least three uppercase hex digits: slot 26 gives "0x01A".
                return "0x" + String.format("%03X", frame.getSlot());
            case 1:
                return frame.getSenderName();
            case 2:
                return frame.getMessage();
            case 3:
                return "Signal";

        }
        return "";
    }

    public void update(List<FlexRayDBFrame> newFrameList) {
        frames.clear();
        frames.addAll(newFrameList);
        // Notifies listeners so attached tables redraw all rows.
        fireTableDataChanged();
    }
}
