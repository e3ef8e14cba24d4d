package de.braveto.bpng.client.dbsignal.gps.ui;

import de.braveto.bpng.client.app.util.CompareOperator;
import de.braveto.bpng.client.app.validation.SwitchableValidator;
import de.braveto.bpng.client.app.validation.ValidationGroupWrapper;
import de.braveto.bpng.client.dbsignal.xml.model.GpsSignalNames;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Converter;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.util.NbBundle;

/**
 * Builds the GPS signal panel once and wires one switchable validator per text field, so that only
 * the field for the selected signal is checked.
 */
public abstract class ReceiveGPSSignalPanelBuilder {

    /**
     * EventPanel that is being build.
     */
    private ReceiveGPSSignalPanel eventPanel;
    /**
     * ValidationGroup which validators will be added to.
     */
    private final ValidationGroupWrapper valGroup;
    /**
     * Validators must be switchable, therefore we keep references here, in order to easily switch them on/off.
     */
    private SwitchableValidator latitudeValidator;
    private SwitchableValidator longitudeValidator;
    private SwitchableValidator altitudeValidator;
    private SwitchableValidator speedValidator;
    private SwitchableValidator courseValidator;
    private SwitchableValidator satellitesValidator;

    /**
     * Default constructor.
     *
     * @param valGroup instance of ValidationGroupWrapper, which the validators of the ReceiveGPSSignalPanel will be
     *                 added to.
     */
    public ReceiveGPSSignalPanelBuilder(final ValidationGroupWrapper valGroup) {
        this.valGroup = valGroup;
    }

    /**
     * Returns the panel and assembles and initializes it if necessary.
     *
     * @return the ReceiveGPSSignal panel.
     */
    public final ReceiveGPSSignalPanel getPanel() {
        // The panel, its validators and its bindings are created only on the first call; later
        // calls return the same instance.
        if (eventPanel == null) {
            eventPanel = new ReceiveGPSSignalPanel();
            // latitude
            latitudeValidator = new SwitchableValidator(
                      new GpsSignalValueValidator(getLatitudeRegex(),
                                                  NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class,
                                                                      "ReceiveGPSSignalPanelBuilder.latitudeValueDesc")));
            valGroup.addSwitchableValidator(eventPanel.getLatitudeTextField(), latitudeValidator);
            // longitude
            longitudeValidator = new SwitchableValidator(
                      new GpsSignalValueValidator(getLongituteRegex(),
                                                  NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class,
                                                                      "ReceiveGPSSignalPanelBuilder.longitudeValueDesc")));
            valGroup.addSwitchableValidator(eventPanel.getLongitudeTextField(), longitudeValidator);
            // altitude
            altitudeValidator = new SwitchableValidator(
                      new GpsSignalValueValidator(getDoubleRegex(),
                                                  NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class,
                                                                      "ReceiveGPSSignalPanelBuilder.doubleValueDesc")));
            valGroup.addSwitchableValidator(eventPanel.getAltitudeTextField(), altitudeValidator);
            // speed
            speedValidator = new SwitchableValidator(
                      new GpsSignalValueValidator(getDoubleRegex(),
                                                  NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class,
                                                                      "ReceiveGPSSignalPanelBuilder.doubleValueDesc")));
            valGroup.addSwitchableValidator(eventPanel.getSpeedTextField(), speedValidator);
            // course
            courseValidator = new SwitchableValidator(
                      new GpsSignalValueValidator(getCourseRegex(),
                                                  NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class,
                                                                      "ReceiveGPSSignalPanelBuilder.courseValueDesc")));
            valGroup.addSwitchableValidator(eventPanel.getCourseTextField(), courseValidator);
            // num satellites
            satellitesValidator = new SwitchableValidator(
                      new GpsSignalValueValidator(getIntegerRegex(),
                                                  NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class,
                                                                      "ReceiveGPSSignalPanelBuilder.integerValueDesc")));
            valGroup.addSwitchableValidator(eventPanel.getSatellitesTextField(), satellitesValidator);

            // The bindings run after the validators are assigned, because the signal combo box
            // listener enables these fields.
            initBindings();
        }
        return eventPanel;
    }

    /**
     * Inits data bindings to link data fields to ui-components.
     */
    private void initBindings() {
        BindingGroup group = new BindingGroup();

        // signal name
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                                                              Arrays.asList(GpsSignalNames.values()),
                                                              eventPanel.getSignalComboBox()));
        // operator
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                                                              Arrays.asList(CompareOperator.values()),
                                                              eventPanel.getOperatorComboBox()));

        // signal enforced fields update
        eventPanel.getSignalComboBox().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                GpsSignalNames signal = (GpsSignalNames) eventPanel.getSignalComboBox().getSelectedItem();

                if (signal == null) {
                    // nothing selected yet, do nothing
                    return;
                }

                // Every validator in the group is switched off first, so that only the validator
                // matching the new signal is on when validation runs.
                valGroup.setEnabled(false);

                switch (signal) {
                    case GPS_STATUS:
                        eventPanel.displayStatusValueComboBox();
                        break;
                    case GPS_DATE:
                        eventPanel.displayDateValueSpinner();
                        break;
                    case GPS_TIME:
                        eventPanel.displayTimeValueSpinner();
                        break;
                    case GPS_LATITUDE:
                        eventPanel.displayLatitudeTextField();
                        latitudeValidator.setEnabled(true);
                        break;
                    case GPS_LONGITUDE:
                        eventPanel.displayLongitudeTextField();
                        longitudeValidator.setEnabled(true);
                        break;
                    case GPS_ALTITUDE:
                        eventPanel.displayAltitudeTextField();
                        altitudeValidator.setEnabled(true);
                        break;
                    case GPS_SPEED:
                        eventPanel.displaySpeedTextField();
                        speedValidator.setEnabled(true);
                        break;
                    case GPS_COURSE:
                        eventPanel.displayCourseTextField();
                        courseValidator.setEnabled(true);
                        break;
                    case GPS_SATELLITES:
                        eventPanel.displayNumSatellitesTextField();
                        satellitesValidator.setEnabled(true);
                        break;
                    default:
                        break;
                }

                // Validation runs again after the switch, so errors from the previously shown
                // field do not remain visible.
                valGroup.performValidation();
            }
        });
        // The status combo box offers only the two fixed strings "void" and "active".
        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                                                              Arrays.asList(new String[]{"void", "active"}),
                                                              eventPanel.getGpsStatusValueComboBox()));

        // custom bindings
        initCustomBindings(group, eventPanel);

        // binding init
        group.bind();
    }

    /**
     * Method to be overriden by sub classes in order to define custom databindings.
     *
     * @param bindingGroup bindingGroup to add the databindings to.
     * @param panel        the panel that is being constructed.
     */
    protected abstract void initCustomBindings(final BindingGroup bindingGroup, final ReceiveGPSSignalPanel panel);

    /**
     * Returns a regular expression string to match a valid latitude value.
     *
     * @return an regex string.
     */
    private static String getLatitudeRegex() {
        // The integer part accepts 0 to 89 with any decimal fraction, for example "-45.123".
        StringBuilder part1 = new StringBuilder();
        part1.append("[+-]?");
        part1.append("([0-9]|[0-8][0-9])");
        part1.append("(\\.[0-9]{1,})?");

        // Exactly 90 is accepted only with zero decimals, for example "90" or "+90.00", so "90.5"
        // is rejected.
        StringBuilder part2 = new StringBuilder();
        part2.append("[+-]?");
        part2.append("90");
        part2.append("(\\.0{1,})?");

        return part1.toString() + "|" + part2.toString();
    }

    /**
     * Returns a regular expression string to match a valid longitude value.
     *
     * @return regex string
     */
    private static String getLongituteRegex() {
        // The integer part accepts 0 to 179 with any fraction, and part2 accepts exactly 180 with
        // only zero decimals.
        StringBuilder part1 = new StringBuilder();
        part1.append("[+-]?");
        part1.append("(");
        part1.append("[0-9]");
        part1.append("|");
        part1.append("[1-9][0-9]");
        part1.append("|");
        part1.append("1[0-7][0-9]");
        part1.append(")");
        part1.append("(\\.[0-9]{1,})?");

        StringBuilder part2 = new StringBuilder();
        part2.append("[+-]?");
        part2.append("180");
        part2.append("(\\.0{1,})?");

        return part1.toString() + "|" + part2.toString();
    }

    /**
     * Returns a regular expression string to match a valid course value.
     *
     * @return regex string.
     */
    private static String getCourseRegex() {
        // The integer alternatives together cover 0 to 359 with at most two decimals, for example
        // "360" fails and "123.45" matches.
        StringBuilder part1 = new StringBuilder();
        part1.append("(");
        part1.append("[0-9]");
        part1.append("|");
        part1.append("[1-9][0-9]");
        part1.append("|");
        part1.append("[12][0-9][0-9]");
        part1.append("|");
        part1.append("3[0-5][0-9]");
        part1.append(")");
        part1.append("(\\.[0-9]{1,2})?");

        return part1.toString();
    }

    /**
     * Returns a regular expression string to math a valid double value.
     *
     * @return regex string.
     */
    // altitude, speed
    private static String getDoubleRegex() {
        // Altitude and speed accept no sign, so "-5" is rejected and "12.5" matches.
        StringBuilder part1 = new StringBuilder();
        part1.append("[0-9]+");
        part1.append("(\\.[0-9]{1,})?");

        return part1.toString();
    }

    /**
     * Returns a regular expression string to match a valid integer value.
     *
     * @return regex string.
     */
    private static String getIntegerRegex() {
        StringBuilder part1 = new StringBuilder();
        // numSatellites
        part1.append("[0-9]+");

        return part1.toString();
    }

    /**
     * SimpleDateFormatter used to convert a Date to the string representation of the time.
     */
    private static final SimpleDateFormat TIME_CONVERTER_FORMAT = new SimpleDateFormat("HHmmss");

    /**
     * Converter between currently set signal time as string and a matching Date object.
     */
    public class ReceiveGPSSignalTimeConverter extends Converter<String, Date> {

        /**
         * @see org.jdesktop.beansbinding.Converter#convertForward(java.lang.Object)
         *
         *      Date with todays date and time extracted from the given input string
         *      is generated and returned.
         */
        @Override
        public Date convertForward(final String timeString) {
            // The input must have at least four characters in HHmmss form, for example "143005"
            // gives 14:30:05. A shorter string throws StringIndexOutOfBoundsException, and
            // non-digits throw NumberFormatException.
            String hour = timeString.substring(0, 2);
            String minute = timeString.substring(2, 4);
            String sec = timeString.substring(4);

            // The date and the milliseconds come from the current time, and only hour, minute and
            // second are replaced.
            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
            calendar.set(Calendar.SECOND, Integer.parseInt(sec));

            return calendar.getTime();
        }

        /**
         * @see org.jdesktop.beansbinding.Converter#convertReverse(java.lang.Object)
         *
         *      Date is formatted to a string in format HHmmss and returned.
         */
        @Override
        public String convertReverse(final Date d) {
            return TIME_CONVERTER_FORMAT.format(d);
        }
    }

    /**
     * SimpleDateFomatter used to convert a Date to the string representation of the date.
     */
    private static final SimpleDateFormat DATE_CONVERTER_FORMAT = new SimpleDateFormat("ddMMyy");

    /**
     * Converter between currently set signal date as string and a matching Date object.
     */
    public class ReceiveGPSSignalDateConverter extends Converter<String, Date> {

        /**
         * @see org.jdesktop.beansbinding.Converter#convertForward(java.lang.Object)
         *
         *      The string is parsed and a matching Date object is generated and returned.
         */
        @Override
        public Date convertForward(final String dateString) {
            // Two-digit years are taken to be in the 2000s, for example "250312" gives 25 March
            // 2012.
            String day = dateString.substring(0, 2);
            String month = dateString.substring(2, 4);
            String year = "20" + dateString.substring(4);

            Calendar calendar = Calendar.getInstance();

            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
            // Calendar months are zero-based, so "03" becomes index 2 (March).
            calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
            // The day is set before the month, and Calendar is lenient, so a day that does not
            // exist in the new month rolls over.
            calendar.set(Calendar.YEAR, Integer.parseInt(year));

            return calendar.getTime();
        }

        /**
         * @see org.jdesktop.beansbinding.Converter#convertReverse(java.lang.Object)
         *
         *      Date is formatted to a string in format ddMMyy and returned.
         */
        @Override
        public String convertReverse(final Date d) {
            return DATE_CONVERTER_FORMAT.format(d);
        }
    }
}
