/*
 * Builds a titled Swing panel for editing one filter entry. An active check box and a delete
 * button sit above a tabbed pane. The first tab holds the general settings fields; the other five
 * each pair a SignalOutlineView with add and remove buttons, for CAN, LIN, FlexRay, analog inputs
 * and digital inputs. The constructor creates and lays out every component once through
 * initComponents, using GroupLayout, and looks up each label, button, tab title and default field
 * text in the class's NbBundle. The panel attaches no listeners and loads no data; its getters
 * hand out the live component instances, so the code holding the panel must fill the empty combo
 * boxes and event panel, read the values and wire the buttons.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.configmanager.api.interfaces.CTEvent;
import de.braveto.bpng.client.log.complexfilter.model.FileFormat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Extends JPanel so the whole editor can be placed in any container. Like any Swing component,
 * create it and work with the components its getters return on the event dispatch thread.
 */
public class ComplexFilterFilterPanel extends JPanel {

    /**
     * Inner panels of the five signal tabs (analog here, then CAN, digital, FlexRay, LIN). Each
     * holds one outline view with its add and remove buttons and sits inside a matching tab page.
     * The get...Panel getters return these inner panels, not the tab pages.
     */
    private JPanel AnalogIDsPanel;
    private JPanel CANIDsPanel;
    private JPanel DigitalIDsPanel;
    private JPanel FlexRayIDsPanel;
    private JPanel LINIDsPanel;
    /**
     * Add buttons, one per signal tab. They get localized text but no action listener here, so
     * clicking does nothing until a caller registers one.
     */
    private JButton addAInputButton;
    private JButton addCanSignalButton;
    private JButton addDInputButton;
    private JButton addFlexRaySignalButton;
    private JButton addLinSignalButton;
    /**
     * Each SignalOutlineView fills the left side of its signal tab and takes all extra width and
     * height there, while the buttons keep a fixed column on the right.
     */
    private SignalOutlineView analogInputOutlineView;
    /**
     * Tab pages registered on filterTabbedPane. Each one only wraps its inner panel with container
     * gaps.
     */
    private JPanel analogInputTab;
    private SignalOutlineView canSignalOutlineView;
    private JPanel canSignalsTab;
    /**
     * Sits at the top right of the panel. Like the other buttons it has no listener of its own.
     */
    private JButton deleteButton;
    private SignalOutlineView digitalInputOutlineView;
    private JPanel digitalInputTab;
    /**
     * Typed by ComplexFilterFilterBindings.EDGE and created with an empty model, so
     * getSelectedItem() returns null until a caller adds entries.
     */
    private JComboBox<ComplexFilterFilterBindings.EDGE> edgeTriggerComboBox;
    /**
     * Also starts with an empty model, so no event is selected until a caller fills it.
     */
    private JComboBox<CTEvent> eventComboBox;
    /**
     * Empty panel below the event combo box, with BorderLayout, for content the caller supplies.
     * The settings layout keeps it at its preferred size on both axes, so whatever is added
     * decides how much room it gets.
     */
    private JPanel eventPanel;

    /**
     * Both its initial text and its component name come from the bundle.
     */
    private JTextField filenameInfixField;
    /**
     * initComponents fixes the tab order: index 0 settings, 1 CAN, 2 LIN, 3 FlexRay, 4 analog
     * input, 5 digital input. Code that selects or removes tabs by index depends on this order.
     */
    private JTabbedPane filterTabbedPane;
    private SignalOutlineView flexRaySignalOutlineView;
    private JPanel flexRaySignalsTab;
    /**
     * Its model holds only FileFormat.CSV. A DefaultComboBoxModel built from a non-empty array
     * selects its first item, so CSV is selected from the start.
     */
    private JComboBox<FileFormat> formatComboBox;
    /**
     * Set unfocusable, so clicking it leaves keyboard focus where it was.
     */
    private JCheckBox isActiveCheckBox;
    /**
     * Captions of the settings tab, matched by the vertical layout: jLabel1 name, jLabel2 sample
     * rate, jLabel3 text after the sample-rate spinner, jLabel4 filename infix, jLabel5 pre
     * spinner, jLabel8 text after it, jLabel7 post spinner, jLabel11 text after it, jLabel6 edge
     * combo, jLabel10 format, jLabel9 event.
     */
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private SignalOutlineView linSignalOutlineView;
    private JPanel linSignalsTab;
    /**
     * Named "Name", so code that looks components up by getName() can find it. Its initial text
     * comes from the bundle.
     */
    private JTextField nameField;
    /**
     * The no-argument JSpinner constructor gives a SpinnerNumberModel with value 0, step 1 and no
     * bounds. This spinner and the pre and sample-rate spinners therefore accept any integer until
     * a caller installs another model.
     */
    private JSpinner postSpinner;
    private JSpinner preSpinner;
    private JButton removeAInputButton;
    private JButton removeCanSignalsButton;
    private JButton removeDInputButton;
    private JButton removeFlexRaySignalsButton;
    private JButton removeLinSignalsButton;
    private JSpinner sampleRateSpinner;
    private JPanel settingsTab;

    /**
     * Builds the whole component tree before returning, so every getter returns a non-null
     * component from then on.
     */
    public ComplexFilterFilterPanel() {
        this.initComponents();
    }

    /**
     * Runs in four stages: create every component, set texts and models, lay out the settings tab,
     * then lay out each signal panel and its tab. Each tab is added to the pane right after its
     * layout is set, and the outer panel's own layout comes last. Calling it a second time would
     * swap every field for a new component, leaving any references callers already hold attached
     * to components no longer shown.
     */
    private void initComponents() {
        //<editor-fold defaultstate="collapsed">              
        this.isActiveCheckBox = new JCheckBox();
        // All fields are assigned before any layout code runs, because the layout groups below
        // refer to every component and would otherwise be given null.
        this.deleteButton = new JButton();
        this.filterTabbedPane = new JTabbedPane();
        this.settingsTab = new JPanel();
        this.jLabel1 = new JLabel();
        this.nameField = new JTextField();
        this.sampleRateSpinner = new JSpinner();
        this.jLabel3 = new JLabel();
        this.jLabel2 = new JLabel();
        this.jLabel4 = new JLabel();
        this.filenameInfixField = new JTextField();
        this.jLabel10 = new JLabel();
        this.formatComboBox = new JComboBox<>();
        this.jLabel9 = new JLabel();
        this.eventComboBox = new JComboBox<>();
        this.eventPanel = new JPanel();
        this.jLabel5 = new JLabel();
        this.preSpinner = new JSpinner();
        this.jLabel8 = new JLabel();
        this.jLabel7 = new JLabel();
        this.postSpinner = new JSpinner();
        this.jLabel11 = new JLabel();
        this.jLabel6 = new JLabel();
        this.edgeTriggerComboBox = new JComboBox<>();
        this.canSignalsTab = new JPanel();
        this.CANIDsPanel = new JPanel();
        this.addCanSignalButton = new JButton();
        this.removeCanSignalsButton = new JButton();
        this.canSignalOutlineView = new SignalOutlineView();
        this.linSignalsTab = new JPanel();
        this.LINIDsPanel = new JPanel();
        this.addLinSignalButton = new JButton();
        this.removeLinSignalsButton = new JButton();
        this.linSignalOutlineView = new SignalOutlineView();
        this.flexRaySignalsTab = new JPanel();
        this.FlexRayIDsPanel = new JPanel();
        this.addFlexRaySignalButton = new JButton();
        this.removeFlexRaySignalsButton = new JButton();
        this.flexRaySignalOutlineView = new SignalOutlineView();
        this.analogInputTab = new JPanel();
        this.AnalogIDsPanel = new JPanel();
        this.addAInputButton = new JButton();
        this.removeAInputButton = new JButton();
        this.analogInputOutlineView = new SignalOutlineView();
        this.digitalInputTab = new JPanel();
        this.DigitalIDsPanel = new JPanel();
        this.addDInputButton = new JButton();
        this.removeDInputButton = new JButton();
        this.digitalInputOutlineView = new SignalOutlineView();

        // The titled border text comes from the bundle. The NOI18N markers flag that the key
        // strings themselves are not text to translate.
        this.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.border.title"))); // NOI18N

        // Mnemonics.setLocalizedText treats an ampersand in the bundle text as the mnemonic
        // marker, strips it and sets the mnemonic. The check box, buttons and labels can therefore
        // carry their keyboard shortcut in the bundle text.
        Mnemonics.setLocalizedText(this.isActiveCheckBox, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.isActiveCheckBox.text")); // NOI18N
        this.isActiveCheckBox.setFocusable(false);
        // 2 is SwingConstants.LEFT, so the box and text sit at the left of the check box's bounds.
        this.isActiveCheckBox.setHorizontalAlignment(2);
        // 4 is SwingConstants.RIGHT, so the text is drawn to the right of the box.
        this.isActiveCheckBox.setHorizontalTextPosition(4);
        // A left inset of -2 moves the box 2 pixels further left than a zero margin would; the
        // other sides keep 2.
        this.isActiveCheckBox.setMargin(new Insets(2, -2, 2, 2));

        Mnemonics.setLocalizedText(this.deleteButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.deleteButton.text")); // NOI18N

        Mnemonics.setLocalizedText(this.jLabel1, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel1.text")); // NOI18N

        // A new filter shows this bundle text as its name until the user changes it.
        this.nameField.setText(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.Name.text")); // NOI18N
        this.nameField.setName("Name");

        Mnemonics.setLocalizedText(this.jLabel3, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel3.text")); // NOI18N

        Mnemonics.setLocalizedText(this.jLabel2, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel2.text")); // NOI18N

        Mnemonics.setLocalizedText(this.jLabel4, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel4.text")); // NOI18N

        this.filenameInfixField.setText(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.filenameInfixField.text")); // NOI18N
        // Unlike nameField's fixed "Name", this component name is read from the bundle.
        this.filenameInfixField.setName(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.filenameInfixField.name")); // NOI18N

        Mnemonics.setLocalizedText(this.jLabel10, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel10.text")); // NOI18N

        this.formatComboBox.setModel(new DefaultComboBoxModel<>(new FileFormat[] { FileFormat.CSV }));

        Mnemonics.setLocalizedText(this.jLabel9, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel9.text")); // NOI18N

        // Left empty here; entries must be added through getEventComboBox.
        this.eventComboBox.setModel(new DefaultComboBoxModel<>());

        // BorderLayout lets a caller add one component at CENTER to fill the panel, or several at
        // its edges.
        this.eventPanel.setLayout(new BorderLayout());

        Mnemonics.setLocalizedText(this.jLabel5, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel5.text")); // NOI18N

        Mnemonics.setLocalizedText(this.jLabel8, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel8.text")); // NOI18N

        Mnemonics.setLocalizedText(this.jLabel7, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel7.text")); // NOI18N

        // jLabel11 follows the post spinner and is the only settings caption given room to stretch
        // horizontally.
        Mnemonics.setLocalizedText(this.jLabel11, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel11.text")); // NOI18N

        Mnemonics.setLocalizedText(this.jLabel6, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.jLabel6.text")); // NOI18N

        // Left empty; getEdgeTriggeringComboBox is the way to fill it.
        this.edgeTriggerComboBox.setModel(new DefaultComboBoxModel<>());

        // GroupLayout needs every component placed in both a horizontal and a vertical group. A
        // component attached on only one axis makes layout fail with an IllegalStateException, so
        // rows and columns must be edited in both groups together.
        GroupLayout settingsTabLayout = new GroupLayout(this.settingsTab);
        this.settingsTab.setLayout(settingsTabLayout);
        // A column of captions is followed by a column of fields. Spinners are 62 pixels wide with
        // their trailing text, the name and infix fields 352, the edge combo 353. The event combo
        // is minimum 0, preferred 353. The event and format combo group is non-resizable, so both
        // take that group's preferred width. eventPanel is indented 27 pixels. The infix and edge
        // rows sit outside the caption column as their own label–gap–field sequences. The trailing
        // gap, preferred 89, can grow, so extra width goes to the right margin rather than the
        // fields.
        settingsTabLayout.setHorizontalGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(settingsTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(settingsTabLayout.createSequentialGroup()
                                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(this.jLabel2)
                                                .addComponent(this.jLabel1)
                                                .addComponent(this.jLabel10)
                                                .addComponent(this.jLabel9)
                                                .addComponent(this.jLabel5)
                                                .addComponent(this.jLabel7))
                                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addGroup(settingsTabLayout.createSequentialGroup()
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(settingsTabLayout.createSequentialGroup()
                                                                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                                .addGroup(settingsTabLayout.createSequentialGroup()
                                                                                        .addComponent(this.sampleRateSpinner, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(this.jLabel3))
                                                                                .addComponent(this.nameField, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE)
                                                                                .addGroup(settingsTabLayout.createSequentialGroup()
                                                                                        .addComponent(this.preSpinner, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                                        .addComponent(this.jLabel8)))
                                                                        .addGap(0, 0, Short.MAX_VALUE))
                                                                .addGroup(settingsTabLayout.createSequentialGroup()
                                                                        .addComponent(this.postSpinner, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                        .addComponent(this.jLabel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                                .addGroup(settingsTabLayout.createSequentialGroup()
                                                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                                .addGroup(settingsTabLayout.createSequentialGroup()
                                                                        .addGap(27, 27, 27)
                                                                        .addComponent(this.eventPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                                .addGroup(settingsTabLayout.createSequentialGroup()
                                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                                                .addComponent(this.eventComboBox, 0, 353, Short.MAX_VALUE)
                                                                                .addComponent(this.formatComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                                        .addGap(0, 0, Short.MAX_VALUE))))
                                .addGroup(settingsTabLayout.createSequentialGroup()
                                        .addComponent(this.jLabel4)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(this.filenameInfixField, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE))
                                .addGroup(settingsTabLayout.createSequentialGroup()
                                        .addComponent(this.jLabel6)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(this.edgeTriggerComboBox, GroupLayout.PREFERRED_SIZE, 353, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap(89, Short.MAX_VALUE))
        );

        // The eight caption labels share one width, the widest one's. This makes the fields in the
        // separate infix and edge rows start at the same x as those beside the caption column.
        // jLabel3, jLabel8 and jLabel11 are left out because they trail their spinners.
        settingsTabLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.jLabel1, this.jLabel10, this.jLabel2, this.jLabel4, this.jLabel5, this.jLabel6, this.jLabel7, this.jLabel9 });

        // Linked components take the largest of their preferred widths whatever their own size
        // settings. The five fields therefore share one width of at least 353 pixels, the value
        // set for the event and edge combo boxes, and the 352 given to the name and infix fields
        // does not hold on its own.
        settingsTabLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.edgeTriggerComboBox, this.eventComboBox, this.filenameInfixField, this.formatComboBox, this.nameField });

        // All three spinners are given 62 pixels in the horizontal group, so linking keeps them at
        // an equal 62.
        settingsTabLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] { this.postSpinner, this.preSpinner, this.sampleRateSpinner });

        // Rows run top-down: name, sample rate, infix, pre, post, edge, format, event, then
        // eventPanel after a larger unrelated gap. This vertical group alone sets the visual
        // order, so the different order of captions in the horizontal column does not matter.
        // Baseline rows line up label and field text, while the format row aligns bottom edges.
        // The bottom gap, preferred 267, grows to absorb extra height, so the rows stay packed at
        // the top.
        settingsTabLayout.setVerticalGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(settingsTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.jLabel1)
                                .addComponent(this.nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.jLabel2)
                                .addComponent(this.jLabel3)
                                .addComponent(this.sampleRateSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.jLabel4)
                                .addComponent(this.filenameInfixField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.jLabel5)
                                .addComponent(this.preSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.jLabel8))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.jLabel7)
                                .addComponent(this.postSpinner, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(this.jLabel11))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.jLabel6)
                                .addComponent(this.edgeTriggerComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(this.jLabel10)
                                .addComponent(this.formatComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(settingsTabLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(this.jLabel9)
                                .addComponent(this.eventComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(this.eventPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(267, Short.MAX_VALUE))
        );

        // Added first, so it becomes index 0. JTabbedPane selects the first tab added to an empty
        // pane, so settings is the tab shown initially.
        this.filterTabbedPane.addTab(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.settingsTab.TabConstraints.tabTitle"), this.settingsTab); // NOI18N

        Mnemonics.setLocalizedText(this.addCanSignalButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.addCanSignalButton.text")); // NOI18N

        Mnemonics.setLocalizedText(this.removeCanSignalsButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.removeCanSignalsButton.text")); // NOI18N
        // The remove button's horizontal maximum is its preferred size, so it stays 129 pixels
        // wide, while the add button can stretch to the button column's width.
        this.removeCanSignalsButton.setPreferredSize(new Dimension(129, 23));

        GroupLayout CANIDsPanelLayout = new GroupLayout(this.CANIDsPanel);
        this.CANIDsPanel.setLayout(CANIDsPanelLayout);
        // The outline view has preferred width 378 and takes extra width. The button column is a
        // non-resizable group, so its width is the larger of the add button's preferred width and
        // 129, and the add button stretches to that. Only here does the inner panel begin with a
        // leading container gap. The CAN tab omits its own leading gap, while the other four do
        // the reverse, so each tab ends up with one gap on the left.
        CANIDsPanelLayout.setHorizontalGroup(CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, CANIDsPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.canSignalOutlineView, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.addCanSignalButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.removeCanSignalsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        // The buttons stack at the top, followed by a filler gap that can shrink to 0 but prefers
        // 417. The left column's preferred height is therefore at least 23 + 417 = 440 plus the
        // add button and a related gap. The taller of the two columns sets the panel's preferred
        // height. The top gap comes from the tab layout and the bottom gap from here.
        CANIDsPanelLayout.setVerticalGroup(CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(CANIDsPanelLayout.createSequentialGroup()
                        .addGroup(CANIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(CANIDsPanelLayout.createSequentialGroup()
                                        .addComponent(this.addCanSignalButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.removeCanSignalsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 417, Short.MAX_VALUE))
                                .addComponent(this.canSignalOutlineView, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
        );

        // Wraps the CAN panel with a trailing gap horizontally and a top gap vertically. There is
        // no leading gap, because CANIDsPanel supplies it.
        GroupLayout canSignalsTabLayout = new GroupLayout(this.canSignalsTab);
        this.canSignalsTab.setLayout(canSignalsTabLayout);
        canSignalsTabLayout.setHorizontalGroup(canSignalsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, canSignalsTabLayout.createSequentialGroup()
                        .addComponent(this.CANIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );
        canSignalsTabLayout.setVerticalGroup(canSignalsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(canSignalsTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.CANIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Becomes index 1.
        this.filterTabbedPane.addTab(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.canSignalsTab.TabConstraints.tabTitle"), this.canSignalsTab); // NOI18N

        Mnemonics.setLocalizedText(this.addLinSignalButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.addLinSignalButton.text")); // NOI18N

        Mnemonics.setLocalizedText(this.removeLinSignalsButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.removeLinSignalsButton.text")); // NOI18N
        this.removeLinSignalsButton.setPreferredSize(new Dimension(129, 23));

        GroupLayout LINIDsPanelLayout = new GroupLayout(this.LINIDsPanel);
        this.LINIDsPanel.setLayout(LINIDsPanelLayout);
        // Same column shape as the CAN panel but with no leading gap, because linSignalsTab adds
        // gaps on both sides.
        LINIDsPanelLayout.setHorizontalGroup(LINIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, LINIDsPanelLayout.createSequentialGroup()
                        .addComponent(this.linSignalOutlineView, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(LINIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.addLinSignalButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.removeLinSignalsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        // Same vertical shape as the CAN panel, including the 417-pixel preferred filler under the
        // buttons.
        LINIDsPanelLayout.setVerticalGroup(LINIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(LINIDsPanelLayout.createSequentialGroup()
                        .addGroup(LINIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(LINIDsPanelLayout.createSequentialGroup()
                                        .addComponent(this.addLinSignalButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.removeLinSignalsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 417, Short.MAX_VALUE))
                                .addComponent(this.linSignalOutlineView, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
        );

        GroupLayout linSignalsTabLayout = new GroupLayout(this.linSignalsTab);
        this.linSignalsTab.setLayout(linSignalsTabLayout);
        // Unlike the CAN tab, this wrapper adds container gaps on both sides of its inner panel.
        linSignalsTabLayout.setHorizontalGroup(linSignalsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, linSignalsTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.LINIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );
        linSignalsTabLayout.setVerticalGroup(linSignalsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(linSignalsTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.LINIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Becomes index 2.
        this.filterTabbedPane.addTab(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.linSignalsTab.TabConstraints.tabTitle"), this.linSignalsTab); // NOI18N

        Mnemonics.setLocalizedText(this.addFlexRaySignalButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.addFlexRaySignalButton.text")); // NOI18N

        Mnemonics.setLocalizedText(this.removeFlexRaySignalsButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.removeFlexRaySignalsButton.text")); // NOI18N
        this.removeFlexRaySignalsButton.setPreferredSize(new Dimension(129, 23));

        GroupLayout FlexRayIDsPanelLayout = new GroupLayout(this.FlexRayIDsPanel);
        this.FlexRayIDsPanel.setLayout(FlexRayIDsPanelLayout);
        // Same column shape as the LIN panel, with no leading gap; the tab supplies both side
        // gaps.
        FlexRayIDsPanelLayout.setHorizontalGroup(FlexRayIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, FlexRayIDsPanelLayout.createSequentialGroup()
                        .addComponent(this.flexRaySignalOutlineView, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(FlexRayIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.addFlexRaySignalButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.removeFlexRaySignalsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        // Here the filler under the buttons prefers 0 and the outline view prefers 469, so the
        // outline view sets the preferred height. In the CAN and LIN panels the 417 filler sets it
        // instead.
        FlexRayIDsPanelLayout.setVerticalGroup(FlexRayIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(FlexRayIDsPanelLayout.createSequentialGroup()
                        .addGroup(FlexRayIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(FlexRayIDsPanelLayout.createSequentialGroup()
                                        .addComponent(this.addFlexRaySignalButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.removeFlexRaySignalsButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(this.flexRaySignalOutlineView, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE))
                        .addContainerGap())
        );

        GroupLayout flexRaySignalsTabLayout = new GroupLayout(this.flexRaySignalsTab);
        this.flexRaySignalsTab.setLayout(flexRaySignalsTabLayout);
        // Adds container gaps on both sides of the FlexRay panel and, vertically, only at the top.
        flexRaySignalsTabLayout.setHorizontalGroup(flexRaySignalsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, flexRaySignalsTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.FlexRayIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );
        flexRaySignalsTabLayout.setVerticalGroup(flexRaySignalsTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(flexRaySignalsTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.FlexRayIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Becomes index 3.
        this.filterTabbedPane.addTab(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.flexRaySignalsTab.TabConstraints.tabTitle"), this.flexRaySignalsTab); // NOI18N

        Mnemonics.setLocalizedText(this.addAInputButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.addAInputButton.text")); // NOI18N

        Mnemonics.setLocalizedText(this.removeAInputButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.removeAInputButton.text")); // NOI18N
        // As with the other remove buttons, 129 by 23 is its preferred size, and the horizontal
        // group caps its width there.
        this.removeAInputButton.setPreferredSize(new Dimension(129, 23));

        GroupLayout AnalogIDsPanelLayout = new GroupLayout(this.AnalogIDsPanel);
        this.AnalogIDsPanel.setLayout(AnalogIDsPanelLayout);
        // Same column shape as the FlexRay panel, with no leading gap of its own.
        AnalogIDsPanelLayout.setHorizontalGroup(AnalogIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, AnalogIDsPanelLayout.createSequentialGroup()
                        .addComponent(this.analogInputOutlineView, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(AnalogIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.addAInputButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.removeAInputButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        // Like FlexRay, the 469-pixel preferred height of the outline view drives this panel's
        // preferred height.
        AnalogIDsPanelLayout.setVerticalGroup(AnalogIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(AnalogIDsPanelLayout.createSequentialGroup()
                        .addGroup(AnalogIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(AnalogIDsPanelLayout.createSequentialGroup()
                                        .addComponent(this.addAInputButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.removeAInputButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(this.analogInputOutlineView, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE))
                        .addContainerGap())
        );

        GroupLayout analogInputTabLayout = new GroupLayout(this.analogInputTab);
        this.analogInputTab.setLayout(analogInputTabLayout);
        analogInputTabLayout.setHorizontalGroup(analogInputTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, analogInputTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.AnalogIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );
        analogInputTabLayout.setVerticalGroup(analogInputTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(analogInputTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.AnalogIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Becomes index 4.
        this.filterTabbedPane.addTab(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.analogInputTab.TabConstraints.tabTitle"), this.analogInputTab); // NOI18N

        Mnemonics.setLocalizedText(this.addDInputButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.addDInputButton.text")); // NOI18N

        Mnemonics.setLocalizedText(this.removeDInputButton, NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.removeDInputButton.text")); // NOI18N
        this.removeDInputButton.setPreferredSize(new Dimension(129, 23));

        GroupLayout DigitalIDsPanelLayout = new GroupLayout(this.DigitalIDsPanel);
        this.DigitalIDsPanel.setLayout(DigitalIDsPanelLayout);
        // Same column shape as the analog panel; the digital tab supplies the side gaps.
        DigitalIDsPanelLayout.setHorizontalGroup(DigitalIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, DigitalIDsPanelLayout.createSequentialGroup()
                        .addComponent(this.digitalInputOutlineView, GroupLayout.DEFAULT_SIZE, 378, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(DigitalIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(this.addDInputButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(this.removeDInputButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        // Same vertical shape as the analog and FlexRay panels, with the outline view preferring
        // 469.
        DigitalIDsPanelLayout.setVerticalGroup(DigitalIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(DigitalIDsPanelLayout.createSequentialGroup()
                        .addGroup(DigitalIDsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(DigitalIDsPanelLayout.createSequentialGroup()
                                        .addComponent(this.addDInputButton)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(this.removeDInputButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addGap(0, 0, Short.MAX_VALUE))
                                .addComponent(this.digitalInputOutlineView, GroupLayout.DEFAULT_SIZE, 469, Short.MAX_VALUE))
                        .addContainerGap())
        );

        GroupLayout digitalInputTabLayout = new GroupLayout(this.digitalInputTab);
        this.digitalInputTab.setLayout(digitalInputTabLayout);
        digitalInputTabLayout.setHorizontalGroup(digitalInputTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, digitalInputTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.DigitalIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
        );
        digitalInputTabLayout.setVerticalGroup(digitalInputTabLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(digitalInputTabLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(this.DigitalIDsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Becomes index 5, the last tab.
        this.filterTabbedPane.addTab(NbBundle.getMessage(ComplexFilterFilterPanel.class, "ComplexFilterFilterPanel.digitalInputTab.TabConstraints.tabTitle"), this.digitalInputTab); // NOI18N

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // One row holds the check box, a gap that can grow without limit, and the delete button.
        // The other holds the tabbed pane and a trailing gap. Both share the leading container
        // gap. The first row spans the full width of the parallel group, so the growing gap pushes
        // the delete button to the right end, level with the end of the tabbed pane's trailing
        // gap.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.isActiveCheckBox)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(this.deleteButton))
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(this.filterTabbedPane)
                                        .addContainerGap())))
        );
        // The check box gets a top container gap but the delete button does not, so the button's
        // top touches the panel's top inset while the check box sits lower. The tabbed pane
        // follows after a related gap below the taller of the two, and a bottom container gap
        // closes the panel.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addGroup(layout.createSequentialGroup()
                                        .addContainerGap()
                                        .addComponent(this.isActiveCheckBox))
                                .addComponent(this.deleteButton))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(this.filterTabbedPane)
                        .addContainerGap())
        );
        //</editor-fold>
    }

    /**
     * Returns the live check box; the panel keeps no copy of its state, so callers read
     * isSelected() here or add a listener.
     */
    public JCheckBox getActiveBox() {
        return this.isActiveCheckBox;
    }

    /**
     * Returns the edge combo box, which stays empty, with a null selection, until the caller adds
     * ComplexFilterFilterBindings.EDGE entries.
     */
    public JComboBox<ComplexFilterFilterBindings.EDGE> getEdgeTriggeringComboBox() {
        return this.edgeTriggerComboBox;
    }

    /**
     * Returns the event combo box, empty until the caller fills its model.
     */
    public JComboBox<CTEvent> getEventComboBox() {
        return this.eventComboBox;
    }

    /**
     * Returns the infix field with its bundle default text still in place until changed.
     */
    public JTextField getFilenameInfixField() {
        return this.filenameInfixField;
    }

    /**
     * Returns the field component-named "Name".
     */
    public JTextField getNameField() {
        return this.nameField;
    }

    /**
     * Returns the post spinner, whose value is an unbounded Integer starting at 0 until a caller
     * sets another model.
     */
    public JSpinner getPostSpinner() {
        return this.postSpinner;
    }

    /**
     * Returns the pre spinner, with the same default number model as the post spinner.
     */
    public JSpinner getPreSpinner() {
        return this.preSpinner;
    }

    /**
     * Returns the sample-rate spinner, also on the default unbounded number model.
     */
    public JSpinner getSampleRateSpinner() {
        return this.sampleRateSpinner;
    }

    /**
     * Returns the format combo box, which offers only CSV.
     */
    public JComboBox<FileFormat> getFormatComboBox() {
        return this.formatComboBox;
    }

    /**
     * Returns the delete button; any action on click must be registered by the caller.
     */
    public JButton getDeleteButton() {
        return this.deleteButton;
    }

    /**
     * Returns the empty BorderLayout event panel. The settings layout sizes it to its preferred
     * size, so after adding content the caller should revalidate for the new size to take effect.
     */
    public JPanel getEventPanel() {
        return this.eventPanel;
    }

    /**
     * Returns the CAN add button, which has no listener yet.
     */
    public JButton getAddCanSignalButton() {
        return addCanSignalButton;
    }

    /**
     * Returns the CAN remove button, which stays at 129 pixels wide.
     */
    public JButton getRemoveCanSignalsButton() {
        return removeCanSignalsButton;
    }

    /**
     * Returns the inner CAN panel, not the tab page; to find or select the tab, use
     * getCanSignalsTab.
     */
    public JPanel getCanSignalPanel() {
        return CANIDsPanel;
    }

    /**
     * Returns the LIN add button, which has no listener yet.
     */
    public JButton getAddLinSignalButton() {
        return addLinSignalButton;
    }

    /**
     * Returns the LIN remove button, which stays at 129 pixels wide.
     */
    public JButton getRemoveLinSignalsButton() {
        return removeLinSignalsButton;
    }

    /**
     * Returns the inner LIN panel, not the tab page.
     */
    public JPanel getLinSignalPanel() {
        return LINIDsPanel;
    }

    /**
     * Returns the FlexRay add button, which has no listener yet.
     */
    public JButton getAddFlexRaySignalButton() {
        return addFlexRaySignalButton;
    }

    /**
     * Returns the FlexRay remove button, which stays at 129 pixels wide.
     */
    public JButton getRemoveFlexRaySignalsButton() {
        return removeFlexRaySignalsButton;
    }

    /**
     * Returns the inner FlexRay panel, not the tab page.
     */
    public JPanel getFlexRaySignalPanel() {
        return FlexRayIDsPanel;
    }

    /**
     * Returns the analog input add button, which has no listener yet.
     */
    public JButton getAddAInputButton() {
        return addAInputButton;
    }

    /**
     * Returns the analog input remove button, which stays at 129 pixels wide.
     */
    public JButton getRemoveAInputButton() {
        return removeAInputButton;
    }

    /**
     * Returns the inner analog panel, not the tab page.
     */
    public JPanel getAnalogInputPanel() {
        return AnalogIDsPanel;
    }

    /**
     * Returns the digital input add button, which has no listener yet.
     */
    public JButton getAddDInputButton() {
        return addDInputButton;
    }

    /**
     * Returns the digital input remove button, which stays at 129 pixels wide.
     */
    public JButton getRemoveDInputButton() {
        return removeDInputButton;
    }

    /**
     * Returns the inner digital panel, not the tab page.
     */
    public JPanel getDigitalInputPanel() {
        return DigitalIDsPanel;
    }

    /**
     * Returns the tabbed pane, whose indices run settings 0, CAN 1, LIN 2, FlexRay 3, analog 4,
     * digital 5 unless a caller adds or removes tabs.
     */
    public JTabbedPane getTabbedPane() {
        return this.filterTabbedPane;
    }

    /**
     * Returns the CAN outline view; it takes all spare space in its panel.
     */
    public SignalOutlineView getCanSignalOutlineView() {
        return this.canSignalOutlineView;
    }

    /**
     * Returns the FlexRay outline view, whose 469-pixel preferred height sets its panel's
     * preferred height.
     */
    public SignalOutlineView getFlexRaySignalOutlineView() {
        return this.flexRaySignalOutlineView;
    }

    /**
     * Returns the LIN outline view; it takes all spare space in its panel.
     */
    public SignalOutlineView getLinSignalOutlineView() {
        return this.linSignalOutlineView;
    }

    /**
     * Returns the analog input outline view, preferred 469 pixels high.
     */
    public SignalOutlineView getAnalogInputOutlineView() {
        return this.analogInputOutlineView;
    }

    /**
     * Returns the digital input outline view, preferred 469 pixels high.
     */
    public SignalOutlineView getDigitalInputOutlineView() {
        return this.digitalInputOutlineView;
    }

    /**
     * Returns the digital tab page itself, so callers can pass it to indexOfComponent or remove on
     * the tabbed pane instead of relying on index 5.
     */
    public JPanel getDigitalInputTab() {
        return this.digitalInputTab;
    }

    /**
     * Returns the analog tab page, at index 4 as built.
     */
    public JPanel getAnalogInputTab() {
        return this.analogInputTab;
    }

    /**
     * Returns the FlexRay tab page, at index 3 as built.
     */
    public JPanel getFlexRaySignalsTab() {
        return this.flexRaySignalsTab;
    }

    /**
     * Returns the LIN tab page, at index 2 as built.
     */
    public JPanel getLinSignalsTab() {
        return this.linSignalsTab;
    }

    /**
     * Returns the CAN tab page, at index 1 as built.
     */
    public JPanel getCanSignalsTab() {
        return this.canSignalsTab;
    }

    /**
     * Returns the settings tab page, index 0 and the tab selected when the panel is built.
     */
    public JPanel getSettingsTab() {
        return this.settingsTab;
    }
}
