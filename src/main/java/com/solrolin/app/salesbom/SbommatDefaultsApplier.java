package com.solrolin.app.salesbom;

import com.bririren.framework.Block;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sbommas;
import com.bririren.pst.entity.Sbommat;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Fills in a new material line: the selected header's stkId, the next line number under it (after
 * its saved lines and the block's lines not saved yet) and the three flags at 'N'.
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
            BigInteger lineNo = maxLineNo == null ? BigInteger.ZERO : new BigDecimal(maxLineNo).toBigInteger();
            // the block's lines (those not saved yet too) are the selected header's
            for (Object row : sbommatBlock.getRows()) {
                if (((Sbommat) row).getLineNo() != null) {
                    lineNo = lineNo.max(((Sbommat) row).getLineNo());
                }
            }
            sbommat.setLineNo(lineNo.add(BigInteger.ONE));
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

    private final Block sbommatBlock;

    private final Character characterN = new Character('N');
    private ValueContext sbommasValueContext;

    /**
     * sbommatBlock: the block of the lines it fills.
     */
    public SbommatDefaultsApplier(Block sbommatBlock) {
        this.sbommatBlock = sbommatBlock;
    }
}
