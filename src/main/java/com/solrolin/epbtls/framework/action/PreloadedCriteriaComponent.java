package com.solrolin.epbtls.framework.action;

import com.bririren.framework.BundleControl;
import com.bririren.framework.CompoundView;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The pre-filled criteria of a pick dialog (search style 1): a field for each of the view's
 * preloaded criteria items that compares one text or character value, holding that value for the
 * user to change, fill in or clear (the other items stay as they are). Search lists the head
 * block's rows matching the criteria as the fields hold them: an empty field leaves its item out,
 * LIKE finds the text anywhere in the field.
 */
public class PreloadedCriteriaComponent extends JPanel {

    public void search() {
        final Set<CriteriaItem> criteriaItems = new LinkedHashSet<CriteriaItem>();
        for (CriteriaItem preloaded : compoundView.getPreloadedCriteriaItems()) {
            final JTextField field = fields.get(preloaded);
            if (field == null) {
                criteriaItems.add(preloaded);
            } else if (!field.getText().trim().isEmpty()) {
                final String text = field.getText().trim();
                final CriteriaItem criteriaItem = new CriteriaItem(preloaded.getFieldName(), preloaded.getFieldType());
                criteriaItem.setKeyWord(preloaded.getKeyWord());
                criteriaItem.setValue(preloaded.getFieldType() == Character.class ? (Object) text.charAt(0)
                        : LIKE.equals(preloaded.getKeyWord()) ? "%" + text + "%" : text);
                criteriaItems.add(criteriaItem);
            }
        }
        compoundView.getCompound().find(compoundView.getCompound().getHeadBlock(), criteriaItems, false);
    }

    private static final String LIKE = " LIKE ";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final CompoundView compoundView;
    private final Map<CriteriaItem, JTextField> fields = new LinkedHashMap<CriteriaItem, JTextField>();

    public PreloadedCriteriaComponent(View pickView) {
        super(new GridLayout(0, 4));
        compoundView = (CompoundView) pickView;
        for (CriteriaItem preloaded : compoundView.getPreloadedCriteriaItems()) {
            if (preloaded.getFieldName() != null && preloaded.getValues().size() <= 1
                    && (preloaded.getFieldType() == String.class || preloaded.getFieldType() == Character.class)) {
                final JTextField field = new JTextField(preloaded.getValue() == null ? "" : preloaded.getValue().toString(), 8);
                field.addActionListener(e -> search());
                fields.put(preloaded, field);
                add(new JLabel(preloaded.getFieldName() + " " + preloaded.getKeyWord().trim()));
                add(field);
            }
        }
        final JButton searchButton = new JButton(bundle.getString("ACTION_SEARCH"));
        searchButton.addActionListener(e -> search());
        add(searchButton);
    }
}
