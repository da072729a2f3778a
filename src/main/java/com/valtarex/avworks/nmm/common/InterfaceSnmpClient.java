package com.valtarex.avworks.nmm.common;

/**
 * Marks a panel that reads and writes appliance values over SNMP.
 */
public interface InterfaceSnmpClient
{
}
