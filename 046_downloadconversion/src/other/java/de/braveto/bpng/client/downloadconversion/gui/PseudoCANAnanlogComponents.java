package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.validation.ValidateDocumentListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

/**
 *
 * Represents data of one pseudo analog row (CAN-Channel, CAN Id, Remove Button)
 */
class PseudoCANAnanlogComponents
{
  private final int portIndex;
  private final JCheckBox portCheckBox;
  private final JComboBox canChannel;
  private final JTextField canId;
  private final JButton removeButton;
  private final ValidationGroup myValidationGroup;
  
  /**
   * Constructor
   * 
   * @param port index of row
   * @param isEnabled if component is enabled or disabled
   * @param controller instance of {@link ConversionOptionsPanelController}
   */
  public PseudoCANAnanlogComponents(int port, boolean isEnabled, ConversionOptionsPanelController controller)
  {
    this.portIndex = port;
    this.portCheckBox = new JCheckBox("");
    this.canChannel = new JComboBox();
    this.canId = new JTextField();
    this.removeButton = new JButton("");
    
    // The checkbox and remove button stay enabled; only the channel and ID inputs follow
    // isEnabled.
    canChannel.setEnabled(isEnabled);
    canId.setEnabled(isEnabled);
    
    this.myValidationGroup = new ValidationPanel().getValidationGroup();

    //setup validators
    PseudoCANIdValidator canIdValidator = new PseudoCANIdValidator(0, 0x1FFFFFFF, this, controller);
    PseudoCANChannelValidator canChannelValidator = new PseudoCANChannelValidator(controller);
    this.myValidationGroup.add(this.canChannel, canChannelValidator);
    this.myValidationGroup.add(this.canId, canIdValidator);
    // Revalidates the row on every edit of the ID text; the combo box has no such listener here.
    canId.getDocument().addDocumentListener(new ValidateDocumentListener(this.myValidationGroup));
  }

  /**
   * Get CAN component of row
   * @return JComboBox
   */
  public JComboBox getCanChannel()
  {
    return canChannel;
  }

  /**
   * Get ID component of row (as string number HEX)
   * @return JTextField
   */
  public JTextField getCanId()
  {
    return canId;
  }

  public JButton getRemoveButton()
  {
    return removeButton;
  }

  public int getPortIndex()
  {
    return portIndex;
  }

  public JCheckBox getPortCheckBox()
  {
    return portCheckBox;
  }
  
  public ValidationGroup getMyValidationGroup()
  {
    return myValidationGroup;
  }
}
