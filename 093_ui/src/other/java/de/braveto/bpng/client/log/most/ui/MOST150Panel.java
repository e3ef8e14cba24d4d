/*
 * Swing configuration panel that edits one MOST150 channel model and its filter model, both taken
 * from the provider once in the constructor. updatePanelFromProp copies model values into the
 * checkboxes, the two length fields and the two filter tables, writing table cells as hex strings.
 * updatePropFromPanel first commits any open cell edit, then writes everything back, parsing table
 * cells as hex. Four checkboxes are also tied to the channel bean through a READ_WRITE binding
 * group. Checkbox handlers cascade enabling: the packet channel gates the MDP and MEP sections,
 * each channel gates its length-limit and filter checkboxes, and each length-limit checkbox gates
 * its text field.
 */
package de.braveto.bpng.client.log.most.ui;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.KeepAwakeEntry;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.util.WakeUpEntry;
import de.braveto.bpng.client.app.validation.MinMaxValidator;
import de.braveto.bpng.client.config.gui.WakeUpAndKeepAwakePanel;
import de.braveto.bpng.client.configmanager.api.ConfigError;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.model.MDPFilterEntry;
import de.braveto.bpng.client.configmanager.api.model.MOST150Channel;
import de.braveto.bpng.client.configmanager.api.model.MOST150ChannelProvider;
import de.braveto.bpng.client.configmanager.api.model.MOST150Filter;
import de.braveto.bpng.client.configmanager.baseapi.ConfigPanelBase;
import de.braveto.bpng.client.dbsignal.can.ui.CANFilterCellEditor;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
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

public class MOST150Panel extends ConfigPanelBase {

  /**
   * Channel model behind the control, streaming, network-status and wake-up/keep-awake settings;
   * it is also the source object of every binding in initBindings.
   */
  private final MOST150Channel propMOST150Base;
  /**
   * Filter model behind the packet channel and the MDP and MEP sections, including both filter
   * tables.
   */
  private final MOST150Filter propMOST150FilterBase;

  /**
   * Row count of the MDP table, which bounds the loop in clearMOST150JTables. The default 5
   * matches the five rows built in initComponents and is replaced only when the model reports a
   * nonzero maximum.
   */
  private int numMDPFilterRows = 5; // Anzahl Zeilen der Nutzdaten-Filtertabelle
  /**
   * Same role for the single-column MEP table, with the same default of 5.
   */
  private int numMEPFilterRows = 5; // Anzahl Zeilen der Ethernet-Filtertabelle
  /**
   * Holds the four checkbox bindings; initBindings adds them and binds them all in one call.
   */
  private final BindingGroup group = new BindingGroup();
  private JPanel MDPChannelPanel;
  private JPanel MEPChannelPanel;
  private JPanel MOST150FilterPanel;
  private JCheckBox allocMsgsOnly;
  private JCheckBox controlChannelActiveCheckbox;
  private JLabel jLabel1;
  private JLabel jLabel2;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JScrollPane jScrollPane1;
  private JScrollPane jScrollPane3;
  private JCheckBox mdpChannelActiveCheckbox;
  private JCheckBox mdpFilterActiveCheckbox;
  private JTable mdpFilterTable;
  private JCheckBox mdpMessageLimitCheckbox;
  private JPanel mdpMsgLengthPanel;
  private JCheckBox mepChannelActiveCheckbox;
  private JCheckBox mepFilterActiveCheckbox;
  private JTable mepFilterTable;
  private JCheckBox mepMessageLimitCheckbox;
  private JPanel mepMsgLengthPanel;
  private JTextField most150MaxMDPMsgLenTextField;
  private JTextField most150MaxMEPMsgLenTextField;
  private JCheckBox networkStatusCheckbox;
  private JCheckBox packetChannelActiveCheckbox;
  private JCheckBox synchronousChannelActiveBox;
  private JPanel wakeupKeepAwakePanel;

  /**
   * Creates new form MOST150Panel
   *
   * @param most150Provider
   * @param uiService
   */
  public MOST150Panel(MOST150ChannelProvider most150Provider, ConfigurationUIService uiService) {
    super(uiService);
    // Must run first, because every later step in the constructor uses the components created
    // here.
    initComponents();

    // MOST150Base-Referenz auf MOST150 holen:
    this.propMOST150Base = most150Provider.getMOST150Channel();
    this.propMOST150FilterBase = most150Provider.getMOST150Filter();
    // Resizes the tables before anything writes to them, so the row count that clearMOST150JTables
    // and updatePanelFromProp loop over matches the model rows.
    updateMOST150FilterRows();  // Anzahl Zeilen bei Nutzdaten- und Ethernet-Filtern korrigieren

    // Filter-Anzeigebereich einstellen
    setJTableCellEditor(mdpFilterTable, 4);
    // The second argument is the length passed to each CANFilterCellEditor: 4 for every MDP column
    // and 12 for the MEP column.
    setJTableCellEditor(mepFilterTable, 12);
    // Überschriften einstellen
    setMDPFilterTableHeading(mdpFilterTable);
    // Runs after initComponents, so these bundle texts replace the header values set by the
    // generated code.
    setMEPFilterTableHeading(mepFilterTable);

    // WAKEUP-Checkboxen anzeigen
    setWakeUpKeepAwakeCheckBoxes(propMOST150Base.getWakeUpList(), propMOST150Base.getKeepAwakeList());

    // Anzeigen, ob once/keep awake sowie streaming channel und allocMsgs bereits vorhanden sind
    showActiveFeatures();

    // Validatoren für korrekte Eingaben registrieren
    TMRange<Integer> mdpMsgRange = propMOST150FilterBase.getMdpMsgLengthRange();
    // Each length field gets two validators in the validation group: one that requires an integer
    // and one MinMaxValidator built from the model's range. The document listeners re-run
    // validation on every edit.
    TMRange<Integer> mepMsgRange = propMOST150FilterBase.getMepMsgLengthRange();
    getValGroup().add(most150MaxMDPMsgLenTextField, StringValidators.REQUIRE_VALID_INTEGER);
    getValGroup().add(most150MaxMDPMsgLenTextField, new MinMaxValidator(mdpMsgRange));
    most150MaxMDPMsgLenTextField.getDocument().addDocumentListener(new ValidateDocumentListener());
    getValGroup().add(most150MaxMEPMsgLenTextField, StringValidators.REQUIRE_VALID_INTEGER);
    getValGroup().add(most150MaxMEPMsgLenTextField, new MinMaxValidator(mepMsgRange));
    most150MaxMEPMsgLenTextField.getDocument().addDocumentListener(new ValidateDocumentListener());

    // Bindings come last, once both models and all checkboxes exist; binding immediately pushes
    // the channel bean's values into the checkboxes.
    initBindings();
    initChangeListener();
  }

  /**
   * Setzt Editor für MOST150-JTable abhängig von Parameter
   *
   * @param table
   * @param cellEditorLength
   */
  private void setJTableCellEditor(JTable table, int cellEditorLength) {
    // Cell and row selection are both enabled so a single filter cell can be picked for editing.
    table.setColumnSelectionAllowed(true);
    table.setRowSelectionAllowed(true);

    // Spalte zum Editieren auswählen
    TableColumnModel ColModel = table.getColumnModel();
    // Each column gets the same centering renderer and its own CANFilterCellEditor, so a table
    // with two columns gets two editor instances.
    int nofColums = ColModel.getColumnCount();

    // Alles zentrieren
    DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
    rightRenderer.setHorizontalAlignment(SwingConstants.CENTER);
    for (int i = 0; i < nofColums; i++) {
      table.getColumnModel().getColumn(i).setCellRenderer(rightRenderer);
      TableColumn Column = table.getColumnModel().getColumn(i);

      CANFilterCellEditor cellEditor = new CANFilterCellEditor(cellEditorLength);
      Column.setCellEditor(cellEditor);
    }
  }

  /**
   * Only columns 0 and 1 get new bundle headers; any further column keeps the header it already
   * has.
   */
  private void setMDPFilterTableHeading(JTable table) {
    TableColumnModel colModel = table.getColumnModel();
    int nofColums = colModel.getColumnCount();

    for (int i = 0; i < nofColums; i++) {
      TableColumn column = colModel.getColumn(i);
      if (i == 0) {
        column.setHeaderValue(NbBundle.getMessage(MOST150Panel.class, "STR_MDP_FILTER_TABLE_COL_0_HEADING"));
      } else if (i == 1) {
        column.setHeaderValue(NbBundle.getMessage(MOST150Panel.class, "STR_MDP_FILTER_TABLE_COL_1_HEADING"));
      }
    }
  }

  /**
   * Only column 0 is relabelled, which is the MEP table's single column.
   */
  private void setMEPFilterTableHeading(JTable table) {
    TableColumnModel colModel = table.getColumnModel();
    int nofColums = colModel.getColumnCount();

    for (int i = 0; i < nofColums; i++) {
      TableColumn column = colModel.getColumn(i);
      if (i == 0) {
        column.setHeaderValue(NbBundle.getMessage(MOST150Panel.class, "STR_MEP_FILTER_TABLE_COL_0_HEADING"));
      }
    }
  }

  /**
   * Each READ_WRITE binding links a bean property of propMOST150Base to a checkbox's selected
   * state in both directions. A user click therefore updates the bean, and a bean change updates
   * the box.
   */
  private void initBindings() {
    group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
      propMOST150Base,
      BeanProperty.create("controlChannelActive"),
      controlChannelActiveCheckbox,
      BeanProperty.create("selected")));

    group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
      propMOST150Base,
      BeanProperty.create("packetChannelActive"),
      packetChannelActiveCheckbox,
      BeanProperty.create("selected")));

    group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
      propMOST150Base,
      BeanProperty.create("streamingChannelActive"),
      synchronousChannelActiveBox,
      BeanProperty.create("selected")));

    group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
      propMOST150Base,
      BeanProperty.create("recordNetworkStatus"),
      networkStatusCheckbox,
      BeanProperty.create("selected")));
    // Nothing is synchronized until bind is called; all four bindings go live here together.
    group.bind();
  }

  /**
   * This method is called from within the constructor to initialize the form.
   * WARNING: Do NOT modify this code. The content of this method is always
   * regenerated by the Form Editor.
   */
  @SuppressWarnings("unchecked")
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents() {

    wakeupKeepAwakePanel = new JPanel();
    MOST150FilterPanel = new JPanel();
    MEPChannelPanel = new JPanel();
    mepMessageLimitCheckbox = new JCheckBox();
    mepChannelActiveCheckbox = new JCheckBox();
    mepFilterActiveCheckbox = new JCheckBox();
    jScrollPane1 = new JScrollPane();
    // The model starts with five null rows, and updateMOST150FilterRows may resize it later.
    // getColumnClass reports Integer for the single column.
    mepFilterTable = new JTable();
    mepMsgLengthPanel = new JPanel();
    jLabel3 = new JLabel();
    // The length fields are created as ValidatorTextField instances with the arguments shown, then
    // widened to 6 columns below.
    most150MaxMEPMsgLenTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
    jLabel4 = new JLabel();
    MDPChannelPanel = new JPanel();
    mdpFilterActiveCheckbox = new JCheckBox();
    mdpChannelActiveCheckbox = new JCheckBox();
    mdpMessageLimitCheckbox = new JCheckBox();
    jScrollPane3 = new JScrollPane();
    mdpFilterTable = new JTable();
    mdpMsgLengthPanel = new JPanel();
    jLabel2 = new JLabel();
    most150MaxMDPMsgLenTextField = new ValidatorTextField(3, ValidatorTextField.ValidatorType.NUMBERS_ONLY);
    jLabel1 = new JLabel();
    controlChannelActiveCheckbox = new JCheckBox();
    networkStatusCheckbox = new JCheckBox();
    packetChannelActiveCheckbox = new JCheckBox();
    synchronousChannelActiveBox = new JCheckBox();
    allocMsgsOnly = new JCheckBox();

    setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.border.title"))); // NOI18N

    wakeupKeepAwakePanel.setLayout(new BoxLayout(wakeupKeepAwakePanel, BoxLayout.Y_AXIS));

    MOST150FilterPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.MOST150FilterPanel.border.title"))); // NOI18N

    MEPChannelPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.MEPChannelPanel.border.title"))); // NOI18N

    mepMessageLimitCheckbox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mepMessageLimitCheckbox.text")); // NOI18N
    mepMessageLimitCheckbox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mepMessageLimitCheckboxActionPerformed(evt);
      }
    });

    mepChannelActiveCheckbox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mepChannelActiveCheckbox.text")); // NOI18N
    mepChannelActiveCheckbox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mepChannelActiveCheckboxActionPerformed(evt);
      }
    });

    mepFilterActiveCheckbox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mepFilterActiveCheckbox.text")); // NOI18N

    mepFilterTable.setModel(new DefaultTableModel(
      new Object[][] {
        {null},
        {null},
        {null},
        {null},
        {null}
      },
      new String [] {
        "<html><b>Empfangsadresse<br>MAC (hex)"  //NOI18N
      }
    ) {
      Class[] types = new Class [] {
        Integer.class
      };

      public Class getColumnClass(int columnIndex) {
        return types [columnIndex];
      }
    });
    jScrollPane1.setViewportView(mepFilterTable);

    jLabel3.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.jLabel3.text")); // NOI18N

    most150MaxMEPMsgLenTextField.setColumns(6);
    most150MaxMEPMsgLenTextField.setName(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.most150MaxMEPMsgLenTextField.name")); // NOI18N

    jLabel4.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.jLabel4.text")); // NOI18N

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

    GroupLayout MEPChannelPanelLayout = new GroupLayout(MEPChannelPanel);
    MEPChannelPanel.setLayout(MEPChannelPanelLayout);
    MEPChannelPanelLayout.setHorizontalGroup(
      MEPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(MEPChannelPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addGroup(MEPChannelPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, MEPChannelPanelLayout.createSequentialGroup()
            .addGap(0, 42, Short.MAX_VALUE)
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
        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 101, Short.MAX_VALUE)
        .addContainerGap())
    );

    MDPChannelPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.MDPChannelPanel.border.title"))); // NOI18N

    mdpFilterActiveCheckbox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpFilterActiveCheckbox.text")); // NOI18N

    mdpChannelActiveCheckbox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpChannelActiveCheckbox.text")); // NOI18N
    mdpChannelActiveCheckbox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mdpChannelActiveCheckboxActionPerformed(evt);
      }
    });

    mdpMessageLimitCheckbox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpMessageLimitCheckbox.text")); // NOI18N
    mdpMessageLimitCheckbox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        mdpMessageLimitCheckboxActionPerformed(evt);
      }
    });

    // Same pattern for the MDP table: five null rows, two columns, and both columns reported as
    // Integer.
    mdpFilterTable.setModel(new DefaultTableModel(
      new Object[][] {
        {null, null},
        {null, null},
        {null, null},
        {null, null},
        {null, null}
      },
      new String [] {
        "<html><b>Sendeadresse<br> (hex)","<html><b>Empfangsadresse<br>(hex)" // NOI18N
      }
    ) {
      Class[] types = new Class [] {
        Integer.class, Integer.class
      };

      public Class getColumnClass(int columnIndex) {
        return types [columnIndex];
      }
    });
    mdpFilterTable.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        mdpFilterTableFocusLost(evt);
      }
    });
    jScrollPane3.setViewportView(mdpFilterTable);
    // The guard skips setting headers when the column model is still empty; with the two columns
    // defined above, both header values are set here.
    if (mdpFilterTable.getColumnModel().getColumnCount() > 0) {
      mdpFilterTable.getColumnModel().getColumn(0).setHeaderValue(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpFilterTable.columnModel.title0")); // NOI18N
      mdpFilterTable.getColumnModel().getColumn(1).setHeaderValue(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.mdpFilterTable.columnModel.title1")); // NOI18N
    }

    jLabel2.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.jLabel2.text")); // NOI18N

    most150MaxMDPMsgLenTextField.setColumns(6);
    // Only the MDP length field gets initial text from the bundle; updatePanelFromProp later
    // overwrites both fields with model values.
    most150MaxMDPMsgLenTextField.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.most150MaxMDPMsgLenTextField.text")); // NOI18N
    most150MaxMDPMsgLenTextField.setName(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.most150MaxMDPMsgLenTextField.name")); // NOI18N

    jLabel1.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.jLabel1.text")); // NOI18N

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
          .addComponent(MEPChannelPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
    );

    // Starts selected, but the binding and updatePanelFromProp then replace this with the model
    // value.
    controlChannelActiveCheckbox.setSelected(true);
    controlChannelActiveCheckbox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.controlChannelActiveCheckbox.text")); // NOI18N

    networkStatusCheckbox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.networkStatusCheckbox.text")); // NOI18N

    packetChannelActiveCheckbox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.packetChannelActiveCheckbox.text")); // NOI18N
    packetChannelActiveCheckbox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        packetChannelActiveCheckboxActionPerformed(evt);
      }
    });

    synchronousChannelActiveBox.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.synchronousChannelActiveBox.text")); // NOI18N
    // An ItemListener is used here, unlike the ActionListeners elsewhere. It fires on programmatic
    // setSelected calls that change the state, not only on user clicks.
    synchronousChannelActiveBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        synchronousChannelActiveBoxItemStateChanged(evt);
      }
    });

    allocMsgsOnly.setText(NbBundle.getMessage(MOST150Panel.class, "MOST150Panel.allocMsgsOnly.text")); // NOI18N

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(MOST150FilterPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(controlChannelActiveCheckbox, GroupLayout.PREFERRED_SIZE, 189, GroupLayout.PREFERRED_SIZE)
              .addComponent(networkStatusCheckbox, GroupLayout.PREFERRED_SIZE, 174, GroupLayout.PREFERRED_SIZE)
              .addComponent(packetChannelActiveCheckbox)
              .addComponent(synchronousChannelActiveBox)
              .addGroup(layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(allocMsgsOnly)))))
        .addContainerGap())
    );
    // Vertical order is wake-up rows, control, synchronous, allocMsgsOnly, network status, packet
    // channel, then the filter panel. This differs from the order these checkboxes are listed in
    // the horizontal group.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
          .addComponent(wakeupKeepAwakePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(controlChannelActiveCheckbox)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(synchronousChannelActiveBox)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(allocMsgsOnly)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
          .addComponent(networkStatusCheckbox)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(packetChannelActiveCheckbox)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(MOST150FilterPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        .addContainerGap())
    );

    // Gives the five top-level checkboxes one common height so the stacked rows line up.
    layout.linkSize(SwingConstants.VERTICAL, new Component[] {allocMsgsOnly, controlChannelActiveCheckbox, networkStatusCheckbox, packetChannelActiveCheckbox, synchronousChannelActiveBox});

  }// </editor-fold>//GEN-END:initComponents

  private void packetChannelActiveCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_packetChannelActiveCheckboxActionPerformed
  {//GEN-HEADEREND:event_packetChannelActiveCheckboxActionPerformed
    // The enable state is recomputed first. When the box is cleared, the MDP and MEP channel boxes
    // are then deselected. setSelected fires no ActionEvent, so their own handlers do not run, but
    // enableComponents(false) has already disabled their dependents.
    enableComponents(packetChannelActiveCheckbox.isSelected());
    if (!packetChannelActiveCheckbox.isSelected()) {
      mdpChannelActiveCheckbox.setSelected(false);
      mepChannelActiveCheckbox.setSelected(false);
    }
  }//GEN-LAST:event_packetChannelActiveCheckboxActionPerformed

  /**
   * Enables the MDP and MEP controls level by level from the current selections. For example, with
   * the MDP channel selected but its limit unselected, the limit and filter checkboxes are enabled
   * and the length field is disabled. When the argument is false, every control in both sections
   * is disabled whatever its selection.
   */
  private void enableComponents(boolean packetChannelActive) {

    if (packetChannelActive) {
      mdpChannelActiveCheckbox.setEnabled(packetChannelActiveCheckbox.isSelected());
      mdpMessageLimitCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
      most150MaxMDPMsgLenTextField.setEnabled(mdpMessageLimitCheckbox.isSelected() && mdpChannelActiveCheckbox.isSelected());
      mdpFilterActiveCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());

      mepChannelActiveCheckbox.setEnabled(packetChannelActiveCheckbox.isSelected());
      mepMessageLimitCheckbox.setEnabled(mepChannelActiveCheckbox.isSelected());
      most150MaxMEPMsgLenTextField.setEnabled(mepMessageLimitCheckbox.isSelected() && mepChannelActiveCheckbox.isSelected());
      mepFilterActiveCheckbox.setEnabled(mepChannelActiveCheckbox.isSelected());
    } else {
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

  private void mdpChannelActiveCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_mdpChannelActiveCheckboxActionPerformed
  {//GEN-HEADEREND:event_mdpChannelActiveCheckboxActionPerformed
    // Inside the selected branch the channel is known to be on, so the length field follows only
    // the limit checkbox.
    if (mdpChannelActiveCheckbox.isSelected()) {
      mdpMessageLimitCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
      most150MaxMDPMsgLenTextField.setEnabled(mdpMessageLimitCheckbox.isSelected());
      mdpFilterActiveCheckbox.setEnabled(mdpChannelActiveCheckbox.isSelected());
    } else {
      mdpMessageLimitCheckbox.setEnabled(false);
      most150MaxMDPMsgLenTextField.setEnabled(false);
      mdpFilterActiveCheckbox.setEnabled(false);
    }
  }//GEN-LAST:event_mdpChannelActiveCheckboxActionPerformed

  private void mepChannelActiveCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_mepChannelActiveCheckboxActionPerformed
  {//GEN-HEADEREND:event_mepChannelActiveCheckboxActionPerformed
    // Mirrors the MDP handler for the MEP section.
    if (mepChannelActiveCheckbox.isSelected()) {
      mepMessageLimitCheckbox.setEnabled(mepChannelActiveCheckbox.isSelected());
      most150MaxMEPMsgLenTextField.setEnabled(mepMessageLimitCheckbox.isSelected());
      mepFilterActiveCheckbox.setEnabled(mepChannelActiveCheckbox.isSelected());
    } else {
      mepMessageLimitCheckbox.setEnabled(false);
      most150MaxMEPMsgLenTextField.setEnabled(false);
      mepFilterActiveCheckbox.setEnabled(false);
    }
  }//GEN-LAST:event_mepChannelActiveCheckboxActionPerformed

  /**
   * Only the length field depends on this box. The box itself can be clicked only while enabled,
   * which requires the MDP channel to be selected.
   */
  private void mdpMessageLimitCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_mdpMessageLimitCheckboxActionPerformed
  {//GEN-HEADEREND:event_mdpMessageLimitCheckboxActionPerformed
    most150MaxMDPMsgLenTextField.setEnabled(mdpMessageLimitCheckbox.isSelected());
  }//GEN-LAST:event_mdpMessageLimitCheckboxActionPerformed

  private void mepMessageLimitCheckboxActionPerformed(ActionEvent evt)//GEN-FIRST:event_mepMessageLimitCheckboxActionPerformed
  {//GEN-HEADEREND:event_mepMessageLimitCheckboxActionPerformed
    most150MaxMEPMsgLenTextField.setEnabled(mepMessageLimitCheckbox.isSelected());
  }//GEN-LAST:event_mepMessageLimitCheckboxActionPerformed

  private void mdpFilterTableFocusLost(FocusEvent evt)//GEN-FIRST:event_mdpFilterTableFocusLost
  {//GEN-HEADEREND:event_mdpFilterTableFocusLost
  }//GEN-LAST:event_mdpFilterTableFocusLost

  /**
   * allocMsgsOnly is usable only while the synchronous channel is selected; both SELECTED and
   * DESELECTED events are handled.
   */
  private void synchronousChannelActiveBoxItemStateChanged(ItemEvent evt)//GEN-FIRST:event_synchronousChannelActiveBoxItemStateChanged
  {//GEN-HEADEREND:event_synchronousChannelActiveBoxItemStateChanged
    // wenn Sync Channel markiert wurde, freigeben von allocMsgsOnly
    if (evt.getStateChange() == ItemEvent.SELECTED) {
      allocMsgsOnly.setEnabled(true);
    } else {
      allocMsgsOnly.setEnabled(false);
    }
  }//GEN-LAST:event_synchronousChannelActiveBoxItemStateChanged

  /**
   * {@inheritDoc}
   */
  public void updatePanelFromProp() {
    // Some of these checkboxes are also bound; setting them directly here makes them match the
    // model even where the two model paths differ, such as streamingChannelActive on the bean
    // versus getStreamingChannel().isActive().
    controlChannelActiveCheckbox.setSelected(propMOST150Base.isControlChannelActive());

    // sync channel und allocMsgsOnly
    synchronousChannelActiveBox.setSelected(propMOST150Base.getStreamingChannel().isActive());
    allocMsgsOnly.setSelected(propMOST150Base.getStreamingChannel().isAllocMessagesOnly());
    // Needed even though the item listener also sets this state, because setSelected fires no item
    // event when the value is unchanged.
    allocMsgsOnly.setEnabled(propMOST150Base.getStreamingChannel().isActive());

    networkStatusCheckbox.setSelected(propMOST150Base.isRecordNetworkStatus());

    // Multimedia MDP Nutzdatenkanal
    packetChannelActiveCheckbox.setSelected(propMOST150FilterBase.isPacketChannelActive());
    // Only selections are set in this block; enabling is done once by the enableComponents call at
    // the end, after every box holds its model value.
    mdpChannelActiveCheckbox.setSelected(propMOST150FilterBase.isMDPChannelActive());
    mdpMessageLimitCheckbox.setSelected(propMOST150FilterBase.isMDPMsgLengthLimitActive());
    most150MaxMDPMsgLenTextField.setText(String.valueOf(propMOST150FilterBase.getMDPMsgLength()));
    mdpFilterActiveCheckbox.setSelected(propMOST150FilterBase.isMDPFilterActive());

    // Alle MOST150-JTables löschen
    clearMOST150JTables();

    // MDP Filter
    int filterEntries = 0;
    // Row i gets entry i, written as lowercase hex without a prefix. For example, a source value
    // of 418 becomes "1a2" in column 0.
    while (filterEntries < propMOST150FilterBase.getMDPFilterEntries().size()) {
      mdpFilterTable.setValueAt(Integer.toHexString(((MDPFilterEntry) propMOST150FilterBase.getMDPFilterEntries().get(filterEntries)).getSourceEntry()), filterEntries, 0);
      mdpFilterTable.setValueAt(Integer.toHexString(((MDPFilterEntry) propMOST150FilterBase.getMDPFilterEntries().get(filterEntries)).getTargetEntry()), filterEntries, 1);

      filterEntries++;
    }

    // Multimedia MEP Ethernetkanal
    mepChannelActiveCheckbox.setSelected(propMOST150FilterBase.isMEPChannelActive());
    mepMessageLimitCheckbox.setSelected(propMOST150FilterBase.isMEPMsgLengthLimitActive());
    most150MaxMEPMsgLenTextField.setText(String.valueOf(propMOST150FilterBase.getMEPMsgLength()));
    mepFilterActiveCheckbox.setSelected(propMOST150FilterBase.isMEPFilterActive());

    // MEP Filter
    filterEntries = 0;
    while (filterEntries < propMOST150FilterBase.getMEPFilterEntries().size()) {
      // Each MEP entry is cast to Long and written as hex; for example, 255L becomes "ff".
      mepFilterTable.setValueAt(Long.toHexString((Long) propMOST150FilterBase.getMEPFilterEntries().get(filterEntries)), filterEntries, 0);

      filterEntries++;
    }

    // UserInterface für Filter-Optionen aktualisieren
    enableComponents(propMOST150FilterBase.isPacketChannelActive());
  }

  public void updatePropFromPanel() {
    // Commits any cell still being edited into the table model. Without this step, the value typed
    // into the active cell would not be seen by the loops below.
    stopCellEditing();

    propMOST150Base.setControlChannelActive(controlChannelActiveCheckbox.isSelected());

    // sync channel und allocMsgsOnly
    propMOST150Base.getStreamingChannel().setActive(synchronousChannelActiveBox.isSelected());
    propMOST150Base.getStreamingChannel().setAllocMessagesOnly(allocMsgsOnly.isSelected());
    propMOST150Base.setRecordNetworkStatus(networkStatusCheckbox.isSelected());

    // Multimedia MDP Nutzdatenkanal
    propMOST150FilterBase.setPacketChannelActive(packetChannelActiveCheckbox.isSelected());
    propMOST150FilterBase.setMDPChannelActive(mdpChannelActiveCheckbox.isSelected());
    propMOST150FilterBase.setMDPMsgLengthLimitActive(mdpMessageLimitCheckbox.isSelected());
    // The text is parsed by the inherited parseInt; the validators registered in the constructor
    // check it as an integer within the model's MDP range.
    propMOST150FilterBase.setMDPMsgLength(parseInt(most150MaxMDPMsgLenTextField.getText()));
    propMOST150FilterBase.setMDPFilterActive(mdpFilterActiveCheckbox.isSelected());

    // MDP Filter
    for (int row = 0; row < mdpFilterTable.getRowCount(); row++) {
      String srcEntry = null;
      String targetEntry = null;

      // Column 0 is the source and any other column is the target. Cells are read as String, the
      // form written by updatePanelFromProp and clearMOST150JTables.
      for (int col = 0; col < mdpFilterTable.getColumnCount(); col++) {
        if (col == 0) {
          srcEntry = (String) mdpFilterTable.getValueAt(row, col);
        } else {
          targetEntry = (String) mdpFilterTable.getValueAt(row, col);
        }
      }
      if (((srcEntry == null) || srcEntry.isEmpty()) && ((targetEntry == null) || targetEntry.isEmpty())) {
        propMOST150FilterBase.removeMDPFilterEntry(row);
      } else {
        propMOST150FilterBase.setMDPFilterEntry(row, parseInt(srcEntry, 16), parseInt(targetEntry, 16));
      }
    }

    // Multimedia MEP Ethernetkanal
    propMOST150FilterBase.setMEPChannelActive(mepChannelActiveCheckbox.isSelected());
    propMOST150FilterBase.setMEPMsgLengthLimitActive(mepMessageLimitCheckbox.isSelected());
    // Parsed in the same way as the MDP length and checked by the MEP range validator.
    propMOST150FilterBase.setMEPMsgLength(parseInt(most150MaxMEPMsgLenTextField.getText()));
    propMOST150FilterBase.setMEPFilterActive(mepFilterActiveCheckbox.isSelected());

    // MEP Filter
    propMOST150FilterBase.resetMEPFilterEntries();
    for (int row = 0; row < mepFilterTable.getRowCount(); row++) {
      String targetEntry = (String) mepFilterTable.getValueAt(row, 0);
      if ((targetEntry != null) && !targetEntry.isEmpty()) {
        propMOST150FilterBase.appendMEPFilterTargetEntry(Long.parseLong(targetEntry, 16));
      }
    }
  }

  /**
   * {@inheritDoc}
   */
  public ConfigError validateConfigImpl() {
    // Reports no error of its own; the length fields are checked by the validators registered in
    // the constructor.
    return ConfigError.NO_ERROR;
  }

  /**
   * Stops cell editing in JTables
   */
  private void stopCellEditing() {
    // getCellEditor returns null when no cell is being edited, so each table is stopped only when
    // an edit is open.
    if ((mdpFilterTable.getCellEditor()) != null) {
      (mdpFilterTable.getCellEditor()).stopCellEditing();
    }
    if ((mepFilterTable.getCellEditor()) != null) {
      (mepFilterTable.getCellEditor()).stopCellEditing();
    }
  }

  /**
   * Zeigt Streaming- und allocMsgsOnly-Checkbox nur, wenn das Feature vorhanden ist,
   * und setzt die Texte der Wakeup- und Keep-Awake-Checkboxen.
   */
  private void showActiveFeatures() {
    // Each checkbox is shown only when the streaming channel reports the matching feature as
    // active. Hidden boxes still take part in load and save.
    synchronousChannelActiveBox.setVisible(propMOST150Base.getStreamingChannel().isStreamingFeatureActive()); // angezeigt wenn vorhanden
    allocMsgsOnly.setVisible(propMOST150Base.getStreamingChannel().isAllocMessagesOnlyFeatureActive()); // angezeigt wenn vorhanden
    WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel;

    // Walks the rows created by setWakeUpKeepAwakeCheckBoxes and sets panel-specific labels on
    // both checkboxes. Children of any other type are skipped.
    for (int i = 0; i < wakeupKeepAwakePanel.getComponents().length; i++) {
      if (wakeupKeepAwakePanel.getComponent(i) instanceof WakeUpAndKeepAwakePanel) {
        wakeUpAndKeepAwakePanel = (WakeUpAndKeepAwakePanel) wakeupKeepAwakePanel.getComponent(i);
        wakeUpAndKeepAwakePanel.getWakeUpCheckBox().setText(NbBundle.getMessage(MOST150Panel.class, "STR_WAKEUP"));
        wakeUpAndKeepAwakePanel.getKeepAwakeCheckBox().setText(NbBundle.getMessage(MOST150Panel.class, "STR_KEEP_AWAKE"));
      }
    }
    updateUI();
  }

  /**
   * Aktualisiert Anzahl der Zeilen bei den MOST150 Nutzdaten- und Ethernet-Filtern if necessary, according to model
   */
  private void updateMOST150FilterRows() {
    // A maximum of 0 leaves the table at the five rows built in initComponents and keeps the row
    // counter at its default. Any other value resizes the model, with setNumRows adding or
    // dropping rows, and records the new count for clearMOST150JTables.
    int numMDPEntries = propMOST150FilterBase.getMaxMDPFilterEntries();
    if (numMDPEntries != 0) {
      DefaultTableModel model = (DefaultTableModel) mdpFilterTable.getModel();
      model.setNumRows(numMDPEntries);
      numMDPFilterRows = numMDPEntries;
    }

    int numMEPEntries = propMOST150FilterBase.getMaxMEPFilterEntries();
    if (numMEPEntries != 0) {
      DefaultTableModel model = (DefaultTableModel) mepFilterTable.getModel();
      model.setNumRows(numMEPEntries);
      numMEPFilterRows = numMEPEntries;
    }
  }

  /**
   * Entfernt alle Einträge in MOST150-JTables
   */
  private void clearMOST150JTables() {
    // Uses the recorded row counts, which updateMOST150FilterRows keeps equal to the model row
    // counts.
    for (int filterEntry = 0; filterEntry < numMDPFilterRows; filterEntry++) {
      mdpFilterTable.setValueAt("", filterEntry, 0);
      mdpFilterTable.setValueAt("", filterEntry, 1);
    }

    for (int filterEntry = 0; filterEntry < numMEPFilterRows; filterEntry++) {
      mepFilterTable.setValueAt("", filterEntry, 0);
    }
  }

  private void setWakeUpKeepAwakeCheckBoxes(List<WakeUpEntry> wakeUpConfigs, List<KeepAwakeEntry> keepAwakeConfigs) {
    // Removing all existing rows first means repeated calls rebuild the list instead of appending
    // duplicates.
    wakeupKeepAwakePanel.removeAll();

    for (WakeUpEntry wakeUpConfig : wakeUpConfigs) {
      WakeUpAndKeepAwakePanel wakeUpAndKeepAwakePanel = new WakeUpAndKeepAwakePanel();
      wakeUpAndKeepAwakePanel.setWakeupCheckBox(wakeUpConfig);

      // A keep-awake entry is attached only when its channel IDs equal those of the wake-up entry,
      // and the search stops at the first match. A wake-up entry with no match gets a row with
      // only its wake-up checkbox set.
      for (KeepAwakeEntry keepAwakeConfig : keepAwakeConfigs) {
        if (wakeUpConfig.getChannelIDs().equals(keepAwakeConfig.getChannelIDs())) {
          wakeUpAndKeepAwakePanel.setKeepAwakeCheckBox(keepAwakeConfig);
          break;
        }
      }
      wakeupKeepAwakePanel.add(wakeUpAndKeepAwakePanel);
    }
    // Components were added to a container that may already be displayed, so layout and painting
    // are refreshed explicitly.
    wakeupKeepAwakePanel.revalidate();
    wakeupKeepAwakePanel.repaint();
    updateUI();
  }

  /**
   * Re-runs validateConfig on every insertion, removal or attribute change in a length field.
   * Validation messages therefore update with each keystroke rather than only on save.
   */
  private class ValidateDocumentListener implements DocumentListener {

    /**
     * {@inheritDoc}
     */
    public void insertUpdate(DocumentEvent e) {
      validateConfig();
    }

    /**
     * {@inheritDoc}
     */
    public void removeUpdate(DocumentEvent e) {
      validateConfig();
    }

    /**
     * {@inheritDoc}
     */
    public void changedUpdate(DocumentEvent e) {
      validateConfig();
    }
  }

  protected void setDisplayedLabels() {
    // Replaces the fixed bundle title set in initComponents with one built from "MOST150" and the
    // channel's package id.
    setBorder(BorderFactory.createTitledBorder(generateBorderTitle("MOST150", propMOST150Base.getPackageId())));
  }
}
