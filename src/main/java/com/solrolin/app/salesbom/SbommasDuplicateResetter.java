/*
 * Clears one key field on a copied record so the copy does not collide with its source: stkId on a
 * header, lineNo on a line, orgId on an organisation row. Each cleared field is part of that
 * type's uniqueness check in SALESBOM. Any other type is left unchanged.
 */
package com.solrolin.app.salesbom;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.DuplicateResetter;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Sbommas;
import com.bririren.pst.entity.Sbommasorg;
import com.bririren.pst.entity.Sbommat;

public class SbommasDuplicateResetter implements DuplicateResetter {
    
    public void resetDuplicate(Object reference, ValueContext[] valueContexts) {
        final ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        
        // When no application home is found in the contexts, nothing is cleared, even for a known
        // type.
        if (applicationHome == null) {
            return;
        }
        
        if (reference instanceof Sbommas) {
            final Sbommas sbommas = (Sbommas) reference;
            sbommas.setStkId(null);
            return;
        }
        
        if (reference instanceof Sbommat) {
            final Sbommat sbommat = (Sbommat) reference;
            sbommat.setLineNo(null);
            return;
        }
        
        if (reference instanceof Sbommasorg) {
            final Sbommasorg sbommasorg = (Sbommasorg) reference;
            sbommasorg.setOrgId(null);
            return;
        }
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void cleanup() {
    }
}
