package com.solrolin.epbpqr.util;

import com.bririren.persistence.utl.BusinessUtility;

import org.jdesktop.beansbinding.Converter;

/**
 * Converters for bindings that show the name of an id (a post query): the id in, its name out.
 */
public class PostQueryFactory {

    public enum SupportedPostQuery {

        PosVipClass_ClassName("SELECT NAME FROM POS_VIP_CLASS WHERE CLASS_ID = ?");

        private final String sql;

        SupportedPostQuery(String sql) {
            this.sql = sql;
        }
    }

    /**
     * Forward, the name of the id (null for no id or an unknown one). There is no way back from a
     * name: the binding reports a failed conversion.
     */
    public static Converter<String, String> createPostQueryConverter(final SupportedPostQuery supportedPostQuery) {
        return new Converter<String, String>() {
            @Override
            public String convertForward(String value) {
                return value == null || value.isEmpty() ? null : BusinessUtility.queryString(supportedPostQuery.sql, value);
            }

            @Override
            public String convertReverse(String value) {
                throw new UnsupportedOperationException("a name does not convert back to its id");
            }
        };
    }
}
