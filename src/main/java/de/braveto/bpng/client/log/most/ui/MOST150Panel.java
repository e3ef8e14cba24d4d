/*
 * Builds a Swing panel that edits one MOST150 logging channel. It moves settings between its
 * controls and two model objects taken once from a provider: a channel object and a filter object.
 * The constructor lays out the form, sizes the two filter tables from the filter object, and adds
 * cell editors, headers, wake-up/keep-awake sub-panels, validators and beans bindings, in an order
 * where each step needs the ones before it. updatePanelFromProp loads model values into the
 * controls and writes filter entries into the tables as hex text. updatePropFromPanel first
 * commits any open cell edit, then writes every control back, parsing the table cells as hex.
 * Enable state cascades from the packet-channel checkbox to the MDP and MEP groups, and from each
 * group's channel checkbox to its length limit, length field and filter controls.
 */
package de.braveto.bpng.client.log.most.ui;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.config.gui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.DefaultBindingFactory;
import de.braveto.bpng.client.configmanager.api.interfaces.MDPFilterEntryInterface;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150Channel;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.api.interfaces.MOST150Filter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterCellEditor;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.openide.util.NbBundle;

/**
 * getValGroup, validateConfig, parseInt, generateBorderTitle and initChangeListener are not
 * declared here and come from ConfigPanelBase or its ancestors. The constructor must call its
 * steps in the order shown, because later steps read components and model objects that earlier
 * steps create.
 */
public class MOST150Panel extends ConfigPanelBase {

   	/**
   	 * Channel-level model. Its four flags are bound READ_WRITE to checkboxes in initBindings, and
   	 * both update methods also copy them explicitly.
   	 */
   	private final MOST150Channel propMOST150Base;
	/**
	 * Filter-level model holding the packet, MDP and MEP flags, the message lengths and the filter
	 * entries. No binding touches it, and in this class only updatePropFromPanel writes to it.
	 */
	private final MOST150Filter propMOST150FilterBase;
	/**
	 * Number of MDP table rows that clearMOST150JTables walks. It starts at 5 to match the five
	 * rows of the generated model and is replaced whenever the filter object reports a nonzero
	 * maximum.
	 */
	private int numMDPFilterRows = 5;
	/**
	 * Number of MEP table rows that clearMOST150JTables walks. It starts at 5 to match the
	 * generated model and follows getMaxMEPFilterEntries when that is nonzero.
	 */
	private int numMEPFilterRows = 5;
	/**
	 * Collects every binding made in initBindings, so that a single bind call activates them all
	 * together.
	 */
	private final BindingGroup group = new BindingGroup();
	
	
	/** Creates new form MOST150Panel */
	public MOST150Panel(MOST150ChannelProvider most150Provider, ConfigurationUIService uiService) {
		super(uiService);
		
		// Every widget must exist before anything below touches the tables, checkboxes or text
		// fields.
		initComponents();
		
		// The models are fetched only after the form is built. updateMOST150FilterRows and every
		// later step read them, so they must be set before those steps run.
		this.propMOST150Base = most150Provider.getMOST150Channel();
		this.propMOST150FilterBase = most150Provider.getMOST150Filter();
		
		// The tables get their final row counts here, before headers and editors are set and
		// before updatePanelFromProp clears or fills any cell.
		updateMOST150FilterRows();
		
		// The values 4 and 12 are passed unchanged to a CANFilterCellEditor on each column. The
		// MDP table has two columns and the MEP table has one.
		setJTableCellEditor(mdpFilterTable, 4);
		setJTableCellEditor(mepFilterTable, 12);
		
		// Runs after initComponents, so these bundle texts replace the header values assigned
		// there.
		setMDPFilterTableHeading(mdpFilterTable);
		setMEPFilterTableHeading(mepFilterTable);
		
		// Builds one sub-panel per wake-up entry. It must come before showActiveFeatures, which
		// walks those sub-panels and relabels their checkboxes.
		setWakeUpKeepAwakeCheckBoxes(propMOST150Base.getWakeUpList(), propMOST150Base.getKeepAwakeList());
		
		showActiveFeatures();
		
		// Each length field gets two validators. The first requires an integer and the second
		// keeps it inside the range the filter object reports; with a range of 1..1500, for
		// example, the text "2000" passes the first check and fails the second.
		getValGroup().add(most150MaxMDPMsgLenTextField, StringValidators.REQUIRE_VALID_INTEGER);
		getValGroup().add(most150MaxMDPMsgLenTextField, MinMaxValidator.createForIntegerRange(propMOST150FilterBase.getMdpMsgLengthRange()));		
		// Revalidates on every text change, so range errors appear while the user types instead of
		// only when the values are saved.
		most150MaxMDPMsgLenTextField.getDocument().addDocumentListener(new ValidateDocumentListener());
		
		getValGroup().add(most150MaxMEPMsgLenTextField, StringValidators.REQUIRE_VALID_INTEGER);
		getValGroup().add(most150MaxMEPMsgLenTextField, MinMaxValidator.createForIntegerRange(propMOST150FilterBase.getMepMsgLengthRange()));		
		most150MaxMEPMsgLenTextField.getDocument().addDocumentListener(new ValidateDocumentListener());

		// Bindings are created after the checkboxes are fully set up. When the group binds, the
		// channel object's values replace the defaults set in initComponents.
		initBindings();
		
		// Called last, after the bindings have pushed their initial values into the controls.
		initChangeListener();   
	}
	
	/**
	 * Forwards every kind of document change (insert, remove, attribute change) to validateConfig.
	 * One instance is attached to each length field's document.
	 */
	private class ValidateDocumentListener implements DocumentListener {
		public void insertUpdate(DocumentEvent e) {
			validateConfig();
		}

		public void removeUpdate(DocumentEvent e) {
			validateConfig();
		}

		public void changedUpdate(DocumentEvent e) {
			validateConfig();
		}		
	}

	
	/**
	 * Turns on both row and column selection, so single cells can be selected. Every column gets
	 * the same centered renderer and its own CANFilterCellEditor built with cellEditorLength.
	 */
	private void setJTableCellEditor(JTable table, final int cellEditorLength) {
		       
        table.setColumnSelectionAllowed(true);
        table.setRowSelectionAllowed(true);

        TableColumnModel ColModel = table.getColumnModel();
        int nofColums = ColModel.getColumnCount();
        
        // A single renderer instance is shared by all columns of this table; only the alignment is
        // changed from the default.
        DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
        rightRenderer.setHorizontalAlignment(SwingConstants.CENTER);

        for (int i=0; i<nofColums; i++){
            table.getColumnModel().getColumn(i).setCellRenderer(rightRenderer);
            
            TableColumn Column = table.getColumnModel().getColumn(i);
            
            // A new editor is made for each column, so columns never share editor state.
            CANFilterCellEditor cellEditor = new CANFilterCellEditor(cellEditorLength);
           
            Column.setCellEditor(cellEditor);
        }
    }
	
	/**
	 * Sets the MDP headers from the resource bundle by column index.
	 */
	private void setMDPFilterTableHeading(JTable table) {
        
        TableColumnModel colModel = table.getColumnModel();  
        int nofColums = colModel.getColumnCount();    
            
        for (int i=0; i<nofColums; i++){
            
            TableColumn column = colModel.getColumn(i);
            // Only columns 0 and 1 get text. The generated MDP model has exactly these two
            // columns.
            if (i==0)
                column.setHeaderValue(NbBundle.getMessage(MOST150Panel.class, "MOSTPanel.mdpFilterTable.column0.header"));  
            else if (i==1)
                column.setHeaderValue(NbBundle.getMessage(MOST150Panel.class, "MOSTPanel.mdpFilterTable.column1.header"));
        }
    }
	
	/**
	 * Sets the header of the MEP table's single column from the resource bundle.
	 */
	private void setMEPFilterTableHeading(JTable table) {
        
        TableColumnModel colModel = table.getColumnModel();  
        int nofColums = colModel.getColumnCount();    
        
            
        for (int i=0; i<nofColums; i++){
            
            TableColumn column = colModel.getColumn(i);
            if (i==0)
                column.setHeaderValue(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mepFilterTable.column0.header"));  
            
        }
    }
	
	/**
	 * Links the channel object to its checkboxes and decides which wake-up controls are shown.
	 */
	private void initBindings() {

		 // With READ_WRITE, a checkbox click updates the channel object, and a property change on
		 // the object updates the checkbox.
		 group.addBinding(
				Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, propMOST150Base, BeanProperty.create("controlChannelActive"), 
						     controlChannelActiveCheckbox, BeanProperty.create("selected"))); 
		 group.addBinding(
				Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, propMOST150Base, BeanProperty.create("packetChannelActive"), 
						     packetChannelActiveCheckbox, BeanProperty.create("selected")));
		 // When this binding changes the selection of synchronousChannelActiveBox, its item
		 // listener also enables or disables allocMsgsOnly.
		 group.addBinding(
				Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, propMOST150Base, BeanProperty.create("streamingChannelActive"), 
				synchronousChannelActiveBox, BeanProperty.create("selected"))); 		
		 group.addBinding(
				Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, propMOST150Base, BeanProperty.create("recordNetworkStatus"), 
				networkStatusCheckbox, BeanProperty.create("selected"))); 
		 
		 // For a wakeable channel, the two single checkboxes are bound through
		 // DefaultBindingFactory and the list panel of per-entry sub-panels is hidden. Otherwise
		 // the single checkboxes are hidden and the list built in the constructor stays visible.
		 if(propMOST150Base.isWakeable()) {
			 wakeupKeepAwakePanel.setVisible(false);
			 DefaultBindingFactory.createWakeUpAndKeepAwakeBinding(group, propMOST150Base, wakeUpCheckBox, keepAwakeCheckBox);
			 DefaultBindingFactory.createKeepAwakeBinding(group, propMOST150Base, keepAwakeCheckBox);
	     }
		 else {
			 keepAwakeCheckBox.setVisible(false);
		     wakeUpCheckBox.setVisible(false);
		 }
		 // Activates every binding added above. Each READ_WRITE binding then copies its source
		 // value into the target checkbox.
		 group.bind();
	}
	

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

        // All widgets are created first so that the listener and layout code below can refer to
        // any of them.
        wakeupKeepAwakePanel = new javax.swing.JPanel();
        MOST150FilterPanel = new javax.swing.JPanel();
        MEPChannelPanel = new javax.swing.JPanel();
        mepMessageLimitCheckbox = new javax.swing.JCheckBox();
        mepChannelActiveCheckbox = new javax.swing.JCheckBox();
        mepFilterActiveCheckbox = new javax.swing.JCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        mepFilterTable = new javax.swing.JTable();
        mepMsgLengthPanel = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        // The MEP length field is a ValidatorTextField set to NUMBERS_ONLY; the integer and range
        // validators are added later in the constructor.
        most150MaxMEPMsgLenTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
        jLabel4 = new javax.swing.JLabel();
        MDPChannelPanel = new javax.swing.JPanel();
        mdpFilterActiveCheckbox = new javax.swing.JCheckBox();
        mdpChannelActiveCheckbox = new javax.swing.JCheckBox();
        mdpMessageLimitCheckbox = new javax.swing.JCheckBox();
        jScrollPane3 = new javax.swing.JScrollPane();
        mdpFilterTable = new javax.swing.JTable();
        mdpMsgLengthPanel = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        most150MaxMDPMsgLenTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);

        jLabel1 = new javax.swing.JLabel();
        controlChannelActiveCheckbox = new javax.swing.JCheckBox();
        networkStatusCheckbox = new javax.swing.JCheckBox();
        packetChannelActiveCheckbox = new javax.swing.JCheckBox();
        synchronousChannelActiveBox = new javax.swing.JCheckBox();
        allocMsgsOnly = new javax.swing.JCheckBox();
        wakeUpCheckBox = new JCheckBox();
        keepAwakeCheckBox = new JCheckBox();

        setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.border.title"))); // NOI18N

        wakeupKeepAwakePanel.setLayout(new BoxLayout(wakeupKeepAwakePanel, BoxLayout.Y_AXIS));

        MOST150FilterPanel.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.MOST150FilterPanel.border.title"))); // NOI18N

        MEPChannelPanel.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.MEPChannelPanel.border.title"))); // NOI18N

        mepMessageLimitCheckbox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mepMessageLimitCheckbox.text")); // NOI18N
        // Action listeners react only to user clicks, not to setSelected calls made in code.
        mepMessageLimitCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mepMessageLimitCheckboxActionPerformed(evt);
            }
        });

        mepChannelActiveCheckbox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mepChannelActiveCheckbox.text")); // NOI18N
        mepChannelActiveCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mepChannelActiveCheckboxActionPerformed(evt);
            }
        });

        mepFilterActiveCheckbox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mepFilterActiveCheckbox.text")); // NOI18N

        // Five empty rows and one column declared as Integer. updateMOST150FilterRows may change
        // the row count afterwards.
        mepFilterTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null},
                    {null},
                    {null},
                    {null},
                    {null}
                },
                new String [] {
                	"<html><b>Empfangsadresse<br>MAC (hex)"
                }
            ) {
    			// getColumnClass indexes into this array, so its length must match the model's
    			// column count.
    			Class[] types = new Class [] {
    				java.lang.Integer.class
    			};

    	        public Class getColumnClass(int columnIndex) {
    				return types [columnIndex];
    			}
            }
        );
        // The table sits in a scroll pane so that extra rows can be scrolled and the header is
        // shown.
        jScrollPane1.setViewportView(mepFilterTable);

        jLabel3.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.jLabel3.text")); // NOI18N

        most150MaxMEPMsgLenTextField.setColumns(6);
        most150MaxMEPMsgLenTextField.setName(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.most150MaxMEPMsgLenTextField.name")); // NOI18N

        jLabel4.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.jLabel4.text")); // NOI18N

        // Places the two labels and the MEP length field in one baseline-aligned row with a
        // flexible gap at the end.
        GroupLayout mepMsgLengthPanelLayout = new GroupLayout(mepMsgLengthPanel);
        mepMsgLengthPanel.setLayout(mepMsgLengthPanelLayout);
        mepMsgLengthPanelLayout.setHorizontalGroup(
            mepMsgLengthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mepMsgLengthPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(most150MaxMEPMsgLenTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel4)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mepMsgLengthPanelLayout.setVerticalGroup(
            mepMsgLengthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mepMsgLengthPanelLayout.createSequentialGroup()
                .addGroup(mepMsgLengthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(most150MaxMEPMsgLenTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Puts the MEP channel checkbox at the top, with the limit checkbox, table and filter
        // checkbox indented 21 pixels beneath it and the length row pushed to the right.
        GroupLayout MEPChannelPanelLayout = new GroupLayout(MEPChannelPanel);
        MEPChannelPanel.setLayout(MEPChannelPanelLayout);
        MEPChannelPanelLayout.setHorizontalGroup(
            MEPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(MEPChannelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(MEPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, MEPChannelPanelLayout.createSequentialGroup()
                        .addGap(0, 0, Short.MAX_VALUE)
                        .addComponent(mepMsgLengthPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(MEPChannelPanelLayout.createSequentialGroup()
                        .addGroup(MEPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(mepChannelActiveCheckbox)
                            .addGroup(MEPChannelPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addGroup(MEPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(mepMessageLimitCheckbox)
                                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 126, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(mepFilterActiveCheckbox))))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Top-to-bottom order: channel checkbox, limit checkbox, length row (25 pixels high),
        // filter checkbox, then the table, which takes up any leftover height.
        MEPChannelPanelLayout.setVerticalGroup(
            MEPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(MEPChannelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mepChannelActiveCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mepMessageLimitCheckbox)
                .addGap(2, 2, 2)
                .addComponent(mepMsgLengthPanel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mepFilterActiveCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 121, Short.MAX_VALUE)
                .addContainerGap())
        );

        MDPChannelPanel.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.MDPChannelPanel.border.title"))); // NOI18N

        mdpFilterActiveCheckbox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpFilterActiveCheckbox.text")); // NOI18N

        mdpChannelActiveCheckbox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpChannelActiveCheckbox.text")); // NOI18N
        mdpChannelActiveCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mdpChannelActiveCheckboxActionPerformed(evt);
            }
        });

        mdpMessageLimitCheckbox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpMessageLimitCheckbox.text")); // NOI18N
        mdpMessageLimitCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                mdpMessageLimitCheckboxActionPerformed(evt);
            }
        });

        // Five empty rows and two columns, both declared as Integer: column 0 holds the source
        // address and column 1 the target address.
        mdpFilterTable.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null},
                    {null, null},
                    {null, null},
                    {null, null},
                    {null, null}
                },
                new String [] {
                     "<html><b>Sendeadresse<br> (hex)", "<html><b>Empfangsadresse<br>(hex)"}
            ) {
    			Class[] types = new Class [] {
    				java.lang.Integer.class, java.lang.Integer.class
    			};

    	        @Override
				public Class getColumnClass(int columnIndex) {
    				return types [columnIndex];
    			}
            }
        );
        // Focus loss on the MDP table is routed to mdpFilterTableFocusLost.
        mdpFilterTable.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                mdpFilterTableFocusLost(evt);
            }
        });
        jScrollPane3.setViewportView(mdpFilterTable);
        // The guard protects the index-based header lookups. The constructor later replaces these
        // headers again through setMDPFilterTableHeading.
        if (mdpFilterTable.getColumnModel().getColumnCount() > 0) {
            mdpFilterTable.getColumnModel().getColumn(0).setHeaderValue(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpFilterTable.columnModel.title0")); // NOI18N
            mdpFilterTable.getColumnModel().getColumn(1).setHeaderValue(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpFilterTable.columnModel.title1")); // NOI18N
        }

        jLabel2.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.jLabel2.text")); // NOI18N

        most150MaxMDPMsgLenTextField.setColumns(6);
        // The initial text comes from the bundle. updatePanelFromProp overwrites it with the
        // filter object's length.
        most150MaxMDPMsgLenTextField.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.most150MaxMDPMsgLenTextField.text")); // NOI18N
        most150MaxMDPMsgLenTextField.setName(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.most150MaxMDPMsgLenTextField.name")); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.jLabel1.text")); // NOI18N

        GroupLayout mdpMsgLengthPanelLayout = new GroupLayout(mdpMsgLengthPanel);
        mdpMsgLengthPanel.setLayout(mdpMsgLengthPanelLayout);
        mdpMsgLengthPanelLayout.setHorizontalGroup(
            mdpMsgLengthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mdpMsgLengthPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(most150MaxMDPMsgLenTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mdpMsgLengthPanelLayout.setVerticalGroup(
            mdpMsgLengthPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mdpMsgLengthPanelLayout.createSequentialGroup()
                .addGroup(mdpMsgLengthPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(most150MaxMDPMsgLenTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Three stacked rows at different indents: the checkboxes, the length row at 48 pixels,
        // and the filter checkbox with a table 250 pixels wide at 27 pixels.
        GroupLayout MDPChannelPanelLayout = new GroupLayout(MDPChannelPanel);
        MDPChannelPanel.setLayout(MDPChannelPanelLayout);
        MDPChannelPanelLayout.setHorizontalGroup(
            MDPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                .addGroup(MDPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(MDPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(mdpChannelActiveCheckbox)
                            .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(mdpMessageLimitCheckbox))))
                    .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addComponent(mdpMsgLengthPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                        .addGap(27, 27, 27)
                        .addGroup(MDPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(mdpFilterActiveCheckbox)
                            .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(20, Short.MAX_VALUE))
        );
        MDPChannelPanelLayout.setVerticalGroup(
            MDPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(MDPChannelPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(mdpChannelActiveCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mdpMessageLimitCheckbox)
                .addGap(2, 2, 2)
                .addComponent(mdpMsgLengthPanel, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mdpFilterActiveCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addContainerGap())
        );

        // The MDP and MEP channel panels sit side by side and both stretch to the same height.
        GroupLayout MOST150FilterPanelLayout = new GroupLayout(MOST150FilterPanel);
        MOST150FilterPanel.setLayout(MOST150FilterPanelLayout);    
        MOST150FilterPanelLayout.setHorizontalGroup(
            MOST150FilterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(MOST150FilterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(MDPChannelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(MEPChannelPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        MOST150FilterPanelLayout.setVerticalGroup(
            MOST150FilterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(MOST150FilterPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(MOST150FilterPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(MDPChannelPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(MEPChannelPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));

        // Starts checked, but the READ_WRITE binding in initBindings replaces this with the
        // channel object's value.
        controlChannelActiveCheckbox.setSelected(true);
        controlChannelActiveCheckbox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.controlChannelActiveCheckbox.text")); // NOI18N

        networkStatusCheckbox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.networkStatusCheckbox.text")); // NOI18N

        packetChannelActiveCheckbox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.packetChannelActiveCheckbox.text")); // NOI18N
        packetChannelActiveCheckbox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                packetChannelActiveCheckboxActionPerformed(evt);
            }
        });

        synchronousChannelActiveBox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.synchronousChannelActiveBox.text")); // NOI18N
        // Unlike the action listeners used elsewhere, an item listener also fires when setSelected
        // or a binding changes the state. This keeps allocMsgsOnly in step with model updates as
        // well as user clicks.
        synchronousChannelActiveBox.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                synchronousChannelActiveBoxItemStateChanged(evt);
            }
        });

        allocMsgsOnly.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.allocMsgsOnly.text")); // NOI18N

        wakeUpCheckBox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.wakeUpCheckBox.text"));
        keepAwakeCheckBox.setText(org.openide.util.NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.keepAwakeCheckBox.text"));

        // Outer layout: the wake-up controls and the channel checkboxes in a single column, with
        // allocMsgsOnly indented under the streaming checkbox and the filter panel at the bottom.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(MOST150FilterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(keepAwakeCheckBox)
                            .addComponent(networkStatusCheckbox, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
                            .addComponent(packetChannelActiveCheckbox)
                            .addComponent(synchronousChannelActiveBox)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(21, 21, 21)
                                .addComponent(allocMsgsOnly))
                            .addComponent(controlChannelActiveCheckbox, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
                            .addComponent(wakeUpCheckBox))))
                .addContainerGap())
        );
        // Vertical order: wake-up, then keep-awake beside the sub-panel list, then control,
        // streaming, allocMsgsOnly, network status and packet, and finally the filter panel, which
        // takes the remaining height.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(wakeUpCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(keepAwakeCheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(controlChannelActiveCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(synchronousChannelActiveBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(allocMsgsOnly)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(networkStatusCheckbox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(packetChannelActiveCheckbox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(MOST150FilterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Gives these four checkboxes the same height so the rows are spaced evenly.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {allocMsgsOnly, controlChannelActiveCheckbox, packetChannelActiveCheckbox, synchronousChannelActiveBox});

    }// </editor-fold>//GEN-END:initComponents

	/**
	 * Runs only on user clicks. Enable state is recomputed first, and then unchecking the packet
	 * channel also unchecks MDP and MEP. Those setSelected calls fire no action events, so the MDP
	 * and MEP handlers do not run, but enableComponents(false) has already disabled their
	 * sub-controls.
	 */
	private void packetChannelActiveCheckboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_packetChannelActiveCheckboxActionPerformed
		
		enableComponents(packetChannelActiveCheckbox.isSelected());
		
		// If the packet channel is checked again later, the MDP and MEP checkboxes become enabled
		// but stay unchecked, so their limit, length and filter controls stay disabled until a
		// channel is checked.
		if(!packetChannelActiveCheckbox.isSelected()) {			
			mdpChannelActiveCheckbox.setSelected(false);
			mepChannelActiveCheckbox.setSelected(false);
		}

	}//GEN-LAST:event_packetChannelActiveCheckboxActionPerformed

	/**
	 * Applies the enable cascade. When the packet channel is off, all eight MDP and MEP controls
	 * are disabled; when it is on, each control is enabled only if every checkbox above it is
	 * checked.
	 */
	private void enableComponents(boolean packetChannelActive) {
			
		if (packetChannelActive) { 
			// This branch reads the packet checkbox instead of the argument. Both callers pass a
			// value equal to its state: the click handler passes isSelected, and
			// updatePanelFromProp sets the checkbox from the same model flag first.
			mdpChannelActiveCheckbox.setEnabled(packetChannelActiveCheckbox.isSelected());
		    mdpMessageLimitCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
			// The length field needs both its channel and its limit checked. For example, channel
			// checked with limit unchecked leaves the field disabled.
			most150MaxMDPMsgLenTextField.setEnabled(mdpMessageLimitCheckbox.isSelected() && mdpChannelActiveCheckbox.isSelected());
		    mdpFilterActiveCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
			
			mepChannelActiveCheckbox.setEnabled(packetChannelActiveCheckbox.isSelected());
		    mepMessageLimitCheckbox.setEnabled(mepChannelActiveCheckbox.isSelected());
		    most150MaxMEPMsgLenTextField.setEnabled(mepMessageLimitCheckbox.isSelected() && mepChannelActiveCheckbox.isSelected());
		    mepFilterActiveCheckbox.setEnabled(mepChannelActiveCheckbox.isSelected());
		}
		else {
			
			mdpChannelActiveCheckbox.setEnabled(false);
		    mdpMessageLimitCheckbox.setEnabled(false);
			most150MaxMDPMsgLenTextField.setEnabled(false);
		    mdpFilterActiveCheckbox.setEnabled(false);
			
			mepChannelActiveCheckbox.setEnabled(false);
		    mepMessageLimitCheckbox.setEnabled(false);
		    most150MaxMEPMsgLenTextField.setEnabled(false);
		    mepFilterActiveCheckbox.setEnabled(false);		
		}
	}
	
	/**
	 * Called on user clicks of the MDP channel checkbox; updates only the MDP sub-controls.
	 */
	private void mdpChannelActiveCheckboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mdpChannelActiveCheckboxActionPerformed
		
		if(mdpChannelActiveCheckbox.isSelected()) {
		
		    mdpMessageLimitCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
		    // The channel is known to be checked in this branch, so testing the limit checkbox
		    // alone matches the two-condition rule in enableComponents.
		    most150MaxMDPMsgLenTextField.setEnabled(mdpMessageLimitCheckbox.isSelected());
		    mdpFilterActiveCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
		}
		else {
			
			mdpMessageLimitCheckbox.setEnabled(false);
		    most150MaxMDPMsgLenTextField.setEnabled(false);
		    mdpFilterActiveCheckbox.setEnabled(false);
			
		}
	}//GEN-LAST:event_mdpChannelActiveCheckboxActionPerformed

	/**
	 * Same cascade as the MDP handler, applied to the MEP limit checkbox, length field and filter
	 * checkbox.
	 */
	private void mepChannelActiveCheckboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mepChannelActiveCheckboxActionPerformed

		if(mepChannelActiveCheckbox.isSelected()) {
		
		    mepMessageLimitCheckbox.setEnabled(mepChannelActiveCheckbox.isSelected());
		    most150MaxMEPMsgLenTextField.setEnabled(mepMessageLimitCheckbox.isSelected());
		    mepFilterActiveCheckbox.setEnabled(mepChannelActiveCheckbox.isSelected());
		}
		else {
			
	    	mepMessageLimitCheckbox.setEnabled(false);
		    most150MaxMEPMsgLenTextField.setEnabled(false);
		    mepFilterActiveCheckbox.setEnabled(false);
			
		}

	}//GEN-LAST:event_mepChannelActiveCheckboxActionPerformed

	/**
	 * The limit checkbox can be clicked only while it is enabled, which means its channel is
	 * checked, so the limit state alone decides whether the field is enabled.
	 */
	private void mdpMessageLimitCheckboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mdpMessageLimitCheckboxActionPerformed
		most150MaxMDPMsgLenTextField.setEnabled(mdpMessageLimitCheckbox.isSelected());
	}//GEN-LAST:event_mdpMessageLimitCheckboxActionPerformed

	/**
	 * Same as the MDP limit handler, for the MEP length field.
	 */
	private void mepMessageLimitCheckboxActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_mepMessageLimitCheckboxActionPerformed
		most150MaxMEPMsgLenTextField.setEnabled(mepMessageLimitCheckbox.isSelected());
	}//GEN-LAST:event_mepMessageLimitCheckboxActionPerformed

	private void mdpFilterTableFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_mdpFilterTableFocusLost
	}//GEN-LAST:event_mdpFilterTableFocusLost

	/**
	 * Enables allocMsgsOnly exactly while the streaming checkbox is selected. Its selected value
	 * is left unchanged, so it is kept when the checkbox is disabled.
	 */
	private void synchronousChannelActiveBoxItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_synchronousChannelActiveBoxItemStateChanged
		if(evt.getStateChange()==java.awt.event.ItemEvent.SELECTED) {
			allocMsgsOnly.setEnabled(true);
		}else{
			allocMsgsOnly.setEnabled(false);
		}

	}//GEN-LAST:event_synchronousChannelActiveBoxItemStateChanged

	
	/**
	 * Copies both models into the controls. It clears the tables before filling them and applies
	 * the enable cascade last.
	 */
	public void updatePanelFromProp() {
		controlChannelActiveCheckbox.setSelected(propMOST150Base.isControlChannelActive());
		synchronousChannelActiveBox.setSelected(propMOST150Base.getStreamingChannel().isActive());
		allocMsgsOnly.setSelected(propMOST150Base.getStreamingChannel().isAllocMessagesOnly());
		// Set explicitly because the item listener fires only when the state changes. If the
		// checkbox already matched the model, no event would arrive to adjust allocMsgsOnly.
		allocMsgsOnly.setEnabled(propMOST150Base.getStreamingChannel().isActive());
		networkStatusCheckbox.setSelected(propMOST150Base.isRecordNetworkStatus());
		packetChannelActiveCheckbox.setSelected(propMOST150FilterBase.isPacketChannelActive());
		mdpChannelActiveCheckbox.setSelected(propMOST150FilterBase.isMDPChannelActive());
		mdpMessageLimitCheckbox.setSelected(propMOST150FilterBase.isMDPMsgLengthLimitActive());		
		// Written as decimal text, e.g. 64 becomes "64". The document listener then revalidates it
		// against the constructor's validators.
		most150MaxMDPMsgLenTextField.setText(String.valueOf(propMOST150FilterBase.getMDPMsgLength()));
		mdpFilterActiveCheckbox.setSelected(propMOST150FilterBase.isMDPFilterActive());
			
				
		// Blanks every cell first, so rows past the current entry count do not keep values from an
		// earlier load.
		clearMOST150JTables();

		//setting MOST150FilterTable       		
		for(int filterEntries=0; filterEntries < propMOST150FilterBase.getMDPFilterEntries().size(); filterEntries++) {
			
			  // Entries fill rows from 0 in list order, written as lowercase hex with no prefix; a
			  // source of 418 shows as "1a2". The list must hold no more entries than the table
			  // has rows.
			  mdpFilterTable.setValueAt(Integer.toHexString(((MDPFilterEntryInterface) propMOST150FilterBase.getMDPFilterEntries().get(filterEntries)).getSourceEntry()), filterEntries, 0);
			  mdpFilterTable.setValueAt(Integer.toHexString(((MDPFilterEntryInterface) propMOST150FilterBase.getMDPFilterEntries().get(filterEntries)).getTargetEntry()), filterEntries, 1);
			
		}
		// The MEP controls are loaded after the MDP ones, in the same order: channel, limit,
		// length, filter flag, then the table.
		mepChannelActiveCheckbox.setSelected(propMOST150FilterBase.isMEPChannelActive());
		mepMessageLimitCheckbox.setSelected(propMOST150FilterBase.isMEPMsgLengthLimitActive());		
		most150MaxMEPMsgLenTextField.setText(String.valueOf(propMOST150FilterBase.getMEPMsgLength()));
		mepFilterActiveCheckbox.setSelected(propMOST150FilterBase.isMEPFilterActive());
		
		for(int filterEntries=0; filterEntries < propMOST150FilterBase.getMEPFilterEntries().size(); filterEntries++) {
			
			// Each entry is cast to Long, so the MEP list must hold Long values. 41137 is shown as
			// "a0b1".
			mepFilterTable.setValueAt(Long.toHexString((Long) propMOST150FilterBase.getMEPFilterEntries().get(filterEntries)), filterEntries, 0);
		}
		
		// Runs last so that enable state matches the checkbox values just loaded.
		enableComponents(propMOST150FilterBase.isPacketChannelActive());
	}

	/**
	 * Writes every control back into the two models. MDP filter entries are updated row by row;
	 * MEP entries are rebuilt from scratch.
	 */
	public void updatePropFromPanel() {

		// Commits any cell still being edited into the table model. Without this, the text in an
		// open editor would not be seen by the loops below.
		stopCellEditing();
		
		// Repeats what the READ_WRITE bindings already do for these flags; the streaming flag is
		// set through the streaming-channel object.
		propMOST150Base.setControlChannelActive(controlChannelActiveCheckbox.isSelected());
		propMOST150Base.getStreamingChannel().setActive(synchronousChannelActiveBox.isSelected());
		propMOST150Base.getStreamingChannel().setAllocMessagesOnly(allocMsgsOnly.isSelected());
		propMOST150Base.setRecordNetworkStatus(networkStatusCheckbox.isSelected());
		propMOST150FilterBase.setPacketChannelActive(packetChannelActiveCheckbox.isSelected());
		propMOST150FilterBase.setMDPChannelActive(mdpChannelActiveCheckbox.isSelected());
		propMOST150FilterBase.setMDPMsgLengthLimitActive(mdpMessageLimitCheckbox.isSelected());
		propMOST150FilterBase.setMDPMsgLength(parseInt((most150MaxMDPMsgLenTextField.getText())));
		propMOST150FilterBase.setMDPFilterActive(mdpFilterActiveCheckbox.isSelected());
		
		
		// Each table row maps to the MDP entry with the same index.
		for (int row = 0; row <  mdpFilterTable.getRowCount(); row++) {
			String srcEntry = null;
			String targetEntry = null;
			// Column 0 is the source, and any other column is the target, which in the two-column
			// MDP table is column 1.
			for(int col=0; col < mdpFilterTable.getColumnCount(); col++) {
				if(col == 0) {
					// Cells are cast to String, so every cell must hold a String or null.
					srcEntry = (String) mdpFilterTable.getValueAt(row, col);
				}
				else {
					targetEntry = (String) mdpFilterTable.getValueAt(row, col);	
				}
			}
			// A row whose two cells are both null or empty removes that row's entry by index.
			// Otherwise both cells are parsed as hex: "1a" and "ff" give setMDPFilterEntry(row,
			// 26, 255).
			if((srcEntry == null || srcEntry.isEmpty()) && (targetEntry == null || targetEntry.isEmpty())) {
				propMOST150FilterBase.removeMDPFilterEntry(row);
			} 
			else {
				propMOST150FilterBase.setMDPFilterEntry(row, parseInt(srcEntry, 16), parseInt(targetEntry, 16));		  
			}			
		}
		
		propMOST150FilterBase.setMEPChannelActive(mepChannelActiveCheckbox.isSelected());
		propMOST150FilterBase.setMEPMsgLengthLimitActive(mepMessageLimitCheckbox.isSelected());
		// Length text goes through the inherited parseInt, as for MDP; the validators set up in
		// the constructor check the same text.
		propMOST150FilterBase.setMEPMsgLength(parseInt((most150MaxMEPMsgLenTextField.getText())));
		propMOST150FilterBase.setMEPFilterActive(mepFilterActiveCheckbox.isSelected());
		// Empties the MEP list so the loop below can rebuild it only from rows that have text.
		propMOST150FilterBase.resetMEPFilterEntries();
		
		// Blank rows are skipped, so entries close up. Rows "", "a0b1", "", "ff" give the list
		// [41137, 255], and the next updatePanelFromProp shows them in rows 0 and 1.
		for (int row = 0; row <  mepFilterTable.getRowCount(); row++) {
			String targetEntry = (String) mepFilterTable.getValueAt(row, 0);	
			if(targetEntry != null && !targetEntry.isEmpty()) {
				// Long.parseLong with radix 16 accepts hex digits in either case and an optional
				// sign; any other text throws NumberFormatException to the caller.
				propMOST150FilterBase.appendMEPFilterTargetEntry(Long.parseLong(targetEntry, 16));
			}
		}		
		
	}

	/**
	 * Panel-level check that returns NO_ERROR. The message-length fields are checked by the
	 * validators registered in the constructor.
	 */
	public de.braveto.bpng.client.configmanager.api.ConfigError validateConfigImpl() {
		return ConfigError.NO_ERROR;				
	}	

	/**
	 * getCellEditor is non-null only while a cell is being edited, so tables that are not being
	 * edited are skipped.
	 */
	private void stopCellEditing() {
		if (mdpFilterTable.getCellEditor() != null) {
				mdpFilterTable.getCellEditor().stopCellEditing();
		}
		if (mepFilterTable.getCellEditor() != null) {
			mepFilterTable.getCellEditor().stopCellEditing();
		}
	}
		
	/**
	 * Shows the streaming and allocMsgsOnly checkboxes only when their features are active, and
	 * relabels the checkboxes of every wake-up sub-panel.
	 */
	private void showActiveFeatures() {
		
		synchronousChannelActiveBox.setVisible(propMOST150Base.getStreamingChannel().isStreamingFeatureActive());
		allocMsgsOnly.setVisible(propMOST150Base.getStreamingChannel().isAllocMessagesOnlyFeatureActive());

		// Only children that are WakeUpAndKeepAwakePanel instances are relabelled. An empty
		// wake-up list leaves nothing to loop over.
		for(int i=0;i < wakeupKeepAwakePanel.getComponents().length;i++) {
			if(wakeupKeepAwakePanel.getComponent(i) instanceof WakeUpAndKeepAwakePanel) {
				WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = (WakeUpAndKeepAwakePanel)wakeupKeepAwakePanel.getComponent(i);
				wakeUpAndKeepAwakePanel.getWakeUpCheckBox().setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.wakeUpCheckBox.text"));
				wakeUpAndKeepAwakePanel.getKeepAwakeCheckBox().setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.keepAwakeCheckBox.text"));
			}
		}
		// Refreshes the panel's look-and-feel delegate after the visibility and text changes.
		updateUI();
	}

	/**
	 * A reported maximum of 0 leaves a table and its counter at the generated five rows. Any other
	 * value resizes the model: 8 appends three null rows and 3 drops the last two.
	 */
	private void updateMOST150FilterRows() {
		
		int numMDPEntries = propMOST150FilterBase.getMaxMDPFilterEntries();
		
		if (numMDPEntries!=0){
			DefaultTableModel model = (DefaultTableModel)mdpFilterTable.getModel();
            model.setNumRows(numMDPEntries);
            // Keeps the counter equal to the model's row count, so clearMOST150JTables stays
            // within the rows.
            numMDPFilterRows = numMDPEntries;
        }
			
		int numMEPEntries = propMOST150FilterBase.getMaxMEPFilterEntries();
		
		if (numMEPEntries!=0){
			DefaultTableModel model = (DefaultTableModel)mepFilterTable.getModel();
            model.setNumRows(numMEPEntries);
            numMEPFilterRows = numMEPEntries;
        }
	}
	
	/**
	 * Writes empty strings, which updatePropFromPanel treats the same as null when it decides
	 * whether a row is blank.
	 */
	private void clearMOST150JTables() {
		
		for(int filterEntry = 0; filterEntry < numMDPFilterRows; filterEntry++) {
			mdpFilterTable.setValueAt("", filterEntry, 0);
			mdpFilterTable.setValueAt("", filterEntry, 1);
		}
		for(int i = 0; i < numMEPFilterRows; i++) {
			mepFilterTable.setValueAt("", i, 0);
		}
	}
	
	/**
	 * Rebuilds the wake-up list panel with one sub-panel per wake-up entry, attaching a keep-awake
	 * entry to each where one matches.
	 */
	private void setWakeUpKeepAwakeCheckBoxes(List<WakeUpEntry> wakeUpConfigs, List<KeepAwakeEntry> keepAwakeConfigs) {
	
		// Removes the earlier sub-panels so that a repeated call does not duplicate them.
		wakeupKeepAwakePanel.removeAll();

		for(WakeUpEntry wakeUpConfig : wakeUpConfigs) {

			// A new sub-panel is made for each wake-up entry, in list order.
			WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = new WakeUpAndKeepAwakePanel(null);
				
			wakeUpAndKeepAwakePanel.setWakeupCheckBox(wakeUpConfig);
			
			for(KeepAwakeEntry keepAwakeConfig : keepAwakeConfigs) {
				// Pairs the sub-panel with the first keep-awake entry whose channel IDs are equal.
				// Keep-awake entries that match no wake-up entry get no sub-panel.
				if (wakeUpConfig.getChannelIDs().equals(keepAwakeConfig.getChannelIDs())) {
					wakeUpAndKeepAwakePanel.setKeepAwakeCheckBox(keepAwakeConfig);
					break;
				}
			}

			wakeupKeepAwakePanel.add(wakeUpAndKeepAwakePanel);
		}
		// The children have changed, so revalidate lays them out again and repaint draws the
		// result.
		wakeupKeepAwakePanel.revalidate();
		wakeupKeepAwakePanel.repaint();
		
		updateUI();
	}
	
	// Variables declaration//GEN-BEGIN:variables
    private javax.swing.JCheckBox allocMsgsOnly;
    private javax.swing.JCheckBox controlChannelActiveCheckbox;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    /**
     * jScrollPane1 holds mepFilterTable and jScrollPane3 holds mdpFilterTable.
     */
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JCheckBox keepAwakeCheckBox;
    private javax.swing.JCheckBox mdpChannelActiveCheckbox;
    private javax.swing.JCheckBox mdpFilterActiveCheckbox;
    private javax.swing.JTable mdpFilterTable;
    private javax.swing.JCheckBox mdpMessageLimitCheckbox;
    private javax.swing.JPanel mdpMsgLengthPanel;
    private javax.swing.JCheckBox mepChannelActiveCheckbox;
    private javax.swing.JCheckBox mepFilterActiveCheckbox;
    private javax.swing.JTable mepFilterTable;
    private javax.swing.JCheckBox mepMessageLimitCheckbox;
    private javax.swing.JPanel mepMsgLengthPanel;
    private JTextField most150MaxMDPMsgLenTextField;
    private JTextField most150MaxMEPMsgLenTextField;
    private javax.swing.JCheckBox networkStatusCheckbox;
    private javax.swing.JCheckBox packetChannelActiveCheckbox;
    private javax.swing.JCheckBox synchronousChannelActiveBox;
    private javax.swing.JCheckBox wakeUpCheckBox;
    private javax.swing.JPanel wakeupKeepAwakePanel;
    /**
     * Nesting runs this panel > MOST150FilterPanel > MDPChannelPanel / MEPChannelPanel > the
     * message-length panels.
     */
    private javax.swing.JPanel MDPChannelPanel;
    private javax.swing.JPanel MEPChannelPanel;
    private javax.swing.JPanel MOST150FilterPanel;
    // End of variables declaration//GEN-END:variables


	@Override
	protected void setDisplayedLabels() {
		// Replaces the fixed border title set in initComponents with one built from the bundle
		// text and the channel's package id.
		this.setBorder(BorderFactory.createTitledBorder(generateBorderTitle(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.border.title"), propMOST150Base.getPackageId())));
	}



}
