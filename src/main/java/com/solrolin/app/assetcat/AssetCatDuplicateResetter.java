/*
 * Clears the key field of a copied record, catId on a category and userId on a category user, so
 * the copy does not keep the key that the unique validators check. Any other object is left
 * unchanged.
 */
package com.solrolin.app.assetcat;

import com.bririren.framework.DuplicateResetter;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.AssetCat;
import com.bririren.pst.entity.AssetCatUser;

public class AssetCatDuplicateResetter implements DuplicateResetter {
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        //Do nothing
    }
    
    @Override
    public void resetDuplicate(Object applicant, ValueContext[] valueContexts) {
        // Both blocks share this resetter, so the concrete type decides which field is cleared.
        if (applicant instanceof AssetCat) {
            AssetCat assetCat = (AssetCat) applicant;
            assetCat.setCatId(null);
        } else if (applicant instanceof AssetCatUser) {
            AssetCatUser assetCatUser = (AssetCatUser) applicant;
            assetCatUser.setUserId(null);
        }
    }
    
    @Override
    public void cleanup() {
        //Do nothing
    }
}
