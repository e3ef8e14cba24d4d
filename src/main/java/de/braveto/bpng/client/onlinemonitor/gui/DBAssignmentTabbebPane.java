/*
 * Shows a modal dialog with one tab per channel type, where the user edits the database file
 * assigned to each channel of that type and then confirms or drops the edits. The constructor
 * walks the controller's handlers and builds a DatabaseAssignmentPanel in a scroll pane for each
 * handler that has assignments and a channel type listed in PROPERTY_CHANNELTYPE_MAP. Every text
 * field of those panels reruns the shared validation group on each edit, and OK is enabled only
 * while that group reports no problem. OK asks each panel to validate and store its fields and
 * fires one property change per stored type, while closing the dialog any other way discards all
 * edits. createDialog must run before either button is pressed, since both button handlers use the
 * dialog it stores.
 */
package de.braveto.bpng.client.onlinemonitor.gui;

import de.braveto.bpng.client.app.util.ChannelType;
import de.braveto.bpng.client.app.util.loggerchannel.LoggerChannel;
import de.braveto.bpng.client.onlinemonitor.DbSelectionType;
import de.braveto.bpng.client.onlinemonitor.dbHandler.DBHandler;
import de.braveto.bpng.client.onlinemonitor.dbHandler.DBHandlerController;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.ui.swing.ValidationPanel;
import org.openide.windows.WindowManager;

public class DBAssignmentTabbebPane extends javax.swing.JPanel {

	public final static String PROP_FLEXRAY_DB_ASSIGNMENT_UPDATED = "flexRayDBAssignmentUpdated";
	public final static String PROP_CAN_DB_ASSIGNMENT_UPDATED = "canDBAssignmentUpdated";
	public final static String PROP_LIN_DB_ASSIGNMENT_UPDATED = "linDBAssignmentUpdated";
	public final static String PROP_ETHERNET_DB_ASSIGNMENT_UPDATED = "ethernetDBAssignmentUpdated";
    public final static String PROP_ETHERNET_SPY_DB_ASSIGNMENT_UPDATED = "ethernetSpyDBAssignmentUpdated";
    
	/**
	 * Maps each of the five supported channel types to the property name fired when its
	 * assignments are accepted; a handler whose type is not a key here gets no tab.
	 */
	private static final Map<ChannelType, String> PROPERTY_CHANNELTYPE_MAP = new HashMap<ChannelType, String>(); static {
		PROPERTY_CHANNELTYPE_MAP.put(ChannelType.CH_CAN, PROP_CAN_DB_ASSIGNMENT_UPDATED);
		PROPERTY_CHANNELTYPE_MAP.put(ChannelType.CH_ETHERNET, PROP_ETHERNET_DB_ASSIGNMENT_UPDATED);
		PROPERTY_CHANNELTYPE_MAP.put(ChannelType.CH_FLEXRAY, PROP_FLEXRAY_DB_ASSIGNMENT_UPDATED);
		PROPERTY_CHANNELTYPE_MAP.put(ChannelType.CH_LIN, PROP_LIN_DB_ASSIGNMENT_UPDATED);
        PROPERTY_CHANNELTYPE_MAP.put(ChannelType.CH_ETH_SPY, PROP_ETHERNET_SPY_DB_ASSIGNMENT_UPDATED);
	}
	
	/**
	 * Groups what one tab needs: the scroll pane that is the tab component and is used to select
	 * the tab, the panel inside it, its channel type and the property name to fire on OK.
	 */
	private class ChannelTypeComponentSet{
		private final JScrollPane scrollPane; 
		private final DatabaseAssignmentPanel assignmentPanel;
		private final ChannelType type;
		private final String propertyChangedName;
		
		public ChannelTypeComponentSet(JScrollPane scrollPane,
				DatabaseAssignmentPanel assignmentPanel, ChannelType type, String propertyChangedName) {
			super();
			this.scrollPane = scrollPane;
			this.assignmentPanel = assignmentPanel;
			this.type = type;
			this.propertyChangedName = propertyChangedName;
		}
	}
	
	/**
	 * One entry per channel type that got a tab; OK, cancel and setFocus reach the panels only
	 * through this map. If two handlers share a type, both tabs are added but only the later one
	 * stays here.
	 */
	private final Map<ChannelType, ChannelTypeComponentSet> assignmentPanels;
	/**
	 * Set by createDialog and null until then.
	 */
	private JDialog dialog;
	private boolean statusButton = false; //false : Cancel Button - true: OK Button
	
    /** Creates new form DBAssigmentTabbebPane */
    public DBAssignmentTabbebPane(DBHandlerController dbHandlerController) {
        // Must run before the loop, because each new panel registers its validators with the group
        // of validationPanel, which initComponents creates.
        initComponents();
        assignmentPanels = new HashMap<ChannelType, ChannelTypeComponentSet>();
        
        for( DBHandler dbHandler : dbHandlerController ) {
        	// Null handlers, handlers without assignments and types without a property name are
        	// skipped, so the dialog can end up with no tabs at all.
        	if( dbHandler != null && !dbHandler.getDBAssignments().isEmpty() && PROPERTY_CHANNELTYPE_MAP.containsKey(dbHandler.getType())){
        		ChannelTypeComponentSet set = new ChannelTypeComponentSet(new JScrollPane(),
        				new DatabaseAssignmentPanel(dbHandler.getDBAssignments(), DbSelectionType.getForChannelType(dbHandler.getType()),validationPanel.getValidationGroup()),
        				dbHandler.getType(),
        				PROPERTY_CHANNELTYPE_MAP.get(dbHandler.getType()));
        		tabbedPane.addTab(set.assignmentPanel.getTabTitle().getText(),	set.scrollPane);
        		set.scrollPane.setViewportView(set.assignmentPanel);
        		// Every edit in one of this panel's fields revalidates the whole group and updates
        		// the OK button.
        		initTextFieldsValidators(set.assignmentPanel);
        		assignmentPanels.put(dbHandler.getType(), set);
        	}
        }
        // The first OK state comes only from the controller's error flag; the first text edit
        // replaces it with the validation result.
        okButton.setEnabled(!dbHandlerController.hasErrors());
        
    }
    
    public JDialog createDialog(String title){
    	return createDialog(title,WindowManager.getDefault().getMainWindow());
    }
    
    /**
     * Wraps this panel in a modal dialog and stores it for the button handlers. Closing by Cancel
     * or by the window frame disposes the dialog, which fires windowClosed and so discards all
     * edits.
     */
    public JDialog createDialog(String title,Window rootWindow){
    	dialog = new JDialog(rootWindow,title);
    	dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    	dialog.setModal(true);
    	this.setOpaque(true);
    	dialog.setContentPane(this);
    	// Pressing Enter triggers OK whenever it is enabled, so the same validateAndUpdate path
    	// runs.
    	dialog.getRootPane().setDefaultButton(okButton);
    	dialog.pack();
    	dialog.setLocationRelativeTo(rootWindow);
    	dialog.toFront();
    	// windowClosed fires on dispose, not on hide; OK only hides the dialog, so this listener
    	// runs for Cancel and the close box but not for OK.
    	dialog.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosed(WindowEvent e) {
				cancel();
			}
    	});
    	return dialog;
    }
    
    private void initTextFieldsValidators(DatabaseAssignmentPanel assignmentPanel){
    	for( JTextField jtf : assignmentPanel.getAddedTextFieldList()){
    		jtf.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void insertUpdate(DocumentEvent e) {
					checkValidation();
				}
				@Override
				public void removeUpdate(DocumentEvent e) {
					checkValidation();
				}
				@Override
				public void changedUpdate(DocumentEvent e) {
					checkValidation();
				}
				private void checkValidation(){
					// performValidation returns null when no validator in the group found a
					// problem, so any reported problem, in any tab, disables OK.
					DBAssignmentTabbebPane.this.okButton.setEnabled(validationPanel.getValidationGroup().performValidation()==null);
				}
			});
    	}
    }
    
    /**
     * True after OK; cancel() sets it back to false.
     */
    public boolean isStatusButton() {
		return statusButton;
	}
    
    /**
     * Set the focus on a selected channel
     * @param channel
     */
    public void setFocus(final LoggerChannel channel) {
        if (null == channel) {
            return;
        }

        // Run later on the Swing event thread, after the events already queued, so the tab switch
        // and focus request happen there.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
			public void run() {
            	// A channel whose type has no tab is ignored; otherwise its tab is selected and
            	// the panel focuses its field.
            	if(assignmentPanels.containsKey(channel.getChannelType())){
            		tabbedPane.setSelectedComponent(assignmentPanels.get(channel.getChannelType()).scrollPane);
                    assignmentPanels.get(channel.getChannelType()).assignmentPanel.setFocus(channel);
            	}
            }
        });
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        tabbedPane = new javax.swing.JTabbedPane();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        validationPanel = new ValidationPanel();

        org.openide.awt.Mnemonics.setLocalizedText(okButton, org.openide.util.NbBundle.getMessage(DBAssignmentTabbebPane.class, "DBAssignmentTabbebPane.okButton.text")); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        org.openide.awt.Mnemonics.setLocalizedText(cancelButton, org.openide.util.NbBundle.getMessage(DBAssignmentTabbebPane.class, "DBAssignmentTabbebPane.cancelButton.text")); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        // Generated layout: the tabbed pane spans the full width and takes all extra height, and
        // below it the validation panel's message sits left of Cancel and OK.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(validationPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 226, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 69, Short.MAX_VALUE)
                .addComponent(cancelButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 391, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(okButton)
                        .addComponent(cancelButton))
                    .addComponent(validationPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
    	// Set updated assignments...
    	for( ChannelTypeComponentSet set : assignmentPanels.values()){
    		// A panel whose non-empty paths do not all exist reports them itself, keeps its old
    		// list and fires nothing; the dialog still closes below.
    		if(set.assignmentPanel.validateAndUpdate()){
    			// With a null old value firePropertyChange always delivers the event, carrying the
    			// panel's new list under the type's property name.
    			firePropertyChange(set.propertyChangedName, null, set.assignmentPanel.getDbAssignments());
    		}
    	}
    	
    	statusButton = true;
        // Hides rather than disposes, so windowClosed and thus cancel() do not run and the
        // accepted edits stay in place.
        dialog.setVisible(false);
    }//GEN-LAST:event_okButtonActionPerformed

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        // Disposing fires windowClosed, whose listener calls cancel(), so nothing else is needed
        // here.
        dialog.dispose();
    }

	/**
	 * Marks the outcome as cancel and writes each tab's last accepted list back into its text
	 * fields.
	 */
	private void cancel() {
		statusButton = false;
		for( ChannelTypeComponentSet set : assignmentPanels.values()){
    		set.assignmentPanel.discardModifications();
    	}		
	}//GEN-LAST:event_cancelButtonActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton okButton;
    private javax.swing.JTabbedPane tabbedPane;
    private org.netbeans.validation.api.ui.swing.ValidationPanel validationPanel;
    // End of variables declaration//GEN-END:variables
}
