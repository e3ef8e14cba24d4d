/*
 * Validates that, when the MDF file format is selected, the filter and its action together
 * reference no more than 255 distinct CAN IDs, and adds a localized problem otherwise. The table
 * model passed in is not read; the check reads the filter's signal lists directly.
 */
package de.braveto.bpng.client.log.complexfilter.ui;

import de.braveto.bpng.client.app.util.CanDBSignalEntry;
import de.braveto.bpng.client.log.complexfilter.model.FileFormat;
import de.braveto.bpng.client.log.complexfilter.model.Filter;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.table.TableModel;

import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;

public class CanIdCountValidator implements Validator<TableModel> {

  private final JComboBox<FileFormat> formatComboBox;
  private final Filter filter;

  public CanIdCountValidator(JComboBox<FileFormat> formatComboBox, Filter filter) {
    this.formatComboBox = formatComboBox;
    this.filter = filter;
  }


  @Override
  public void validate(Problems problems, String compName, TableModel model) {

    if (formatComboBox.getSelectedItem().equals(FileFormat.MDF)) {

      // A set counts each CAN ID once even when several signals share it: 200 filter IDs plus 100
      // action IDs with 50 in common give 250 distinct IDs, which passes.
      Set<Integer> canIds = new HashSet<Integer>();
      for (CanDBSignalEntry e : filter.getCanSignals()) {
        canIds.add(e.getCanDBSignal().getCanID());
      }
      for (CanDBSignalEntry e : filter.getAction().getCanSignals()) {
        canIds.add(e.getCanDBSignal().getCanID());
      }

      // Any count of 256 or more fails, and the actual count is passed as the message argument.
      if (canIds.size() > 255) {
        problems.add(NbBundle
                .getMessage(CanIdCountValidator.class, "mdfMaxDifferentCanSignalCountReached",
                        canIds.size()));
      }

    }
  }
  
  @Override
  public Class<TableModel> modelType() {
    return TableModel.class;
  }
}
