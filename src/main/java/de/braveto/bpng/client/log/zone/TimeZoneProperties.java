/*
 * Holds a POSIX time zone string and a daylight-saving flag for one configuration. It provides
 * value equality over both fields and can copy both fields from another instance through
 * updateFrom.
 */
package de.braveto.bpng.client.log.zone;

import de.braveto.bpng.client.configmanager.baseapi.ConfigPropertiesBase;

public class TimeZoneProperties extends ConfigPropertiesBase {
    private String posixTimeZone;
    private boolean daylightSavingTime;

    public String getPosixTimeZone() {
        return posixTimeZone;
    }

    public void setPosixTimeZone(String posixTimeZone) {
        this.posixTimeZone = posixTimeZone;
    }

    public boolean isDaylightSavingTime() {
        return daylightSavingTime;
    }

    public void setDaylightSavingTime(boolean daylightSavingTime) {
        this.daylightSavingTime = daylightSavingTime;
    }


    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder();
        sb.append("TimeZone Details - ");
        sb.append(" TimeZone: ").append(posixTimeZone);
        sb.append(" DST: ").append(daylightSavingTime? "true" : "false");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TimeZoneProperties other = (TimeZoneProperties) obj;
        if ((this.posixTimeZone == null) ? (other.posixTimeZone != null) : !this.posixTimeZone.equals(other.posixTimeZone)) {
            return false;
        }
        if (this.daylightSavingTime != other.daylightSavingTime) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 53 * hash + (this.posixTimeZone != null ? this.posixTimeZone.hashCode() : 0);
        hash = 53 * hash + (this.daylightSavingTime ? 1 : 0);
        return hash;
    }

    /**
     * Copies both fields through the setters; a null argument throws a NullPointerException.
     */
    public void updateFrom(TimeZoneProperties timeZoneProperties){
        setPosixTimeZone(timeZoneProperties.getPosixTimeZone());
        setDaylightSavingTime(timeZoneProperties.isDaylightSavingTime());
    }


}
