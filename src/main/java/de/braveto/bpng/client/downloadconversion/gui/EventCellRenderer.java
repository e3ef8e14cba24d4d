/*
 * Renders each cell of an event list table, turning one event entry per row into a background
 * colour, a description, a time, an info icon or a marker panel. getTableCellRendererComponent
 * first handles the loading and empty placeholder rows, then colours the row and dispatches on the
 * column: column 1 goes to a boolean renderer, column 2 builds a description by event type, column
 * 3 goes to renderTimeColumn and column 4 to renderStartupRecordedInterfacesColumn. The renderer
 * label itself and the marker panel are shared by every cell, so each call resets their state
 * before writing new values. Device display names come from a CurrentTslLoggerList found through
 * the Lookup given to the constructor. Marker rows return a panel that prepareIconPanel rebuilds,
 * and it writes the laid-out icon bounds back into the event.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.ReferenceDatabase.RdbEvent;
import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.ui.TMColors;
import de.braveto.bpng.client.app.util.CurrentTslLoggerListInterface;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.configmanager.CurrentTslLoggerList;
import de.braveto.bpng.client.images.ImageGetter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

/**
 * Message keys read through NbBundle.getMessage with this class; {0} and {1} are filled from the
 * extra arguments, and the "#" pattern in the section message prints the index without grouping,
 * so 1234 becomes "Sektion #1234" rather than "Sektion #1.234".
 */
@NbBundle.Messages({"EventCellRenderer.eventListLoading.text=Ereignisse werden geladen. Bitte warten ...",
    "EventCellRenderer.eventListEmpty.text=Keine Ereignisse vorhanden",
    "EventCellRenderer.compressedSize.hint=Die komprimierte Größe ist abhängig von den darin enthaltenen Daten und daher nur eine Zirka-Angabe",
    "EventCellRenderer.section.message=Sektion #{0,number,#}: {1}",
    "EventCellRenderer.startup.message={0} hochgefahren",
    "EventCellRenderer.isDetermined.message=wird ermittelt",
    "EventCellRenderer.noDataEvent.message={0}, ohne Daten Event",
    "EventCellRenderer.shutdownEvent.message=Herunterfahren",
    "EventCellRenderer.markerClearedEvent.message={0}, Marker gelöscht",
    "EventCellRenderer.unknownEvent.message=Unbekanntes Ereignis",
    "EventCellRenderer.tslDeviceStartupEvent.message=Gerät {0} hochgefahren",
    "EventCellRenderer.tslDeviceShutdownEvent.message=Gerät {0} abgeschaltet",
    "EventCellRenderer.tslDeviceSuddenDeath.message=Gerät {0}: Zündung aus",
    "EventCellRenderer.EventType.config={0}, Konfiguration",
    "EventCellRenderer.slaveToMasterEvent.message=Kein Synchronisierungsdaten Event",
    "EventCellRenderer.dataDeletedEvent.message={0}, Daten gelöscht",
    "EventCellRenderer.timeSyncEvent.message={0}, Zeit synchronisiert",
    "EventCellRenderer.newTimeEvent.message={0}, System hat neue Zeit erhalten",
    "EventCellRenderer.powerDownEvent.message=Zündung aus",
    "EventCellRenderer.tslMasterSlaveSyncEvent.message=Gerät {0} TSL Synchronisierung mit Offset = {1} s.",
    "EventCellRenderer.tslMasterSlaveSyncEvent.tooltip=TSL Masterzeit wurde mit der TSL Slavezeit synchronisiert",
    "EventCellRenderer.tslMasterSlaveNoSyncEvent.message=Gerät {0} zurück in Slave-Modus",
    "EventCellRenderer.tslMasterSlaveNoSyncEvent.tooltip=Frühere TSL Synchronisierung mit dem Master wurde erfolgreich verlassen.",
    "EventCellRenderer.endOfDataEvent.message=Ende aller Daten",
    "EventCellRenderer.EventType.wakeUp={0}",
    "EventCellRenderer.EventType.wakeUp.tsl=Gerät {0}: {1}"})
class EventCellRenderer extends DefaultTableCellRenderer {

    // Takes over column 1 for selectable, non-fake rows; setEnabledColors keeps its colour mode in
    // step with this renderer.
    protected final BooleanCellRenderer booleanRenderer = new BooleanCellRenderer();
    // Time-only format for column 3; renderTimeColumn sets its time zone again on every call, so
    // it always carries the zone of the row rendered last.
    protected final SimpleDateFormat timeStampFormat = new SimpleDateFormat("HH:mm:ss");
    // Full date with weekday, used only for the time column tooltip; its time zone is never set,
    // so it formats in the default zone.
    protected final SimpleDateFormat dateFormat;
    // Column 2 component for MARKER rows: marker text followed by optional speaker and camera
    // icons, with its children rebuilt for every marker by prepareIconPanel.
    private final JPanel markerWithIconsPanel;
    private final JLabel markerLabel;
    // Each icon exists in an enabled and a disabled variant; prepareIconPanel adds only the one
    // that matches the row's disabled flag and enabledColors.
    protected final JLabel speakerIcon;
    protected final JLabel speakerIconDisabled;
    private final JLabel camIcon;
    private final JLabel camIconDisabled;
    private final JLabel camIconLocked;
    private final JLabel camIconLockedDisabled;
    // Column 2 placeholder returned while the event list is still loading (INIT rows).
    protected final JLabel initLabel;
    // Column 2 placeholder returned when there are no events (EMPTY rows).
    protected final JLabel emptyLabel;
    // When false, TMColors returns its alternate colour variants and all text is drawn gray,
    // whether or not the event is disabled.
    protected boolean enabledColors;
    private final Lookup lookup;
    // Fixed 10 px horizontal spacer placed between the speaker slot and the camera slot of the
    // marker panel.
    private final Component rigidArea;
    // Used in place of the speaker icon when a marker has screenshots but no voice note; its width
    // is taken from speakerIcon when the renderer is built.
    private final Component rigidArea2;

    public EventCellRenderer(Lookup lookup) {
        // The user's date pattern is read from the GeneralOptionsPanel module preferences once,
        // when the renderer is built, with GeneralOptionsPanel.DEFAULT_DATE_FORMAT used when no
        // "DateFormat" entry exists.
        String dateFormatString = NbPreferences.forModule(GeneralOptionsPanel.class)
                .get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
        // "EEEE" puts the full weekday name, in the default locale, in front of the user's
        // pattern.
        dateFormat = new SimpleDateFormat("EEEE, " + dateFormatString);
        markerWithIconsPanel = new JPanel();
        markerLabel = new JLabel();
        speakerIcon = new JLabel(ImageGetter.getIcon("speaker_icon.png"));
        speakerIconDisabled = new JLabel(ImageGetter.getIcon("speaker_icon_disabled.png"));
        camIcon = new JLabel(ImageGetter.getIcon("camera.png"));
        camIconDisabled = new JLabel(ImageGetter.getIcon("camera_disabled.png"));
        camIconLocked = new JLabel(ImageGetter.getIcon("camera_locked.png"));
        camIconLockedDisabled = new JLabel(ImageGetter.getIcon("camera_locked_disabled.png"));
        initLabel = new JLabel(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.eventListLoading.text"));
        emptyLabel = new JLabel(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.eventListEmpty.text"));
        enabledColors = true;
        this.lookup = lookup;
        this.rigidArea = Box.createRigidArea(new Dimension(10, 0));
        this.rigidArea2 = Box.createRigidArea(new Dimension(speakerIcon.getWidth(), 0));

        // Opaque so that the background colour chosen per row is actually painted.
        setOpaque(true);
        // Initial children of the marker panel; prepareIconPanel removes the icon and spacer
        // children and adds back only those that fit the marker being painted.
        markerWithIconsPanel.setLayout(new BoxLayout(markerWithIconsPanel, BoxLayout.LINE_AXIS));
        markerWithIconsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        markerWithIconsPanel.add(markerLabel);
        markerWithIconsPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        markerWithIconsPanel.add(speakerIcon);
        markerWithIconsPanel.add(speakerIconDisabled);
        markerWithIconsPanel.doLayout();
        markerWithIconsPanel.add(rigidArea);
        markerWithIconsPanel.add(camIcon);
        markerWithIconsPanel.add(camIconDisabled);

        markerWithIconsPanel.setOpaque(true);

        // Italic font marks the loading text as a transient placeholder.
        initLabel.setFont(new Font("Tahoma", Font.ITALIC, 11));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        // A null value returns the shared label without touching any of its state.
        if (value == null) {
            return this;
        }

        // Every non-null value must be an EventListEntry; any other type fails this cast with a
        // ClassCastException.
        EventListEntry event = (EventListEntry) value;

        // INIT rows stand for a list that is still loading: the table shows a wait cursor, and
        // column 2 shows the loading text while the other columns stay blank.
        if (event.getType() == EventListEntryBase.EventType.INIT) {
            table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            if (column == 2) {
                return (initLabel);
            }
            return this;
        }
        // The wait cursor is reset as soon as any non-INIT row is painted, so it stays only while
        // INIT rows are being rendered.
        table.setCursor(null);

        // EMPTY rows have a white background and an empty label; only column 2 shows the "no
        // events" text.
        if (event.getType() == EventListEntryBase.EventType.EMPTY) {
            setBackground(TMColors.WHITE.getColor(enabledColors));
            setText("");
            if (column == 2) {
                return (emptyLabel);
            }
            return this;
        }

        // Background priority: headline yellow, then included (selected for conversion) blue, then
        // white; the marker panel gets only the blue or white colour, since it is returned only
        // for MARKER rows and never for headlines.
        if (event.getType() == EventListEntryBase.EventType.HEADLINE) {
            setBackground(TMColors.TM_YELLOW_OLD.getColor(enabledColors));
        } else if (event.isIncluded()) {
            setBackground(TMColors.SELECTION_BLUE.getColor(enabledColors));
            markerWithIconsPanel.setBackground(TMColors.SELECTION_BLUE.getColor(enabledColors));
        } else {
            setBackground(TMColors.WHITE.getColor(enabledColors));
            markerWithIconsPanel.setBackground(TMColors.WHITE.getColor(enabledColors));
        }

        // Text turns gray when the event is disabled or when coloured mode is off.
        if (!event.isDisabled() && enabledColors) {
            setForeground(Color.BLACK);
            markerLabel.setForeground(Color.BLACK);
        } else {
            setForeground(Color.GRAY);
            markerLabel.setForeground(Color.GRAY);
        }

        // The renderer component is shared by all cells, so tooltip, text and icon are reset here
        // to stop values leaking from the cell painted before.
        setToolTipText(null);
        setIcon(null);
        setText("");

        switch (column) {

            // Include and section start type column.
            case 1:
                // Non-selectable or fake rows get an empty column 1 cell: breaking out here
                // returns the label just cleared above, not a checkbox.
                if (!event.isSelectable()
                        || event.isFake()) {
                    break;
                }
                // The row's entry itself is passed on, so the boolean renderer reads the checkbox
                // state from the event.
                return booleanRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // Event description column.
            case 2:
                setHorizontalAlignment(SwingConstants.LEFT);
                // Selectable rows that are neither section starts nor headlines are indented by 10
                // px on the left, so they stand apart from section-start and headline rows.
                if (event.isSelectable()
                        && !event.isSectionStartType()
                        && (event.getType() != EventListEntryBase.EventType.HEADLINE)) {
                    setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
                } else {
                    setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
                }

                StringBuilder text = new StringBuilder();
                /**
                 * Use StringBuilder to build a tooltip with additional
                 * information about the event
                 */
                StringBuilder tooltipText = new StringBuilder("");

                // Each case builds the description text and, for most types, a tooltip; MARKER
                // alone returns a different component and skips setText.
                switch (event.getType()) {
                    case STARTUP:
                        // A size of -1 means not yet known; if either size is -1 the text reads,
                        // for index 3, "Sektion #3: wird ermittelt hochgefahren" and the size
                        // display is skipped.
                        long dataSizeUncompr = event.getEventDataSizeUncompressed();
                        long dataSizeCompr = event.getEventDataSizeCompressed();
                        if (dataSizeUncompr == -1 || dataSizeCompr == -1) {
                            text.append(
                                    NbBundle.getMessage(EventCellRenderer.class,
                                            "EventCellRenderer.section.message",
                                            event.getIndex(),
                                            NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.startup.message",
                                                    NbBundle.getMessage(
                                                            EventCellRenderer.class,
                                                            "EventCellRenderer.isDetermined.message"))));
                            break;
                        }

                        // The hint about compressed size being approximate is shown only when both
                        // sizes are known and differ.
                        if (dataSizeCompr != -1 && dataSizeCompr != dataSizeUncompr) {
                            tooltipText.append(
                                    NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.compressedSize.hint"));
                        }

                        // Gehen wir bis zur äußeren Schleife 2x oder nur 1x?
                        int toDo = 2;
                        // Equal sizes are shown once as "(size)"; different sizes are shown as
                        // "(compressed/uncompressed)" over two loop passes.
                        if (dataSizeUncompr == dataSizeCompr) {
                            toDo = 1;
                        }

                        // Four spaces fill the {0} slot of the startup message, giving for index 3
                        // "Sektion #3:     hochgefahren", and the sizes are appended after it.
                        text.append(
                                NbBundle.getMessage(EventCellRenderer.class,
                                        "EventCellRenderer.section.message",
                                        event.getIndex(),
                                        NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.startup.message", "    ")));

                        for (int i = 0; i < toDo; i++) {

                            // Datenmenge ermitteln
                            long dataSize;
                            if (i == 0) {
                                dataSize = dataSizeCompr; // Die komprimierte Größe wird erst angezeigt
                                /*
                                 * Wenn nur eine Größe angezeigt wird, ist die
                                 * komprimierte Größe identisch mit der
                                 * unkomprimierten und wir wollen diese
                                 * anzeigen.
                                 */
                            } else {
                                dataSize = dataSizeUncompr;
                            }

                            // Einen String mit verschiedenen Einheiten zur Anzeige bilden
                            String toAdd = dataSize + "Byte";

                            // Units are scaled by integer division and only above 1024, so exactly
                            // 1024 stays "1024Byte"; for 5,000,000 bytes: 5,000,000 / 1024 = 4882
                            // kByte, then 4882 / 1024 = 4, giving "4MB".
                            if (dataSize > 1024) {
                                dataSize = dataSize / 1024;
                                toAdd = dataSize + "kByte";
                            }

                            if (dataSize > 1024) {
                                dataSize = dataSize / 1024;
                                toAdd = dataSize + "MB";
                            }

                            // Above 1024 MB the value switches to a decimal GB string with a comma
                            // separator, cut to two decimals: 3,000,000,000 bytes gives 2861 MB,
                            // 2861 / 1024 = 2.7939..., which becomes "2,79 GB"; dataSize itself
                            // stays at the MB value for the check below.
                            if (dataSize > 1024) {
                                double floatSize = dataSize;
                                floatSize = floatSize / 1024;
                                toAdd = "" + floatSize;

                                int point = toAdd.indexOf('.');
                                if (point != -1) {
                                    toAdd = toAdd.replace('.', ',');
                                }

                                point = toAdd.indexOf(',');
                                if (point != -1 && toAdd.length() > point + 3) {
                                    toAdd = toAdd.substring(0, point + 3);
                                }

                                toAdd = toAdd += " GB";

                            }

                            // Keine Daten oder keine Kanäle, daher Info.
                            if (dataSize <= 0 || (event.getChannelMap() == null || event.getChannelMap().isEmpty())) {
                                text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.noDataEvent.message", getDisplayName(event.getMbnr())));
                                break;
                            } else {

                                // ToAdd ergänzen
                                if (toDo == 1) {
                                    text.append('(');
                                    text.append(toAdd);
                                    text.append(')');
                                } else {
                                    if (i == 0) {
                                        text.append('(');
                                        text.append(toAdd);

                                        tooltipText.append('(');
                                        tooltipText.append(toAdd);
                                    } else {
                                        text.append('/');
                                        text.append(toAdd);
                                        text.append(')');

                                        tooltipText.append('/');
                                        tooltipText.append(toAdd);
                                        tooltipText.append(')');
                                    }
                                }
                            }
                        }
                        break;
                    case SHUTDOWN:
                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.shutdownEvent.message"));
                        tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.shutdownEvent.message"));
                        break;
                    case MARKER:
                        // Marker rows return the rebuilt icon panel directly, so the text, border
                        // and tooltip set on this label are not shown for them.
                        prepareIconPanel(event);
                        return (markerWithIconsPanel);
                    case MARKER_CLEAR:
                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.markerClearedEvent.message", getDisplayName(event.getMbnr())));
                        tooltipText.append(getDisplayName(event.getMbnr()));
                        break;
                    case INFO:
                    case HEADLINE:
                        // Fake entries are recognised only by fixed substrings in their comment; a
                        // fake entry whose comment matches none of them gets an empty description.
                        if (event.isFake()) {
                            // Wenn wir in einer Liste mehrere Messungen sehen, die Datenbank
                            // lokal aber keine zu der Liste passende RDB enthält, wird
                            // versucht aus den RDBs zu den Messungen ein Pseudoevent abzuleiten.
                            if (event.getComment().contains("StartUp set by RdbHandler")) {
                                text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.tslDeviceStartupEvent.message", getDisplayName(event.getMbnr())));
                                tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.startup.message", getDisplayName(event.getMbnr())));
                            } else if (event.getComment().contains("ShutDown set by RdbHandler")) {
                                text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.tslDeviceShutdownEvent.message", getDisplayName(event.getMbnr())));
                                tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.shutdownEvent.message"));
                            } else if (event.getComment().contains("Last RDB Entry is TraceBlock") || event.getComment().contains("Last RDB Entry is Event")) {
                                text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.tslDeviceSuddenDeath.message", getDisplayName(event.getMbnr())));
                                tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.powerDownEvent.message"));
                            }
                        } else {
                            // Events from the TSL database are prefixed with the device's display
                            // name, for example "Name: comment".
                            if (event.isEventFromTSLDb()) {
                                text.append(getDisplayName(event.getMbnr())).append(": ");
                            }
                            text.append(event.getComment());
                        }
                        break;
                    case CONFIGURATION:

                        if (event.isEventFromTSLDb()) {
                            text.append(getDisplayName(event.getMbnr())).append(": ");
                        }

                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.EventType.config"));
                        tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.EventType.config"));
                        break;
                    case SLAVE_TO_MASTER:
                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.slaveToMasterEvent.message"));
                        break;
                    case DATA_DELETED:
                        if (event.isEventFromTSLDb()) {
                            text.append(getDisplayName(event.getMbnr())).append(": ");
                        }
                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.dataDeletedEvent.message"));
                        tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.dataDeletedEvent.message"));
                        break;
                    case TIME_SET:

                        if (event.isEventFromTSLDb()) {
                            text.append(getDisplayName(event.getMbnr())).append(": ");
                        }
                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.timeSyncEvent.message"));
                        tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.timeSyncEvent.message"));
                        break;
                    case NEW_TIME:

                        if (event.isEventFromTSLDb()) {
                            text.append(getDisplayName(event.getMbnr())).append(": ");
                        }

                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.newTimeEvent.message"));
                        tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.newTimeEvent.message"));
                        break;

                    case SUDDEN_DEATH:
                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.powerDownEvent.message"));
                        tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.powerDownEvent.message"));
                        break;
                    case TSL_SLAVE_OFFSET:
                        // The offset is divided by 1000 before being put into the {1} slot, whose
                        // message gives the unit as seconds.
                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.tslMasterSlaveSyncEvent.message", getDisplayName(event.getMbnr()), event.getTslOffset() / 1000));
                        tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.tslMasterSlaveSyncEvent.tooltip"));
                        break;
                    case TSL_SLAVE_TO_MASTER:
                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.tslMasterSlaveNoSyncEvent.message", getDisplayName(event.getMbnr())));
                        tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.tslMasterSlaveNoSyncEvent.tooltip"));
                        break;

                    case MAX_DATA:
                        text.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.endOfDataEvent.message"));
                        tooltipText.append(NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.endOfDataEvent.message"));
                        break;

                    case WAKEUP:
                        boolean isTSL = event.isEventFromTSLDb();
                        // The cause is put into both the text and the tooltip, so the full wakeup
                        // string also shows on hover.
                        String cause = localizeWakeUpCause(event, isTSL);
                        text.append(cause);
                        tooltipText.append(cause);
                        break;

                    default:
                        // Types without a case get an empty description and no tooltip.
                        text.append("");
                }

                setText(text.toString());

                if (!tooltipText.toString().isEmpty()) {
                    setToolTipText(tooltipText.toString());
                }

                break;

            // Time column
            case 3:
                // Column 3 sets its own alignment, border, text and tooltip.
                renderTimeColumn(event);
                break;
            // Recorded interfaces column
            case 4:
                // Column 4 only ever adds an icon; its text stays empty from the reset above.
                renderStartupRecordedInterfacesColumn(event);
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Localizes a wakeup cause if the default country is not US.
     *
     * @param wakeUpEvent The wakeup event.
     * @param isTSL true if the event was created from data recorded by a TSL
     * device. Decides if the message should contain the device name.
     * @return The formatted wakeup string.
     */
    private String localizeWakeUpCause(EventListEntryBase wakeUpEvent, boolean isTSL) {
        // The comment of the wakeup event carries the raw cause; it is passed through unchanged
        // unless one of the rules below applies.
        String cause = wakeUpEvent.getComment();

        // A "RemoteControl" prefix is shortened to "Remote Control" in every locale; only other
        // causes go through the locale check.
        if (wakeUpEvent.getComment().startsWith("RemoteControl")) {
            cause = "Remote Control";
        } // Translate only if the current is not the the original one (US)
        else if (!Locale.getDefault().getCountry().equals("US")) {
            // For a non-US default country, causes such as "Clamp15 ..." become "Klemme 15"; on a
            // US default country "Clamp15 ..." is shown as it stands.
            cause = localizeSpecialWakeUpCause(cause);
        }

        String wakeupString;
        if (isTSL) {
            wakeupString = createTSLWakeUpCauseString(wakeUpEvent, cause);
        } else {
            wakeupString = createWakeUpCauseString(cause);
        }
        return wakeupString;
    }

    /**
     * Replaces complex wakeup causes with their also identifiable, shorter form
     * for the specialized national languages.
     *
     * @param cause The cause which will be replaced if there is a short
     * equivalent.
     * @return A new wakeup cause in the users national language if there is a
     * specialized short form. Otherwise the original wakeup cause.
     */
    private String localizeSpecialWakeUpCause(String cause) {
        // Matching is by prefix, checked in order, and the first match wins; causes with no known
        // prefix come back unchanged.
        if (cause.startsWith("Clamp15")) {
            return "Klemme 15";
        } else if (cause.startsWith("Restart")) {
            return "Neustart";
        } else if (cause.startsWith("PowerOn") || cause.startsWith("Power-On")) {
            return "Anschalten";
        }
        return cause;
    }

    /**
     * Formats the cause string from the localized event description for a wakeup cause
     * in a TSL device.
     *
     * @param wakeUpEvent The wakeup event.
     * @param cause The cause A cause which has already been localized from the
     * {@code Locale.getDefault}.
     * @return The TSL wakeup string.
     */
    private String createTSLWakeUpCauseString(EventListEntryBase wakeUpEvent, String cause) {
        // Produces "Gerät <name>: <cause>", such as "Gerät X: Neustart"; when no logger list is
        // found the name part is empty.
        return NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.EventType.wakeUp.tsl",
                getDisplayName(wakeUpEvent.getMbnr()),
                cause);
    }

    /**
     * Formats the cause string from the localized event description for a wakeup cause
     * without a device name.
     *
     * @param cause The cause A cause which has already been localized from the
     * {@code Locale.getDefault}.
     * @return The wakeup string.
     */
    private String createWakeUpCauseString(String cause) {
        // Produces the cause alone, since this message is only "{0}".
        return NbBundle.getMessage(EventCellRenderer.class, "EventCellRenderer.EventType.wakeUp", cause);
    }

    /**
     * Set alignment and border for the table cells of the timestamp column
     *
     * @param event the event of the row
     */
    protected void renderTimeColumn(EventListEntryBase event) {
        setHorizontalAlignment(SwingConstants.LEFT);
        setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        // The row's POSIX time zone string is converted to a Java TimeZone; when the conversion
        // yields null the default zone is used instead.
        TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(event.getTimeZone());
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        timeStampFormat.setTimeZone(timeZone);
        // Headline rows show no time and get no tooltip here.
        if (event.getType() == EventListEntryBase.EventType.HEADLINE) {
            setText("");
        } else {
            setText(timeStampFormat.format(new Date(event.getTimestampInSeconds())));
            setToolTipText(dateFormat.format(new Date(event.getTimestampInSeconds())));
        }
    }

    /**
     * Render a help icon for the current column, if there was a startup with
     * recordings
     */
    protected void renderStartupRecordedInterfacesColumn(EventListEntryBase event) {
        EventListEntryBase.EventType type = event.getType();
        // The info icon appears only for STARTUP rows with at least one recorded channel, or for
        // TSL_SLAVE_TO_MASTER rows whose TSL description is anything other than TSL_OK.
        if ((type.equals(EventListEntryBase.EventType.STARTUP) && event.getChannelMap() != null && !event.getChannelMap().isEmpty())
                || (type.equals(EventListEntryBase.EventType.TSL_SLAVE_TO_MASTER) && !event.getTSLDescription().equals(RdbEvent.TSLCommentDesciription.TSL_OK))) {
            setIcon(ImageGetter.getIcon("information.png"));
            // A zero gap keeps the icon flush with the empty text.
            setIconTextGap(0);
        }
    }

    private String getDisplayName(int mbnr) {
        // The list is looked up by its interface and cast to the concrete class; when the Lookup
        // holds none, the display name is an empty string.
        CurrentTslLoggerList list = (CurrentTslLoggerList) this.lookup.lookup(CurrentTslLoggerListInterface.class);
        return list != null ? list.getDisplayNameForMbnr(mbnr) : "";
    }

    // Sets the colour mode for this renderer and the checkbox renderer together, so both columns
    // switch at the same time.
    public final void setEnabledColors(boolean b) {
        enabledColors = b;
        booleanRenderer.setEnabledColors(b);
    }

    // Picks the locked or the normal camera label; both are only swapped into the panel by
    // prepareIconPanel.
    protected JLabel getCameraIcon(boolean isLocked) {
        return isLocked ? camIconLocked : camIcon;
    }

    protected JLabel getCameraDisabledIcon(boolean isLocked) {
        return isLocked ? camIconLockedDisabled : camIconDisabled;
    }

    // Removes every icon and spacer child and adds back only those this marker needs, so the icons
    // always follow the marker text in a fixed order; the marker label and the two leading spacers
    // stay in place.
    protected final void prepareIconPanel(EventListEntryBase event) {

        markerLabel.setText(event.getComment());
        markerWithIconsPanel.remove(speakerIcon);
        markerWithIconsPanel.remove(speakerIconDisabled);
        markerWithIconsPanel.remove(rigidArea);
        markerWithIconsPanel.remove(rigidArea2);
        markerWithIconsPanel.remove(camIcon);
        markerWithIconsPanel.remove(camIconDisabled);
        markerWithIconsPanel.remove(camIconLocked);
        markerWithIconsPanel.remove(camIconLockedDisabled);

        boolean setIconRect = false;
        // A voice note adds the speaker icon matching the disabled state; without a voice note the
        // 10 px spacer is added instead.
        if (event.hasVoiceNote()) {
            if (!event.isDisabled() && enabledColors) {
                markerWithIconsPanel.add(speakerIcon);
            } else {
                markerWithIconsPanel.add(speakerIconDisabled);
            }
            setIconRect = true;
        } else {
            markerWithIconsPanel.add(rigidArea);
        }
        markerWithIconsPanel.add(rigidArea);

        // If screenshots exist without a voice note, rigidArea2 is added in front of the camera
        // icon in place of the speaker icon.
        if (event.hasScreenshots()) {
            if (!event.hasVoiceNote()) {
                markerWithIconsPanel.add(rigidArea2);
            }
            if (!event.isDisabled() && enabledColors) {
                markerWithIconsPanel.add(getCameraIcon(event.hasLockedScreenShots()));
            } else {
                markerWithIconsPanel.add(getCameraDisabledIcon(event.hasLockedScreenShots()));
            }
            setIconRect = true;
        }

        // Bounds are read only when at least one icon was added; doLayout must run first so that
        // getBounds gives positions for this marker's layout and not for the one built before it.
        if (setIconRect) {
            markerWithIconsPanel.doLayout();
            // The bounds of the variant that was added, enabled or disabled, are stored on the
            // event.
            if (!event.isDisabled() && enabledColors) {
                event.setVoiceNoteIconRect(speakerIcon.getBounds());
                event.setCamIconRect(getCameraIcon(event.hasLockedScreenShots()).getBounds());
            } else {
                event.setVoiceNoteIconRect(speakerIconDisabled.getBounds());
                event.setCamIconRect(getCameraDisabledIcon(event.hasLockedScreenShots()).getBounds());
            }
        }
    }

}
