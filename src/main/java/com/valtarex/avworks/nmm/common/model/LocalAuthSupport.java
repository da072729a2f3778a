package com.valtarex.avworks.nmm.common.model;

/**
 * Interface for local authentication features.
 */
public interface LocalAuthSupport extends AuthSupport
{
   /** Field names of the local authentication values in the appliance. */
   public static final String ENABLED = "localAuthEnabled";
   public static final String PRIORITY = "localAuthPriority";
}
