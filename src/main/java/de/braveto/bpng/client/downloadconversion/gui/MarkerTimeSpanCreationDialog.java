/*
 * Shows a modal dialog that lists markers from an event table and lets the user tick markers by
 * clicking them. Each ticked marker becomes a time span that reaches a chosen number of seconds
 * before and after it. The caller builds the dialog with an event table model and a property
 * listener, then calls refreshMarkerList to collect the selectable entries from column 0 of that
 * model into the private list model; until then the list shows only a no-marker message. Mouse
 * clicks flip each entry's own selected flag and enable the add button while at least one flag is
 * set. The add button converts both second fields to microseconds, builds one TimeSpan per ticked
 * non-headline marker and publishes the list through a property change event.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.ReferenceDatabase.EventListEntry;
import de.braveto.bpng.ReferenceDatabase.EventListEntryBase;
import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.ui.TMColors;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.TimeZoneUtilities;
import de.braveto.bpng.client.downloadconversion.EventTableModel;
import de.braveto.bpng.client.downloadconversion.TimeSpan;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;
import org.openide.windows.WindowManager;

/**
 * A dialog to create a pre- and post measuring time for a given marker.
 */
public class MarkerTimeSpanCreationDialog extends JDialog {
    /**
     * Property name of the event fired by the add button; its new value is a List of TimeSpan and
     * its old value is always null.
     */
    public final static String PROP_ADD_MARKER_TIME_SPAN = "AddMarkerTimeSpan"; // NOI18N
    /**
     * Source read by refreshMarkerList, which casts column 0 of each row to EventListEntry.
     */
    private final EventTableModel eventTableModel;
    /**
     * Same object as markerList's model; the event handlers reach it by casting
     * markerList.getModel() instead of using this field.
     */
    private MarkerListModel listModel;
    /**
     * Registers both time fields with a non-empty rule; addButtonActionPerformed still checks
     * emptiness itself before parsing.
     */
    private final ValidationGroup validationGroup;

    /**
     * Constructs a new <code>MarkerTimeSpanCreationDialog</code> with the given {@code EventTableModel} and
     * {@code PropertyChangeListener}.
     *
     * @param model    the <code>EventTableModel</code> containing all event information
     * @param listener the event listener to add
     */
    public MarkerTimeSpanCreationDialog(EventTableModel model, PropertyChangeListener listener) {
        // Window will be on top of the mainWindow as JDialog (not as JFrame)
        super(WindowManager.getDefault().getMainWindow(), true);
        eventTableModel = model;
        initComponents();

        // The list starts empty, so the model shows its single no-marker row until
        // refreshMarkerList fills it.
        List<EventListEntry> eventList = new ArrayList<>();

        listModel = new MarkerListModel(eventList);
        markerList.setModel(listModel);
        markerList.setCellRenderer(new MarkerListRenderer());
        // Nothing is ticked yet; markerListMouseClicked enables the button again once
        // getNumSelectedMarker is non-zero.
        addButton.setEnabled(false);
        validationGroup = new ValidationPanel().getValidationGroup();
        validationGroup.add(preTimeTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);
        validationGroup.add(postTimeTextField, StringValidators.REQUIRE_NON_EMPTY_STRING);

        // This listener receives the PROP_ADD_MARKER_TIME_SPAN events fired from
        // addButtonActionPerformed.
        this.addPropertyChangeListener(listener);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // rendererPanel, with its check box and time label, is never added to the dialog;
        // MarkerListRenderer returns it as the stamp for each marker cell.
        rendererPanel = new JPanel();
        rendererCB = new JCheckBox();
        rendererTimeLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        markerList = new JList<>();
        timeRangePanel = new JPanel();
        preTimeTextField = new ValidatorTextField();
        preTimeLabel = new JLabel();
        // Both time fields are limited to five characters of the numbers-only type, so a parsed
        // value stays well inside the int range used by Integer.parseInt.
        postTimeTextField = new ValidatorTextField();
        ((ValidatorTextField)postTimeTextField).setMaxCharacters(5);
        ((ValidatorTextField)postTimeTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        postTimeLabel = new JLabel();
        closeButton = new JButton();
        addButton = new JButton();

        // White matches the unselected background that the renderer sets again for every marker
        // cell.
        rendererPanel.setBackground(new Color(255, 255, 255));

        Mnemonics.setLocalizedText(rendererCB, NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("MarkerTimeSpanCreationDialog.rendererCB.text")); // NOI18N
        rendererCB.setOpaque(false);

        Mnemonics.setLocalizedText(rendererTimeLabel, NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("MarkerTimeSpanCreationDialog.rendererTimeLabel.text")); // NOI18N

        GroupLayout rendererPanelLayout = new GroupLayout(rendererPanel);
        rendererPanel.setLayout(rendererPanelLayout);
        rendererPanelLayout.setHorizontalGroup(
            rendererPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rendererPanelLayout.createSequentialGroup()
                .addComponent(rendererCB)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 175, Short.MAX_VALUE)
                .addComponent(rendererTimeLabel)
                .addContainerGap())
        );
        rendererPanelLayout.setVerticalGroup(
            rendererPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(rendererPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(rendererCB)
                .addComponent(rendererTimeLabel))
        );

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Ticking is driven by mouse clicks on the list, not by the JList's own selection.
        markerList.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                markerListMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(markerList);

        timeRangePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("MarkerTimeSpanCreationDialog.timeRangePanel.border.title"))); // NOI18N

        ((ValidatorTextField)preTimeTextField).setMaxCharacters(5);
        ((ValidatorTextField)preTimeTextField).setValidatorType(ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        // The initial pre and post times come from the resource bundle.
        preTimeTextField.setText(NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("MarkerTimeSpanCreationDialog.preTimeTextField.text")); // NOI18N

        Mnemonics.setLocalizedText(preTimeLabel, NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("MarkerTimeSpanCreationDialog.preTimeLabel.text")); // NOI18N

        postTimeTextField.setText(NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("MarkerTimeSpanCreationDialog.postTimeTextField.text")); // NOI18N

        Mnemonics.setLocalizedText(postTimeLabel, NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("MarkerTimeSpanCreationDialog.postTimeLabel.text")); // NOI18N

        GroupLayout timeRangePanelLayout = new GroupLayout(timeRangePanel);
        timeRangePanel.setLayout(timeRangePanelLayout);
        timeRangePanelLayout.setHorizontalGroup(
            timeRangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(timeRangePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(preTimeTextField, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(preTimeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(postTimeTextField, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(postTimeLabel)
                .addContainerGap(50, Short.MAX_VALUE))
        );
        timeRangePanelLayout.setVerticalGroup(
            timeRangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(timeRangePanelLayout.createSequentialGroup()
                .addGroup(timeRangePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(timeRangePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(postTimeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(postTimeLabel))
                    .addGroup(timeRangePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(preTimeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(preTimeLabel)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        Mnemonics.setLocalizedText(closeButton, NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("MarkerTimeSpanCreationDialog.closeButton.text")); // NOI18N
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeButtonActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(addButton, NbBundle.getBundle("de/braveto/bpng/client/downloadconversion/gui/Bundle").getString("MarkerTimeSpanCreationDialog.addButton.text")); // NOI18N
        addButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1)
            .addComponent(timeRangePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(addButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeButton)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 363, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(timeRangePanel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(closeButton)
                    .addComponent(addButton))
                .addGap(11, 11, 11))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void markerListMouseClicked(MouseEvent evt) {//GEN-FIRST:event_markerListMouseClicked
        Point p = evt.getPoint();
        // locationToIndex returns the nearest cell, so a click in the empty space below the last
        // cell would otherwise map to the last index.
        int row = markerList.locationToIndex(p);
        int listSize = markerList.getModel().getSize();
        // For the last row the click only toggles when the point lies inside its bounds; with an
        // empty model the single no-marker row is index 0, and toggleSelectionAtIndex ignores its
        // String.
        if (row == listSize - 1) {
            Rectangle cellBounds = markerList.getCellBounds(listSize - 1, listSize - 1);
            if (cellBounds.contains(p)) {
                ((MarkerListModel)markerList.getModel()).toggleSelectionAtIndex(row);
            }
        } else {
            ((MarkerListModel)markerList.getModel()).toggleSelectionAtIndex(row);
        }
        // getNumSelectedMarker loops over the real entries only, so while the placeholder is shown
        // the button stays disabled.
        addButton.setEnabled(((MarkerListModel)markerList.getModel()).getNumSelectedMarker() != 0);
    }//GEN-LAST:event_markerListMouseClicked

    /**
     * Closing fires no event; it only disposes the dialog.
     */
    private void closeButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeButtonActionPerformed
        dispose();
    }//GEN-LAST:event_closeButtonActionPerformed

    private void addButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_addButtonActionPerformed

        // Empty fields show an error dialog instead of being parsed, because Integer.parseInt
        // throws on an empty string.
        if (!preTimeTextField.getText().isEmpty() && !postTimeTextField.getText().isEmpty()) {
            MarkerListModel model = (MarkerListModel)markerList.getModel();
            List<EventListEntry> selectedMarker = model.getSelectedMarker();
            // The long literal makes the product long before it could overflow an int; 10 seconds
            // becomes 10,000,000 microseconds.
            long preTime = Integer.parseInt(preTimeTextField.getText()) * 1000000L; // convert from seconds to microseconds
            long postTime = Integer.parseInt(postTimeTextField.getText()) * 1000000L; // convert from seconds to microseconds
            List<TimeSpan> spans = new ArrayList<>();
            for (EventListEntry marker : selectedMarker) {
                long timestamp = marker.getTimestamp();
                // Example: with pre 10, post 20 and a marker timestamp T, the span runs from T -
                // 10,000,000 to T + 20,000,000 and carries the marker's time zone, index and
                // unique id.
                TimeSpan span = new TimeSpan(timestamp - preTime, timestamp + postTime,
                    marker.getTimeZone(), marker.getIndex(),
                    marker.getUniqueId());
                spans.add(span);
            }
            // With a null old value the event always reaches listeners, even when spans is empty;
            // the dialog stays open, so more spans can be added.
            this.firePropertyChange(PROP_ADD_MARKER_TIME_SPAN, null, spans);
        } else {
            JOptionPane.showMessageDialog(this,
                NbBundle.getMessage(MarkerTimeSpanCreationDialog.class, "MarkerTimeSpanCreationDialog.proPostTimeMissing.text"),
                NbBundle.getMessage(MarkerTimeSpanCreationDialog.class, "Error.text"),
                JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_addButtonActionPerformed

    /**
     * Updates the marker list according to the information from the {@code EventTableModel} given at creation time.
     */
    public void refreshMarkerList() {
        // A filtered list is built first, so headline collapsing can look at the last entry kept.
        List<EventListEntry> eventList = new ArrayList<>();
        for (int i = 0; i < eventTableModel.getRowCount(); i++) {
            // Column 0 must hold EventListEntry objects; the cast throws ClassCastException
            // otherwise.
            EventListEntry event = (EventListEntry)eventTableModel.getValueAt(i, 0);
            // Only entries that are selectable and are not section starts are kept.
            if ((event.isSelectable()) && (!event.isSectionStartType())) {
                // if there are two following headlines replace the first one
                if (!eventList.isEmpty() && eventList.get(eventList.size() - 1).getType().equals(EventListEntryBase.EventType.HEADLINE) && event.getType().equals(EventListEntryBase.EventType.HEADLINE)) {
                    // Of two adjacent headlines only the later is kept, and a trailing headline is
                    // dropped below, so every remaining headline is followed by at least one
                    // marker.
                    eventList.remove(eventList.size() - 1);
                }

                eventList.add(event);
            }
        }
        // remove last headline if exists
        if (eventList.size() > 0 && eventList.get(eventList.size() - 1).getType().equals(EventListEntryBase.EventType.HEADLINE)) {
            // Example: H1, H2, M1, H3 becomes H2, M1.
            eventList.remove(eventList.size() - 1);
        }
        // clear the listModel before re-inserting
        listModel.clear();
        // Later clicks set the selected flag on these same entry objects, not on copies.
        for (EventListEntry e : eventList) {
            listModel.addElement(e);
        }
    }

    /**
     * Model used in the list component.
     */
    private static class MarkerListModel extends DefaultListModel {

        /**
         * Adds the given entries in order; the dialog always passes an empty list.
         */
        public MarkerListModel(List<EventListEntry> markers) {
            for (EventListEntry entry : markers) {
                addElement(entry);
            }
        }

        /**
         * Toggles the selection status at the given <code>index</code>.
         *
         * @param index the index
         */
        public void toggleSelectionAtIndex(int index) {
            // The String case is the no-marker placeholder from getElementAt, which has no flag to
            // toggle.
            if (!(getElementAt(index) instanceof String)) {
                EventListEntry entry = (EventListEntry)getElementAt(index);
                entry.setSelected(!entry.isSelected());
                // Notifies the list so that only this row is repainted with its new check state.
                fireContentsChanged(entry, index, index);
            }
        }

        @Override
        public Object getElementAt(int index) {
            // When the model is empty the index is ignored and the bundle message is returned;
            // this pairs with getSize reporting 1.
            if (super.getSize() == 0) {
                return NbBundle.getMessage(MarkerListModel.class, "MarkerListModel.NoMarker.text");
            }
            // Otherwise the index maps directly to the underlying entry.
            return super.get(index);
        }

        @Override
        public int getSize() {
            if (super.getSize() == 0) {
                // return 1 to show the no-marker message from getElementAt
                return 1;
            } else {
                return super.getSize();
            }
        }

        /**
         * Loops over super.getSize, so the placeholder is never counted; every real entry whose
         * flag is set is counted, whatever its type.
         */
        private int getNumSelectedMarker() {
            int cnt = 0;
            for (int i = 0; i < super.getSize(); i++) {
                if (((EventListEntry)super.get(i)).isSelected()) {
                    cnt++;
                }
            }
            return cnt;
        }

        private List<EventListEntry> getSelectedMarker() {
            List<EventListEntry> list = new ArrayList<>();
            for (int i = 0; i < super.getSize(); i++) {
                EventListEntry entry = (EventListEntry)super.get(i);
                // Headlines are left out even when their flag is set, so only markers become time
                // spans.
                if (!entry.getType().equals(EventListEntryBase.EventType.HEADLINE)) {
                    if (entry.isSelected()) {
                        list.add(entry);
                    }
                }
            }
            return list;
        }
    }

    /**
     * Renderer used in the list component.
     */
    private class MarkerListRenderer extends DefaultListCellRenderer {

        /**
         * The look-and-feel list selection colours, applied according to the entry's own selected
         * flag.
         */
        private final Color selectionBackgroundColor;
        private final Color selectionForegroundColor;
        /**
         * A single shared format whose time zone is reset for each marker cell before formatting.
         */
        private final SimpleDateFormat timeStampFormat;
        private final SimpleDateFormat dateFormat;

        /**
         * Constructs a renderer.
         */
        public MarkerListRenderer() {
            UIDefaults defaults = UIManager.getDefaults();
            selectionBackgroundColor = defaults.getColor("List.selectionBackground"); // NOI18N
            selectionForegroundColor = defaults.getColor("List.selectionForeground"); // NOI18N
            timeStampFormat = new SimpleDateFormat("HH:mm:ss");
            // Reads the user's date format from the module preferences, falls back to the panel's
            // default and prefixes the weekday name.
            final String dateFormatString = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
            dateFormat = new SimpleDateFormat("EEEE, " + dateFormatString);
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // The super call prepares this label, which is used for headlines and for the
            // no-marker String; the String falls through to the final return.
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if (value instanceof EventListEntry) {
                EventListEntry entry = (EventListEntry)value;
                // Headlines keep the label and are drawn black on yellow with a fixed height of
                // 25.
                if (entry.getType().equals(EventListEntryBase.EventType.HEADLINE)) {
                    setText(entry.getComment());
                    setForeground(Color.BLACK);
                    setBackground(TMColors.TM_YELLOW_OLD.getColor(true));
                    setPreferredSize(new Dimension(-1, 25));
                    return this;
                }
                // The entry's POSIX time-zone string is converted; when the conversion yields
                // null, the system default zone is used.
                TimeZone timeZone = TimeZoneUtilities.convertFromPosixTZ(entry.getTimeZone());
                if (timeZone == null) {
                    timeZone = TimeZone.getDefault();
                }
                timeStampFormat.setTimeZone(timeZone);
                String time = timeStampFormat.format(new Date(entry.getTimestampInSeconds()));
                rendererCB.setText(entry.getComment());
                rendererTimeLabel.setText(time);
                // Highlighting follows the entry's selected flag rather than the JList isSelected
                // argument, so a click that flips the flag changes the colours.
                if (entry.isSelected()) {
                    rendererPanel.setBackground(selectionBackgroundColor);
                    rendererCB.setForeground(selectionForegroundColor);
                    rendererTimeLabel.setForeground(selectionForegroundColor);
                } else {
                    // Both branches set every colour because the same panel is reused for each
                    // marker cell; a skipped assignment would keep the previous row's colour.
                    rendererPanel.setBackground(Color.WHITE);
                    rendererCB.setForeground(Color.BLACK);
                    rendererTimeLabel.setForeground(Color.BLACK);
                }
                rendererCB.setSelected(entry.isSelected());
                return rendererPanel;
            }
            return this;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton addButton;
    private JButton closeButton;
    private JScrollPane jScrollPane1;
    /**
     * A raw JList; the handlers cast its model back to MarkerListModel.
     */
    private JList markerList;
    private JLabel postTimeLabel;
    private JTextField postTimeTextField;
    private JLabel preTimeLabel;
    private JTextField preTimeTextField;
    private JCheckBox rendererCB;
    private JPanel rendererPanel;
    private JLabel rendererTimeLabel;
    private JPanel timeRangePanel;
    // End of variables declaration//GEN-END:variables
}
