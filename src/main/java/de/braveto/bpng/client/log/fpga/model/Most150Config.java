/*
 * Configuration model for one FPGA bus whose constructor fixes the bus kind to MOST150; all other
 * state and behaviour come from FPGABusConfig.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

public class Most150Config extends FPGABusConfig
{
  /**
   * Binding factory class names joined with '|' and framed by '|' at both ends, the form the JiBX
   * runtime reads to find this class's bindings.
   */
  public static final String JiBX_bindingList = 
    "|de.braveto.bpng.client.log.fpga.JiBX_binding_01Factory"+
    "|de.braveto.bpng.client.log.fpga.JiBX_binding_02Factory"+
    "|de.braveto.bpng.client.log.fpga.JiBX_binding_03Factory"+
    "|de.braveto.bpng.client.log.fpga.JiBX_binding_04Factory"+
    "|de.braveto.bpng.client.log.fpga.JiBX_binding_05Factory"+
    "|de.braveto.bpng.client.log.fpga.JiBX_binding_06Factory|";


  public Most150Config()
  {
    super(FPGABus.MOST150);
  }

}
