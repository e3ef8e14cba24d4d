package de.braveto.bpng.client.terminal;

/**
 * The span is stored as "startID:startTS-endID:endTS", for example "10:1000-20:2000".
 */
public class TerminalDLSpan
{
    // If any of the values is -1 then it is not initialized and vice versa.
    public long startID = -1;
    public long startTS = -1;
    public long endID = -1;
    public long endTS = -1;

    // indicates whether the span refers to the IDs (true) or the time stamps (false)
    public boolean isIDSpan = true;


    public TerminalDLSpan()
    {
    }

    public TerminalDLSpan(String fromDb)
    {
        this();

        // from-to
        String[] fromTo = fromDb.split("(?<=\\d)-");

        if(fromTo.length == 2) // something is set in from-to
        {
            // from: startID:startTS
            String[] start = fromTo[0].split(":");

            if(start.length == 2) // there is a value to extract
            {
                // Non-numeric parts throw NumberFormatException.
                startID = Long.parseLong(start[0]);
                startTS = Long.parseLong(start[1]);
            }

            // to: endID:endTS
            String[] end = fromTo[1].split(":");

            if(end.length == 2) // there is a value to extract
            {
                endID = Long.parseLong(end[0]);
                endTS = Long.parseLong(end[1]);
            }
        }
    }

    @Override
    public String toString()
    {
        return ""+startID+":"+startTS+"-"+endID+":"+endTS;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof TerminalDLSpan))
            return false;

        TerminalDLSpan sp = (TerminalDLSpan) obj;

        // isIDSpan is not compared here, matching hashCode, so two spans differing only in that
        // flag are equal.
        return sp.startID == startID &&
               sp.startTS == startTS &&
               sp.endID == endID &&
               sp.endTS == endTS;
    }

    @Override
    public int hashCode()
    {
        int hash = 5;
        hash = 73 * hash + (int) (this.startID ^ (this.startID >>> 32));
        hash = 73 * hash + (int) (this.startTS ^ (this.startTS >>> 32));
        hash = 73 * hash + (int) (this.endID ^ (this.endID >>> 32));
        hash = 73 * hash + (int) (this.endTS ^ (this.endTS >>> 32));
        return hash;
    }
    
    
}
