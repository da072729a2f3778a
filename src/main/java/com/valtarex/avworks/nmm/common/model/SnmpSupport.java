package com.valtarex.avworks.nmm.common.model;

/**
 * Interface for SNMP features.
 */
public interface SnmpSupport extends FeatureSupport
{
}
