package com.solrolin.app.salesbom;

import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sbommas;
import com.bririren.pst.entity.Sbommat;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Fills in a new material line: the selected header's stkId, the next line number under it and
 * the three flags at 'N'.
 */
public class SbommatDefaultsApplier extends DatabaseDefaultsApplier {

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        super.applyDefaults(applicant, valueContexts);
        final Sbommat sbommat = (Sbommat) applicant;
        // Without a header context stkId and lineNo stay empty, and the not-null validators
        // refuse the line.
        if (sbommasValueContext != null) {
            final String stkId = (String) sbommasValueContext.getContextValue(PROPERTY_STK_ID);
            sbommat.setStkId(stkId);
            final String maxLineNo = BusinessUtility.queryString("SELECT MAX(LINE_NO) FROM SBOMMAT WHERE STK_ID = ?", stkId);
            sbommat.setLineNo(maxLineNo == null ? BigInteger.ONE : new BigDecimal(maxLineNo).toBigInteger().add(BigInteger.ONE));
        }
        sbommat.setGrpFlg(characterN);
        sbommat.setOptionFlg(characterN);
        sbommat.setMultiFlg(characterN);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
        sbommasValueContext = ValueContextUtility.findValueContext(valueContexts, Sbommas.class.getName());
    }

    @Override
    public void cleanup() {
        super.cleanup();
        sbommasValueContext = null;
    }

    private static final String PROPERTY_STK_ID = "stkId";

    private final Character characterN = new Character('N');
    private ValueContext sbommasValueContext;
}
