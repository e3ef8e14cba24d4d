/*
 * Builds the panel for a received-GPS-signal condition: a signal chooser, a compare-operator
 * chooser and one value editor per signal kind. getPanel creates the panel once, registers one
 * format validator per text field, then wires the bindings. A listener on the signal chooser swaps
 * the operator list, shows the matching editor and enables that editor's validator. Subclasses add
 * their own bindings through initCustomBindings. The two nested converters turn compact "HHmmss"
 * and "ddMMyy" strings into Date values for the spinners and back again.
 */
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

public abstract class ReceiveGPSSignalPanelBuilder {

    /**
     * Created lazily by getPanel; stays null until the first call.
     */
    private ReceiveGPSSignalPanel eventPanel;
    private final ValidationGroupWrapper valGroup;

    private SwitchableValidator latitudeValidator;
    private SwitchableValidator longitudeValidator;
    private SwitchableValidator altitudeValidator;
    private SwitchableValidator speedValidator;
    private SwitchableValidator courseValidator;
    private SwitchableValidator satellitesValidator;

    /**
     * Both operator groups target the same operator combo box, so the signal listener keeps at
     * most one of them bound. Neither is bound in initBindings, so the operator list is only
     * filled once a signal is chosen.
     */
    private final BindingGroup allOperatosBindingGroup;
    private final BindingGroup boolOperatosBindingGroup;

    public ReceiveGPSSignalPanelBuilder(ValidationGroupWrapper valGroup) {
        this.valGroup = valGroup;
        this.allOperatosBindingGroup = new BindingGroup();
        this.boolOperatosBindingGroup = new BindingGroup();
    }

    /**
     * Only the first call builds the panel, validators and bindings; later calls return the same
     * instance. The validator fields below are null until then, which the signal listener depends
     * on.
     */
    public final ReceiveGPSSignalPanel getPanel() {
        if (eventPanel == null) {
            eventPanel = new ReceiveGPSSignalPanel();

            // Each validator is wrapped so it can be switched on and off and is registered against
            // its own text field. Altitude and speed share one pattern and message but keep
            // separate validators.
            latitudeValidator = new SwitchableValidator(new GpsSignalValueValidator(getLatitudeRegex(),
                    NbBundle.getMessage(
                            ReceiveGPSSignalPanelBuilder.class,
                            "ReceiveGPSSignalPanelBuilder.latitudeValueDesc")));
            this.valGroup.addSwitchableValidator(this.eventPanel.getLatitudeTextField(), latitudeValidator);

            longitudeValidator = new SwitchableValidator(new GpsSignalValueValidator(getLongituteRegex(),
                    NbBundle.getMessage(
                            ReceiveGPSSignalPanelBuilder.class,
                            "ReceiveGPSSignalPanelBuilder.longitudeValueDesc")));
            this.valGroup.addSwitchableValidator(this.eventPanel.getLongitudeTextField(), longitudeValidator);

            altitudeValidator = new SwitchableValidator(new GpsSignalValueValidator(
                    getDoubleRegex(),
                    NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class, "ReceiveGPSSignalPanelBuilder.doubleValueDesc")));
            this.valGroup.addSwitchableValidator(this.eventPanel.getAltitudeTextField(), altitudeValidator);

            speedValidator = new SwitchableValidator(new GpsSignalValueValidator(
                    getDoubleRegex(),
                    NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class, "ReceiveGPSSignalPanelBuilder.doubleValueDesc")));
            this.valGroup.addSwitchableValidator(this.eventPanel.getSpeedTextField(), speedValidator);

            courseValidator = new SwitchableValidator(new GpsSignalValueValidator(
                    getCourseRegex(),
                    NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class, "ReceiveGPSSignalPanelBuilder.courseValueDesc")));
            this.valGroup.addSwitchableValidator(this.eventPanel.getCourseTextField(), courseValidator);

            satellitesValidator = new SwitchableValidator(new GpsSignalValueValidator(
                    getIntegerRegex(),
                    NbBundle.getMessage(ReceiveGPSSignalPanelBuilder.class, "ReceiveGPSSignalPanelBuilder.integerValueDesc")));
            this.valGroup.addSwitchableValidator(this.eventPanel.getSatellitesTextField(), satellitesValidator);

            initBindings();
        }
        return eventPanel;
    }

    private void initBindings() {
        // Local group for the bindings that stay bound for the panel's life: signal list, status
        // values and any subclass bindings.
        BindingGroup group = new BindingGroup();

        group.addBinding(SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                Arrays.asList(GpsSignalNames.values()), eventPanel.getSignalComboBox()));

        this.allOperatosBindingGroup.addBinding(
                SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                        Arrays.asList(CompareOperator.values()), eventPanel.getOperatorComboBox()));

        this.boolOperatosBindingGroup.addBinding(
                SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                        CompareOperator.getBoolOperators(), eventPanel.getOperatorComboBox()));

        eventPanel.getSignalComboBox().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                final GpsSignalNames signal = (GpsSignalNames) eventPanel.getSignalComboBox().getSelectedItem();
                if (signal == null) {
                    return;
                }
                // Both operator groups are unbound before one is rebound, because both write the
                // item list of the same operator combo box.
                allOperatosBindingGroup.unbind();
                boolOperatosBindingGroup.unbind();
                // The group is switched off before the switch so that the single validator enabled
                // below is the only active one. Status, date and time enable none, since their
                // editors are combo boxes or spinners.
                valGroup.setEnabled(false);
                switch (signal) {
                    case GPS_STATUS:
                        // Status is compared with the boolean subset of operators; every other
                        // signal gets the full operator list.
                        boolOperatosBindingGroup.bind();
                        eventPanel.displayStatusValueComboBox();
                        break;
                    case GPS_DATE:
                        allOperatosBindingGroup.bind();
                        eventPanel.displayDateValueSpinner();
                        break;
                    case GPS_TIME:
                        allOperatosBindingGroup.bind();
                        eventPanel.displayTimeValueSpinner();
                        break;
                    case GPS_LATITUDE:
                        allOperatosBindingGroup.bind();
                        eventPanel.displayLatitudeTextField();
                        latitudeValidator.setEnabled(true);
                        break;
                    case GPS_LONGITUDE:
                        allOperatosBindingGroup.bind();
                        eventPanel.displayLongitudeTextField();
                        longitudeValidator.setEnabled(true);
                        break;
                    case GPS_ALTITUDE:
                        allOperatosBindingGroup.bind();
                        eventPanel.displayAltitudeTextField();
                        altitudeValidator.setEnabled(true);
                        break;
                    case GPS_SPEED:
                        allOperatosBindingGroup.bind();
                        eventPanel.displaySpeedTextField();
                        speedValidator.setEnabled(true);
                        break;
                    case GPS_COURSE:
                        allOperatosBindingGroup.bind();
                        eventPanel.displayCourseTextField();
                        courseValidator.setEnabled(true);
                        break;

                    case GPS_SATELLITES:
                        allOperatosBindingGroup.bind();
                        eventPanel.displayNumSatellitesTextField();
                        satellitesValidator.setEnabled(true);
                        break;
                    default:
                        break;
                }
                // Runs validation again straight away, so the newly enabled field's error state
                // appears without waiting for the next edit.
                valGroup.performValidation();
            }
        });

        // The two status values offered in the status combo box.
        group.addBinding(
                SwingBindings.createJComboBoxBinding(AutoBinding.UpdateStrategy.READ,
                        Arrays.asList(new String[]{"void", "active"}), eventPanel.getGpsStatusValueComboBox()));

        // Subclass bindings are added before the bind below, so they are bound together with the
        // shared bindings.
        initCustomBindings(group, eventPanel);

        group.bind();
    }

    protected abstract void initCustomBindings(BindingGroup bindingGroup, ReceiveGPSSignalPanel panel);

    /**
     * Accepts the whole string as a latitude between -90 and +90. Part one covers 0 to 89 with any
     * fraction, for example "-45.5" passes through the sign, "45" and ".5". Part two allows
     * exactly 90 with only zeros after the point, so "90.00" passes and "90.1" matches neither
     * part.
     */
    private static String getLatitudeRegex() {
        StringBuilder part1 = new StringBuilder();
        part1.append("[+-]?");
        part1.append("([0-9]|[0-8][0-9])");
        part1.append("(\\.[0-9]{1,})?");

        StringBuilder part2 = new StringBuilder();
        part2.append("[+-]?");
        part2.append("90");
        part2.append("(\\.0{1,})?");

        return part1.toString() + "|" + part2.toString();
    }

    /**
     * Same structure as the latitude pattern, using the range 0 to 179 with any fraction plus
     * exactly 180 with zero-only decimals. "179.9" matches, "180.5" does not.
     */
    private static String getLongituteRegex() {
        StringBuilder part1 = new StringBuilder();
        part1.append("[+-]?");
        part1.append("(");
        part1.append("[0-9]");// 0-9
        part1.append("|");
        part1.append("[1-9][0-9]");// 10-99
        part1.append("|");
        part1.append("1[0-7][0-9]");// 100-179
        part1.append(")");
        part1.append("(\\.[0-9]{1,})?");

        StringBuilder part2 = new StringBuilder();
        part2.append("[+-]?");
        part2.append("180");
        part2.append("(\\.0{1,})?");

        return part1.toString() + "|" + part2.toString();
    }

    /**
     * Course from 0 to 359 with at most two decimals, e.g. "359.99";
     * there is no sign, so negative values fail.
     */
    private static String getCourseRegex() {
        StringBuilder part1 = new StringBuilder();
        part1.append("(");
        part1.append("[0-9]");// 0-9
        part1.append("|");
        part1.append("[1-9][0-9]");// 10-99
        part1.append("|");
        part1.append("[12][0-9][0-9]");// 100-299
        part1.append("|");
        part1.append("3[0-5][0-9]");// 300-359
        part1.append(")");
        part1.append("(\\.[0-9]{1,2})?");
        return part1.toString();
    }

    /**
     * Unsigned number with an optional fraction of at least one digit. Used for altitude and
     * speed, so "-3" or ".5" are rejected and "12" or "12.75" pass.
     */
    private static String getDoubleRegex() {
        StringBuilder part1 = new StringBuilder();
        part1.append("[0-9]+");
        part1.append("(\\.[0-9]{1,})?");
        return part1.toString();
    }

    /**
     * Unsigned whole number, used for the satellite count.
     */
    private static String getIntegerRegex() {
        return "[0-9]+";
    }

    /**
     * Output format for the time converter's reverse direction. It is the same six-digit layout
     * that convertForward splits up.
     */
    private static final SimpleDateFormat TIME_CONVERTER_FORMAT = new SimpleDateFormat("HHmmss");

    public class ReceiveGPSSignalTimeConverter extends Converter<String, Date> {

        @Override
        public Date convertForward(String timeString) {
            // Splits fixed positions: "134502" gives hour 13, minute 45 and second 02. Everything
            // after index 4 is taken as seconds. The calendar starts from the current moment, so
            // the date part and the milliseconds keep their current values.
            final String hour = timeString.substring(0, 2);
            final String minute = timeString.substring(2, 4);
            final String sec = timeString.substring(4);

            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
            calendar.set(Calendar.MINUTE, Integer.parseInt(minute));
            calendar.set(Calendar.SECOND, Integer.parseInt(sec));
            return calendar.getTime();
        }

        @Override
        public String convertReverse(Date date) {
            return TIME_CONVERTER_FORMAT.format(date);
        }
    }

    private static final SimpleDateFormat DATE_CONVERTER_FORMAT = new SimpleDateFormat("ddMMyy");

    public class ReceiveGPSSignalDateConverter extends Converter<String, Date> {

        @Override
        public Date convertForward(String dateString) {
            // Day and month are read from fixed positions and the last part is prefixed with "20".
            // The month is reduced by one because Calendar months start at zero, so "01" becomes
            // 0. The time of day keeps the current clock value.
            final String day = dateString.substring(0, 2);
            final String month = dateString.substring(2, 4);
            final String year = "20" + dateString.substring(4);

            final Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
            calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
            calendar.set(Calendar.YEAR, Integer.parseInt(year));
            return calendar.getTime();
        }

        @Override
        public String convertReverse(Date date) {
            return DATE_CONVERTER_FORMAT.format(date);
        }
    }
}
