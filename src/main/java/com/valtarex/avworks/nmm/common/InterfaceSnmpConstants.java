package com.valtarex.avworks.nmm.common;

/**
 * SNMP constants shared by the helpers that talk SNMP to the appliance.
 * The helpers use the values themselves (PDU types 160 GET, 161 GETNEXT,
 * 163 SET; SMI syntax codes), so no constant is named here.
 */
public interface InterfaceSnmpConstants
{
}
