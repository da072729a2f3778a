// Stand-in for the host application's interface com.valtarex.avworks.services.InterfaceAVWorksNMM: the type the host loads a plug-in (NMM) as.
package com.valtarex.avworks.services;

public interface InterfaceAVWorksNMM {
}
