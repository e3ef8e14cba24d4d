/*
 * Renders each row of the trace browser table from event and test drive entries, producing a check
 * box, a three-line text list, a time and icon list, or an icon list depending on the column asked
 * for. Each call first recolors this label and its three JLists for the row, then clears and
 * refills the list model for that column and returns the list as the cell component. The lists,
 * their models and the labels are fields reused across all calls, so every call must rebuild the
 * model it returns. INIT and EMPTY rows return before any coloring, and INIT rows also switch the
 * table to a wait cursor.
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

/**
 * Implements the trace browser entry renderer
 */
public class TestDriveCellRenderer extends EventCellRenderer {

    private final DefaultListModel<String> modelCol1; // contains TestDrive number, if row is a Test Drive start row. Contains the "Failure #" Text if row is a Failure MARKER row. Contains Comment, if row is an Info row.
    private final JList col1List = new JList();
    private final DefaultListModel<JLabel> modelCol2;
    private final JList col2List = new JList();
    private final DefaultListModel<JLabel> modelCol3;
    private final JList col3List = new JList();
    private final JLabel informationIcon;
    private final JLabel whiteSpaceLabel;
    private final JLabel timestampLabel;
    private final JLabel reproducibilityIcon;

    /**
     * Binds each list to its model once. Columns 2 and 3 use IconListCellRenderer because their
     * models hold JLabels that must appear as themselves rather than as their toString text;
     * column 1's renderer is replaced on every call instead.
     */
    public TestDriveCellRenderer(Lookup lookup) {
        super(lookup);

        modelCol1 = new DefaultListModel<>();
        modelCol2 = new DefaultListModel<>();
        modelCol3 = new DefaultListModel<>();

        col1List.setModel(modelCol1);
        col2List.setModel(modelCol2);
        col3List.setModel(modelCol3);

        col2List.setCellRenderer(new IconListCellRenderer());
        col3List.setCellRenderer(new IconListCellRenderer());

        whiteSpaceLabel = new JLabel(" ");
        informationIcon = new JLabel(ImageGetter.getIcon("information.png"));
        timestampLabel = new JLabel();
        reproducibilityIcon = new JLabel(ImageGetter.getIcon("error.png"));
    }


    /**
     * Component will be set to a specific format and returned by this method.
     *
     * @return component for JTable
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A null value returns this renderer without changing it.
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

        // If neither a test drive nor an event entry, there should be nothing to render (this should not be possible, but if no return statement here, an exception will occur below
        if (event == null && entry == null) {
            return this;
        }

        // The wait cursor stays on the table until a non-INIT row is rendered, which sets the
        // cursor back to null. Only column 2 shows the loading label for INIT rows.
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

        // EMPTY rows show the empty label only in column 1; every other column returns this
        // renderer.
        if (event.getType() == EventListEntryBase.EventType.EMPTY) {
            if (column == 1) {
                return emptyLabel;
            } else {
                return this;
            }
        }

        // Background priority is HEADLINE yellow first, then blue for included rows, then white.
        if (event.getType() == EventListEntryBase.EventType.HEADLINE) {
            setBackGroundOnRow(TMColors.TM_YELLOW_OLD.getColor(enabledColors));
        } else if (event.isIncluded() == true) {
            setBackGroundOnRow(TMColors.SELECTION_BLUE.getColor(enabledColors));
        } else {
            setBackGroundOnRow(TMColors.WHITE.getColor(enabledColors));
        }

        // set foreground color
        if ((event.isDisabled() == false) && (enabledColors == true)) {
            // Text is black only when the event is not disabled and colors are enabled; otherwise
            // this label and all three lists turn gray.
            setForeGroundOnRow(Color.BLACK);
        } else {
            setForeGroundOnRow(Color.GRAY);
        }

        // set default tooltip
        this.setToolTipText(null);

        // set default icon
        this.setIcon(null);

        // build column content
        if (column == 0) {
            // Only selectable, non-fake events get a check box. Other rows fall through to the
            // final return and show this empty label in the row's colors.
            if (event.isSelectable() && (event.isFake() == false)) {
                return booleanRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        } else if (column == 1) {
            // The plain renderer is restored on every call because START_TESTDRIVE, STOP_TESTDRIVE
            // and non-fake INFO/HEADLINE rows swap in the bold one, which would otherwise carry
            // over to the next row.
            col1List.setCellRenderer(new DefaultListCellRenderer());
            setHorizontalAlignment(LEFT);
            // Selectable entries that are neither section starts nor headlines get a 10 pixel left
            // indent; all other rows have no left inset.
            if (event.isSelectable() && !event.isSectionStartType() && !event.getType().equals(EventListEntryBase.EventType.HEADLINE)) {
                this.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
            } else {
                this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
            }

            // The three builders become the three lines of col1List, in order. Any builder a case
            // leaves untouched yields a blank line.
            StringBuilder textRow0 = new StringBuilder();
            StringBuilder textRow1 = new StringBuilder();
            StringBuilder textRow2 = new StringBuilder(); // third line of the entry
            StringBuilder tooltipText = new StringBuilder("");

            switch (event.getType()) {
                // Test drive end rows put the end message on the second line, in bold.
                case STOP_TESTDRIVE:
                    textRow0.append(" ");
                    textRow1.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.testDriveEnd.message"));
                    col1List.setCellRenderer(new BoldListCellRenderer());
                    break;
                case START_TESTDRIVE:
                    long dataSizeUncompr = event.getEventDataSizeUncompressed();
                    long dataSizeCompr = event.getEventDataSizeCompressed();

                    // If either size is -1, the first line gets the startup text built with the
                    // is-determined message instead of sizes, and no size tooltip is added.
                    if ((dataSizeUncompr == -1) || (dataSizeCompr == -1)) {
                        textRow0.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.testDriveStart.message",
                                entry.getIndex(), NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.startup.message", NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.isDetermined.message"))));
                    } else {
                        // The compressed-size hint goes into the tooltip only when the two sizes
                        // differ.
                        if ((dataSizeCompr != -1) && (dataSizeCompr != dataSizeUncompr)) {
                            tooltipText.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.compressedSize.hint"));
                        }

                        String sizeString;
                        // Two passes, compressed then uncompressed, run when the sizes differ; one
                        // pass runs when they are equal, so the same size is not shown twice.
                        int loopCnt = 2;
                        if (dataSizeUncompr == dataSizeCompr) {
                            loopCnt = 1;
                        }
                        textRow0.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.testDriveStart.message",
                                entry.getIndex(), NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.startup.message", "    ")));
                        for (int cnt = 0; cnt < loopCnt; cnt++) {
                            long dataSize = (cnt == 0) ? dataSizeCompr : dataSizeUncompr;
                            sizeString = dataSize + "Byte";
                            // Each step divides by 1024 with integer division and relabels,
                            // truncating rather than rounding. For example, 3,000,000 bytes
                            // becomes 2929 kByte and then 2 MB.
                            if (dataSize > 1024) {
                                dataSize = dataSize / 1024;
                                sizeString = dataSize + "kByte";
                            }
                            if (dataSize > 1024) {
                                dataSize = dataSize / 1024;
                                sizeString = dataSize + "MB";
                            }
                            // Above 1024 MB the value is printed as a decimal with a comma and cut
                            // to two decimals. For example, 1907 MB gives 1.8623046875, then
                            // "1,8623046875", then "1,86 GB".
                            if (dataSize > 1024) {
                                double floatSize = dataSize;
                                floatSize /= 1024;
                                sizeString = "" + floatSize;
                                int point = sizeString.indexOf('.');
                                if (point != -1) {
                                    sizeString = sizeString.replace('.', ',');
                                }
                                point = sizeString.indexOf(',');
                                if (point != -1) {
                                    if (sizeString.length() > point + 3) {
                                        sizeString = sizeString.substring(0, point + 3);
                                    }
                                }
                                sizeString = sizeString + " GB";
                            }
                            // A non-positive size or a null or empty channel map replaces the
                            // sizes with the no-data message. This break leaves only the for loop,
                            // so the second line and the test name below are still filled in.
                            if ((dataSize <= 0) || (event.getChannelMap() == null) || event.getChannelMap().isEmpty()) {
                                textRow0.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.noDataEvent.message"));
                                break;
                            } else {
                                // With one size the text reads "(2kByte)". With two, pass 0 opens
                                // "(2kByte" and pass 1 closes "/4kByte)", and the same pair is
                                // copied into the tooltip after the compressed-size hint.
                                if (loopCnt == 1) {
                                    textRow0.append('(');
                                    textRow0.append(sizeString);
                                    textRow0.append(')');
                                } else if (cnt == 0) {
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
                        }
                    }
                    // Start rows leave the second line blank and put the test name on the third,
                    // with all three lines bold.
                    textRow1.append(" ");
                    textRow2.append(entry.getTestName());
                    col1List.setCellRenderer(new BoldListCellRenderer());
                    break;
                case MARKER:
                    // Failure marker rows show the entry index on the first line and the failure
                    // text on the third, in the plain font.
                    textRow0.append("Fehler #").append(entry.getIndex());
                    textRow1.append(" ");
                    textRow2.append(entry.getFailureText());
                    break;
                case MARKER_CLEAR:
                    textRow0.append(NbBundle.getMessage(TestDriveCellRenderer.class, "TestDriveCellRenderer.failureClearedEvent.message"));
                    break;
                case INFO:
                case HEADLINE:
                    // Fake INFO/HEADLINE rows get no text, only a tooltip chosen by matching fixed
                    // phrases in the comment. A fake row whose comment matches none of them shows
                    // three empty lines and no tooltip.
                    if (event.isFake()) {
                        if (event.getComment().contains("StartUp set by RdbHandler")) {
                            tooltipText.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.startup.message"));
                        } else if (event.getComment().contains("ShutDown set by RdbHandler")) {
                            tooltipText.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.shutdownEvent.message"));
                        } else if (event.getComment().contains("Last RDB Entry is TraceBlock") || event.getComment().contains("Last RDB Entry is Event")) {
                            tooltipText.append(NbBundle.getMessage(TestDriveCellRenderer.class, "EventCellRenderer.powerDownEvent.message"));
                        }
                    } else {
                        textRow0.append(" ");
                        textRow1.append(event.getComment());
                        col1List.setCellRenderer(new BoldListCellRenderer());
                    }
                    break;
                default:
                    textRow0.append("");
                    break;
            }

            // The model is shared across calls, so it must be cleared first; otherwise lines from
            // earlier rows would pile up.
            modelCol1.clear();
            modelCol1.add(0, textRow0.toString());
            modelCol1.add(1, textRow1.toString());
            modelCol1.add(2, textRow2.toString());

            // When nothing was appended, the tooltip is set to an empty string rather than null.
            col1List.setToolTipText(tooltipText.toString());
            return col1List;
        } else if (column == 2) {
            // Column 2 always holds three rows: the time and a spacer in an order set by the type,
            // then the reproducibility icon or a spacer.
            modelCol2.clear();
            setHorizontalAlignment(LEFT);
            this.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

            // The sum is divided by 1000 before reaching Date, which takes milliseconds. For
            // example, 1,500,000 plus 500,000 gives 2000 ms.
            long timestamp = (event.getTimestamp() + event.getSlaveOffset()) / 1000L;
            // The shared timeStampFormat is given a new zone on every call, so it always carries
            // the zone of the last rendered row. A null conversion falls back to the JVM default
            // zone.
            TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(event.getTimeZone());
            if (timeZone == null) {
                timeZone = TimeZone.getDefault();
            }
            timeStampFormat.setTimeZone(timeZone);
            timestampLabel.setText(timeStampFormat.format(new Date(timestamp)));
            // Headlines show no time. Test drive end rows put the time on the second line, the
            // same line as their end message, and all other rows put it on the first line.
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
            // One reproducibilityIcon label is shared by all marker rows. A reproducibility value
            // not listed here keeps whatever icon the previous marker row set.
            if (event.getType().equals(EventListEntryBase.EventType.MARKER)) {
                switch (entry.getReproducibilty()) {
                    case SPORADIC:
                        reproducibilityIcon.setIcon(ImageGetter.getIcon("warning.png"));
                        break;
                    case REPRODUCABLE:
                        reproducibilityIcon.setIcon(ImageGetter.getIcon("error.png"));
                        break;
                    case SINGLE:
                        reproducibilityIcon.setIcon(ImageGetter.getIcon("information.png"));
                        break;
                    default:
                    //ignore
                }
                modelCol2.add(2, reproducibilityIcon);
            } else {
                modelCol2.add(2, whiteSpaceLabel);
            }
            return col2List;
        } else if (column == 3) {
            // Start and marker rows get an information icon first, which moves the voice-note and
            // screenshot slots one row lower.
            modelCol3.clear();
            EventListEntryBase.EventType type = event.getType();
            int internalRow = 0;

            if (type.equals(EventListEntryBase.EventType.START_TESTDRIVE) || type.equals(EventListEntryBase.EventType.MARKER)) {
                modelCol3.add(internalRow++, informationIcon);
            }
            // Records whether a speaker or camera icon was added, which decides whether icon
            // bounds are written back to the event.
            boolean setIconRect = false;
            if (event.hasVoiceNote()) {
                if ((event.isDisabled() == false) && (enabledColors == true)) {
                    modelCol3.add(internalRow++, speakerIcon);
                } else {
                    modelCol3.add(internalRow++, speakerIconDisabled);
                }
                setIconRect = true;
            } else {
                modelCol3.add(internalRow++, whiteSpaceLabel);
            }
            if (event.hasScreenshots()) {
                if ((event.isDisabled() == false) && (enabledColors == true)) {
                    modelCol3.add(internalRow, camIcon);
                } else {
                    modelCol3.add(internalRow, camIconDisabled);
                }
                setIconRect = true;
            } else {
                modelCol3.add(internalRow, new JLabel());
            }
            if (setIconRect) {
                // The layout is forced before the bounds are read, so getBounds returns positions
                // inside this list. The bounds come from the enabled or disabled icon variants,
                // matching the ones added above.
                col3List.doLayout();
                if ((event.isDisabled() == false) && (enabledColors == true)) {
                    event.setVoiceNoteIconRect(speakerIcon.getBounds());
                    event.setCamIconRect(camIcon.getBounds());
                } else {
                    event.setVoiceNoteIconRect(speakerIconDisabled.getBounds());
                    event.setCamIconRect(camIconDisabled.getBounds());
                }
            }
            return col3List;
        }
        return this;
    }

    /**
     * One color goes to this label and all three lists, because any of them may be the component
     * returned for a cell of the row.
     */
    private void setBackGroundOnRow(Color color) {
        this.setBackground(color);
        col1List.setBackground(color);
        col2List.setBackground(color);
        col3List.setBackground(color);
    }

    private void setForeGroundOnRow(Color color) {
        this.setForeground(color);
        col1List.setForeground(color);
        col2List.setForeground(color);
        col3List.setForeground(color);
    }

    /**
     * Returns each list item itself as its cell component, so the list shows that JLabel's own
     * icon or text. Every item must be a JLabel, or the cast throws ClassCastException.
     */
    class IconListCellRenderer extends DefaultListCellRenderer {

        private JLabel label = new JLabel();

        public IconListCellRenderer() {
            super();
        }

        @Override
        public Component getListCellRendererComponent(final JList<?> list,
                                                      final Object value,
                                                      final int index,
                                                      final boolean isSelected,
                                                      final boolean cellHasFocus) {
            this.label = (JLabel) value;
            return this.label;
        }
    }

    /**
     * Lets the default list renderer set up the cell, then replaces its font with a bold version
     * of the same font.
     */
    class BoldListCellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(final JList<?> list, final Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
            final Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            final Font boldFont = c.getFont().deriveFont(Font.BOLD);
            c.setFont(boldFont);
            return c;
        }
    }
}
