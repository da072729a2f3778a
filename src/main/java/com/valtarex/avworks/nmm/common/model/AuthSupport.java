package com.valtarex.avworks.nmm.common.model;

/**
 * An authentication method of the appliance.
 */
public interface AuthSupport extends FeatureSupport
{
   /**
    * Is the method enabled on the appliance.
    *
    * @return  enabled
    */
   public boolean getIsEnabled();

   /**
    * Is the method licensed, as the appliance reports it.
    *
    * @return  licensed
    */
   public boolean getIsLicensed();
}
