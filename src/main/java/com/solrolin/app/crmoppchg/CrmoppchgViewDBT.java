/*
 * Builds the prepared SQL and bind values for reading CrmoppchgView rows, in the same shape as
 * CrmoppViewDBT but with a different mandatory filter. getMandatoryCriteriaItems adds an org
 * filter unless DOCORGCONT is Y. It also adds a WHERE fragment from getUserAccessControlClause
 * that limits rows by user, employee hierarchy or sales team, following the CRMOPPCHGN app
 * settings. That fragment writes its values into the SQL text as quoted literals through
 * escapeSqlLiteral, while criteria values go in as bind parameters.
 */
package com.solrolin.app.crmoppchg;

import com.bririren.beans.CrmoppchgView;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpEmp;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbpqr.util.PrivilegeChecker;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public class CrmoppchgViewDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();

        // With no application home, no SQL is prepared.
        if (applicationHome == null) {
            return;
        }

        String clause = null;
        List<Object> feedBackParameters = new ArrayList<Object>();

        String mandatoryClause = null;
        List<CriteriaItem> mandatoryClauseCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
        // The list is empty when DOCORGCONT is Y and no access limit applies. mandatoryClause then
        // stays null, and only the block's criteria reach connectClausesWithAnds.
        if (mandatoryClauseCriteriaItems != null && !mandatoryClauseCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryClauseCriteriaItems.toArray(new CriteriaItem[]{}), feedBackParameters);
            mandatoryClauseCriteriaItems.clear();
        }

        String preloadedClause = null;
        if (genericMode != null && genericMode.booleanValue()) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }

        clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});

        // Unlike CrmoppViewDBT, this SQL is not passed through getUserAccessControlCompatibleSql;
        // access limits come only from the fragment in the mandatory clause.
        String sql = SQLUtility.toSQL(CrmoppchgView.class, null, clause);
        if (super.getOrderItems().length == 0) {
            sql += SQLUtility.toOrderBy(new String[]{"docId"}, new boolean[]{});
        } else {
            sql += SQLUtility.toOrderBy(super.getOrderItems());
        }

        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();

        String orgId = applicationHome.getOrgId();
        CriteriaItem ci = null;

        String docOrgContSetting = BusinessUtility.getSetting("DOCORGCONT");
        // When DOCORGCONT is Y, the org filter is dropped, so rows are not limited by org here.
        // Null or any other value keeps ORG_ID equal to the home's org.
        if (!"Y".equals(docOrgContSetting)) {
            ci = new CriteriaItem("orgId", String.class);
            ci.setKeyWord("=");
            ci.setValue(orgId);
            mandatoryCriteriaItems.add(ci);
        }

        // user access control
        String userAccessControlSQL = getUserAccessControlClause(applicationHome);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            // The fragment is passed whole to the one-argument CriteriaItem; its values are
            // already written into the text.
            ci = new CriteriaItem(userAccessControlSQL);
            mandatoryCriteriaItems.add(ci);
        }

        return mandatoryCriteriaItems;
    }

    /**
     * Returns a WHERE fragment that limits rows to those the user may see. It returns "" when no
     * limit applies: for an admin, when USERCONT is not Y, when the user has the VIEWOTHER
     * privilege. On an error it returns a fragment that matches no row.
     */
    private String getUserAccessControlClause(ApplicationHome applicationHome) {
        try {
            final String userId = applicationHome.getUserId();
            final boolean isAdmin = BusinessUtility.isAdmin(userId);
            System.out.println("___  isAdmin: " + isAdmin);

            if (!isAdmin) {
                String usercontSetting = BusinessUtility.getAppSetting("CRMOPPCHGN", applicationHome.getLocId(), applicationHome.getOrgId(), "USERCONT");
                String usercontempdeptSetting = BusinessUtility.getAppSetting("CRMOPPCHGN", applicationHome.getLocId(), applicationHome.getOrgId(), "USERCONTEMPDEPT");
                // An unset USERCONTEMPDEPT defaults to A, the department-tree rule below.
                usercontempdeptSetting = (usercontempdeptSetting == null || usercontempdeptSetting.length() == 0) ? "A" : usercontempdeptSetting;

                System.out.println("____   usercontSetting: " + usercontSetting);
                System.out.println("____  usercontempdeptSetting: " + usercontempdeptSetting);

                if (!"Y".equals(usercontSetting)) {
                    return "";
                }

                final String locId = applicationHome.getLocId();
                final String appCode = applicationHome.getAppCode();

                final String VIEWOTHER_PRIVILEGE = "VIEWOTHER";

                // This check runs only when USERCONT is Y: a user who holds VIEWOTHER for this
                // location and app code gets no limit.
                final boolean isSpecial = PrivilegeChecker.checkPrivilege(userId, locId, appCode, VIEWOTHER_PRIVILEGE);

                if (isSpecial) {
                    return "";
                }

                String orgId = applicationHome.getOrgId();
                String empId = "";
                if (empId == null || empId.length() == 0) {
                    // Looks up the employee linked to this user in this org. When there is no
                    // match, empId stays empty, which drops the direct EMP_ID test from the A and
                    // B fragments.
                    EpEmp epEmp = (EpEmp) EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class,
                            "SELECT * FROM EP_EMP WHERE USER_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{userId, orgId}));
                    empId = (epEmp == null) ? ""
                            : epEmp.getEmpId();
                }

                // values are embedded as SQL literals, so single quotes are doubled
                final String safeUserId = escapeSqlLiteral(userId);
                final String safeEmpId = escapeSqlLiteral(empId);
                final String safeOrgId = escapeSqlLiteral(orgId);

                String returnValue = "";
                // Under B, the user sees their own rows, rows of their employee, and rows of every
                // employee in their employee group and the groups below it. The groups are walked
                // with a START WITH ... CONNECT BY tree query through REF_EMP_GROUP_ID.
                if ("B".equals(usercontempdeptSetting)) {
                    returnValue = " (USER_ID = '" + safeUserId + "'"
                            + ((empId == null || "".equals(empId)) ? ""
                            : (" OR EMP_ID = '" + safeEmpId + "'"))
                            + " OR EMP_ID IN ("
                            + "SELECT EMP_ID FROM EP_EMP_GROUP_DTL WHERE ORG_ID = '" + safeOrgId + "' AND EMP_GROUP_ID IN ("
                            + "SELECT EMP_GROUP_ID FROM EP_EMP_GROUP "
                            + "WHERE ORG_ID = '" + safeOrgId + "' "
                            + "START WITH EMP_GROUP_ID IN (SELECT EMP_GROUP_ID FROM EP_EMP WHERE EMP_ID = '" + safeEmpId + "' AND ORG_ID = '" + safeOrgId + "') "
                            + "CONNECT BY REF_EMP_GROUP_ID = PRIOR EMP_GROUP_ID))) ";
                } else if ("A".equals(usercontempdeptSetting)) {
                    // Under A, the rule matches B, but the tree walked is EP_DEPT. It starts at
                    // the department rows whose EMP_ID is the user's employee and descends through
                    // REF_DEPT_ID, and every employee in those departments matches.
                    returnValue = " (USER_ID = '" + safeUserId + "'"
                            + ((empId == null || "".equals(empId)) ? ""
                            : (" OR EMP_ID = '" + safeEmpId + "'"))
                            + " OR EMP_ID IN ("
                            + "SELECT EMP_ID FROM EP_EMP WHERE ORG_ID = '" + safeOrgId + "' AND DEPT_ID IN ("
                            + "SELECT DEPT_ID FROM EP_DEPT WHERE ORG_ID = '" + safeOrgId + "' START WITH EMP_ID = '" + safeEmpId + "' CONNECT BY REF_DEPT_ID = PRIOR DEPT_ID))) ";
                } else {
                    // Under any other value, the user sees their own rows plus rows whose sales
                    // team lists them in CRMSALESTEAM_USER. The subquery names CRMOPPCHG_VIEW
                    // directly, so the outer query must expose that name.
                    returnValue = " ( USER_ID = '" + safeUserId + "' OR exists (SELECT 1  FROM CRMSALESTEAM_USER WHERE SALESTEAM_ID = CRMOPPCHG_VIEW.SALESTEAM_ID AND USER_ID = '" + safeUserId + "')) ";
                }

                return returnValue;
            } else {
                return "";
            }
        } catch (Throwable throwable) {
            // After logging and showing the error, a clause that matches no row is returned: the rows
            // the user may see are unknown.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);

            return " 1 = 0 ";
        }
    }

    private static String escapeSqlLiteral(String value) {
        // Doubles each single quote so a value cannot end the literal early; for example, O'Neil
        // becomes O''Neil. A null value passes through as null.
        return value == null ? null : value.replace("'", "''");
    }

    public CrmoppchgViewDBT(Block block) {
        super(block);
    }

}
