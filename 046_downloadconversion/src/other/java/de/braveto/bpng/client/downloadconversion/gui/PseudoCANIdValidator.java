package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.validation.HexRangeValidator;
import de.braveto.bpng.client.dbsignal.can.CanDBMessage;
import de.braveto.bpng.client.dbsignal.can.CanDBSignal;
import de.braveto.bpng.client.dbsignal.can.DBCParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Validator for pseudo analog CAN ID field
 */
class PseudoCANIdValidator extends HexRangeValidator
{
  private final PseudoCANAnanlogComponents components;
  private final ConversionOptionsPanelController controller;
  /**
   * Parsers are shared by all validators and keyed by file path, so each DBC file is parsed once
   * per process. A changed file at the same path is not parsed again.
   */
  private final static Map<String, DBCParser> dbcMap = new HashMap<>();

  /**
   * Constructor
   * 
   * @param min min value of range
   * @param max max value of range
   * @param comp item from which component should be used to query state
   * @param controller instance of {@link ConversionOptionsPanelController}
   */
  public PseudoCANIdValidator(long min, long max, PseudoCANAnanlogComponents comp, ConversionOptionsPanelController controller)
  {
    super(min, max);
    this.components = comp;
    this.controller = controller;
  }

  @Override
  public void validate(Problems prblms, String string, String val)
  {
    // No check while no channel is selected or the ID field is disabled.
    if(this.components.getCanChannel().getSelectedIndex() == -1 
            || !this.components.getCanId().isEnabled()) {
      return;
    }
    
    // standard check if ID is in range
    int size = prblms.allProblems().size();
    super.validate(prblms, string, val);
    int newSize = prblms.allProblems().size();
    if (newSize > size) {
      // return if method found a problem
      return;
    }

    Map<Integer, String> dbcProp = this.controller.getCurrentDBCProperties();
    if (dbcProp == null) {
      return;
    }

    String index = (String)this.components.getCanChannel().getSelectedItem();
    String path = dbcProp.get(Integer.parseInt(index) - 1);
    if (path != null && !path.isEmpty()) {
      if (!dbcMap.containsKey(path)) {
        try {
          // The parser is stored only after parsing succeeded, so after an IOException the file
          // is parsed again on the next validation.
          DBCParser parser = new DBCParser();
          parser.parseDBCFile(path);
          dbcMap.put(path, parser);
        }
        catch (IOException ex) {
          Exceptions.printStackTrace(ex);
          return;
        }       
      }
      DBCParser parser = dbcMap.get(path);

      // find message
      int enterredId = Integer.parseInt(val, 16);
      CanDBMessage message = null;
      for (CanDBMessage currentMsg : parser.getMessages()) {
        if (currentMsg.getCanID() == enterredId) {
          message = currentMsg;
          break;
        }
      }

      if (message == null) {
        StringBuilder elementPath = new StringBuilder();
        elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "ConversionOptionsPanel.pseudoMessagePanel.TabConstraints.tabTitle"));
        elementPath.append("/");
        elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoMessagePanel.settingsPathAnalogue"));
        elementPath.append(": ");
        elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoMessagePanel.canIDLabel.path.text"));
        elementPath.append(" ");
        elementPath.append(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoCANIdValidator.idNotInDBC.error.text"));
        // The ID is reported in lower-case hex without prefix; e.g. 0x1AB becomes "1ab".
        prblms.append(String.format(elementPath.toString(), Integer.toHexString(enterredId)), Severity.FATAL);
        return;
      }

      // check signal lengths
      boolean minLengthSignalFound = false;
      // A message is accepted only if at least one signal is 16 or more long.
      int minLen = 16;
      for (CanDBSignal currentSignal : message.getSignals()) {
        if (currentSignal.getLength() >= minLen) {
          minLengthSignalFound = true;
          break;
        }
      }
      if (!minLengthSignalFound) {
        // The localized text takes the hex ID and the minimum length, in that order.
        prblms.append(String.format(NbBundle.getMessage(PseudoMessagePanel.class, "PseudoCANIdValidator.signalWithMinLengthNotFound.error.text"), Integer.toHexString(enterredId), minLen), Severity.FATAL);
      }
    }
  }
}
