package com.solrolin.app.crmopp;

import static org.junit.Assert.assertEquals;

import com.bririren.framework.Block;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtest.MasterViewDriver;
import com.solrolin.epbtest.TestDatabase;

import org.junit.Test;

/**
 * CRMOPP from the shell: the home org's opportunities (all orgs with DOCORGCONT=Y); with USERCONT
 * a user sees their own and their sales teams' ones (USERCONTEMPDEPT C), unless admin or holding
 * VIEWALL. The department and group modes (A, B) use CONNECT BY, which only Oracle runs.
 */
public class CRMOPPTest {

    @Test
    public void eachUserSeesTheOpportunitiesTheAccessRulesAllow() throws Exception {
        TestDatabase.fresh();
        assertEquals("[OPP001, OPP002, OPP003, OPP004]", find("Admin"));
        assertEquals("[OPP002, OPP003]", find("Clerk"));
        assertEquals("[OPP001, OPP002, OPP003, OPP004]", find("SALES"));
        TestDatabase.execute("UPDATE EP_SETTING SET SET_STRING = 'Y' WHERE SETTING_ID = 'DOCORGCONT'",
                "UPDATE EP_APP_SETTING SET SET_STRING = 'N' WHERE APP_CODE = 'CRMOPPN' AND SETTING_ID = 'USERCONT'");
        assertEquals("[OPP001, OPP002, OPP003, OPP004, OPP901]", find("Clerk"));
    }

    private static String find(String userId) throws Exception {
        EpbSharedObjects.setUserId(userId);
        final MasterViewDriver driver = MasterViewDriver.open("CRMOPP");
        final Block opportunities = driver.blocks()[0];
        driver.click(opportunities, "Find");
        return driver.values(opportunities, "docId");
    }
}
