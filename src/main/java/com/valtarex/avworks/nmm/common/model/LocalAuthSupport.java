package com.valtarex.avworks.nmm.common.model;

/**
 * Interface for local authentication features.
 */
public interface LocalAuthSupport extends AuthSupport
{
}
