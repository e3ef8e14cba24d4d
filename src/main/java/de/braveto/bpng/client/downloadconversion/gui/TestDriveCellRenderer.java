/*
 * Renders each cell of a test drive event table and picks a component per column. Column 0 gets
 * the inherited boolean renderer, column 1 a three-line text list, column 2 a three-line list of
 * timestamp and reproducibility labels, and column 3 a list of information, voice-note and camera
 * icons. Each call first applies the row's background and foreground to the renderer itself and to
 * all three lists, then fills the model for the requested column and returns that list. The lists,
 * models and labels are fields reused for every row, so each call clears the model and resets
 * renderer state before filling it. INIT and EMPTY rows short-circuit to the inherited placeholder
 * labels.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.testdrive.TestDriveEntry;
import de.braveto.bpng.client.app.ui.TMColors;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class TestDriveCellRenderer extends EventCellRenderer {

    /**
     * These models back the lists returned for columns 1 to 3. As fields they are shared by all
     * rows, so each must be cleared before it is filled, or the previous row's lines would remain.
     */
    private final DefaultListModel<String> modelCol1;
    private final JList col1List = new JList();
    private final DefaultListModel<JLabel> modelCol2;
    private final JList col2List = new JList();
    private final DefaultListModel<JLabel> modelCol3;
    private final JList col3List = new JList();
    /**
     * Labels placed into the column 2 and 3 models. One instance may appear several times in a
     * model, as whiteSpaceLabel does for headlines, because IconListCellRenderer simply returns
     * the stored label.
     */
    private final JLabel informationIcon;
    private final JLabel whiteSpaceLabel;
    private final JLabel timestampLabel;
    private final JLabel reproducibilityIcon;

    public TestDriveCellRenderer(Lookup lookup) {
        super(lookup);
        modelCol1 = new DefaultListModel<>();
        modelCol2 = new DefaultListModel<>();
        modelCol3 = new DefaultListModel<>();
        col1List.setModel(modelCol1);
        col2List.setModel(modelCol2);
        col3List.setModel(modelCol3);
        // Columns 2 and 3 hold JLabel elements. They need a renderer that returns the element
        // itself, since the default renderer would draw the label's toString text.
        col2List.setCellRenderer(new IconListCellRenderer());
        col3List.setCellRenderer(new IconListCellRenderer());
        whiteSpaceLabel = new JLabel(" ");
        informationIcon = new JLabel(ImageGetter.getIcon("information.png"));
        timestampLabel = new JLabel();
        reproducibilityIcon = new JLabel(ImageGetter.getIcon("error.png"));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        if (value == null) {
            return this;
        }

        EventListEntryBase event = null;
        TestDriveEntry entry = null;

        if (value instanceof EventListEntryBase) {
            event = (EventListEntryBase) value;
        }

        if (value instanceof TestDriveEntry) {
            entry = (TestDriveEntry) value;
        }

        // A value of any other type is drawn as the bare renderer.
        if (event == null && entry == null) {
            return this;
        }

        // While the list is initialising, the table shows a wait cursor and only column 2 shows
        // the init label. Any other row type clears the cursor, so it resets as soon as a non-INIT
        // row is painted.
        if (event.getType() == EventListEntryBase.EventType.INIT) {
            table.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            if (column == 2) {
                return initLabel;
            } else {
                return this;
            }
        } else {
            table.setCursor(null);
        }

        // An EMPTY row shows the inherited empty label in column 1 only.
        if (event.getType() == EventListEntryBase.EventType.EMPTY) {
            if (column == 1) {
                return emptyLabel;
            } else {
                return this;
            }
        }
        // Handle special cases
        if (event.getType() == EventListEntryBase.EventType.HEADLINE) {
            // A HEADLINE is yellow even when included. Otherwise included rows are blue and the
            // rest white, and enabledColors is handed to each color lookup.
            setBackGroundOnRow(TMColors.TM_YELLOW_OLD.getColor(enabledColors));
        } else if (event.isIncluded()) {
            setBackGroundOnRow(TMColors.SELECTION_BLUE.getColor(enabledColors));
        } else {
            setBackGroundOnRow(TMColors.WHITE.getColor(enabledColors));
        }
        // Text is black only when the event is enabled and enabledColors is true. If either
        // condition fails, it is gray.
        if (!event.isDisabled() && enabledColors) {
            setForeGroundOnRow(Color.BLACK);
        } else {
            setForeGroundOnRow(Color.GRAY);
        }
        // The renderer itself is reused, so the tooltip and icon left from the previous cell are
        // cleared here.
        setToolTipText(null);
        setIcon(null);

        // Column 0 uses the boolean renderer only for selectable, non-fake events. Other events
        // fall through to the final return of the bare renderer.
        if (column == 0) {
            if (event.isSelectable() && !event.isFake()) {
                return booleanRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        } else if (column == 1) {
            // The renderer is reset to plain on every call because several cases below switch the
            // shared list to bold. Without the reset, bold would carry over to later rows.
            col1List.setCellRenderer(new DefaultListCellRenderer());
            setHorizontalAlignment(JLabel.LEFT);
            // Selectable entries that neither start a section nor are headlines get a 10-pixel
            // left inset, while the others get none.
            if (event.isSelectable() && !event.isSectionStartType() && event.getType() != EventListEntryBase.EventType.HEADLINE) {
                setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
            } else {
                setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
            }
            // The three builders become the three lines of the column 1 list, and tooltipText
            // becomes that list's tooltip. A case leaves a builder empty where its line stays
            // blank.
            StringBuilder textRow0 = new StringBuilder();
            StringBuilder textRow1 = new StringBuilder();
            StringBuilder textRow2 = new StringBuilder();
            StringBuilder tooltipText = new StringBuilder("");

            switch (event.getType()) {
                case START_TESTDRIVE:
                    long dataSizeUncompr = event.getEventDataSizeUncompressed();
                    long dataSizeCompr = event.getEventDataSizeCompressed();
                    // If either size is -1, the start line gets the isDetermined message in place
                    // of sizes, and no size is appended.
                    if (dataSizeUncompr == -1 || dataSizeCompr == -1) {
                        textRow0.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.testDriveStart.message",
                                entry.getIndex(),
                                NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.startup.message",
                                        NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.isDetermined.message"))));
                    } else {
                        if (dataSizeCompr != -1 && dataSizeCompr != dataSizeUncompr) {
                            tooltipText.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.compressedSize.hint"));
                        }
                        // There is one pass when both sizes are equal and two otherwise. The first
                        // pass formats the compressed size and the second the uncompressed one,
                        // giving "(compressed/uncompressed)" in both the line and the tooltip.
                        int loopCnt = dataSizeUncompr == dataSizeCompr ? 1 : 2;
                        textRow0.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.testDriveStart.message",
                                entry.getIndex(),
                                NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.startup.message", "    ")));

                        for (int cnt = 0; cnt < loopCnt; cnt++) {
                            long dataSize = cnt == 0 ? dataSizeCompr : dataSizeUncompr;
                            String sizeString = dataSize + "Byte";
                            // Each step divides by 1024 with integer division, so fractions are
                            // dropped. For example, 2048000 becomes 2000 kByte, and since 2000 >
                            // 1024 it becomes 1MB. Only the gigabyte step keeps a fraction.
                            if (dataSize > 1024) {
                                dataSize = dataSize / 1024; // to kbyte
                                sizeString = dataSize + "kByte";
                            }
                            if (dataSize > 1024) {
                                dataSize = dataSize / 1024; // to mbyte
                                sizeString = dataSize + "MB";
                            }
                            // For example, 3000 MB gives 2.9296875. The point becomes a comma, and
                            // cutting after two decimals yields "2,92 GB", which is truncated, not
                            // rounded.
                            if (dataSize > 1024) {
                                double floatSize = dataSize;
                                floatSize = floatSize / 1024; // to gbyte
                                sizeString = "" + floatSize;
                                int point = sizeString.indexOf('.');
                                if (point != -1) {
                                    sizeString = sizeString.replace('.', ',');
                                }
                                point = sizeString.indexOf(',');
                                if (point != -1 && sizeString.length() > point + 3) {
                                    sizeString = sizeString.substring(0, point + 3);
                                }
                                sizeString += " GB";
                            }
                            // dataSize here is the already scaled value. If it is 0, or the event
                            // has no channel map entries, the no-data message is appended and the
                            // loop stops.
                            if (dataSize > 0 && event.getChannelMap() != null && !event.getChannelMap().isEmpty()) {
                                if (loopCnt == 1) {
                                    textRow0.append('(');
                                    textRow0.append(sizeString);
                                    textRow0.append(')');
                                } else {
                                    if (cnt == 0) {
                                        textRow0.append('(');
                                        textRow0.append(sizeString);
                                        tooltipText.append('(');
                                        tooltipText.append(sizeString);
                                    } else {
                                        textRow0.append('/');
                                        textRow0.append(sizeString);
                                        textRow0.append(')');
                                        tooltipText.append('/');
                                        tooltipText.append(sizeString);
                                        tooltipText.append(')');
                                    }
                                }
                            } else {
                                textRow0.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.noDataEvent.message"));
                                break; // stop loop
                            }
                        }
                    }
                    // The second line marks an open or an empty test drive. Otherwise a single
                    // space keeps the line non-empty.
                    if (entry.isOpenTestDrive()) {
                        textRow1.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.virtualTestDriveStart.message"));
                    } else if (entry.isEmpty()) {
                        textRow1.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.startTestDrive.empty.text"));
                    } else {
                        textRow1.append(" ");
                    }
                    // The third line is the test name, and the bold renderer makes all three lines
                    // of a start row bold.
                    textRow2.append(entry.getTestName());
                    col1List.setCellRenderer(new BoldListCellRenderer());
                    break;
                // For a closed test drive the end message goes on the second line, matching the
                // timestamp that column 2 places on its second line for STOP_TESTDRIVE rows.
                case STOP_TESTDRIVE:
                    if (entry.isOpenTestDrive()) {
                        textRow0.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.virtualTestDriveEnd.message"));
                        textRow1.append(" ");
                        textRow2.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.endOfDataEvent.message"));
                    } else {
                        textRow0.append(" ");
                        textRow1.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.testDriveEnd.message"));
                    }
                    col1List.setCellRenderer(new BoldListCellRenderer());
                    break;
                case MARKER:
                    textRow0.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.defect.message",
                            entry.getIndex(),
                            entry.getDefectText()));
                    break;
                case INFO:
                case HEADLINE:
                    // Fake entries show no text. Their comment is matched against fixed phrases to
                    // choose a tooltip, and a comment matching none leaves the tooltip empty.
                    if (event.isFake()) {
                        if (event.getComment().contains("StartUp set by RdbHandler")) {
                            tooltipText.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.startup.message"));
                        } else if (event.getComment().contains("ShutDown set by RdbHandler")) {
                            tooltipText.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.shutdownEvent.message"));
                        } else if (event.getComment().contains("Last RDB Entry is TraceBlock") || event.getComment().contains("Last RDB Entry is Event")) {
                            tooltipText.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.powerDownEvent.message"));
                        }
                    } else {
                        // Non-fake INFO and HEADLINE entries show their comment on the second
                        // line, in bold.
                        textRow0.append(" ");
                        textRow1.append(event.getComment());
                        col1List.setCellRenderer(new BoldListCellRenderer());
                    }
                    break;
                default:
                    textRow0.append("");
                    break;
            }
            // Set text and tooltip in column 1  
            modelCol1.clear();
            // The list is refilled with exactly three lines on every call, so its rows line up
            // with the three entries of column 2.
            modelCol1.add(0, textRow0.toString());
            modelCol1.add(1, textRow1.toString());
            modelCol1.add(2, textRow2.toString());
            col1List.setToolTipText(tooltipText.toString());

            return col1List;
        } else if (column == 2) {
            modelCol2.clear();
            setHorizontalAlignment(JLabel.LEFT);
            setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
            
            // check TimeZone
            TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(event.getTimeZone());
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }
            timeStampFormat.setTimeZone(timeZone);
            timestampLabel.setText(timeStampFormat.format(new Date(event.getTimestampInSeconds())));

            // HEADLINE rows show no timestamp. STOP_TESTDRIVE rows show it on the second line, and
            // all other types on the first.
            if (event.getType().equals(EventListEntryBase.EventType.HEADLINE)) {
                modelCol2.add(0, whiteSpaceLabel);
                modelCol2.add(1, whiteSpaceLabel);
            } else if (event.getType().equals(EventListEntryBase.EventType.STOP_TESTDRIVE)) {
                modelCol2.add(0, whiteSpaceLabel);
                modelCol2.add(1, timestampLabel);
            } else {
                modelCol2.add(0, timestampLabel);
                modelCol2.add(1, whiteSpaceLabel);
            }

            // For markers the third line shows a reproducibility icon, swapped into the shared
            // label according to the entry's reproducibility. Other rows get a blank there.
            if (event.getType().equals(EventListEntryBase.EventType.MARKER)) {

                switch (entry.getReproducibilty()) {
                    case SPORADIC:
                        reproducibilityIcon.setIcon(ImageGetter.getIcon("severitySporadic16x16.png"));
                        break;
                    case REPRODUCABLE:
                        reproducibilityIcon.setIcon(ImageGetter.getIcon("severityReproducable16x16.png"));
                        break;
                    case SINGLE:
                        reproducibilityIcon.setIcon(ImageGetter.getIcon("severityOnce16x16.png"));
                        break;
                }
                modelCol2.add(2, reproducibilityIcon);
            } else {
                modelCol2.add(2, whiteSpaceLabel);
            }

            return col2List;
        } else if (column == 3) {
            // Column 3 stacks an information icon for start and marker rows, then a speaker or
            // blank, then a camera or empty label. internalRow moves the later two down by one
            // when the information icon is present.
            modelCol3.clear();
            EventListEntryBase.EventType type = event.getType();
            int internalRow = 0;
            if (type.equals(EventListEntryBase.EventType.START_TESTDRIVE) || type.equals(EventListEntryBase.EventType.MARKER)) {
                modelCol3.add(internalRow++, informationIcon);
            }
            boolean setIconRect = false;
            // Disabled icon variants follow the same rule as gray text: a disabled event, or
            // enabledColors being false. The camera choice also depends on whether screenshots are
            // locked.
            if (event.hasVoiceNote()) {
                if (!event.isDisabled() && enabledColors) {
                    modelCol3.add(internalRow++, speakerIcon);
                } else {
                    modelCol3.add(internalRow++, speakerIconDisabled);
                }
                setIconRect = true;
            } else {
                modelCol3.add(internalRow++, whiteSpaceLabel);
            }
            if (event.hasScreenshots()) {
                if (!event.isDisabled() && enabledColors) {
                    modelCol3.add(internalRow, getCameraIcon(event.hasLockedScreenShots()));
                } else {
                    modelCol3.add(internalRow, getCameraDisabledIcon(event.hasLockedScreenShots()));
                }
                setIconRect = true;
            } else {
                modelCol3.add(internalRow, new JLabel());
            }
            // When a voice note or screenshot icon was added, the list is laid out first so the
            // labels' bounds are current. Those bounds, relative to col3List, are then stored on
            // the event.
            if (setIconRect) {
                col3List.doLayout();
                if (!event.isDisabled() && enabledColors) {
                    event.setVoiceNoteIconRect(speakerIcon.getBounds());
                    event.setCamIconRect(getCameraIcon(event.hasLockedScreenShots()).getBounds());
                } else {
                    event.setVoiceNoteIconRect(speakerIconDisabled.getBounds());
                    event.setCamIconRect(getCameraDisabledIcon(event.hasLockedScreenShots()).getBounds());
                }
            }
            return col3List;
        }
        // This is reached for column 0 rows without a boolean renderer and for any column beyond
        // 3.
        return this;
    }

    /**
     * Applies the row color to the renderer and all three lists, so whichever component a column
     * returns matches its neighbours.
     */
    private void setBackGroundOnRow(Color color) {
        this.setBackground(color);
        this.col1List.setBackground(color);
        this.col2List.setBackground(color);
        this.col3List.setBackground(color);
    }

    /**
     * Applies the text color the same way, so returned lists and the bare renderer agree.
     */
    private void setForeGroundOnRow(Color color) {
        this.setForeground(color);
        this.col1List.setForeground(color);
        this.col2List.setForeground(color);
        this.col3List.setForeground(color);
    }

    /**
     * Draws list elements that are themselves JLabels by returning the element unchanged. An
     * element of another type causes a ClassCastException, and selection and focus are ignored.
     */
    class IconListCellRenderer extends DefaultListCellRenderer {

        /**
         * Holds only the most recently returned label and is overwritten on every call.
         */
        private JLabel label = new JLabel();

        public IconListCellRenderer() {
            super();
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            label = (JLabel) value;
            return label;
        }
    }

    /**
     * Renders each element as the default renderer does, then sets a bold variant of the resulting
     * font.
     */
    @SuppressWarnings("serial")
    class BoldListCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            c.setFont(c.getFont().deriveFont(Font.BOLD));
            return c;
        }
    }
}
