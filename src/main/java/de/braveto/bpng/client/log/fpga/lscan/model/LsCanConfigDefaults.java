/*
 * Holds the preset values a low-speed CAN channel copies when it is constructed with defaults.
 */
package de.braveto.bpng.client.log.fpga.lscan.model;

import de.braveto.bpng.client.log.fpga.can.model.CanConfigDefaultsBase;
import de.braveto.bpng.client.log.global.CanBaudRate;

public class LsCanConfigDefaults extends CanConfigDefaultsBase
{
    public LsCanConfigDefaults()
    {
        // Arguments are positional for CanConfigDefaultsBase; the 100000 baud rate equals the
        // value LsCanChannel falls back to without defaults.
        super(true,
                  true,
                  true,
                  false,
                  CanBaudRate._100000,
                  "bits/s",
                  false,
                  50,
                  false);
    }
}
