/*
 * A panel holding one KeepAwakeCheckBox whose label lists the channels a KeepAwakeEntry covers,
 * using displayed numbers. Raw IDs from the entry's space-separated string are shifted by
 * actualTslOffset, and any channel with an active mapping is shown by its mapping ID plus one
 * instead. Property listeners on the channel list rebuild the label when the first channel's
 * tslOffset changes or when any channel's mapping changes. A rebuild only has an effect after
 * setKeepAwakeCheckBox has supplied an entry.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.KeepAwakeCheckBox;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.openide.util.NbBundle;

/**
 * JPanel with "keep Awake" JCheckBox.
 */
public class KeepAwakePanel extends javax.swing.JPanel {

    /**
     * Null until setKeepAwakeCheckBox is given an entry; redrawLabels does nothing while it is
     * null.
     */
    KeepAwakeEntry keepAwakeEntry = null;
    /**
     * May be null, in which case no listeners are registered and no mapped IDs are substituted in
     * the label.
     */
    final List<? extends Channel> channelList;
    
    // important to calculate the displayed channel ids
    int actualTslOffset = 1;

    public KeepAwakePanel() {
        // The chained constructor leaves the offset at its default of 1, so it is set to 0 only
        // afterwards.
        this(null);
        actualTslOffset = 0;
    }

    /**
     * Creates new form KeepAwakePanel
     */
    public KeepAwakePanel(List<? extends Channel> channelList) {
        initComponents();
        this.channelList = channelList;

        if ((channelList != null) && !channelList.isEmpty()) {

            // add Property Change Listener
            actualTslOffset = channelList.get(0).getTslOffset();
            // Only the first channel's tslOffset is followed, and that single value shifts every
            // raw ID in the label.
            channelList.get(0).addPropertyChangeListener(new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    switch (evt.getPropertyName()) {
                        case "tslOffset":
                            // The new offset must be an Integer, because the unboxing cast fails
                            // on any other type.
                            actualTslOffset = (Integer) evt.getNewValue();
                            redrawLabels();
                            break;
                    }
                }
            });

            for (Channel ch : channelList) {

                // add Property Change Listener
                ch.addPropertyChangeListener(new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        switch (evt.getPropertyName()) {
                            case "mappingActive":
                            case "mappingChannelID":
                                redrawLabels();
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        // Created as a KeepAwakeCheckBox but stored in a JCheckBox field, so setKeepAwakeCheckBox
        // must cast it back to reach setKeepAwakeEntry.
        keepAwakeCheckBox = new KeepAwakeCheckBox();

        setAlignmentX(0.0F);

        org.openide.awt.Mnemonics.setLocalizedText(keepAwakeCheckBox, NbBundle.getMessage(KeepAwakePanel.class, "KeepAwakePanel.keepAwakeCheckBox.text")); // NOI18N
        keepAwakeCheckBox.setToolTipText(NbBundle.getMessage(KeepAwakePanel.class, "KeepAwakePanel.keepAwakeCheckBox.toolTipText")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(keepAwakeCheckBox)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(keepAwakeCheckBox)
        );
    }

    private javax.swing.JCheckBox keepAwakeCheckBox;

    /**
     * A null entry only hides the checkbox. A non-null entry binds the box and replaces the form's
     * default text with one built from the WakeUpAndKeepAwakePanel bundle text and the entry's
     * channel IDs.
     */
    public void setKeepAwakeCheckBox(KeepAwakeEntry keepAwake)
    {
        this.keepAwakeEntry = keepAwake;
        if (keepAwakeEntry != null) {
            ((KeepAwakeCheckBox) this.keepAwakeCheckBox).setKeepAwakeEntry(keepAwakeEntry);
            keepAwakeCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.keepAwakeCheckBox.text"), keepAwakeEntry.getChannelIDs()));
            setKeepAwakeCBVisible(true);
        } else {
            setKeepAwakeCBVisible(false);
        }
    }

    public void setKeepAwakeCBVisible(boolean visible) {
        if (keepAwakeCheckBox != null) {
            keepAwakeCheckBox.setVisible(visible);
            updateUI();
        }
    }

    /**
     * Non-numeric tokens are skipped. Example: "0 1 2" with offset 1 gives [1, 2, 3]. If channel 1
     * with its own offset 1 is mapped to ID 6, then 2 is replaced by 7, giving the sorted list [1,
     * 3, 7] and the text "prefix (#1, #3, #7)".
     */
    private String getWakeupCheckBoxText(String prefixText, String channelIds) {
        ArrayList<Integer> channelIdsInt = new ArrayList<>();

        StringTokenizer stringTokenizer = new StringTokenizer(channelIds, " ");
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            try {
                channelIdsInt.add(Integer.parseInt(token) + actualTslOffset);
            } catch (NumberFormatException e) {
            }
        }

        // replace channel ids with mapping channelIds
        if (channelList != null) {
            for (Channel ch : channelList) {
                if (ch.isMappingActive() && channelIdsInt.contains(ch.getChannelID() + ch.getTslOffset())) {
                    // Removes one occurrence by value; the Integer.valueOf stops remove(int) from
                    // treating the number as an index.
                    channelIdsInt.remove(Integer.valueOf(ch.getChannelID() + ch.getTslOffset()));
                    channelIdsInt.add(ch.getMappingChannelID() + 1);
                }
            }
        }
        // Sorting is needed so that isRow can compare neighbours and the range text can use the
        // first and last entries.
        Collections.sort(channelIdsInt);

        StringBuilder wakeupText = new StringBuilder(prefixText);
        // An empty list leaves only the prefix. A consecutive list such as [3, 4, 5] becomes
        // "prefix (#3 TO-text #5)", using the bundle's TO text.
        if (!channelIdsInt.isEmpty()) {
            if (channelIdsInt.size() == 1) {
                wakeupText.append(" (").append("#").append(channelIdsInt.get(0)).append(")");
            } else if (channelIdsInt.size() > 1) {
                if (isRow(channelIdsInt)) {
                    wakeupText.append(" (").append("#").append(channelIdsInt.get(0)).append(" ").append(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "TO")).append(" #").append(channelIdsInt.get(channelIdsInt.size() - 1)).append(")");
                } else {
                    wakeupText.append(" (");
                    for (int i = 0; i < channelIdsInt.size() - 1; i++) {
                        wakeupText.append("#").append(channelIdsInt.get(i)).append(", ");
                    }
                    wakeupText.append("#").append(channelIdsInt.get(channelIdsInt.size() - 1)).append(")");
                }
            }
        }
        return wakeupText.toString();
    }

    /**
     * Returns true when no two sorted neighbours differ by more than 1. Duplicates also pass, for
     * example [2, 2, 3], and so do lists with one or no entries.
     */
    private boolean isRow(List<Integer> channelIds) {
        for (int i = 1; i < channelIds.size(); i++) {
            if (channelIds.get(i) - channelIds.get(i - 1) > 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the label from the entry's current IDs, so offset and mapping changes are shown
     * without rebinding.
     */
    private void redrawLabels() {
        if (keepAwakeEntry != null) {
            keepAwakeCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.keepAwakeCheckBox.text"), keepAwakeEntry.getChannelIDs()));
        }
    }

}
