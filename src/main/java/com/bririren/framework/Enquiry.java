package com.bririren.framework;

/**
 * A read-only search compound: finds rows of the head block and follows the selection into the
 * sub-blocks. Its value context is named CONTEXT_NAME_ENQUIRY (genericMode, searchingBlock); the
 * contexts added to it (the home, the application, ...) answer the rest.
 */
public class Enquiry extends Compound {

    public static final String CONTEXT_NAME_ENQUIRY = "enquiry";

    @Override
    public String getConextName() {
        return CONTEXT_NAME_ENQUIRY;
    }

    public Enquiry(Block headBlock) {
        super(headBlock);
    }
}
