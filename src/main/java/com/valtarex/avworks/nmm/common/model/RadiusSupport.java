package com.valtarex.avworks.nmm.common.model;

/**
 * Interface for Radius features.
 */
public interface RadiusSupport extends AuthSupport
{
}
