/*
 * Builds a DatabasePanel for one DatabaseController and keeps the two in step. The filter field
 * feeds the controller's filter term, and the time section feeds its time range; that section has
 * an All/Select radio pair, two date pickers and two time fields. build wires everything once;
 * after that, key releases in the time fields and actions on pickers or radio buttons recompute
 * the range. A fatal validation problem blocks both the range and the filter update. Concrete
 * subclasses supply the table components and the hint text, and must implement propertyChange.
 */
package de.braveto.bpng.client.bugreporter.gui;

import de.braveto.bpng.client.app.ui.GeneralOptionsPanel;
import de.braveto.bpng.client.app.ui.HintTextField;
import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.util.TMRange;
import de.braveto.bpng.client.app.validation.DateAndTimeParser;
import de.braveto.bpng.client.app.validation.DateRangeValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.SwitchableValidatorGroup;
import de.braveto.bpng.client.app.validation.TimeRangeValidator;
import de.braveto.bpng.client.app.validation.TimeStringConverter;
import de.braveto.bpng.client.app.validation.TimeValidator;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.validation.api.Problem;
import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationUI;
import org.openide.util.NbBundle;
import org.openide.util.NbPreferences;

public abstract class AbstractDatabasePanelBuilder<T extends DatabaseController> implements PropertyChangeListener {

    /**
     * Created together with the builder, but its listeners and validation exist only after build
     * has run.
     */
    private final DatabasePanel panel = new DatabasePanel();
    /**
     * Holds only the switchable wrappers around the date-range and the two time validators, so
     * they can be turned off together while All is selected.
     */
    private final SwitchableValidatorGroup switchableValidationGroup = new SwitchableValidatorGroup();
    private final T databaseController;

    protected AbstractDatabasePanelBuilder(T databaseController) {
        this.databaseController = databaseController;
    }

    /**
     * The time fields are filled before initValidation attaches its document listeners, so those
     * first setText calls start no validation. The final handleAccessTimeRangeChanged applies the
     * preselected All state, which removes the controller's time range.
     */
    public DatabasePanel build() {
        initializeFilterTextField();
        connectListeners();
        initializeTableUIComponents();
        this.databaseController.addPropertyChangeListener(this);
        initalizeTimeRangePanel();
        initValidation();
        handleAccessTimeRangeChanged();
        return panel;
    }

    private void connectListeners() {
        this.panel.getStartTimeTextField().addFocusListener(new TimeFieldsFocusAdapter());
        this.panel.getStartTimeTextField().addKeyListener(new TimeFieldsKeyAdapter());
        this.panel.getStartDatePicker().addActionListener(new TimeComponentsActionListener());
        this.panel.getEndDatePicker().addActionListener(new TimeComponentsActionListener());
        this.panel.getEndTimeTextField().addFocusListener(new TimeFieldsFocusAdapter());
        this.panel.getEndTimeTextField().addKeyListener(new TimeFieldsKeyAdapter());
        this.panel.getTimeRangeAllRadioButton().addActionListener(new TimeComponentsActionListener());
        this.panel.getTimeRangeSelectRadioButton().addActionListener(new TimeComponentsActionListener());
    }
    
    /**
     * Preselects All and fills the pickers from the database's own bounds, so switching to Select
     * starts from those bounds, cut to the minute.
     */
    private void initalizeTimeRangePanel() {
        panel.getTimeRangeAllRadioButton().setSelected(true);
        initializeStartAndEndDate();
        setIncludeListToTimeTextFields();
    }

    /**
     * The field must be a HintTextField or the cast throws ClassCastException.
     */
    private void initializeFilterTextField() {
        ((HintTextField) getPanel().getFilterTextField()).setHint(getFilterTextFieldHintText());
        getPanel().getFilterTextField().getDocument().addDocumentListener(new DatabaseFilterDocumentListener());
    }
    
    /**
     * Gives both time fields the ten digits and the colon as their include list; both fields must
     * be ValidatorTextField instances for the casts to work.
     */
    private void setIncludeListToTimeTextFields() {
         java.util.List<Character> timeIncludeList = new ArrayList<>();
         timeIncludeList.add('0');
         timeIncludeList.add('1');
         timeIncludeList.add('2');
         timeIncludeList.add('3');
         timeIncludeList.add('4');
         timeIncludeList.add('5');
         timeIncludeList.add('6');
         timeIncludeList.add('7');
         timeIncludeList.add('8');
         timeIncludeList.add('9');
         timeIncludeList.add(':');
         ((ValidatorTextField)panel.getStartTimeTextField()).setIncludeCharacterList(timeIncludeList);
         ((ValidatorTextField)panel.getEndTimeTextField()).setIncludeCharacterList(timeIncludeList);
    }
    
    /**
     * Only the three switchable wrappers join switchableValidationGroup. The non-empty checks and
     * the TimeRangeValidator go straight into the panel's group, so they are not switched off with
     * it.
     */
    private void initValidation(){        
        SwitchableValidator<String> startTimeValidator = new SwitchableValidator<>(new TimeValidator(this.panel.getStartDatePicker(), TimeZone.getDefault()));
        SwitchableValidator<String> endTimeValidator = new SwitchableValidator<>(new TimeValidator(this.panel.getEndDatePicker(), TimeZone.getDefault()));
        // Receives the start picker's editor but is attached below to the end picker's editor, so
        // one validator sees both date fields.
        SwitchableValidator<String> dateRangeValidator = new SwitchableValidator<>(new DateRangeValidator(this.panel.getStartDatePicker().getEditor()));
        
        this.switchableValidationGroup.addValidator(dateRangeValidator);
        this.switchableValidationGroup.addValidator(startTimeValidator);
        this.switchableValidationGroup.addValidator(endTimeValidator);
        
        this.panel.getValidationPanel().getValidationGroup().add(this.panel.getStartTimeTextField(), 
                    new Validator[] { startTimeValidator, StringValidators.REQUIRE_NON_EMPTY_STRING } );
        this.panel.getValidationPanel().getValidationGroup().add(this.panel.getEndTimeTextField(),
                    new Validator[] { endTimeValidator, StringValidators.REQUIRE_NON_EMPTY_STRING, 
                        new TimeRangeValidator(this.panel.getStartTimeTextField(), this.panel.getStartDatePicker().getEditor(), this.panel.getEndDatePicker().getEditor()) } );
        this.panel.getValidationPanel().getValidationGroup().add(this.panel.getEndDatePicker().getEditor(), dateRangeValidator);
        // The validation panel appears for any problem, fatal or not, and hides again when the
        // group reports none.
        this.panel.getValidationPanel().getValidationGroup().addUI(new ValidationUI() {
                @Override
                public void showProblem( Problem problem ) {
                    AbstractDatabasePanelBuilder.this.panel.getValidationPanel().setVisible(true);
                }

                @Override
                public void clearProblem() {
                    AbstractDatabasePanelBuilder.this.panel.getValidationPanel().setVisible(false);
                }
            }
        );
        
        // Any edit in the four editors revalidates the whole group. Date edits therefore also
        // recheck the time validators that were given the pickers or editors.
        this.panel.getStartDatePicker().getEditor().getDocument().addDocumentListener(
                new ValidateDocumentListener(this.panel.getValidationPanel().getValidationGroup()));
        this.panel.getEndDatePicker().getEditor().getDocument().addDocumentListener(
                new ValidateDocumentListener(this.panel.getValidationPanel().getValidationGroup()));
        
        this.panel.getStartTimeTextField().getDocument().addDocumentListener(
                new ValidateDocumentListener(this.panel.getValidationPanel().getValidationGroup()));
        this.panel.getEndTimeTextField().getDocument().addDocumentListener(
                new ValidateDocumentListener(this.panel.getValidationPanel().getValidationGroup()));
    }

    /**
     * With All selected, the section is hidden, the range removed and the switchable validators
     * disabled. Otherwise the validators are enabled before the range is computed, so
     * isFatalProblem already sees the time checks. The range handed on may be null.
     */
    private void handleAccessTimeRangeChanged() {
        
        if (panel.getTimeRangeAllRadioButton().isSelected()) {
            panel.getTimeRangePanel().setVisible(false);
            panel.getTimeRangePanel().setEnabled(false);
            this.databaseController.removeTimeRange();
            this.switchableValidationGroup.setEnabled(false);
        } else {
            panel.getTimeRangePanel().setVisible(true);
            panel.getTimeRangePanel().setEnabled(true);
            this.switchableValidationGroup.setEnabled(true);
            this.databaseController.setTimeRange(getSelectedAccesTimeRange());
        }
    }

    private void initializeStartAndEndDate() {

        // Each picker gets its own SimpleDateFormat built from the stored DateFormat preference,
        // falling back to GeneralOptionsPanel.DEFAULT_DATE_FORMAT.
        this.panel.getStartDatePicker().setFormats(new DateFormat[]{
                    new SimpleDateFormat(NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat",
                    GeneralOptionsPanel.DEFAULT_DATE_FORMAT))});

        this.panel.getEndDatePicker().setFormats(new DateFormat[]{
                    new SimpleDateFormat(NbPreferences.forModule(GeneralOptionsPanel.class).get("DateFormat",
                    GeneralOptionsPanel.DEFAULT_DATE_FORMAT))});

        this.panel.getStartDatePicker().getEditor().setName(NbBundle.getMessage(BugReporter2TopComponent.class,
                "DatabasePanel.startDatePicker.name"));
        this.panel.getEndDatePicker().getEditor().setName(NbBundle.getMessage(BugReporter2TopComponent.class,
                "DatabasePanel.endDatePicker.name"));
        
        // The bounds are in seconds and Date takes milliseconds, so a bound of 90 becomes 90000. A
        // null range or null bound throws on access or unboxing.
        TMRange<Long> timeRangeFromDatabase = this.databaseController.getTimeRangeOfDatabase();
        Date startDate = new Date(timeRangeFromDatabase.getLowerBound() * 1000);
        Date endDate = new Date(timeRangeFromDatabase.getUpperBound() * 1000);
        // Shows time in 24-hour form in the default time zone; seconds are dropped, so 14:05:59
        // shows as 14:05.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("HH:mm");
        
        this.panel.getStartDatePicker().setDate(startDate);
        this.panel.getStartTimeTextField().setText(timeStampFormat.format(startDate));
        this.panel.getEndDatePicker().setDate(endDate);
        this.panel.getEndTimeTextField().setText(timeStampFormat.format(endDate));
    }
    
    private boolean isFatalProblem() {
        Problem p = this.panel.getValidationPanel().getValidationGroup().performValidation();
        return p != null && p.isFatal();
    }
    
    /**
     * Returns null when either time text fails to convert or any fatal problem exists, and
     * converts the end text only after the start has passed. Milliseconds are divided by 1000 with
     * truncation, so 90999 gives 90.
     */
    private TMRange<Long> getSelectedAccesTimeRange() throws IllegalArgumentException{
        TimeStringConverter.TimeValues timeValues = TimeStringConverter.convert(this.panel.getStartTimeTextField().getText());
        
        if (timeValues != null && !isFatalProblem()) {
            long startTime = convertDatePickerDateAndTimeToLong(this.panel.getStartDatePicker().getDate(), timeValues) / 1000;
            timeValues = TimeStringConverter.convert(this.panel.getEndTimeTextField().getText());
            
            if(timeValues == null){
               return null;
            }
        
            long endTime = convertDatePickerDateAndTimeToLong(this.panel.getEndDatePicker().getDate(), timeValues) / 1000;

            return new TMRange<Long>(startTime, endTime);
        }
                
        return null;
    }

    /**
     * Puts the parsed time onto the picker date and returns epoch milliseconds. The hours are set
     * on the 24-hour field, whatever time of day the date holds. Milliseconds from the date are
     * left unchanged.
     */
    private long convertDatePickerDateAndTimeToLong(Date date, TimeStringConverter.TimeValues timeValues) {
        // Calendar.getInstance uses the default time zone, the same one given to the
        // TimeValidators, so typed times count as local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, timeValues.hours);
        calendar.set(Calendar.MINUTE, timeValues.minutes);
        calendar.set(Calendar.SECOND, timeValues.seconds);
        date = calendar.getTime();
        return date.getTime();
    }
    
    protected DatabasePanel getPanel() {
        return this.panel;
    }
    
    protected T getDatabaseController(){
        return this.databaseController;
    }

    protected abstract void initializeTableUIComponents();
    
    /**
     * Serves both as the hint and, in filter, as text to ignore, so it should return the same
     * string on every call.
     */
    protected abstract String getFilterTextFieldHintText();

    protected class DatabaseFilterDocumentListener implements DocumentListener {

        @Override
        public void insertUpdate(DocumentEvent e) {
            filter();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            filter();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
            filter();
        }

        private void filter() {
            // Skips the update while any fatal problem stands, including one from the time fields,
            // or while the text equals the hint; empty text is still passed on.
            if (isFatalProblem() || AbstractDatabasePanelBuilder.this.panel.getFilterTextField().getText().equals(getFilterTextFieldHintText()))
                return;
            AbstractDatabasePanelBuilder.this.databaseController.setFilterTerm(AbstractDatabasePanelBuilder.this.panel.getFilterTextField().getText());
        }
    }
    
    private class TimeComponentsActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            handleAccessTimeRangeChanged();
        }
    }
    
    /**
     * Fires on every key release, so the controller gets a new range, or null, while the user
     * types.
     */
    private class TimeFieldsKeyAdapter extends KeyAdapter{
        @Override
        public void keyReleased(KeyEvent e) {
            handleAccessTimeRangeChanged();
        }
    }
    
    private class TimeFieldsFocusAdapter extends FocusAdapter {

       @Override
        public void focusGained(FocusEvent e) {
           // Selects all text on focus so typing replaces it; sources that are not JTextFields are
           // ignored.
           if(!(e.getSource() instanceof JTextField)){
               return;
           }

            ((JTextField) e.getSource()).selectAll();
        }

        @Override
        public void focusLost(FocusEvent e) {
           if(!(e.getSource() instanceof JTextField)){
               return;
           }

            // Replaces the text with the parser's normalized form only when it parses. The setText
            // then revalidates through the document listener, while invalid text stays for the
            // validators to report.
            DateAndTimeParser.ParseTimeResult parsedTime = DateAndTimeParser.parseTime(((JTextField) e.getSource()).getText());            

            if(parsedTime.isValid()){
                ((JTextField) e.getSource()).setText(parsedTime.toString());
            }
        }
    }
}
