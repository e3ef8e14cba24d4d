/*
 * Shows a wake-up and a keep-awake check box whose labels list the channels of a WakeUpEntry and a
 * KeepAwakeEntry, compacted into ranges. setWakeupCheckBox and setKeepAwakeCheckBox store an
 * entry, hand it to its box and build the label with getWakeupCheckBoxText. That method shifts
 * each channel ID by the TSL offset, swaps in mapped channels and passes runs of IDs to
 * generateChannelRows. When a channel list is given, property listeners on the channels call
 * redrawLabels to rebuild both labels on offset or mapping changes. Selecting a visible wake-up
 * box also selects and locks the keep-awake box.
 */
package de.braveto.bpng.client.config.gui;

import de.braveto.bpng.client.app.ui.KeepAwakeCheckBox;
import de.braveto.bpng.client.app.ui.WakeupCheckBox;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.configmanager.api.model.Channel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.event.ChangeEvent;

import org.openide.util.NbBundle;

public class WakeUpAndKeepAwakePanel extends javax.swing.JPanel {

    /**
     * Last entry given to setWakeupCheckBox; null means the wake-up box is hidden and redrawLabels
     * leaves its text alone. keepAwakeEntry below plays the same role for the keep-awake box.
     */
    WakeUpEntry wakeUpEntry = null;
    KeepAwakeEntry keepAwakeEntry = null;
    /**
     * Channels whose mappings are applied to labels; null when built with the no-argument
     * constructor, in which case no remapping happens.
     */
    final List<? extends Channel> channelList;
    /**
     * Added to every parsed channel ID before display. It starts at 1 and is forced to 0 by the
     * no-argument constructor. Otherwise it takes the first channel's offset and follows that
     * channel's tslOffset changes; with an empty list it stays 1.
     */
    int actualTslOffset = 1;

    public WakeUpAndKeepAwakePanel() {
        this(null);
        // this(null) leaves the offset at its default of 1, so it is reset here and labels then
        // show IDs unshifted.
        actualTslOffset = 0;
    }

    public WakeUpAndKeepAwakePanel(List<? extends Channel> channelList) {
        initComponents();
        this.channelList = channelList;
        if(channelList != null && !channelList.isEmpty()) {
            // Only the first channel's offset drives actualTslOffset; the mapping step in
            // getWakeupCheckBoxText uses each channel's own offset instead.
            actualTslOffset = channelList.get(0).getTslOffset();
            channelList.get(0).addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    switch (evt.getPropertyName()) {
                        case "tslOffset":
                            // The new value is unboxed directly, so the event must carry a
                            // non-null Integer; labels are rebuilt at once to show the shifted
                            // IDs.
                            actualTslOffset = (Integer) evt.getNewValue();
                            redrawLabels();
                            break;
                    }
                }
            });
            // Every channel, the first included, also gets a listener, so turning a mapping on or
            // off or changing its target rebuilds both labels.
            for (Channel ch : channelList) {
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

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        wakeUpCheckBox = new WakeupCheckBox();
        keepAwakeCheckBox = new KeepAwakeCheckBox();

        wakeUpCheckBox.setText(org.openide.util.NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.wakeUpCheckBox.text")); // NOI18N
        wakeUpCheckBox.setToolTipText(org.openide.util.NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.wakeUpCheckBox.toolTipText")); // NOI18N
        wakeUpCheckBox.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                wakeUpCheckBoxStateChanged(evt);
            }
        });

        keepAwakeCheckBox.setText(org.openide.util.NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.keepAwakeCheckBox.text")); // NOI18N
        keepAwakeCheckBox.setToolTipText(org.openide.util.NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.keepAwakeCheckBox.toolTipText")); // NOI18N

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(wakeUpCheckBox)
                    .addComponent(keepAwakeCheckBox))
                .addContainerGap(55, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(wakeUpCheckBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(keepAwakeCheckBox)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Keeps keep-awake selected and disabled while a visible wake-up box is selected. Any other
     * state, such as wake-up deselected, only re-enables keep-awake and leaves its selection as it
     * was.
     */
    private void wakeUpCheckBoxStateChanged(ChangeEvent evt) {//GEN-FIRST:event_wakeUpCheckBoxStateChanged
        if((wakeUpCheckBox.isVisible()) && (wakeUpCheckBox.isSelected())) {
            keepAwakeCheckBox.setSelected(true);
            keepAwakeCheckBox.setEnabled(false);
        } else {
            keepAwakeCheckBox.setEnabled(true);
        }
    }//GEN-LAST:event_wakeUpCheckBoxStateChanged


    /**
     * Binds an entry to the wake-up box and labels it with that entry's channels. Passing null
     * only hides the box. The cast relies on the field still holding the WakeupCheckBox made in
     * initComponents.
     */
    public void setWakeupCheckBox(WakeUpEntry wakeup) {
        wakeUpEntry = wakeup;
        if (wakeUpEntry != null) {
            ((WakeupCheckBox)(wakeUpCheckBox)).setWakeUpEntry(wakeUpEntry);
            wakeUpCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class,"WakeUpAndKeepAwakePanel.wakeUpCheckBox.text"), wakeUpEntry.getChannelIDs()));
            setWakeupCBVisible(true);
        } else {
            setWakeupCBVisible(false);
        }
    }

    /**
     * Same steps as setWakeupCheckBox for the keep-awake box, with its own prefix text but the
     * same label builder.
     */
    public void setKeepAwakeCheckBox(KeepAwakeEntry keepAwake) {
        keepAwakeEntry = keepAwake;
        if (keepAwakeEntry != null) {
            ((KeepAwakeCheckBox)(keepAwakeCheckBox)).setKeepAwakeEntry(keepAwakeEntry);
            keepAwakeCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class,"WakeUpAndKeepAwakePanel.keepAwakeCheckBox.text"), keepAwakeEntry.getChannelIDs()));
            setKeepAwakeCBVisible(true);
        } else {
            setKeepAwakeCBVisible(false);
        }
    }

    public WakeUpEntry getWakeUpEntry() {
        return wakeUpEntry;
    }

    public KeepAwakeEntry getKeepAwakeEntry() {
        return keepAwakeEntry;
    }

    /**
     * Null-guarded, so it does nothing after removeWakeupCB; updateUI then reinstalls the panel's
     * look-and-feel delegate after the visibility change.
     */
    public void setWakeupCBVisible(boolean visible) {
        if (wakeUpCheckBox != null) {
            wakeUpCheckBox.setVisible(visible);
            updateUI();
        }
    }

    public void setKeepAwakeCBVisible(boolean visible) {
        if (keepAwakeCheckBox != null) {
            keepAwakeCheckBox.setVisible(visible);
             updateUI();
        }
    }

    /**
     * Detaches the box and nulls the field, so later visibility calls and redrawLabels skip it and
     * getKeepAwakeCheckBox returns null.
     */
    public void removeKeepAwakeCB() {
        remove(keepAwakeCheckBox);
        keepAwakeCheckBox = null;
        updateUI();
    }

    /**
     * The keep-awake box must still exist when this runs, since it is re-enabled below.
     */
    public void removeWakeupCB() {
        remove(wakeUpCheckBox);
        wakeUpCheckBox = null;
        // Clears any lock left by a selected wake-up box. Later calls that reach wakeUpCheckBox,
        // such as setWakeupCheckBox, will throw once it is null.
        keepAwakeCheckBox.setEnabled(true);
        updateUI();
    }

    /**
     * Builds a label from a prefix and a space-separated ID string. Example with actualTslOffset 1
     * and no mappings: "0 1 2 5" becomes [1, 2, 3, 6], and the result is prefix + " (#1 <TO> #3,
     * #6)", where <TO> is the bundle text for key TO. A single ID gives prefix + " (#1)", and no
     * valid IDs leave the prefix alone.
     */
    private String getWakeupCheckBoxText(String prefixText, String channelIds) {
        ArrayList<Integer> channelIdsInt = new ArrayList<>();
        StringTokenizer stringTokenizer = new StringTokenizer(channelIds, " ");
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            try {
                channelIdsInt.add(Integer.parseInt(token)+actualTslOffset);
            } catch (NumberFormatException e) {
                // tokens that are not numbers are skipped
            }
        }
        if (channelList != null) {
            for (Channel ch : channelList) {
                // A channel with an active mapping replaces its own display ID (its ID plus that
                // channel's offset) with its mapping target plus 1; for example, ID 3, offset 1
                // and target 7 turn 4 into 8. The Integer cast makes remove delete by value rather
                // than by index, and only the first match is removed.
                if (ch.isMappingActive() && channelIdsInt.contains(ch.getChannelID() + ch.getTslOffset())) {
                    channelIdsInt.remove((Integer)(ch.getChannelID() + ch.getTslOffset()));
                    channelIdsInt.add(ch.getMappingChannelID() + 1);
                }
            }
        }

        // Sorting is needed because mapped IDs are appended at the end, and generateChannelRows
        // only merges neighbours in list order.
        Collections.sort(channelIdsInt);

        StringBuilder wakeupText = new StringBuilder(prefixText);
        if (!channelIdsInt.isEmpty()) {
            if (channelIdsInt.size() == 1) {
                wakeupText.append(" (").append("#").append(channelIdsInt.get(0)).append(")");
            } else if (channelIdsInt.size() > 1){
                wakeupText.append(generateChannelRows(channelIdsInt));
            }
        }
        return wakeupText.toString();
    }


    /**
     * Walks the sorted IDs and closes a run whenever the next ID is more than 1 above the last, so
     * duplicates (difference 0) fold into the current run. Example: [1, 2, 3, 6] emits the run #1
     * to #3 on reaching 6 and the final run #6 after the loop. Only runs after the first get a
     * leading comma.
     */
    private String generateChannelRows(ArrayList<Integer> channelIdsInt) {
        StringBuilder builder = new StringBuilder(" (");
        if (!channelIdsInt.isEmpty()) {
            int currentFirstIndex = channelIdsInt.get(0);
            int currentLastIndex = channelIdsInt.get(0);
            boolean addComma = false;
            for (int i = 1; i < channelIdsInt.size(); i++) {
                if (channelIdsInt.get(i) - currentLastIndex > 1) {
                    builder.append(generateChannelRowEntry(currentFirstIndex, currentLastIndex, addComma));
                    addComma = true;
                    currentFirstIndex = channelIdsInt.get(i);
                }
                currentLastIndex = channelIdsInt.get(i);
            }
            builder.append(generateChannelRowEntry(currentFirstIndex, currentLastIndex, addComma));
        }
        builder.append(")");
        return builder.toString();
    }


    /**
     * Writes one run: a lone ID as "#6", or a span as "#1 <TO> #3" using the localized TO text,
     * prefixed by ", " when it is not the first run.
     */
    private String generateChannelRowEntry(int firstIndex, int lastIndex, boolean addComma) {
        StringBuilder builder = new StringBuilder();
        if (addComma) {
            builder.append(", ");
        }
        if (firstIndex == lastIndex) {
            builder.append("#").append(firstIndex);
        } else {
            builder.append("#").append(firstIndex)
                  .append(" ").append(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "TO"))
                  .append(" #").append(lastIndex);
        }
        return builder.toString();
    }

    /**
     * The casts rely on the fields still holding the boxes created in initComponents; after
     * removal these return null.
     */
    public KeepAwakeCheckBox getKeepAwakeCheckBox() {
        return (KeepAwakeCheckBox) keepAwakeCheckBox;
    }

    public WakeupCheckBox getWakeUpCheckBox() {
        return (WakeupCheckBox)wakeUpCheckBox;
    }

    /**
     * Recomputes both labels from the stored entries with the current offset and mappings; a box
     * that was removed or never given an entry is left untouched.
     */
    private void redrawLabels() {
        if (wakeUpEntry != null && wakeUpCheckBox != null) {
            wakeUpCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.wakeUpCheckBox.text"), wakeUpEntry.getChannelIDs()));
        }
        if (keepAwakeEntry != null && keepAwakeCheckBox != null) {
            keepAwakeCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.keepAwakeCheckBox.text"), keepAwakeEntry.getChannelIDs()));
        }
    }

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JCheckBox keepAwakeCheckBox;
    private javax.swing.JCheckBox wakeUpCheckBox;
    // End of variables declaration//GEN-END:variables
}
