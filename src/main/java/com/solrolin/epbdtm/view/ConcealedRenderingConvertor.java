package com.solrolin.epbdtm.view;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

/**
 * Shows a column (cost or minimum price) formatted only to a user holding the privilege named by the
 * concealed key in the home application; others see it masked. The home variable is read at each
 * call, so a changed home takes effect.
 */
public class ConcealedRenderingConvertor implements RenderingConvertor {

    public static final String CONCEALED_TEXT = "******";

    private final ApplicationHomeVariable applicationHomeVariable;
    private final String concealedKey;
    private final FormattingRenderingConvertor formattingRenderingConvertor;

    public ConcealedRenderingConvertor(ApplicationHomeVariable applicationHomeVariable, String concealedKey, FormattingRenderingConvertor formattingRenderingConvertor) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.concealedKey = concealedKey;
        this.formattingRenderingConvertor = formattingRenderingConvertor;
    }

    @Override
    public Object convert(String columnName, Object value) {
        final boolean visible = EpbApplicationUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(),
                applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), concealedKey);
        return visible ? formattingRenderingConvertor.convert(columnName, value) : CONCEALED_TEXT;
    }
}
