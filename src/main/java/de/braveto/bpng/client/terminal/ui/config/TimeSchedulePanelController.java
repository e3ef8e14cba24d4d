package de.braveto.bpng.client.terminal.ui.config;

import de.braveto.bpng.client.app.ui.ValidatorTextField;
import de.braveto.bpng.client.app.validation.ValidateDocumentListener;
import de.braveto.bpng.client.downloadconversion.gui.DateRangeValidator;
import de.braveto.bpng.client.downloadconversion.gui.TimeRangeValidator;
import de.braveto.bpng.client.downloadconversion.gui.TimeValidator;
import de.braveto.bpng.client.terminal.DayOfWeek;
import de.braveto.bpng.client.terminal.RepetitionPeriod;
import de.braveto.bpng.client.terminal.TimeScheduleProperties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JTextField;
import javax.xml.ws.Holder;

import org.netbeans.validation.api.Validator;
import org.netbeans.validation.api.builtin.stringvalidation.StringValidators;
import org.netbeans.validation.api.ui.ValidationGroup;
import org.netbeans.validation.api.ui.swing.ValidationPanel;

/**
 * View Controller for the TimeSchedulePanel.
 */
public class TimeSchedulePanelController {

    /**
     * The property change fired when the time span is changed.
     */
    public static final String TIME_SPAN_CHANGED = "timeSpanChanged";
    /**
     * The property change support of this class.
     */
    private final transient PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    /**
     * The view controlled.
     */
    private final TimeSchedulePanel panel;
    /**
     * The validator for the start time.
     */
    private final TimeValidator startTimeValidator;
    /**
     * The validator for the end time.
     */
    private final TimeValidator endTimeValidator;
    /**
     * The validation group of the time schedule panel.
     */
    private final ValidationGroup validationGroup;
    /**
     * The validator for the end date.
     */
    private final DateRangeValidator endDateValidator;
    /**
     * The validator for the time range.
     */
    private final TimeRangeValidator timeRangeValidator;

    /**
     * The constructor.
     *
     * @param panel The panel controlled
     */
    public TimeSchedulePanelController(TimeSchedulePanel panel) {

        this.panel = panel;

        // Build character list, which is allowed in textfields for time
        List<Character> timeIncludeList = new ArrayList<>();

        timeIncludeList.add(Character.valueOf('0'));
        timeIncludeList.add(Character.valueOf('1'));
        timeIncludeList.add(Character.valueOf('2'));
        timeIncludeList.add(Character.valueOf('3'));
        timeIncludeList.add(Character.valueOf('4'));
        timeIncludeList.add(Character.valueOf('5'));
        timeIncludeList.add(Character.valueOf('6'));
        timeIncludeList.add(Character.valueOf('7'));
        timeIncludeList.add(Character.valueOf('8'));
        timeIncludeList.add(Character.valueOf('9'));
        timeIncludeList.add(Character.valueOf(':'));

        // Add characters to the textfields
        ((ValidatorTextField)panel.getStartTimeTextField()).setIncludeCharacterList(timeIncludeList);
        ((ValidatorTextField)panel.getEndTimeTextField()).setIncludeCharacterList(timeIncludeList);

        // <editor-fold defaultstate="collapsed" desc="Create validators">
        // Create validator for time span
        timeRangeValidator = new TimeRangeValidator(panel.getStartTimeTextField(), panel.getStartDatePicker().getEditor(),
                panel.getEndDatePicker().getEditor());

        // Create validators for start and end time
        startTimeValidator = new TimeValidator(new Date(), TimeZone.getDefault());
        endTimeValidator = new TimeValidator(new Date(), TimeZone.getDefault());

        // Create validation group for start and end date/time
        validationGroup = new ValidationPanel().getValidationGroup();
        // The end date is checked against the start date editor, so it is validated relative to
        // whatever that editor holds.
        endDateValidator = new DateRangeValidator(panel.getStartDatePicker().getEditor());
        validationGroup.add(panel.getEndDatePicker().getEditor(), (Validator) endDateValidator);

        // Assign validators to the textfields
        validationGroup.add(panel.getStartTimeTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING, startTimeValidator);
        // Only the one-time end field also gets the time-range check. Daily and weekly times are
        // checked only for format.
        validationGroup.add(panel.getEndTimeTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING, endTimeValidator,
                timeRangeValidator);
        validationGroup.add(panel.getDailyStartTimeTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING, startTimeValidator);
        validationGroup.add(panel.getDailyEndTimeTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING, endTimeValidator);
        validationGroup.add(panel.getWeeklyStartTimeTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING, startTimeValidator);
        validationGroup.add(panel.getWeeklyEndTimeTextField(), StringValidators.REQUIRE_NON_EMPTY_STRING, endTimeValidator);
        // </editor-fold>

        // Add document listener to the datepicker fields
        panel.getStartDatePicker().getEditor().getDocument().addDocumentListener(
                new ValidateDocumentListener(validationGroup));
        panel.getEndDatePicker().getEditor().getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));

        // Add document listener to the time fields
        panel.getStartTimeTextField().getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        panel.getDailyStartTimeTextField().getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        panel.getDailyEndTimeTextField().getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        panel.getEndTimeTextField().getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        panel.getWeeklyStartTimeTextField().getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));
        panel.getWeeklyEndTimeTextField().getDocument().addDocumentListener(new ValidateDocumentListener(validationGroup));

        panel.updateUI();
    }

    /**
     * Do some binding of the panel elements to the application.
     */
    public void doBinding() {
        // Connect the Listener to the checkbox to enable or disable the other components
        addTimeScheduleCheckBox();

        // Add focus listeners to the time fields that format the input
        addStartTimeTextFields();

        // Add an ActionListener to the Repetition combo box that change the panel, if the
        // Period changes
        addRepetitionCombobox();
    }

    /**
     * Connect an action listener to the active checkbox.
     */
    private void addTimeScheduleCheckBox() {
        // Connect the time schedule checkbox with the enable/disable function
        panel.getTimeScheduleCheckBox().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                enableTimeSchedulePanelComponents(panel.getTimeScheduleCheckBox().isSelected());
            }
        });
    }

    /**
     * Enable or disable all components of the component group.
     *
     * @param enable True = Panel components will be enabled
     */
    private void enableTimeSchedulePanelComponents(boolean enable) {

        panel.getDailyEndPanel().setEnabled(enable);
        panel.getDailyEndTimeTextField().setEnabled(enable);
        panel.getDailyStartPanel().setEnabled(enable);
        panel.getDailyStartTimeTextField().setEnabled(enable);
        panel.getEndDatePicker().setEnabled(enable);
        panel.getEndDayComboBox().setEnabled(enable);
        panel.getEndTimeTextField().setEnabled(enable);
        panel.getOnceExeEndPanel().setEnabled(enable);
        panel.getOnceExeStartPanel().setEnabled(enable);
        panel.getRepetitionComboBox().setEnabled(enable);
        panel.getStartDatePicker().setEnabled(enable);
        panel.getStartDayComboBox().setEnabled(enable);
        panel.getStartTimeTextField().setEnabled(enable);
        panel.getWeeklyEndPanel().setEnabled(enable);
        panel.getWeeklyEndTimeTextField().setEnabled(enable);
        panel.getWeeklyStartPanel().setEnabled(enable);
        panel.getWeeklyStartTimeTextField().setEnabled(enable);
        panel.getProcessOnceCheckBox().setEnabled(enable);
    }

    /**
     * Create an action listener for the execution panel.
     */
    private void addRepetitionCombobox() {
        // Create an action listener that change the panel, if the Period changes
        panel.getRepetitionComboBox().addActionListener((ActionEvent e) -> {
                    // The repetition combo box was changed, let the panel contain the relevant panels
                    RepetitionPeriod repetition = (RepetitionPeriod)panel.getRepetitionComboBox().getSelectedItem();

                    // Update the validators of the controller

                    endDateValidator.setEnabled(repetition.equals(RepetitionPeriod.NONE));

                    // Update the validator for the time range
                    timeRangeValidator.setEnabled(repetition.equals(RepetitionPeriod.NONE));

                    // And also update the view to show the right panels
                    panel.getOnceExeStartPanel().setVisible(repetition.equals(RepetitionPeriod.NONE));
                    panel.getOnceExeEndPanel().setVisible(repetition.equals(RepetitionPeriod.NONE));
                    panel.getDailyStartPanel().setVisible(repetition.equals(RepetitionPeriod.DAILY));
                    panel.getDailyEndPanel().setVisible(repetition.equals(RepetitionPeriod.DAILY));
                    panel.getWeeklyStartPanel().setVisible(repetition.equals(RepetitionPeriod.WEEKLY));
                    panel.getWeeklyEndPanel().setVisible(repetition.equals(RepetitionPeriod.WEEKLY));

                    // Perform validation
                    validationGroup.performValidation();
                });
    }

    /**
     * Add a focus listener that formats the time to the start and end time textfields.
     */
    private void addStartTimeTextFields() {
        // Assign all time fields to one listener, that formats the text in the textfield when focus is lost
        panel.getStartTimeTextField().addFocusListener(new TimeFieldFocusListener());
        panel.getEndTimeTextField().addFocusListener(new TimeFieldFocusListener());
        panel.getDailyStartTimeTextField().addFocusListener(new TimeFieldFocusListener());
        panel.getDailyEndTimeTextField().addFocusListener(new TimeFieldFocusListener());
        panel.getWeeklyStartTimeTextField().addFocusListener(new TimeFieldFocusListener());
        panel.getWeeklyEndTimeTextField().addFocusListener(new TimeFieldFocusListener());
    }

    /**
     * Check, if the time is in a valid format.
     *
     * @param time String with the time in a format like 12:34
     * @param hour Integer-Holder that is set with the hour out of the String if the format is valid
     * @param min  Integer-Holder that is set with the minutes out of the String if the format is valid
     * @return True, if the format of the text is correct, false otherwise
     */
    boolean parseTime(String time, Holder<Integer> hour, Holder<Integer> min) {

        int noDigit = 0;

        int colonPos = -1;

        // Every non-digit counts as a separator. colonPos ends up at the last one, so "12.30" is
        // accepted just like "12:30".
        for (int i = 0; i < time.length(); i++) {
            if (time.charAt(i) < '0' || time.charAt(i) > '9') {
                noDigit += 1;
                colonPos = i;
            }
        }

        // An empty string skips the loop with noDigit 0. Without this check it would reach
        // parseInt("") in the digits-only branch.
        if (time.length() == 0) {
            return false;
        }

        if (noDigit == 0) {
            String hourString;

            // Only numbers in time -> h, hh, hmm or hhmm
            if (time.length() > 4) {
                return false;
            }
            // One or two digits give whole hours only, e.g. "7" is 7:00 and "23" is 23:00, while
            // "24" is rejected.
            if (time.length() <= 2) {
                hour.value = Integer.parseInt(time);
                if (hour.value > 23) {
                    return false;
                }
                min.value = 0;
            } else if (time.length() == 3) {
                // Three digits are read as h plus mm, e.g. "930" is 9:30 and "960" is rejected. A
                // single hour digit can never exceed 9.
                hourString = time.substring(0, 1);
                hour.value = Integer.parseInt(hourString);
                String minString = time.substring(1);
                min.value = Integer.parseInt(minString);
                if (min.value > 59) {
                    return false;
                }
            } else if (time.length() == 4) {
                // Four digits are read as hh plus mm, e.g. "1230" is 12:30 and "2400" is rejected.
                hourString = time.substring(0, 2);
                String minString = time.substring(2);
                hour.value = Integer.parseInt(hourString);
                if (hour.value > 23) {
                    return false;
                }
                min.value = Integer.parseInt(minString);
                if (min.value > 59) {
                    return false;
                }
            }
        } else if (noDigit == 1) {
            // Exactly one separator is allowed -> h(h):mm
            if (time.length() > 5) {
                return false;
            }
            String hourString = time.substring(0, colonPos);
            // A leading separator such as ":30" leaves no hour digits and is rejected before
            // parseInt.
            if (hourString.isEmpty()) {
                return false;
            }
            hour.value = Integer.parseInt(hourString);
            if (hour.value > 23) {
                return false;
            }
            String minString = time.substring(colonPos + 1);
            // A trailing separator such as "12:" leaves no minute digits and is rejected.
            if (minString.isEmpty()) {
                return false;
            }
            min.value = Integer.parseInt(minString);
            if (min.value > 59) {
                return false;
            }
        } else {
            // Other formats are not allowed
            return false;
        }
        return true;
    }

    /**
     * Check if start time is before end time.
     *
     * @return false, if Start time is after end time, true otherwise
     */
    public boolean isValidTimeSpan() {

        Holder<Long> start = new Holder<>();
        Holder<Long> end = new Holder<>();

        // The time zone holder is passed as null because getSelectedTimeRange never touches it.
        if (!getSelectedTimeRange(start, end, null)) {
            return false;
        }

        // An unreadable start or end time is stored as -1, so it takes part in this comparison as
        // an ordinary value. Equal start and end times count as a valid span.
        return !(start.value > end.value);
    }

    /**
     * Get the time zone of this controller.
     *
     * @return the time zone
     */
    private TimeZone getTimeZone() {

        return TimeZone.getDefault();
    }

    /**
     * Read the start and end time from the time textfields. A time that cannot be read is set to -1.
     *
     * @param startTime Holder for start time
     * @param endTime   Holder for end time
     * @param timezone  Holder for timezone, not used
     * @return Always true
     */
    public boolean getSelectedTimeRange(Holder<Long> startTime, Holder<Long> endTime, Holder<String> timezone) {

        Date start;
        Date end;

        // hh:mm
        String timeRegEx = "(([01]?[0-9])|(2[0-3]))(:?([0-5][0-9]))?\\z";
        Pattern pattern = Pattern.compile(timeRegEx);
        Matcher time;

        // StartTime
        String st = panel.getStartTimeTextField().getText();
        time = pattern.matcher(st);
        // find() accepts a match at the end of the text only, because the pattern is anchored with
        // \z. Any prefix is ignored, so "x12:30" is read as 12:30.
        if (!time.find()) {
            startTime.value = -1L;
        } else {
            start = new Date();
            String hour = time.group(1);
            // Group 1 holds the hour and group 5 the minutes. Group 5 is null when the text has no
            // minutes, e.g. "9".
            String min = time.group(5);
            int h = 0;
            int m = 0;
            try {
                // The hour is assigned before the minutes are parsed. For "9", parseInt(null)
                // throws, h keeps 9 and m keeps 0, giving 09:00.
                h = Integer.parseInt(hour);
                m = Integer.parseInt(min);
            } catch (NumberFormatException ex) {
                // Minutes are optional, keep the defaults
            }

            Calendar instance = Calendar.getInstance(getTimeZone());
            // Only the hour and minute are replaced. The date is today, and the seconds and
            // milliseconds of the current moment are kept.
            instance.setTime(start);
            instance.set(Calendar.HOUR_OF_DAY, h);
            instance.set(Calendar.MINUTE, m);
            start = instance.getTime();
            // The epoch milliseconds are multiplied by 1000, so the stored value is in
            // microseconds. For example, 1,000 ms becomes 1,000,000.
            startTime.value = start.getTime() * 1000L;
        }

        // EndTime
        time = pattern.matcher(panel.getEndTimeTextField().getText());
        // Unlike the start time, matches() requires the whole text to be a time, so "x12:30"
        // yields -1 here.
        if (!time.matches()) {
            endTime.value = -1L;
        } else {
            end = new Date();
            String hour = time.group(1);
            String min = time.group(5);
            int h = 0;
            int m = 0;
            try {
                h = Integer.parseInt(hour);
                m = Integer.parseInt(min);
            } catch (NumberFormatException e) {
                // Minutes are optional, keep the defaults
            }

            Calendar instance = Calendar.getInstance(getTimeZone());
            instance.setTime(end);
            instance.set(Calendar.HOUR_OF_DAY, h);
            instance.set(Calendar.MINUTE, m);
            end = instance.getTime();
            // The same microsecond scaling as the start time, so the two values stay comparable.
            endTime.value = end.getTime() * 1000L;
        }

        return true;
    }

    /**
     * Add the validation group of the panel to a parent validation group. The parent validation group typically belongs to
     * the panel that contains this panel.
     *
     * @param parentValidationGroup The parent validation group
     */
    public void addValidationGroup(ValidationGroup parentValidationGroup) {
        // The group is added as a single item of the parent, so the parent's result includes this
        // panel's problems.
        parentValidationGroup.addItem(validationGroup, false);
    }

    /**
     * Update the panel according to the given properties.
     *
     * @param properties The time schedule properties
     */
    void updatePanelFromProperties(TimeScheduleProperties properties) {
        panel.getTimeScheduleCheckBox().setSelected(properties.isTimeScheduleActive());
        // setSelected alone fires no action event. Each doClick toggles the box and runs the
        // enable listener, so two clicks end on the loaded state with the components enabled to
        // match it.
        panel.getTimeScheduleCheckBox().doClick();

        // Refresh panel because components are maybe not enabled
        panel.getTimeScheduleCheckBox().doClick();

        // Update repetition
        panel.getRepetitionComboBox().setSelectedItem(properties.getRepetition());

        // Reset the datepickers
        panel.getStartDatePicker().setDate(new Date());
        panel.getEndDatePicker().setDate(new Date());

        // Set default values, because maybe the properties are empty.
        panel.getStartDayComboBox().setSelectedIndex(0);
        panel.getEndDayComboBox().setSelectedIndex(0);

        if (properties.getStartDate() != null) {
            panel.getStartDatePicker().setDate(properties.getStartDate());
        }
        if (properties.getEndDate() != null) {
            panel.getEndDatePicker().setDate(properties.getEndDate());
        }
        if (properties.getStartDay() != null) {
            // Only overwrite the preset value, if there is a value
            panel.getStartDayComboBox().setSelectedItem(properties.getStartDay());
        }
        if (properties.getEndDay() != null) {
            // Only overwrite the preset value, if there is a value
            panel.getEndDayComboBox().setSelectedItem(properties.getEndDay());
        }

        // Assign saved times to all start and end times fields
        String startTime = properties.getStartTime();
        String endTime = properties.getEndTime();
        // One stored start and end time is copied into all three field sets, so whichever
        // repetition is chosen later shows the saved times.
        panel.getStartTimeTextField().setText(startTime);
        panel.getDailyStartTimeTextField().setText(startTime);
        panel.getWeeklyStartTimeTextField().setText(startTime);
        panel.getEndTimeTextField().setText(endTime);
        panel.getDailyEndTimeTextField().setText(endTime);
        panel.getWeeklyEndTimeTextField().setText(endTime);

        // Set state of process once interval
        panel.getProcessOnceCheckBox().setSelected(properties.isProcessOnceInInterval());
    }

    /**
     * Update the properties from panel. The properties object is changed.
     *
     * @param timeProp The time schedule properties
     */
    void updatePropertiesFromPanel(TimeScheduleProperties timeProp) {
        timeProp.setTimeScheduleActive(panel.getTimeScheduleCheckBox().isSelected());
        timeProp.setRepetition((RepetitionPeriod)panel.getRepetitionComboBox().getSelectedItem());

        String startTime;
        String endTime;

        RepetitionPeriod repetition = timeProp.getRepetition();

        // Set correct values
        switch (repetition) {
            case NONE:
                startTime = panel.getStartTimeTextField().getText();
                endTime = panel.getEndTimeTextField().getText();
                break;

            case DAILY:
                startTime = panel.getDailyStartTimeTextField().getText();
                endTime = panel.getDailyEndTimeTextField().getText();
                break;

            case WEEKLY:
                startTime = panel.getWeeklyStartTimeTextField().getText();
                endTime = panel.getWeeklyEndTimeTextField().getText();
                break;

            default:
                // Fallback times for any other repetition
                startTime = "00:00";
                endTime = "23:29";
                break;
        }

        // Now, set the saved times to the properties
        timeProp.setStartTime(startTime);
        timeProp.setEndTime(endTime);

        // Assign all comboboxes and datepickers to the property
        timeProp.setStartDate(panel.getStartDatePicker().getDate());
        timeProp.setEndDate(panel.getEndDatePicker().getDate());
        timeProp.setStartDay((DayOfWeek)panel.getStartDayComboBox().getSelectedItem());
        timeProp.setEndDay((DayOfWeek)panel.getEndDayComboBox().getSelectedItem());

        // Insert state of process once interval
        timeProp.setProcessOnceInInterval(panel.getProcessOnceCheckBox().isSelected());
    }

    /**
     * Focus listener, that selects the whole text, if the focus of one textfield is gained, and formats the time as
     * hh:mm, if the focus is lost and the time can be parsed.
     */
    private class TimeFieldFocusListener implements FocusListener {

        /**
         * Constructor of focus listener.
         */
        public TimeFieldFocusListener() {
            // Nothing to do
        }

        @Override
        public void focusGained(FocusEvent e) {
            JTextField textField = (JTextField)e.getSource();
            // Selecting all lets new typing replace the whole previous time.
            textField.selectAll();
        }

        @Override
        public void focusLost(FocusEvent e) {
            JTextField textField = (JTextField)e.getSource();
            String time = textField.getText();

            Holder<Integer> hour = new Holder<>();
            Holder<Integer> min = new Holder<>();

            // Text that cannot be parsed is left unchanged, so the validators can still report it.
            if (parseTime(time, hour, min)) {
                String newTime = "";
                // Correct format, insert 0 in front of the time if the number is too small
                if (hour.value < 10) {
                    newTime += "0" + hour.value;
                } else {
                    newTime += hour.value;
                }
                newTime += ":";
                if (min.value < 10) {
                    newTime += "0" + min.value;
                } else {
                    newTime += min.value;
                }

                textField.setText(newTime);
            }
        }
    }
}
