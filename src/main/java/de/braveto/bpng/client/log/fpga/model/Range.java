/*
 * Mutable pair of long bounds that can be turned into a TMRange<Long>.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.app.util.TMRange;

public class Range {

    private long min;

    private long max;

      public long getMin ()
    {
        return min;
    }

      public final void setMin ( long min )
    {
        this.min = min;
    }

      public long getMax ()
    {
        return max;
    }

      public final void setMax ( long max )
    {
        this.max = max;
    }

    /**
     * Boxes the current bounds into a new TMRange on each call. Later setMin or setMax calls do
     * not change a range already returned. No order between min and max is enforced here.
     */
    public TMRange<Long> getRange()
    {
      return new TMRange<Long>(Long.valueOf(min), Long.valueOf(max));
    }

}
