/*
 * Checks the CAN channel selection of a pseudo analog row. The inherited empty-selection check
 * runs first, and the DBC lookup only runs if that check added no problem. The selected text is
 * read as a 1-based channel number. If the controller supplies DBC properties with no non-empty
 * path for that channel, a fatal problem is added.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.validation.ComboBoxNotEmptyValidator;

import java.util.Map;

import javax.swing.ComboBoxModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.openide.util.NbBundle;

class PseudoCANChannelValidator extends ComboBoxNotEmptyValidator
{
  private final ConversionOptionsPanelController controller;

  public PseudoCANChannelValidator(ConversionOptionsPanelController controller)
  {
    this.controller = controller;
  }

  @Override
  public void validate(Problems prblms, String string, ComboBoxModel cbm)
  {
    // standard check for empty selection
    int size = prblms.allProblems().size();
    super.validate(prblms, string, cbm);
    // A rise in the problem count means the base check failed, so the method stops before parsing
    // the selection.
    if (prblms.allProblems().size() > size) {
      return;
    }

    String selection = (String)cbm.getSelectedItem();
    // Selections are 1-based and the property keys 0-based, so "1" looks up key 0.
    int index = Integer.parseInt(selection) - 1;
    Map<Integer, String> dbcProp = this.controller.getCurrentDBCProperties();
    // A null map skips the check entirely.
    if ((dbcProp != null) && (!dbcProp.containsKey(index) || dbcProp.get(index).isEmpty())) {
      StringBuilder elementPath = new StringBuilder();
      elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "ConversionOptionsPanel.pseudoMessagePanel.TabConstraints.tabTitle"));
      elementPath.append("/");
      elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoMessagePanel.settingsPathAnalogue"));
      elementPath.append(": ");
      elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoCANChannelValidator.noDBCSpecified"));
      prblms.add(String.format(elementPath.toString(), selection), Severity.FATAL);
    }
  }
}
