package com.solrolin.epbtls.framework.action;

import com.bririren.framework.BundleControl;
import com.bririren.framework.CompoundView;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;

import java.awt.FlowLayout;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The criteria of an enquiry's search (search style 1): a field of the head block, how it compares
 * (=, LIKE, >=, <=) and a value. Search lists the rows matching the view's preloaded criteria and
 * this one (none while the value is empty); LIKE finds the value anywhere in the field.
 */
public class SearchCriteriaCompoundComponent extends JPanel {

    public void search() {
        final Set<CriteriaItem> criteriaItems = new LinkedHashSet<CriteriaItem>();
        final String value = valueField.getText().trim();
        if (!value.isEmpty()) {
            final CriteriaItem criteriaItem = new CriteriaItem((String) fieldNameComboBox.getSelectedItem(), String.class);
            criteriaItem.setKeyWord((String) keyWordComboBox.getSelectedItem());
            criteriaItem.setValue(LIKE.equals(criteriaItem.getKeyWord()) ? "%" + value + "%" : value);
            criteriaItems.add(criteriaItem);
        }
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
    }

    public void cleanup() {
        removeAll();
    }

    private static final String LIKE = " LIKE ";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final View enquiryView;
    private final JComboBox<String> fieldNameComboBox;
    private final JComboBox<String> keyWordComboBox = new JComboBox<String>(new String[]{"=", LIKE, ">=", "<="});
    private final JTextField valueField = new JTextField(16);

    public SearchCriteriaCompoundComponent(View enquiryView) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.enquiryView = enquiryView;
        fieldNameComboBox = new JComboBox<String>(((CompoundView) enquiryView).getCompound().getHeadBlock().getFieldNames().toArray(new String[0]));
        final JButton searchButton = new JButton(bundle.getString("ACTION_SEARCH"));
        searchButton.addActionListener(e -> search());
        valueField.addActionListener(e -> search());
        add(fieldNameComboBox);
        add(keyWordComboBox);
        add(valueField);
        add(searchButton);
    }
}
