package com.valtarex.avworks.nmm.common.model;

/**
 * Interface for ssh features.
 */
public interface SSHSupport extends FeatureSupport
{
}
