/*
 * Stand-in for Acp (com.mylhyl.acp), written for this app: the library is not served by any
 * registry here. Holds only what the app calls.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** All the asked permissions are held. */
    void onGranted();

    /** These of the asked permissions are not held. */
    void onDenied(List<String> permissions);
}
