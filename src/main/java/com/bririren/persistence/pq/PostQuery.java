package com.bririren.persistence.pq;

import com.bririren.framework.TransformSupport;
import com.bririren.persistence.utl.BusinessUtility;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A display value read after the query: the first column of a query whose '?' marks take the row's
 * source fields (e.g. the org name for orgId); null while a source field is empty.
 */
public class PostQuery implements TransformSupport {

    @Override
    public String getTransformedFieldName() {
        return transformedFieldName;
    }

    @Override
    public Object transform(Object bean) {
        final Object[] values = new Object[sourceFieldNames.length];
        try {
            for (int i = 0; i < values.length; i++) {
                values[i] = PropertyUtils.getProperty(bean, sourceFieldNames[i]);
                if (values[i] == null) {
                    return null;
                }
            }
        } catch (Exception ex) {
            LOG.error("error reading " + String.join(", ", sourceFieldNames), ex);
            return null;
        }
        return BusinessUtility.queryString(sql, values);
    }

    private static final Log LOG = LogFactory.getLog(PostQuery.class);
    private final String transformedFieldName;
    private final String sql;
    private final String[] sourceFieldNames;

    public PostQuery(String transformedFieldName, String sql, String... sourceFieldNames) {
        this.transformedFieldName = transformedFieldName;
        this.sql = sql;
        this.sourceFieldNames = sourceFieldNames;
    }
}
