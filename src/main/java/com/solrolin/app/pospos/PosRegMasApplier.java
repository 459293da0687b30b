/*
 * Gives a new PosRegMas its starting values after the base DatabaseDefaultsApplier has run. The
 * fixed values set here override whatever the base applier put in the same fields.
 */
package com.solrolin.app.pospos;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseDefaultsApplier;
import com.bririren.pst.entity.PosRegMas;

public class PosRegMasApplier extends DatabaseDefaultsApplier {
    
    /**
     * One Character instance per letter is created per applier and shared by every record it
     * fills.
     */
    private final Character characterA;
    private final Character characterM;
    private final Character characterN;
    
    {
        characterA = new Character('A');
        characterM = new Character('M');       
        characterN = new Character('N');       
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
        super.initialize(valueContexts);
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        // The base call runs first so the values below win over its defaults.
        super.applyDefaults(applicant, valueContexts);
        // The applicant must be a PosRegMas, or the cast throws ClassCastException.
        PosRegMas posRegMas = (PosRegMas) applicant;
        // noLength 4 and daycloseSeqNo 0 go into fields the form shows read-only. Status is 'A',
        // print type 'M', and every other flag is 'N'.
        posRegMas.setNoLength(new Short("4"));
        posRegMas.setStatusFlg(characterA);
        posRegMas.setPrintFlg(characterN);
        posRegMas.setTwTaxinvFlg(characterN);
        posRegMas.setCustDispFlg(characterN);
        posRegMas.setCashboxFlg(characterN);
        posRegMas.setQueueFlg(characterN);
        posRegMas.setPrintType(characterM);
        posRegMas.setDaycloseSeqNo(new Integer("0"));
        posRegMas.setSelfservice(characterN);
        posRegMas.setPosliteFlg(characterN);
    }

    @Override
    public void cleanup() {
        super.cleanup();
    }

}
