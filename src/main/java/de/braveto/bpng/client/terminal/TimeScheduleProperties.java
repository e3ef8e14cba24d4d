package de.braveto.bpng.client.terminal;

import java.util.Date;

/**
 * Schedule settings for terminal processing. Defaults: inactive, whole day 00:00 to 23:59, Friday
 * to Sunday, no repetition.
 */
public class TimeScheduleProperties {

    private boolean timeScheduleActive = false;
    private Date startDate = new Date();
    private Date endDate = new Date();
    private String startTime;
    private int startHour;
    private int startMinute;
    private String endTime;
    private int endHour;
    private int endMinute;

    private DayOfWeek startDay;
    private DayOfWeek endDay;

    private RepetitionPeriod repetition;
    private boolean processOnceInInterval;

    public TimeScheduleProperties() {
        setStartTime("00:00");
        setEndTime("23:59");

        startDay = DayOfWeek.Friday;
        endDay = DayOfWeek.Sunday;

        repetition = RepetitionPeriod.NONE;
        processOnceInInterval = false;
    }

    /**
     * @return the timeScheduleActive
     */
    public boolean isTimeScheduleActive() {
        return timeScheduleActive;
    }

    /**
     * @param timeScheduleActive the timeScheduleActive to set
     */
    public void setTimeScheduleActive(boolean timeScheduleActive) {
        this.timeScheduleActive = timeScheduleActive;
    }

    /**
     * @return the startDate
     */
    public Date getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the endDate
     */
    public Date getEndDate() {
        return endDate;
    }

    /**
     * @param endDate the endDate to set
     */
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * @return the startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * @param startTime the startTime to set
     */
    public void setStartTime(String startTime) {
        // The text must be "H:M" with integer parts around the first colon; "07:30" gives hour 7
        // and minute 30. A string without a colon or with non-digits throws, after the text field
        // has already been overwritten.
        this.startTime = startTime;
        startHour = Integer.parseInt(startTime.substring(0, startTime.indexOf(":")));
        startMinute = Integer.parseInt(startTime.substring(startTime.indexOf(":") + 1));
    }

    /**
     * @return the startHour
     */
    public int getStartHour() {
        return startHour;
    }

    /**
     * @return the startMinute
     */
    public int getStartMinute() {
        return startMinute;
    }

    /**
     * @return the endTime
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * @param endTime the endTime to set
     */
    public void setEndTime(String endTime) {
        // Same rule as the start time: "23:59" gives hour 23 and minute 59; the text is stored
        // before parsing, so a bad value leaves text and numbers out of step.
        this.endTime = endTime;
        endHour = Integer.parseInt(endTime.substring(0, endTime.indexOf(":")));
        endMinute = Integer.parseInt(endTime.substring(endTime.indexOf(":") + 1));
    }

    /**
     * @return the endHour
     */
    public int getEndHour() {
        return endHour;
    }

    /**
     * @return the endMinute
     */
    public int getEndMinute() {
        return endMinute;
    }

    /**
     * @return the repetition
     */
    public RepetitionPeriod getRepetition() {
        return repetition;
    }

    /**
     * @param repetition the repetition of this timeschedule properties
     */
    public void setRepetition(RepetitionPeriod repetition) {
        this.repetition = repetition;
    }

    /**
     * @return the startDay for timeschedule to run
     */
    public DayOfWeek getStartDay() {
        return startDay;
    }

    /**
     * @param startDay the startDay for timeschedule to run
     */
    public void setStartDay(DayOfWeek startDay) {
        this.startDay = startDay;
    }

    /**
     * @return the timeschedule endDay
     */
    public DayOfWeek getEndDay() {
        return endDay;
    }

    /**
     * @param endsDay the timeschedule endDay
     */
    public void setEndDay(DayOfWeek endsDay) {
        this.endDay = endsDay;
    }

    /**
     * @return the processOnceInInterval
     */
    public boolean isProcessOnceInInterval() {
        return processOnceInInterval;
    }

    /**
     * @param processOnceInInterval the processOnceInInterval to set
     */
    public void setProcessOnceInInterval(boolean processOnceInInterval) {
        this.processOnceInInterval = processOnceInInterval;
    }

}
