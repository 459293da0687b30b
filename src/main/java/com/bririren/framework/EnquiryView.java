package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.JCheckBox;

/**
 * The view of an Enquiry: the compound view without editing or actions of its own. Search style 0
 * searches by the head block's search text; style 1 shows the installed criteria component above
 * the tables instead. The switch between them sits in the head block's tool bar.
 */
public class EnquiryView extends CompoundView {

    public static final int SEARCH_STYLE_TEXT = 0;
    public static final int SEARCH_STYLE_CRITERIA = 1;

    /**
     * Shows the component above the tables while the search style is 1.
     */
    public void installCriteriaComponent(Component component) {
        if (criteriaComponent != null) {
            remove(criteriaComponent);
        }
        criteriaComponent = component;
        add(component, BorderLayout.NORTH);
        setSearchStyle(getSearchStyle());
    }

    @Override
    public void setSearchStyle(int searchStyle) {
        super.setSearchStyle(searchStyle);
        final boolean criteria = searchStyle == SEARCH_STYLE_CRITERIA;
        styleSwitch.setSelected(criteria);
        getSearchField(enquiry.getHeadBlock()).setVisible(!criteria);
        if (criteriaComponent != null) {
            criteriaComponent.setVisible(criteria);
        }
        revalidate();
    }

    public void setSwitchingSearchStyleVisible(boolean visible) {
        styleSwitch.setVisible(visible);
    }

    @Override
    protected List<Action> createActions(Block block) {
        return Collections.emptyList();
    }

    @Override
    protected boolean isEditable(Block block, String fieldName) {
        return false;
    }

    @Override
    protected void setValue(Block block, Object bean, String fieldName, Object value) {
    }

    @Override
    protected void updateActions(Block block) {
    }

    private final Enquiry enquiry;
    private final JCheckBox styleSwitch = new JCheckBox("Criteria");
    private Component criteriaComponent;

    public EnquiryView(Enquiry enquiry) {
        super(enquiry);
        this.enquiry = enquiry;
        build();
        styleSwitch.addActionListener(e -> setSearchStyle(styleSwitch.isSelected() ? SEARCH_STYLE_CRITERIA : SEARCH_STYLE_TEXT));
        installComponent(enquiry.getHeadBlock(), styleSwitch, false);
    }
}
