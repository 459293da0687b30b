package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.SecurityControl;

/**
 * The security control of the maintenance applications: the client keeps no function rights of its
 * own, so a logged-in user may run every function of an application the shell opened for them.
 */
public class DefaultSecurityControl implements SecurityControl {

    @Override
    public boolean isPermitted(ApplicationHome applicationHome, String functionName) {
        return applicationHome != null;
    }
}
