package com.bririren.framework;

import java.util.Set;

/**
 * Sets up the search of a compound view (an enquiry's or a master's).
 */
public class EnquiryViewBuilder {

    public static void setSearchStyle(View view, int searchStyle) {
        ((CompoundView) view).setSearchStyle(searchStyle);
    }

    /**
     * Criteria every Find of the view's head block starts with.
     */
    public static void setPreloadedCriteriaItems(View view, Set<CriteriaItem> criteriaItems) {
        ((CompoundView) view).setPreloadedCriteriaItems(criteriaItems);
    }
}
