/*
 * Reads three row properties in a fixed order: source app code, record key, then location. The
 * enable check requires the first requiredCount of these to be filled. act then opens the app
 * named by the first value, passing the other two as REC_KEY and LOC_ID.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens the source document of the selected row: the application of its source code, given the
 * source record key (REC_KEY) and location (LOC_ID). The three property names name those fields;
 * the action is enabled while the first requiredCount of them are filled.
 */
public class ViewSourceAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(ViewSourceAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    /**
     * Values above three are capped by the array length. Zero or less leaves the action always
     * enabled.
     */
    private final int requiredCount;
    private final String[] propertyNames;

    public ViewSourceAction(View view, Block block, int requiredCount, String srcCodeProperty, String srcRecKeyProperty, String srcLocIdProperty) {
        super(view, block);
        this.requiredCount = requiredCount;
        // This order fixes the indexes act uses: 0 is the app code, 1 is REC_KEY and 2 is LOC_ID.
        this.propertyNames = new String[]{srcCodeProperty, srcRecKeyProperty, srcLocIdProperty};
        putValue(Action.NAME, bundle.getString("ACTION_VIEW_SOURCE"));
    }

    @Override
    public void act(Object bean) {
        final Object[] values = read(bean);
        final Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("REC_KEY", values[1]);
        parameters.put("LOC_ID", values[2]);
        // values[0] must be a String or null, or this cast throws.
        EpbApplicationUtility.callEpbApplication((String) values[0], parameters);
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        final Object[] values = read(bean);
        for (int i = 0; i < requiredCount && i < values.length; i++) {
            // With requiredCount 2, a null location still enables the action, and LOC_ID is then
            // passed as null.
            if (values[i] == null || "".equals(values[i])) {
                return false;
            }
        }
        return true;
    }

    private Object[] read(Object bean) {
        final Object[] values = new Object[propertyNames.length];
        try {
            for (int i = 0; i < values.length; i++) {
                values[i] = PropertyUtils.getProperty(bean, propertyNames[i]);
            }
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
        }
        return values;
    }
}
