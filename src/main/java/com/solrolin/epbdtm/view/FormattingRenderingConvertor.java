package com.solrolin.epbdtm.view;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Shows numbers and dates of a column in the format of their kind (amount, quantity, date, ...);
 * other values as they are.
 */
public class FormattingRenderingConvertor implements RenderingConvertor {

    public enum FormatterType {

        LineNumber("0"),
        Quantity("#,##0.####"),
        Amount("#,##0.00"),
        UnitPrice("#,##0.00##"),
        UnitCost("#,##0.0000"),
        Date("yyyy-MM-dd"),
        DateTime("yyyy-MM-dd HH:mm:ss"),
        TaxRate("0.00"),
        CurrencyRate("0.000000"),
        LineTotal("#,##0.00"),
        LineTotalTax("#,##0.00");

        private final String pattern;

        FormatterType(String pattern) {
            this.pattern = pattern;
        }
    }

    private final FormatterType formatterType;

    public FormattingRenderingConvertor(FormatterType formatterType) {
        this.formatterType = formatterType;
    }

    @Override
    public Object convert(String columnName, Object value) {
        final boolean dateType = formatterType == FormatterType.Date || formatterType == FormatterType.DateTime;
        if (dateType ? !(value instanceof Date) : !(value instanceof Number)) {
            return value;
        }
        // Format instances are not thread-safe: one per call.
        final Format format = dateType ? new SimpleDateFormat(formatterType.pattern) : new DecimalFormat(formatterType.pattern);
        return format.format(value);
    }
}
