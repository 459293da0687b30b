/*
 * Builds the query that the inherited buffering thread runs to load CrmoppView rows. setup joins a
 * mandatory clause with the user's own criteria, which are joined by OR in generic mode and by AND
 * otherwise. It then stores the SQL, the bound parameters and the ordering in superclass fields.
 * The mandatory clause comes from getMandatoryCriteriaItems, which adds an organisation filter and
 * a per-user access fragment. getUserAccessControlClause builds that fragment from the admin
 * status, application settings and privileges, with quoted values inlined after escapeSql doubles
 * their quotes.
 */
package com.solrolin.app.crmopp;

import com.bririren.beans.CrmoppView;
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

/**
 * Fetches and buffers records which match the user defined criteria.
 */
public class CrmoppViewDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        // The flag is read from the enquiry context with false as its default, and a null result
        // is also treated as false further down.
        Boolean genericMode = (Boolean) super.findValueIn("genericMode", Enquiry.CONTEXT_NAME_ENQUIRY, false);
        ApplicationHome applicationHome = super.findApplicationHome();
        // With no application home this method sets no SQL or parameters at all.
        if (applicationHome == null) {
            return;
        }

        // SQL串组合
        List<Object> feedBackParameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome);
        String mandatoryClause;
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            // Both conversions append to the one feedBackParameters list. The mandatory items are
            // converted first and also come first in the combined clause, so their bound values
            // precede those of the user's criteria in the same order as the placeholders.
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        } else {
            // This is null when nothing is mandatory, for example when DOCORGCONT is "Y" and the
            // user has no access restriction.
            mandatoryClause = null;
        }
        String preloadedClause;
        // In generic mode any single criterion is enough: criteria A and B become A OR B. That
        // result is still ANDed with the mandatory clause, so the organisation and user limits
        // keep applying.
        if (genericMode != null && genericMode) {
            preloadedClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), feedBackParameters);
        } else {
            preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        }
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{
            mandatoryClause, preloadedClause
        });
        String sql = SQLUtility.toSQL(CrmoppView.class, null, combinedClause);
        // With no order items the rows are sorted by docId. The empty boolean array passes no
        // direction flags.
        sql += (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{
                "docId"
        }, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.local = false;
        super.preparedStatementSQL = sql;
        super.preparedStatementParameters = feedBackParameters.toArray();

        // Clearing the list does not touch the parameters, because toArray has already copied them
        // into a new array.
        feedBackParameters.clear();
    }

    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        // 机构代码锁定
        String docOrgContSetting = BusinessUtility.getSetting("DOCORGCONT");
        // Any value other than "Y", null included, limits rows to the current organisation, and
        // that value is bound as a parameter.
        if (!"Y".equals(docOrgContSetting)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
        }
        // 登录人员控制
        String userAccessControlSQL = getUserAccessControlClause(applicationHome);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            // The access fragment is raw SQL wrapped in a CriteriaItem, so its values are inlined
            // in the text and not bound.
            criteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return criteriaItems;
    }

    // 转义SQL字符串常量中的单引号
    private static String escapeSql(String value) {
        // Doubling each single quote keeps a value inside its SQL literal, so O'Neil becomes
        // O''Neil.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Returns a SQL fragment restricting rows to the user. An empty string means no restriction:
     * admins, USERCONT not "Y", or the VIEWALL privilege. On any Throwable the error is logged and
     * shown, and a clause that matches no row is returned.
     */
    private String getUserAccessControlClause(ApplicationHome applicationHome) {
        String result = "";
        try {
            String userId = applicationHome.getUserId();
            //判断该用户是否为系统管理员
            boolean isAdmin = BusinessUtility.isAdmin(userId);
            //a)	若该用户为系统管理员，则显示传递进来的所有数据;
            System.out.println("___  isAdmin: " + isAdmin);
            if (isAdmin) {
                // An empty result means no restriction. The checks run in this order: admin, then
                // USERCONT, then VIEWALL, and each can return early.
                return result;
            }
            //从SETTING表中读取CRMOPPN设置里的内容（USERCONT:用户控制），若值不为“Y”，则显示传递进来的所有数据；
            String usercontSetting = BusinessUtility.getAppSetting("CRMOPPN", applicationHome.getLocId(), applicationHome.getOrgId(), "USERCONT");
            String usercontempdeptSetting = BusinessUtility.getAppSetting("CRMOPPN", applicationHome.getLocId(), applicationHome.getOrgId(), "USERCONTEMPDEPT");
            // A missing or empty USERCONTEMPDEPT falls back to "A", which selects the
            // department-based rule.
            if (usercontempdeptSetting == null || usercontempdeptSetting.length() == 0) {
                usercontempdeptSetting = "A";
            }
            System.out.println("____   usercontSetting: " + usercontSetting);
            System.out.println("____  usercontempdeptSetting: " + usercontempdeptSetting);
            if (!"Y".equals(usercontSetting)) {
                return result;
            }
            //检查权限：查询该用户是否存在VIEWALL权限，若有此权限，则显示传递进来的所有数据；
            String locId = applicationHome.getLocId();
            String appCode = applicationHome.getAppCode();
            // VIEWALL is checked for the current location and application code, and it lifts the
            // restriction just as admin status does.
            boolean privilegeCheckPassed = PrivilegeChecker.checkPrivilege(userId, locId, appCode, "VIEWALL");
            if (privilegeCheckPassed) {
                return result;
            }
            //查询EP_EMP表中该用户对应的记录中的EMP_ID字段，来获取该用户对应的职员ID（若ID且ORG_ID为当前用户ORG，为空/NULL，则定义为“”）；
            String orgId = applicationHome.getOrgId();
            String empId = "";
            // empId starts out empty, so this lookup always runs.
            if (empId == null || empId.length() == 0) {
                String empSql = "SELECT * FROM EP_EMP WHERE USER_ID = ? AND ORG_ID = ?";
                EpEmp epEmp = (EpEmp) EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, empSql, Arrays.asList(userId, orgId));
                // If no employee matches the user and organisation, empId stays empty. The EMP_ID
                // = term is then left out, but the subqueries still compare against an empty
                // employee id.
                empId = epEmp == null ? "" : epEmp.getEmpId();
            }
            String safeUserId = escapeSql(userId);
            String safeOrgId = escapeSql(orgId);
            // These escaped values are inlined into one of three fragments. With "B" the user sees
            // their own rows plus rows of employees in their employee group and every group below
            // it, walked with CONNECT BY. With "A" the same is done through departments. Any other
            // value shows only the user's own rows or rows whose sales team lists the user.
            String safeEmpId = escapeSql(empId);
            //根据USERCONTEMPDEPT设置确定使用的逻辑

            if ("B".equals(usercontempdeptSetting)) {
                //1)	若值为“B”，则按职员组：where USER_ID=UserId or EMP_ID IN (对应职员所在的职员组及所有下级职员组中员工ID列表);
                result = " (USER_ID = '" + safeUserId + "'"
                        + (empId == null || "".equals(empId) ? "" : " OR EMP_ID = '" + safeEmpId + "'")
                        + " OR EMP_ID IN ("
                        + "SELECT EMP_ID FROM EP_EMP_GROUP_DTL WHERE ORG_ID = '" + safeOrgId + "' AND EMP_GROUP_ID IN ("
                        + "SELECT EMP_GROUP_ID FROM EP_EMP_GROUP "
                        + "WHERE ORG_ID = '" + safeOrgId + "' "
                        + "START WITH EMP_GROUP_ID IN (SELECT EMP_GROUP_ID FROM EP_EMP WHERE EMP_ID = '" + safeEmpId + "' AND ORG_ID = '" + safeOrgId + "') "
                        + "CONNECT BY REF_EMP_GROUP_ID = PRIOR EMP_GROUP_ID))) ";
            } else if ("A".equals(usercontempdeptSetting)) {
                //若值为“A”，则按部门：where USER_ID=UserId or EMP_ID IN (对应职员ID所在的部门及所有下级部门中员工ID列表);
                result = " (USER_ID = '" + safeUserId + "'"
                        + (empId == null || "".equals(empId) ? "" : " OR EMP_ID = '" + safeEmpId + "'")
                        + " OR EMP_ID IN ("
                        + "SELECT EMP_ID FROM EP_EMP WHERE ORG_ID = '" + safeOrgId + "' AND DEPT_ID IN ("
                        + "SELECT DEPT_ID FROM EP_DEPT WHERE ORG_ID = '" + safeOrgId + "' START WITH EMP_ID = '" + safeEmpId + "' CONNECT BY REF_DEPT_ID = PRIOR DEPT_ID))) ";
            } else {
                //2)	其他值，则使用旧逻辑：where USER_ID=UserId OR 该用户属于记录的机会团队;
                result = " ( USER_ID = '" + safeUserId + "'"
                        + " OR exists (SELECT 1 " + " FROM CRMSALESTEAM_USER" + " WHERE" + " SALESTEAM_ID = CRMOPP_VIEW.SALESTEAM_ID AND"
                        + " USER_ID = '" + safeUserId + "')) ";
            }
        } catch (Throwable t) {
            // The rows the user may see are unknown, so none are shown.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            // This fragment is still added as a mandatory criterion, so the query runs but returns
            // no rows at all.
            result = " 1 = 0 ";
        }
        return result;
    }

    /**
     * The block is handed to the superclass constructor, and setup later reads the criteria and
     * order items through the inherited methods.
     */
    public CrmoppViewDBT(Block block) {
        super(block);
    }
}
