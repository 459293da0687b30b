package com.bririren.framework;

import java.awt.Component;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

/**
 * Builds the view of an Enquiry and sets up the search of a compound view (an enquiry's or a
 * master's).
 */
public class EnquiryViewBuilder {

    public static View buildEnquiryView(Enquiry enquiry, Properties config) {
        return new EnquiryView(enquiry);
    }

    public static void setSearchStyle(View view, int searchStyle) {
        ((CompoundView) view).setSearchStyle(searchStyle);
    }

    /**
     * Criteria every Find of the view's head block starts with.
     */
    public static void setPreloadedCriteriaItems(View view, Set<CriteriaItem> criteriaItems) {
        ((CompoundView) view).setPreloadedCriteriaItems(criteriaItems);
    }

    /**
     * Shows or hides the enquiry's switch between the search text and the criteria component.
     */
    public static void setSwitchingSearchStyleVisible(View view, boolean visible) {
        ((EnquiryView) view).setSwitchingSearchStyleVisible(visible);
    }

    /**
     * The component that searches in the enquiry's search style 1 (shown above the tables).
     */
    public static void installCriteriaComponent(View view, Component component) {
        ((EnquiryView) view).installCriteriaComponent(component);
    }

    /**
     * Adds an action as a tool bar button of the block (or any component to its tool bar).
     */
    public static void installComponent(View view, Block block, Object component) {
        ((CompoundView) view).installComponent(block, component, false);
    }

    /**
     * Adds the actions to the block's popup menu.
     */
    public static void installMenuItem(View view, Block block, Action[] actions) {
        ((CompoundView) view).installMenuItem(block, actions);
    }

    /**
     * Lists the head block's rows matching the preloaded criteria and the given ones, all of them.
     */
    public static void queryWithPreloaded(View view, Set<CriteriaItem> criteriaItems) {
        final CompoundView compoundView = (CompoundView) view;
        final Set<CriteriaItem> allCriteriaItems = new LinkedHashSet<CriteriaItem>(compoundView.getPreloadedCriteriaItems());
        allCriteriaItems.addAll(criteriaItems);
        compoundView.getCompound().find(compoundView.getCompound().getHeadBlock(), allCriteriaItems, false);
    }
}
