/*
 * Connects the properties of CAN messages and positions to Swing widgets: DLC, CAN ID, frame type
 * and data bytes. DLC and CAN ID use beans bindings added to the inherited binding groups. Frame
 * type and data bytes use hand-written listeners in both directions, between the widget and the
 * message's property change events. The choose buttons follow the channel of a provider and open
 * database dialogs, whose result is copied back into the bound message or signal.
 * addBindingsForPositionImpl reuses the CAN ID and frame type bindings for each position handed in
 * by the superclass.
 */
package de.braveto.bpng.client.log.ctevent;

import de.braveto.bpng.client.app.binding.IntToHexConverter;
import de.braveto.bpng.client.app.ui.SelectionMode;
import de.braveto.bpng.client.configmanager.api.ConfigurationUIService;
import de.braveto.bpng.client.configmanager.api.interfaces.Channel;
import de.braveto.bpng.client.configmanager.baseapi.DBCChecker;
import de.braveto.bpng.client.app.util.BusDBController;
import de.braveto.bpng.client.dbsignal.can.CanCommunication;
import de.braveto.bpng.client.dbsignal.can.CanDBChannelEntry;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.CanPositionField;
import de.braveto.bpng.client.app.util.CanType;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBMessageEditorPanel;
import de.braveto.bpng.client.dbsignal.can.ui.CanDBPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.IndexedPropertyChangeEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

public class CANMessageBindings extends StandardSignalBindings<CanPositionField> {

  private static final Logger LOG = Logger.getLogger(CANMessageBindings.class.getName());
  /**
   * The CAN ID field and the two frame type buttons are shared by every binding call, so each call
   * rebinds the same widgets.
   */
  private final JTextField canIdTextField;
  private final JRadioButton baseButton;
  private final JRadioButton extendedButton;
  /**
   * The current frame type listeners are kept so that the next addCanTypeBinding can detach them;
   * otherwise the buttons would go on writing into a message bound earlier.
   */
  private ItemListener baseButtonItemListener;
  private ItemListener extendedButtonItemListener;

  public CANMessageBindings(ConfigurationUIService uiService, JTextField startBitField, JTextField canIdTextField,
        JRadioButton baseButton, JRadioButton extendedButton) {

    // The start bit field is handled by the superclass.
    super(uiService, startBitField);
    this.canIdTextField = canIdTextField;
    this.baseButton = baseButton;
    this.extendedButton = extendedButton;
  }

  /**
   * The combo box items are filled read-only from dlcValues, while its selectedItem is bound
   * read-write to the message's dlc, so choosing an item writes the DLC and a model change moves
   * the selection.
   */
  public void addDlcBinding(final CanDBMessage message, JComboBox comboBox, List<Integer> dlcValues, final JTextField... dataFields) {
    group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ, dlcValues, comboBox)); //data combobox
    group.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, message, BeanProperty.<CanDBMessage, String>create("dlc"),
          comboBox, BeanProperty.<JComboBox, String>create("selectedItem"))); //selected item

    // disable first not needed data fields:
    enableDataFields(message.getDlc(), dataFields);
    // The fields are set from the current DLC before the listener is added, because the listener
    // only reacts to later changes.
    message.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        if ("dlc".equals(evt.getPropertyName())) {
          // The new value is cast to Integer, so the dlc property must fire Integer values.
          int newDlcValue = (Integer) evt.getNewValue();
          enableDataFields(newDlcValue, dataFields);
        }
      }
    });
  }

  /**
   * The field at 1-based position i is enabled only when dlcValue >= i. Example: DLC 3 with eight
   * fields enables fields 1 to 3 and disables 4 to 8, and DLC 0 disables all of them.
   */
  private void enableDataFields(int dlcValue, JTextField[] dataFields) {
    int dataFieldIndex = 1;
    for (JTextField dataField : dataFields) {
      dataField.setEnabled(dlcValue >= dataFieldIndex);
      dataFieldIndex++;
    }
  }

  /**
   * A message binding goes into the fixed group, unlike the position variant below.
   */
  public void addCanIdBinding(CanCommunication message) {
    Binding binding = createCanIdBinding(message);
    group.addBinding(binding);
  }

  /**
   * A position binding goes into the flexible group and is also recorded in bindingSet, paired
   * with its position.
   */
  public void addCanIdBinding(CanPositionField position) {
    Binding binding = createCanIdBinding(position);
    flexibleBindingGroup.addBinding(binding);
    bindingSet.add(new BindingPair(position, binding));
  }

  private Binding createCanIdBinding(CanCommunication message) {
    // READ_WRITE keeps the text field and canID in step in both directions, with the converter
    // translating between the integer ID and its hex text.
    Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, message,
          BeanProperty.<CanCommunication, String>create("canID"), canIdTextField, BeanProperty.<JTextField, String>create("text"));

    binding.setConverter(new IntToHexConverter()); //we binding "canid" as integer, but on UI we want to show hex values
    return binding;
  }

  /**
   * Buttons are first set from the current frame type, then listeners write a selection into the
   * message, and a property listener mirrors later cantype changes back onto the buttons.
   */
  public void addCanTypeBinding(final CanCommunication message) {
    // frame type button selection
    selectButton(message.getCantype(), baseButton, extendedButton); // buttons are binded
    // Removing the previous listener before adding a new one leaves only the most recently bound
    // message receiving button changes.
    if (baseButtonItemListener != null) {
      baseButton.removeItemListener(baseButtonItemListener);
    }

    baseButtonItemListener = new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        // Only SELECTED reacts, so the DESELECTED event of the other button causes no second
        // write.
        if (e.getStateChange() == ItemEvent.SELECTED) {
          message.setCantype(CanType.STANDARD);
        }
      }
    };
    baseButton.addItemListener(baseButtonItemListener);
    if (extendedButtonItemListener != null) {
      extendedButton.removeItemListener(extendedButtonItemListener);
    }

    extendedButtonItemListener = new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
          message.setCantype(CanType.EXTENDED);
        }
      }
    };
    extendedButton.addItemListener(extendedButtonItemListener);
    message.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        if ("cantype".equals(evt.getPropertyName())) {
          selectButton((CanType) evt.getNewValue(), CANMessageBindings.this.baseButton, CANMessageBindings.this.extendedButton);
        }
      }
    });
  }

  /**
   * Any type other than EXTENDED, null included, selects the base button.
   */
  private void selectButton(CanType canType, AbstractButton baseButton, AbstractButton extendedButton) {
    if (CanType.EXTENDED.equals(canType)) {
      extendedButton.setSelected(true);
    } else {
      baseButton.setSelected(true);
    }
  }

  /**
   * Each field starts with the byte in uppercase hex, and edits to a field are parsed as hex and
   * written back to that byte index.
   */
  public void addDataBytesBinding(final CanDBMessage canMessage, JTextField... byteFields) {

    for (int i = 0; i < byteFields.length; i++) {
      final int index = i;
      // For a byte value %X prints the unsigned form, so a stored -1 shows as FF.
      byteFields[index].setText(String.format("%X", canMessage.getDataByte(index))); // spinner+JLabel doesn't work, use string
      canMessage.addPropertyChangeListener(new DataBytesListener(byteFields));
      byteFields[index].getDocument().addDocumentListener(new DocumentListener() { //update canMessage if user enter other values
        @Override
        public void insertUpdate(DocumentEvent e) {
          updateCanMessage(e.getDocument());
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
          updateCanMessage(e.getDocument());
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
          updateCanMessage(e.getDocument());
        }

        private void updateCanMessage(Document doc) {
          String textValue = getText(doc);
          try {
            // Empty text is skipped, so clearing a field leaves the stored byte unchanged instead
            // of writing zero.
            if (!"".equals(textValue)) {
              // Only the low 8 bits survive byteValue. Example: "FF" parses to 255 and becomes -1,
              // and "1FF" parses to 511 and also becomes -1.
              byte value = Integer.valueOf(textValue, 16).byteValue();

              // Writing only on a real change avoids firing a dataBytes event that would rewrite
              // the field the user is typing in.
              if (value != canMessage.getDataByte(index)) {
                canMessage.setDataByte(index, value);
              }
            }
          } catch (NumberFormatException ex) {
            // Non-hex text is logged and the stored byte keeps its previous value.
            LOG.log(Level.INFO, String.format("Can message data field %d is not a number: %s", index, textValue), ex);
          }
        }

        private String getText(Document doc) {
          try {
            // The whole document is read from offset 0 to its length, and any failure here is
            // rethrown as IllegalStateException.
            return doc.getText(0, doc.getLength());
          } catch (BadLocationException ex) {
            LOG.log(Level.SEVERE, String.format("Cannot read data field %d", index), ex);
            throw new IllegalStateException(ex);
          }
        }
      });
    }
  }

  /**
   * The button is enabled only while the provider has a channel. Its tooltip switches between the
   * text it had at bind time and a message for the disabled state.
   */
  public void addChooseMessageButtonBinding(final CANMessageOnChannel messageOnChannel, final BusDBController<CanDBChannelEntry> candbController,
        final JButton chooseMessageButton) {
    final String toolTip = chooseMessageButton.getToolTipText();
    final String toolTipDisabled = NbBundle.getMessage(CANMessageBindings.class, "CANMessageBindings.chooseCANMessageButton.toolTipDisabled");

    boolean buttonEnabled = messageOnChannel.getChannel() != null;
    chooseMessageButton.setEnabled(buttonEnabled);
    chooseMessageButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);

    messageOnChannel.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        if ("channel".equals(evt.getPropertyName())) {
          boolean buttonEnabled = evt.getNewValue() != null;
          chooseMessageButton.setEnabled(buttonEnabled);
          chooseMessageButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);
        }
      }
    });
    chooseMessageButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent event) {
        // The channel is read again at click time, so the dialog uses the current channel and not
        // the one present at bind time.
        Channel selectedChannel = messageOnChannel.getChannel();
        if (selectedChannel != null) {
          // The database entry is looked up by the selected channel's ID.
          CanDBChannelEntry dbEntry = candbController.getDBChannelEntry(selectedChannel.getChannelID());
          showCANDBPanel(candbController, dbEntry, messageOnChannel);
        }
      }
    });
  }

  /**
   * Nothing is shown unless DBCChecker.showDBCAvailable returns true. The panel allows a single
   * selection and closes once a signal is chosen. On approve, the first selected signal is copied
   * into canDBSignal.
   */
  private void showCANDBPanel(final BusDBController<CanDBChannelEntry> canDBController,
        final CanDBChannelEntry dbEntry, final CanDBSignal canDBSignal) {

    if (!DBCChecker.showDBCAvailable(canDBController, dbEntry, uiService)) {
      return;
    }

    // show CanDatabasePanel:
    CanDBPanel canDBPanel = new CanDBPanel(canDBController, true, dbEntry.getChannelIndex());
    canDBPanel.showChannelChooserPanel(false);
    canDBPanel.setCloseDlgOnSignalSelection(true);
    canDBPanel.setSelectionMode(SelectionMode.SINGLE_ITEM);
    canDBPanel.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("CanDBPanelApproveButtonPressed")) {
          List<CanDBSignal> selectedSignals = canDBPanel.getSelectedSignals();
          // Approving with nothing selected leaves the signal untouched.
          if (selectedSignals.isEmpty()) {
            return;
          }

          // An entry whose channel index is -1 never updates the signal, even when a signal was
          // chosen.
          if (dbEntry.getChannelIndex() != -1) {
            CanDBSignal selectedSignal = selectedSignals.get(0);
            canDBSignal.updateSignal(selectedSignal);
          }
        }
      }
    });

    canDBPanel.setApproveButtonText("Ok");
    canDBPanel.setDBCPathInTextField(dbEntry.getDBPath());
    canDBPanel.showGUI(NbBundle.getMessage(CANMessageBindings.class, "CTEvent.canDBPanel.title"));
  }

  /**
   * This variant opens the message editor, and on OK the edited message is copied into the
   * CanDBMessage held by messageOnChannel through updateMessage.
   */
  private void showCANDBPanel(final BusDBController<CanDBChannelEntry> canDBController,
        final CanDBChannelEntry dbEntry, final CANMessageOnChannel messageOnChannel) {

    if (!DBCChecker.showDBCAvailable(canDBController, dbEntry, uiService)) {
      return;
    }

    // show CAN message editor:
    CanDBMessageEditorPanel canDBMessageEditorPanel = new CanDBMessageEditorPanel(canDBController, dbEntry);
    canDBMessageEditorPanel.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getPropertyName().equals("OkButtonPressed")) {
          CanDBMessage canMessage = (CanDBMessage) evt.getNewValue();

          // instanceof is false for null, so an OK event without a message changes nothing.
          if (canMessage instanceof CanDBMessage) {
            messageOnChannel.getCanDBMessage().updateMessage((CanDBMessage) canMessage);
          }
        }
      }
    });
    canDBMessageEditorPanel.showGUI(NbBundle.getMessage(CANMessagePanel.class, "CTEvent.canDBPanel.title"));
  }

  /**
   * This follows the same enable and tooltip logic as the message button, but accepts any
   * ChannelProvider and opens the signal selection panel for canDBSignal.
   */
  public void addChooseCANSignalBinding(final ChannelProvider<? extends Channel> channelProv, final BusDBController<CanDBChannelEntry> canDBController,
        final CanDBSignal canDBSignal, final JButton chooseCANSignalButton) {
    final String toolTip = chooseCANSignalButton.getToolTipText();
    final String toolTipDisabled = NbBundle.getMessage(CANMessageBindings.class, "CANMessageBindings.chooseCANSignalButton.toolTipDisabled");

    boolean buttonEnabled = channelProv.getChannel() != null;
    chooseCANSignalButton.setEnabled(buttonEnabled);
    chooseCANSignalButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);

    channelProv.addPropertyChangeListener(new PropertyChangeListener() {
      @Override
      public void propertyChange(PropertyChangeEvent evt) {
        if ("channel".equals(evt.getPropertyName())) {
          boolean buttonEnabled = evt.getNewValue() != null;
          chooseCANSignalButton.setEnabled(buttonEnabled);
          chooseCANSignalButton.setToolTipText(buttonEnabled ? toolTip : toolTipDisabled);
        }
      }
    });
    chooseCANSignalButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        Channel channel = channelProv.getChannel();
        if (channel != null) {
          showCANDBPanel(canDBController, canDBController.getDBChannelEntry(channel.getChannelID()), canDBSignal);
        }
      }
    });
  }

  /**
   * Listener that updates can message data bytes in the message edit panel when they are changed on the message.
   */
  private static class DataBytesListener implements PropertyChangeListener {

    /**
     * The array is shared with the caller, and position i in it shows data byte i.
     */
    private final JTextField[] byteFields;

    public DataBytesListener(JTextField[] byteFields) {
      this.byteFields = byteFields;
    }

    /**
     * Only indexed dataBytes events are handled, because the event's index selects the field to
     * refresh.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      if (evt instanceof IndexedPropertyChangeEvent && "dataBytes".equals(evt.getPropertyName())) {
        updateText((IndexedPropertyChangeEvent) evt);
      }
    }

    private void updateText(final IndexedPropertyChangeEvent evt) {
      // The text update is deferred to the event dispatch thread and runs after the current event,
      // including when the change started from an edit inside one of these fields.
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          // Indices past the last field are ignored. For example, with four fields, changes to
          // bytes 4 to 7 are not shown.
          if (evt.getIndex() < byteFields.length) {
            byteFields[evt.getIndex()].setText(String.format("%X", evt.getNewValue()));
          }
        }
      });
    }
  }

  @Override
  protected void addBindingsForPositionImpl(CanPositionField position) {
    // A position serves as the CAN communication for both bindings. Because addCanTypeBinding
    // detaches the earlier listeners, the frame type buttons follow only the most recently bound
    // position.
    addCanIdBinding(position);
    addCanTypeBinding(position);
  }
}
