/*
 * Validates an end-date text and reports a fatal problem when the date in a linked start field is
 * later. It does nothing until setEnabled(true) is called, because isEnabled starts false. Both
 * texts are parsed with the date format read once, at construction, from the general options
 * preferences.
 */
package de.braveto.bpng.client.downloadconversion.gui;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;

import java.util.Calendar;

import javax.swing.JFormattedTextField;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Problems;
import org.netbeans.validation.api.Severity;
import org.netbeans.validation.api.Validator;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public class DateRangeValidator implements Validator<String>
{

   private final JFormattedTextField startField;
   private final String dateFormat;
   private boolean isEnabled;

   public DateRangeValidator(JFormattedTextField startDateField)
   {
      startField = startDateField;
      dateFormat = NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat", GeneralOptionsPanel.DEFAULT_DATE_FORMAT);
   }

   @Override
   public void validate(Problems problems, String fieldName, String toValidate)
   {
      // Empty input, a disabled validator, an empty start field, or either date failing to parse
      // all pass with no problem added.
      if (toValidate == null
              || toValidate.isEmpty()
              || !isEnabled) {
         return;
      }

      String startString = startField.getText();
      if (startString == null || startString.isEmpty()) {
         return;
      }
      Calendar start = DateParser.parseDate(startString, dateFormat);
      Calendar end = DateParser.parseDate(toValidate, dateFormat);

      if (start == null || end == null) {
         return;
      }

      // Equal dates pass; only a start that is strictly later than the end is an error.
      if (start.after(end)) {
         problems.add(new Problem(NbBundle.getMessage(TimeSpanCtrlPanel.class, "DateRangeValidator.invalidTime.EbS.text", fieldName, toValidate), Severity.FATAL));
         return;
      }
   }


   public Class<String> modelType()
   {
      return String.class;

   }

   public void setEnabled(boolean enabled)
   {
      this.isEnabled = enabled;
   }
}
