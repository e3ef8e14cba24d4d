/*
 * XML-bound enumeration of physical socket kinds, each carrying the exact text used in XML.
 * convert maps text back to a constant, and the two _jibx methods hand serialization to a binding
 * adapter.
 */
package de.braveto.bpng.client.log.fpga.model;

import de.braveto.bpng.client.log.fpga.JiBX_binding_01MungeAdapter;

import org.jibx.runtime.JiBXException;

public enum SocketType
{
  _RJ45("RJ45"),
  _100Base_T1("100Base-T1"),
  _1000Base_T1("1000Base-T1"),
  _Mini("Mini"),
  ;
  private final String value;

  SocketType(String value)
  {
    this.value = value;
  }

  public String xmlValue ()
  {
    return this.value;
  }

  /**
   * Scans every constant and compares xmlValue case-sensitively. It returns null for null or
   * unknown text. For example, "RJ45" gives _RJ45 and "rj45" gives null.
   */
  public static SocketType convert(String value)
  {
    SocketType retVal = null;
    for (SocketType inst : SocketType.values())
    {
      if (inst.xmlValue().equals(value))
      {
        retVal = inst;
      }
    }
    return retVal;
  }

  public static String _jibx_serialize (SocketType arg1) {
    return JiBX_binding_01MungeAdapter._de_braveto_bpng_client_log_fpga_model_SocketType_jibx_serialize (arg1);
  }

  public static SocketType _jibx_deserialize (String arg1)
    throws JiBXException {
    return JiBX_binding_01MungeAdapter._de_braveto_bpng_client_log_fpga_model_SocketType_jibx_deserialize (arg1);
  }
}
