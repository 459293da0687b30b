package com.bririren.persistence.sc;

import com.bririren.framework.BundleControl;
import com.bririren.framework.TransformSupport;

import java.util.ResourceBundle;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The description of a code field's value (e.g. statusFlg 'S'), shown as <field>Desc. Descriptions
 * come from the sysconst bundle, key <owner>.<field>.<code>; a code without one shows as itself.
 */
public class SystemConstant implements TransformSupport {

    @Override
    public String getTransformedFieldName() {
        return fieldName + "Desc";
    }

    @Override
    public Object transform(Object bean) {
        final Object code;
        try {
            code = PropertyUtils.getProperty(bean, fieldName);
        } catch (Exception ex) {
            LOG.error("error reading " + fieldName, ex);
            return null;
        }
        final String key = owner + "." + fieldName + "." + code;
        return code == null ? null : BUNDLE.containsKey(key) ? BUNDLE.getString(key) : code.toString();
    }

    private static final Log LOG = LogFactory.getLog(SystemConstant.class);
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("sysconst", BundleControl.getLibBundleControl());
    private final String owner;
    private final String fieldName;

    public SystemConstant(String owner, String fieldName) {
        this.owner = owner;
        this.fieldName = fieldName;
    }
}
