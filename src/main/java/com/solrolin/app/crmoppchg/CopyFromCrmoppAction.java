/*
 * Configures a copy action over CRM opportunity rows (CrmoppView) and their contact lines
 * (CrmoppContact) through three setup overrides of DefaultCopyAction. setupPreloadedCriteriaItems
 * builds the starting search filters. setupHeadBlock describes the header block, paired with
 * CrmoppViewDBT, with its name lookups and value lists. setupLineBlock describes the contact line
 * block, paired with CrmoppContactDBT. The constructor hands two fixed codes to the superclass and
 * then takes the action's display name from the crmoppchg bundle.
 */
package com.solrolin.app.crmoppchg;

import com.bririren.beans.CrmoppView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.CrmoppContact;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.CopyCountIndicationSwitch;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

public class CopyFromCrmoppAction extends DefaultCopyAction {
    
    /**
     * Builds the starting filter set: userId fixed to the current user, six text fields using LIKE
     * with no value yet, an optional docDate item chosen by the DEFDATE setting, and statusFlg
     * fixed to E. The items sit in a HashSet, so the set keeps no order of insertion.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        ApplicationHome applicationHome = super.getApplicationHome();
        // A separate ApplicationHomeVariable is built from the home and given app code CRMOPPN, so
        // the DEFDATE lookup below runs under that code; applicationHome itself is still used for
        // the user id.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("CRMOPPN");
        
        CriteriaItem ci = null;
        
        // userId is the only item whose value comes from the session: the logged-in user's id,
        // matched with =.
        ci = new CriteriaItem("userId", String.class);
        ci.setKeyWord("=");
        ci.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(ci);
        
        // The LIKE items get no value here, unlike userId, docDate and statusFlg.
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("description", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("name", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("custRef", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("ourRef", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        // DEFDATE A gives docDate >= today, B gives docDate <= today, and C gives BETWEEN today
        // and today; any other value, null included, adds no date item.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord(">=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("B".equals(defdateAppSetting)) {
            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord("<=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("C".equals(defdateAppSetting)) {
            ci = new CriteriaItem("docDate", Date.class);
            // BETWEEN needs two bounds, so both are added with addValue rather than set with
            // setValue; here both bounds are today.
            ci.setKeyWord(" BETWEEN ");
            ci.addValue(BusinessUtility.today());
            ci.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);            
        }
            
        // statusFlg is preset to E, the status that CrmoppViewDBT accepts under either
        // TRNINACTIVDOC setting.
        ci = new CriteriaItem("statusFlg", Character.class);
        ci.setKeyWord("=");
        ci.setValue(new Character('E'));
        preloadedCriteriaItems.add(ci);
        
        return preloadedCriteriaItems;
    }    
    
    /**
     * Builds the header block over CrmoppView, paired with CrmoppViewDBT. Each addTransformSupport
     * adds a name lookup from PQMarks or the status mapping from SystemConstantMarks, and each
     * registerLOVBean ties a field name to a value list from LOVBeanMarks. The field names are
     * given as strings, so a change to a CrmoppView property name has to be made here as well.
     */
    @Override
    public Block setupHeadBlock() {
        Block headBlock = new Block(CrmoppView.class, CrmoppViewDBT.class);
        headBlock.addTransformSupport(PQMarks.EpLoc_Name());
        headBlock.addTransformSupport(PQMarks.EpOrg_Name());
        headBlock.addTransformSupport(PQMarks.EpUser_Name());
        headBlock.addTransformSupport(PQMarks.EpEmp_Name());
        headBlock.addTransformSupport(PQMarks.Customergroup_Name());
        headBlock.addTransformSupport(PQMarks.Crmsalesteam_Name());
        headBlock.addTransformSupport(PQMarks.Crmopptype_Name());
        headBlock.addTransformSupport(PQMarks.Crmleadsource_Name());
        headBlock.addTransformSupport(PQMarks.Crmcompetitor_Name());
        headBlock.addTransformSupport(PQMarks.Crmoppstage_Name());
        headBlock.addTransformSupport(PQMarks.Crmoppclose_Name());
        headBlock.addTransformSupport(PQMarks.EpUser_CloseUserName());
        headBlock.addTransformSupport(PQMarks.Crmcampaign_Name());
        headBlock.addTransformSupport(PQMarks.Wfmas_Name());
        headBlock.addTransformSupport(PQMarks.EpTerm_Name());
        headBlock.addTransformSupport(PQMarks.Trade_Name());
        headBlock.addTransformSupport(PQMarks.Transport_Name());
        headBlock.addTransformSupport(PQMarks.Saletype_Name());
        headBlock.addTransformSupport(PQMarks.Salescat1_Name());
        headBlock.addTransformSupport(PQMarks.Salescat2_Name());
        headBlock.addTransformSupport(PQMarks.Salescat3_Name());
        headBlock.addTransformSupport(PQMarks.Stkuom_Name());
        headBlock.addTransformSupport(PQMarks.Crmindustry_Name());
        headBlock.addTransformSupport(PQMarks.Crmownership_Name());
        headBlock.addTransformSupport(PQMarks.Crmtitle_Name());
        headBlock.addTransformSupport(SystemConstantMarks.Docstatus_StatusFlg());
        headBlock.registerLOVBean("locId", LOVBeanMarks.LOC());
        headBlock.registerLOVBean("subject", LOVBeanMarks.CRMSUBJECT());
        headBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        headBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        headBlock.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        headBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        headBlock.registerLOVBean("leadstageId", LOVBeanMarks.CRMLEADSTAGE());
        headBlock.registerLOVBean("cityId", LOVBeanMarks.CITY());
        headBlock.registerLOVBean("stateId", LOVBeanMarks.STATE());
        headBlock.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        headBlock.registerLOVBean("industryId", LOVBeanMarks.CRMINDUSTRY());
        headBlock.registerLOVBean("ownershipId", LOVBeanMarks.CRMOWNERSHIP());
        headBlock.registerLOVBean("leadsourceId", LOVBeanMarks.CRMLEADSOURCE());
        headBlock.registerLOVBean("closeUserId", LOVBeanMarks.USER());
        headBlock.registerLOVBean("leadcloseId", LOVBeanMarks.CRMLEADCLOSE());
        headBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        headBlock.registerLOVBean("customergroupId", LOVBeanMarks.CUSTOMERGROUP());
        headBlock.registerLOVBean("salesteamId", LOVBeanMarks.CRMSALESTEAM());
        headBlock.registerLOVBean("opptypeId", LOVBeanMarks.CRMOPPTYPE());
        headBlock.registerLOVBean("leadsource", LOVBeanMarks.CRMLEADSOURCE());
        headBlock.registerLOVBean("competitorId", LOVBeanMarks.CRMCOMPETITOR());
        headBlock.registerLOVBean("oppstageId", LOVBeanMarks.CRMOPPSTAGE());
        headBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        headBlock.registerLOVBean("oppcloseId", LOVBeanMarks.CRMOPPCLOSE());
        headBlock.registerLOVBean("closeUserId", LOVBeanMarks.USER());
        headBlock.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        headBlock.registerLOVBean("wfId", LOVBeanMarks.WFMAS());
        headBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        headBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        headBlock.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        headBlock.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        headBlock.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        headBlock.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        headBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
        headBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        headBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        headBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        headBlock.registerLOVBean("industryId", LOVBeanMarks.CRMINDUSTRY());
        headBlock.registerLOVBean("ownershipId", LOVBeanMarks.CRMOWNERSHIP());
        headBlock.registerLOVBean("prodId", LOVBeanMarks.PRODMAS());
        headBlock.registerLOVBean("leadsourceId", LOVBeanMarks.CRMLEADSOURCE());
        headBlock.registerLOVBean("titleId", LOVBeanMarks.CRMTITLE());
        
        headBlock.setIndicationSwitch(new CopyCountIndicationSwitch());        
        return headBlock;
    }    

    /**
     * Builds the contact line block over CrmoppContact, paired with CrmoppContactDBT, with name
     * lookups for title, city, country and state and the CrmleadContact_StatusFlg status mapping.
     */
    @Override
    public Block setupLineBlock() {
        Block lineBlock = new Block(CrmoppContact.class, CrmoppContactDBT.class);
        lineBlock.addTransformSupport(PQMarks.Crmtitle_Name());
        lineBlock.addTransformSupport(PQMarks.EpCity_Name());
        lineBlock.addTransformSupport(PQMarks.EpCountry_Name());
        lineBlock.addTransformSupport(PQMarks.EpState_Name());
        lineBlock.addTransformSupport(SystemConstantMarks.CrmleadContact_StatusFlg());
        return lineBlock;
    }    
    
    /**
     * Field initialisers run after super(...) returns and before the rest of the constructor body,
     * so the bundle is already set when postInit reads it. If getBundle cannot find crmoppchg, it
     * throws MissingResourceException and construction fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("crmoppchg", BundleControl.getAppBundleControl());
    
    /** Creates a new instance of CopyFromCrmoppAction */
    public CopyFromCrmoppAction(View clientEnquiryView, Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "CRMOPP", "CRMOPPCHG");
        this.postInit();
    }

    private void postInit() {
        // Sets the action's NAME from the key ACTION_COPY_FROM_CRMOPP. If that key is missing,
        // getString throws MissingResourceException and the constructor fails.
        super.putValue(super.NAME, bundle.getString("ACTION_COPY_FROM_CRMOPP"));
    }    
    
}
