/*
 * Shows two stacked check boxes, wake-up and keep-awake, whose labels list channel numbers taken
 * from a WakeUpEntry or KeepAwakeEntry. Each setter stores its entry, hands it to its box and
 * rebuilds the label; redrawLabels rebuilds both labels when a watched channel reports a change of
 * offset or mapping. getWakeupCheckBoxText turns an entry's space-separated channel IDs into
 * display numbers, applies active channel mappings and compresses consecutive numbers into ranges.
 * Selecting a visible wake-up box forces the keep-awake box on and locks it. A box can be hidden
 * or removed; removed boxes are null afterwards, so redrawLabels and the visibility setters skip
 * them.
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

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.NbBundle;

public class WakeUpAndKeepAwakePanel extends JPanel {
	WakeUpEntry wakeUpEntry = null;
	KeepAwakeEntry keepAwakeEntry = null;
	final List<? extends Channel> channelList;
	/**
	 * Added to each parsed channel ID before display. It is taken from the first channel's
	 * tslOffset and kept current by that channel's listener; it stays 1 when the list is null or
	 * empty, and is 0 after the no-argument constructor.
	 */
	int actualTslOffset = 1;

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JCheckBox keepAwakeCheckBox;
	private JCheckBox wakeUpCheckBox;
	// End of variables declaration//GEN-END:variables

	/**
	 * Default Constructor of this panel
	 */
	public WakeUpAndKeepAwakePanel() {
		this(null);
		// this(null) leaves the offset at its initializer value 1, so it is reset here and channel
		// IDs are shown unshifted.
		actualTslOffset = 0;
	}

	public WakeUpAndKeepAwakePanel(List<? extends Channel> channelList) {
		initComponents();

		this.channelList = channelList;
		if(channelList != null && !channelList.isEmpty()) {
			// register listener
			this.actualTslOffset = channelList.get(0).getTslOffset();
			// Only the first channel is watched for tslOffset, so its offset alone shifts the
			// parsed IDs; the new value is stored before redrawing so the rebuilt labels use it.
			channelList.get(0).addPropertyChangeListener(new PropertyChangeListener() {
				@Override
				public void propertyChange(PropertyChangeEvent evt) {
					switch (evt.getPropertyName()) {
					case "tslOffset":
						actualTslOffset = (Integer) evt.getNewValue();
						redrawLabels();
						break;
					}
				}
				
			});
			// Every channel, the first included, is watched for mapping changes, because any of
			// them can replace a number in the labels.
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

	private void initComponents() {
		wakeUpCheckBox = new WakeupCheckBox();
		keepAwakeCheckBox = new KeepAwakeCheckBox();

		wakeUpCheckBox.setText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.wakeUpCheckBox.text")); // NOI18N
		wakeUpCheckBox.setToolTipText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.wakeUpCheckBox.toolTipText")); // NOI18N
		// Only the wake-up box gets a change listener; the keep-awake box's enabled state is
		// driven from it.
		wakeUpCheckBox.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent evt) {
				wakeUpCheckBoxStateChanged(evt);
			}
		});

		keepAwakeCheckBox.setText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.keepAwakeCheckBox.text")); // NOI18N
		keepAwakeCheckBox.setToolTipText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.keepAwakeCheckBox.toolTipText")); // NOI18N

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		// Both boxes share one left-aligned column after the container gap, followed by a trailing
		// gap of preferred size 55 that can stretch to fill the width.
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addComponent(wakeUpCheckBox)
								.addComponent(keepAwakeCheckBox))
						.addContainerGap(55, Short.MAX_VALUE))
				);
		// Vertically the wake-up box sits above the keep-awake box with a related gap between them
		// and no gap below.
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addContainerGap()
						.addComponent(wakeUpCheckBox)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(keepAwakeCheckBox)
						.addGap(0, 0, 0))
				);
	}                       

	private void wakeUpCheckBoxStateChanged(ChangeEvent evt) {
		// The keep-awake box is locked on only while the wake-up box is both visible and selected;
		// unlocking re-enables it but leaves its selection as it was.
		if (wakeUpCheckBox.isVisible() && wakeUpCheckBox.isSelected()) {
			keepAwakeCheckBox.setSelected(true);
			keepAwakeCheckBox.setEnabled(false);
		} else {
			keepAwakeCheckBox.setEnabled(true);
		}
	}    

	/**
	 * Method to set Wakeup check box
	 * @param wakeup the wakup data for the wakup check box
	 */
	public void setWakeupCheckBox(WakeUpEntry wakeup) {
		wakeUpEntry = wakeup;
		// A null entry hides the box rather than clearing its label, and is still stored so
		// redrawLabels skips this box.
		if(wakeUpEntry != null) {			
			((WakeupCheckBox)wakeUpCheckBox).setWakeUpEntry(wakeUpEntry);
			wakeUpCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.wakeUpCheckBox.text"), wakeUpEntry.getChannelIDs()));
			setWakeupCBVisible(true);
		} else {
			setWakeupCBVisible(false);
		}
	}

	/**
	 * Method to set KeepAwake check box
	 * @param keepAwake the keep awake data for the keep awake check box
	 */
	public void setKeepAwakeCheckBox(KeepAwakeEntry keepAwake) {
		keepAwakeEntry = keepAwake;
		if(keepAwakeEntry != null) {			
			((KeepAwakeCheckBox)keepAwakeCheckBox).setKeepAwakeEntry(keepAwakeEntry);
			// The keep-awake label uses the same channel formatting as the wake-up label, only
			// with its own prefix text.
			keepAwakeCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.keepAwakeCheckBox.text"), keepAwakeEntry.getChannelIDs()));
			setKeepAwakeCBVisible(true);
		} else {
			setKeepAwakeCBVisible(false);
		}
	}

	/**
	 * Returns the current wakeup entry in this panel
	 * @return current wakeup entry
	 */
	public WakeUpEntry getWakeUpEntry() {
		return wakeUpEntry;
	}

	/**
	 * Returns the current keep awake entry in this panel
	 * @return current keep awake entry
	 */
	public KeepAwakeEntry getKeepAwakeEntry() {
		return keepAwakeEntry;
	}

	/**
	 * Set the visibility of the wakeup check box
	 */
	public void setWakeupCBVisible(boolean visible) {
		// Null after removeWakeupCB, in which case nothing happens.
		if(wakeUpCheckBox != null) {
			wakeUpCheckBox.setVisible(visible);
			// updateUI reinstalls the panel's look-and-feel delegate, refreshing it after the
			// visibility change.
			this.updateUI();
		}
	}

	/**
	 * Set the visibility of the keep awake check box
	 */
	public void setKeepAwakeCBVisible(boolean visible) {
		if(keepAwakeCheckBox != null) {
			keepAwakeCheckBox.setVisible(visible);				
			this.updateUI();
		}
	}
	
	/**
	 * Remove the keep awake check box
	 */
	public void removeKeepAwakeCB() {
		this.remove(keepAwakeCheckBox);
		// Nulling the field makes redrawLabels and setKeepAwakeCBVisible skip the box from now on,
		// and getKeepAwakeCheckBox return null.
		keepAwakeCheckBox = null;
		updateUI();
	}
	
	/**
	 * Remove the wakeup check box
	 */
	public void removeWakeupCB() {
		this.remove(wakeUpCheckBox);
		wakeUpCheckBox = null;
		// With the wake-up box gone nothing can lock the keep-awake box any more, so it is
		// re-enabled in case it was locked.
		keepAwakeCheckBox.setEnabled(true);
		updateUI();
	}

	private String getWakeupCheckBoxText(String prefixText, String channelIds) {
		ArrayList<Integer> channelIdsInt = new ArrayList<>();
		// Tokens are split on spaces only and a token that is not an int is dropped silently, so
		// "3 x 4" with offset 1 gives [4, 5].
		StringTokenizer st = new StringTokenizer(channelIds, " ");
		while (st.hasMoreTokens()){
			String token = st.nextToken();
			try {
				channelIdsInt.add(Integer.parseInt(token)+actualTslOffset);
			} catch (NumberFormatException ex) {
			}
		}
		if(channelList != null) {
			for (Channel ch : channelList) {
				// A mapped channel is matched by its own ID plus its own tslOffset and replaced by
				// mappingChannelID + 1; for example channel 4 with offset 1 mapped to 9 turns 5
				// into 10. remove(Integer) deletes one occurrence by value, not by index.
				if(ch.isMappingActive() && channelIdsInt.contains(ch.getChannelID()+ch.getTslOffset())) {
					channelIdsInt.remove(Integer.valueOf(ch.getChannelID()+ch.getTslOffset()));
					channelIdsInt.add(ch.getMappingChannelID() + 1);
				}
			}
		}
		// Sorting is required because generateChannelRows only merges neighbours in list order.
		Collections.sort(channelIdsInt);
		StringBuilder wakeupText = new StringBuilder(prefixText);
		// No numbers leaves the bare prefix; one number gives " (#n)"; several are grouped into
		// ranges.
		if(!channelIdsInt.isEmpty()) {
			if(channelIdsInt.size() == 1) {
				wakeupText.append(" (").append("#").append(channelIdsInt.get(0)).append(")");
			} else if(channelIdsInt.size() > 1) {
				wakeupText.append(generateChannelRows(channelIdsInt));
			}
		}
		return wakeupText.toString();
	}
	
	/**
	 * Walks the sorted list keeping the current run's first and last value; a step greater than 1
	 * closes the run, while equal neighbours differ by 0 and stay in it. Example: [1, 2, 3, 6]
	 * yields the runs 1 to 3 and 6, written as #1 and #3 joined by the bundle's range text, then
	 * ", #6", all inside parentheses.
	 */
	private String generateChannelRows(ArrayList<Integer> channelIdsInt) {
		StringBuilder builder = new StringBuilder(" (");
		if(!channelIdsInt.isEmpty()) {
			int currentFirstIndex = channelIdsInt.get(0);
			int currentLastIndex = channelIdsInt.get(0);		
			boolean addComma = false;
			for(int i=1; i<channelIdsInt.size(); i++) {
				if((channelIdsInt.get(i) - currentLastIndex) > 1) {
					builder.append(generateChannelRowEntry(currentFirstIndex, currentLastIndex, addComma));
					addComma = true;
					currentFirstIndex = channelIdsInt.get(i);
				}
				currentLastIndex = channelIdsInt.get(i);
			}
			// The last run is never closed inside the loop, so it is appended here.
			builder.append(generateChannelRowEntry(currentFirstIndex, currentLastIndex, addComma));
		}
		builder.append(")");
		return builder.toString();
	}
	
	private String generateChannelRowEntry(int firstIndex, int lastIndex, boolean addComma) {
		StringBuilder builder = new StringBuilder();
		// addComma is false only for the first run, so separators appear between entries and never
		// before the first.
		if(addComma) {
			builder.append(", ");
		}
		if(firstIndex == lastIndex) {
			builder.append("#").append(firstIndex);
		} else {
			builder.append("#").append(firstIndex).append(" ").append(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwake.to.text")).append(" #").append(lastIndex);
		}
		return builder.toString();
	}
	
	/**
	 * Returns the keep awake check box for further operations
	 * @return the keep awake check box
	 */
	public KeepAwakeCheckBox getKeepAwakeCheckBox() {
		// Returns null once removeKeepAwakeCB has run.
		return ((KeepAwakeCheckBox)keepAwakeCheckBox);
	}
	
	/**
	 * Returns the wakeup check box for further operations
	 * @return the wakeup check box
	 */
	public WakeupCheckBox getWakeUpCheckBox() {
		return ((WakeupCheckBox)wakeUpCheckBox);
	}
	
	/**
	 * Rebuilds both labels from the stored entries, skipping an entry that was never set or a box
	 * that was removed.
	 */
	private void redrawLabels() {
		if(wakeUpEntry != null && wakeUpCheckBox != null) {
			wakeUpCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.wakeUpCheckBox.text"), wakeUpEntry.getChannelIDs()));			
		}
		if(keepAwakeEntry != null && keepAwakeCheckBox != null) {
			keepAwakeCheckBox.setText(getWakeupCheckBoxText(NbBundle.getMessage(WakeUpAndKeepAwakePanel.class, "WakeUpAndKeepAwakePanel.keepAwakeCheckBox.text"), keepAwakeEntry.getChannelIDs()));			
		}
	}
}
