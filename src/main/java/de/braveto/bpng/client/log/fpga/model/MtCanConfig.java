/*
 * CAN configuration model built on AbstractCanConfig, with the bus kind set to CAN_MT by the
 * constructor and everything else inherited.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.configmanager.api.interfaces.FPGABus;

public class MtCanConfig extends AbstractCanConfig  {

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
  public MtCanConfig() {
    super(FPGABus.CAN_MT);
  }
}
