/*
 * Shows one VIP master record found by VIP id or card number, with its sales lines, return lines
 * and notes, and lets the user add a note or open the record in POSVIP for editing. Construction
 * runs preInit, initComponents and postInit in that order: the first fills the home variable, the
 * second builds the components and the class-name binding, and the third swaps each table's
 * placeholder model for an EpbTableModel and registers its column convertors. A query fills the
 * read-only detail fields, and the three refresh methods then reload the tables by the VIP id now
 * shown in vipIdTextField, which submit and edit also read. Each action method catches, logs and
 * shows its own errors.
 */
package com.solrolin.app.posvipa.ui;

import com.bririren.ap.ReturnValueManager;
import com.bririren.ap.UploadData;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.pst.entity.PosVipNote;
import com.solrolin.app.posvipa.internal.PoslineRenderingConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.view.ConcealedRenderingConvertor;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import com.solrolin.epbtls.internal.QueryHotKeyExecutor;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import com.solrolin.epbwsc.util.UploadDataFormatter;

import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JInternalFrame;

/**
 * Internal frame that looks up one POS_VIP_MAS record by VIP id or card number and shows its
 * details read-only. It lists that VIP's POSLINE, RPOSLINE and POS_VIP_NOTE rows, lets the user
 * add a note, and can open POSVIP to edit the record.
 */
public class POSVIPA extends JInternalFrame implements EpbApplication {

    /**
     * The same code ends up in the home variable, since preInit calls this after copying the other
     * values. From there it reaches every table model as APP_CODE through registerParameters, so
     * changing it changes what the models receive as well as the frame's identity.
     */
    @Override
    public String getAppCode() {
        return "POSVIPA";
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        // parameterMap is final, so incoming values are added to the existing map through the
        // utility instead of replacing the field. postSetParameters runs right after, which makes
        // it the place to react to a newly supplied parameter set.
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
        postSetParameters();
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        // Copies only into the held home variable. Values handed out in postInit, namely the
        // table-model parameters and the LOV button scope, are not re-applied, and neither is the
        // window title.
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);

    }

    @Override
    public Container getApplicationView() {
        // The frame itself is the view. As a JInternalFrame it is already a Container, so callers
        // receive this object rather than an inner panel such as mainPanel.
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // Returns the map itself, not a copy, so callers see any later writes to it.
        return outputMap;
    }

    /**
     * With null, org, location, charset and user come from EpbSharedObjects; otherwise they are
     * taken field by field from the argument. The app code is always set to this frame's own,
     * whatever the argument held.
     */
    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        // The null test chooses the source once for all four values. A non-null argument with some
        // fields null passes those nulls through; there is no per-field fallback to
        // EpbSharedObjects.
        if (applicationHomeVariable == null) {
            this.applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
            this.applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
            this.applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            this.applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());

        } else {
            this.applicationHomeVariable.setHomeOrgId(applicationHomeVariable.getHomeOrgId());
            this.applicationHomeVariable.setHomeLocId(applicationHomeVariable.getHomeLocId());
            this.applicationHomeVariable.setHomeCharset(applicationHomeVariable.getHomeCharset());
            this.applicationHomeVariable.setHomeUserId(applicationHomeVariable.getHomeUserId());
        }
        this.applicationHomeVariable.setHomeAppCode(getAppCode());
        // Uses the four home values and the app code just written, so it has to follow those
        // setters. initComponents later calls setTitle with a fixed text, which replaces the title
        // set here.
        EpbApplicationUtility.setApplicationTitle(this, this.applicationHomeVariable);
    }

    /**
     * Wires the three tables to EpbTableModel instances and their column convertors, scopes the
     * LOV button, applies privileges and UI properties, and installs the query hot key. It reads
     * applicationHomeVariable, so preInit must already have filled it, and every component it
     * touches must already exist.
     */
    public void postInit() {
        try {
            // Each formatter is created once and shared by every column and table below that uses
            // its type.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);
            // The quantity formatter is shared by STK_QTY and RTN_QTY on posline and by STK_QTY on
            // rposline.
            FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            FormattingRenderingConvertor amountFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Amount);
            // The unit-price formatter covers LIST_PRICE, NET_PRICE and CAM_PRICE directly, and
            // MIN_PRICE indirectly through the concealed convertor below that wraps it.
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            // The unit-cost formatter is registered on no column directly. It reaches COST_PRICE
            // and TRN_COST_PRICE only through the concealed cost convertor built from it below.
            FormattingRenderingConvertor unitCostFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitCost);
            // The date formatter goes on DOC_DATE in both line tables and on INV_DATE in posline.
            // The note table has no date-only column.
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            // The date-time formatter is registered on CREATE_DATE and LASTUPDATE in all three
            // tables.
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);
            // The tax-rate and currency-rate formatters are registered only on posline's TAX_RATE
            // and CURR_RATE; RPOSLINE selects neither column.
            FormattingRenderingConvertor taxRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.TaxRate);
            FormattingRenderingConvertor currencyRateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.CurrencyRate);
            
            // The line-total and line-total-tax formatters are used only by posline, for
            // LINE_TOTAL, LINE_TOTAL_AFTDISC, LINE_TOTAL_NET and LINE_TAX. RPOSLINE selects none
            // of these columns.
            FormattingRenderingConvertor lineTotalFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotal);
            FormattingRenderingConvertor lineTotalTaxFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineTotalTax);
            // Cost and minimum prices render through ConcealedRenderingConvertor, keyed
            // "COSTPRICE" and "MINPRICE". Each wraps the unit-cost or unit-price formatter and is
            // given the home variable. Both line tables share these instances, and rposline uses
            // the cost one for both COST_PRICE and TRN_COST_PRICE.
            ConcealedRenderingConvertor costPriceConcealedRenderingConvertor = new ConcealedRenderingConvertor(applicationHomeVariable, "COSTPRICE", unitCostFormattingRenderingConvertor);
            ConcealedRenderingConvertor minPriceConcealedRenderingConvertor= new ConcealedRenderingConvertor(applicationHomeVariable, "MINPRICE", unitPriceFormattingRenderingConvertor);


            //--Note
            EpbTableModel.intrudeTableWithOfflineDataModel(posVipNoteTable);
            // The table still holds the empty DefaultTableModel from initComponents until the call
            // above. This cast relies on that call having installed an EpbTableModel, so it must
            // stay after it. The note table gets the offline model, unlike the two line tables
            // below.
            final EpbTableModel posVipNoteEpbTableModel = (EpbTableModel) posVipNoteTable.getModel();

            // registerParameters catches its own errors. A failure while handing over the home
            // values therefore still lets the tool bar and the convertors below be registered on
            // this model.
            registerParameters(posVipNoteEpbTableModel);
            posVipNoteEpbTableToolBar.registerEpbTableModel(posVipNoteEpbTableModel);
            
            // The note table has convertors only for its two date-time columns and REC_KEY.
            // VIP_ID, REMARK and the two user-id columns selected in refreshPosVipNoteDetails
            // render without one.
            posVipNoteEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            posVipNoteEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            posVipNoteEpbTableModel.registerRenderingConvertor("REC_KEY",lineNumberFormattingRenderingConvertor);

            //--Posline
            EpbTableModel.intrudeTableWithOnlineDataModel(poslineTable);
            // The cast follows the same rule as the note table's. Without the call just above, the
            // placeholder DefaultTableModel would fail the cast, and postInit's catch would skip
            // every later step.
            final EpbTableModel poslineEpbTableModel = (EpbTableModel) poslineTable.getModel();
            registerParameters(poslineEpbTableModel);
            poslineEpbTableToolBar.registerEpbTableModel(poslineEpbTableModel);
            // A new SystemConstantRenderingConvertor is built for each registration, unlike the
            // shared formatters. Posline and rposline each get their own TRANS_TYPE instance, both
            // keyed POSLINE and TRANS_TYPE.
            poslineEpbTableModel.registerRenderingConvertor("TRANS_TYPE",new SystemConstantRenderingConvertor("POSLINE","TRANS_TYPE"));
            // LINE_TYPE constants are looked up under SOLINE, not POSLINE, for both line tables.
            poslineEpbTableModel.registerRenderingConvertor("LINE_TYPE",new SystemConstantRenderingConvertor("SOLINE","LINE_TYPE"));
            // DISC_TYPE is registered only on posline, because RPOSLINE selects no DISC_TYPE
            // column.
            poslineEpbTableModel.registerRenderingConvertor("DISC_TYPE",new SystemConstantRenderingConvertor("POSLINE","DISC_TYPE"));
            // Column keys must match the aliases selected in refreshPoslineDetails, e.g. "UOM_ID
            // AS UOM_ID_NAME". Renaming an alias there without changing its key here leaves the
            // column without this convertor.
            poslineEpbTableModel.registerRenderingConvertor("UOM_ID_NAME",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("STKATTR1_NAME",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("STKATTR2_NAME",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("STKATTR3_NAME",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("STKATTR4_NAME",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("STKATTR5_NAME",poslineRenderingConvertor);
            // POSLINE carries two employees, hence EMP_NAME1 and EMP_NAME2. RPOSLINE selects a
            // single EMP_ID AS EMP_NAME and registers that key instead.
            poslineEpbTableModel.registerRenderingConvertor("EMP_NAME1",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("EMP_NAME2",poslineRenderingConvertor);
            // SHOP_NAME, STORE_NAME, MC_NAME, APP_NAME and RETURN_NAME alias SHOP_ID, STORE_ID,
            // MC_ID, SRC_CODE and RETURN_ID in refreshPoslineDetails. All of them go through the
            // single poslineRenderingConvertor.
            poslineEpbTableModel.registerRenderingConvertor("SHOP_NAME",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("STORE_NAME",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("MC_NAME",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("APP_NAME",poslineRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("RETURN_NAME",poslineRenderingConvertor);
            // Document and invoice dates use the date-only formatter, while the audit columns
            // CREATE_DATE and LASTUPDATE below use the date-time one.
            poslineEpbTableModel.registerRenderingConvertor("DOC_DATE",dateFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("INV_DATE",dateFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            // REC_KEY and the cross-reference keys SRC_REC_KEY, SRC_LINE_REC_KEY, ORI_REC_KEY,
            // ACC_REC_KEY and STK_REC_KEY share the line-number formatter with LINE_NO.
            poslineEpbTableModel.registerRenderingConvertor("REC_KEY",lineNumberFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("SRC_REC_KEY",lineNumberFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("SRC_LINE_REC_KEY",lineNumberFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("ORI_REC_KEY",lineNumberFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("ACC_REC_KEY",lineNumberFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("STK_REC_KEY",lineNumberFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("LINE_NO",lineNumberFormattingRenderingConvertor);
            // DEPOSIT, VIP_DISC and PTS share the amount formatter, while the quantities STK_QTY
            // and RTN_QTY use the quantity formatter.
            poslineEpbTableModel.registerRenderingConvertor("DEPOSIT",amountFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("STK_QTY",quantityFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("LIST_PRICE",unitPriceFormattingRenderingConvertor);
            // DISC_NUM is formatted with the line-number formatter, not with the amount or
            // unit-price formatter used for the neighbouring price columns.
            poslineEpbTableModel.registerRenderingConvertor("DISC_NUM",lineNumberFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("NET_PRICE",unitPriceFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("CAM_PRICE",unitPriceFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("VIP_DISC",amountFormattingRenderingConvertor);
            // LINE_TOTAL, LINE_TOTAL_AFTDISC and LINE_TOTAL_NET use the line-total formatter, and
            // LINE_TAX between them uses the line-total-tax formatter.
            poslineEpbTableModel.registerRenderingConvertor("LINE_TOTAL",lineTotalFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("LINE_TOTAL_AFTDISC",lineTotalFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("LINE_TAX",lineTotalTaxFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("LINE_TOTAL_NET",lineTotalFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("PTS",amountFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("RTN_QTY",quantityFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("TAX_RATE",taxRateFormattingRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("CURR_RATE",currencyRateFormattingRenderingConvertor);
            // MIN_PRICE is registered only on posline, since RPOSLINE selects no MIN_PRICE column.
            poslineEpbTableModel.registerRenderingConvertor("COST_PRICE", costPriceConcealedRenderingConvertor);
            poslineEpbTableModel.registerRenderingConvertor("MIN_PRICE", minPriceConcealedRenderingConvertor);


            //--Rposline
            EpbTableModel.intrudeTableWithOnlineDataModel(rposlineTable);
            // Set up like posline, with its own online model and tool bar. The shared formatters
            // and concealed convertors are registered on it as the same instances, not rebuilt.
            final EpbTableModel rposlineEpbTableModel = (EpbTableModel) rposlineTable.getModel();
            
            registerParameters(rposlineEpbTableModel);
            rposlineEpbTableToolBar.registerEpbTableModel(rposlineEpbTableModel);
            rposlineEpbTableModel.registerRenderingConvertor("TRANS_TYPE",new SystemConstantRenderingConvertor("POSLINE","TRANS_TYPE"));
            rposlineEpbTableModel.registerRenderingConvertor("LINE_TYPE",new SystemConstantRenderingConvertor("SOLINE","LINE_TYPE"));
            // The name columns here are a subset of posline's, with no MC_NAME, APP_NAME or
            // RETURN_NAME, matching the aliases that refreshRposlineDetails selects.
            rposlineEpbTableModel.registerRenderingConvertor("UOM_ID_NAME",poslineRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("STKATTR1_NAME",poslineRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("STKATTR2_NAME",poslineRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("STKATTR3_NAME",poslineRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("STKATTR4_NAME",poslineRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("STKATTR5_NAME",poslineRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("EMP_NAME",poslineRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("SHOP_NAME",poslineRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("STORE_NAME",poslineRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("DOC_DATE",dateFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("REC_KEY",lineNumberFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("ACC_REC_KEY",lineNumberFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("STK_REC_KEY",lineNumberFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("LINE_NO",lineNumberFormattingRenderingConvertor);
            // STK_QTY uses the quantity formatter, while VIP_DISC, PTS and LINE_PTS share the
            // amount formatter. LINE_PTS is selected only from RPOSLINE.
            rposlineEpbTableModel.registerRenderingConvertor("STK_QTY",quantityFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("VIP_DISC",amountFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("PTS",amountFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("LINE_PTS",amountFormattingRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("COST_PRICE", costPriceConcealedRenderingConvertor);
            rposlineEpbTableModel.registerRenderingConvertor("TRN_COST_PRICE", costPriceConcealedRenderingConvertor);
            // The LOV button is scoped with the home charset, location and org as they stand at
            // this point. A later overWriteApplicationHomeVariable does not reapply them.
            vipId2LovButton.setCharset(applicationHomeVariable.getHomeCharset());
            vipId2LovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            vipId2LovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
           
     
            // This call must stay after initComponents. Otherwise the fixed title set there would
            // replace the one built from the home variable.
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
            // bindingGroup is created and bound in initComponents, so this call can only run after
            // it.
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, bindingGroup);
            // customizeUI catches its own errors, so a failed privilege check does not stop
            // setupListeners, the UI properties or the hot key below.
            customizeUI();
            setupListeners();
   // Applied for the home user id that preInit stored, after customizeUI has run.
   EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);

            // The hot key and the query button both end in doQueryButtonActionPerformed, so they
            // share one path.
            EpbFunctionProvider.provideQueryHotKey(this, mainPanel, queryButton, new QueryHotKeyExecutor() {
                @Override
                public void executeQuery() {
                    // doQueryButtonActionPerformed catches everything it raises, so no exception
                    // from a query reaches the hot-key code.
                    doQueryButtonActionPerformed();
                }
            });
        } catch (Throwable throwable) {
            // postInit reports and swallows every Throwable, so the constructor always returns. A
            // failure partway through leaves the later steps undone, such as customizeUI, the LOV
            // scope or the query hot key.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Gives a table model the home app code, charset, location, org and user as named parameters.
     * The values are taken once, when postInit calls this. A failure stops the remaining
     * registrations for this model only; it is reported here and postInit carries on.
     */
    private void registerParameters(EpbTableModel epbTableModel) {
        try {
            // When postInit calls this, APP_CODE is POSVIPA, because preInit overwrote the home
            // app code with getAppCode before the models existed.
            epbTableModel.registerParameter("APP_CODE", applicationHomeVariable.getHomeAppCode());
            epbTableModel.registerParameter("CHARSET", applicationHomeVariable.getHomeCharset());
            epbTableModel.registerParameter("LOC_ID", applicationHomeVariable.getHomeLocId());
            epbTableModel.registerParameter("ORG_ID", applicationHomeVariable.getHomeOrgId());
            epbTableModel.registerParameter("USER_ID", applicationHomeVariable.getHomeUserId());
        } catch (Throwable throwable) {
            // Logged at the level EpbGlobalSetting supplies and then shown to the user. Every
            // catch in this class follows these same two steps.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void postSetParameters() {
    }

    /**
     * Adjusts the two split panes and the two privilege-gated note controls. postInit calls it
     * after all three models are installed.
     */
    private void customizeUI() {
        try {
            // Both split panes get the same treatment, the outer one holding the search strip and
            // the inner one splitting details and notes from the line tables.
            EpbApplicationUtility.customizeSplitPane(splitPane);
            EpbApplicationUtility.customizeSplitPane(subSplitPane);
            // Both privilege checks use "POSVIP", not this frame's app code. Submit starts
            // disabled in initComponents, so it stays disabled if this check throws.
            boolean canNewN = EpbApplicationUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), "POSVIP", "NEWSN");
            // The privilege result is applied directly. Without NEWSN the button stays disabled,
            // and since this button is the only caller of doSubmitButtonActionPerformed, no note
            // can be added.
            pbSubmitButton.setEnabled(canNewN);
            
            // Checked separately from NEWSN, so a user can hold export without being able to add
            // notes, or the reverse.
            boolean canExpN = EpbApplicationUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), "POSVIP", "EXPORTSN");
            // The export button is only ever hidden here. When the privilege is granted its
            // visibility is left as the tool bar set it. Only the note table's export button is
            // affected.
            if (!canExpN) {
                posVipNoteEpbTableToolBar.exportButton.setVisible(canExpN);
            }

        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void setupListeners() {
    }

    /**
     * Builds one POS_VIP_MAS lookup from the two search fields, not from the read-only detail
     * fields, and returns the bean from getSingleEntityBeanResult or null.
     */
    private PosVipMas getPosVipMas() {
        try {
            String vipId = vipId2TextField.getText();
            String cardNo = cardNo2TextField.getText();
            // Returns null without querying when both search fields are empty. A field holding
            // only spaces does not count as empty and is bound as typed.
            if ((vipId == null || "".equals(vipId)) && (cardNo == null || "".equals(cardNo))) {
                return null;
            }
            // All three org placeholders take this same home org. If it is null, those three
            // comparisons match no row under SQL null rules, leaving only rows whose ORG_ID is
            // null or empty.
            String orgId = applicationHomeVariable.getHomeOrgId();
            // user input is passed as bound parameters of the query
            List<Object> queryParameters = new ArrayList<Object>();
            // The three org ids bind, in order, to the three placeholders in the org filter below.
            // The VIP id and card number are added after them, in the same order as their SQL
            // fragments, so list order and fragment order must stay in step. Example: with both
            // search fields filled there are five parameters: org, org, org, VIP id, card number.
            queryParameters.add(orgId);
            queryParameters.add(orgId);
            queryParameters.add(orgId);
            String vipfindstring = "";
            // Uses the same emptiness test as the early return. A filled field adds both its SQL
            // fragment and its value, so the two always grow together.
            if (!(vipId == null || "".equals(vipId))) {
                vipfindstring = " AND VIP_ID = ?";
                queryParameters.add(vipId);
            }
            String cardNofindString = "";
            if (!(cardNo == null || "".equals(cardNo))) {
                cardNofindString = " AND CARD_NO = ?";
                // Example: with only a card number, the list is org, org, org, card number, and
                // the SQL ends in AND CARD_NO = ?, giving four placeholders for four values.
                queryParameters.add(cardNo);
            }
            // A row passes the org filter when its ORG_ID is null or empty, equals the home org,
            // equals the MAS_ORG_ID that EP_ORG lists for the home org, or when POS_VIP_MAS_ORG
            // links the VIP to the home org. With both search fields filled the two conditions are
            // ANDed, so the VIP id and card number must belong to the same record.
            return (PosVipMas) EpbApplicationUtility.getSingleEntityBeanResult(
                    PosVipMas.class, "SELECT * FROM POS_VIP_MAS WHERE (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? "
                    + "OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)"
                    + "OR EXISTS (SELECT 1 FROM POS_VIP_MAS_ORG WHERE VIP_ID = POS_VIP_MAS.VIP_ID AND ORG_ID = ?)) " + vipfindstring+cardNofindString, queryParameters);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // On any failure the error is shown here and null comes back. The caller then treats a
            // failed lookup the same as no match and clears the form.
            return null;
        }
    }

    /**
     * Loads the VIP selected by the search fields into the read-only display fields and reloads
     * all three tables.
     */
    public void doQueryButtonActionPerformed() {
        try {
            // getPosVipMas reports its own errors and returns null. A failed lookup therefore
            // shows one message here and then takes the clearing branch below.
            PosVipMas posVipMas = getPosVipMas();
            if (posVipMas==null) {
                // No match, empty search fields and a failed lookup all land here and clear the
                // form. The expiry date picker is set to today, not cleared. classNameTextField is
                // not set directly; the binding from classIdTextField updates it.
                vipIdTextField.setText(null);
                cardNoTextField.setText(null);
                classIdTextField.setText(null);
                expireDateDatePicker.setDate(new Date());
                nameTextField.setText(null);
                genderComboBox.setSelectedItem(null);
                yearTextField.setText(null);
                monthTextField.setText(null);
                dayTextField.setText(null);
                vipPhone1TextField.setText(null);
                vipPhone2TextField.setText(null);
                emailAddrTextField.setText(null);
                address1TextField.setText(null);
                address2TextField.setText(null);
                
            // The models are read back from the tables and cast. If a table did not hold an
            // EpbTableModel, the ClassCastException would be caught below and the tables would not
            // be cleared.
            EpbTableModel poslineEpbTableModel = (EpbTableModel) poslineTable.getModel();
            EpbTableModel posVipNoteEpbTableModel = (EpbTableModel) posVipNoteTable.getModel();
            EpbTableModel rposlineEpbTableModel = (EpbTableModel) rposlineTable.getModel();
            // All three tables are emptied here directly, because the refresh methods, which clear
            // their own tables, are not called on this branch.
            poslineEpbTableModel.cleanUp();
            posVipNoteEpbTableModel.cleanUp();
            rposlineEpbTableModel.cleanUp();
                
                
            } else {
            // vipIdTextField must be filled before the refresh calls below, because each of them
            // reads the VIP id from it rather than from the search fields. A search by card number
            // alone therefore still loads lines by the found VIP id.
            vipIdTextField.setText(posVipMas.getVipId());
            cardNoTextField.setText(posVipMas.getCardNo());
            classIdTextField.setText(posVipMas.getClassId());
            // A null expiry date from the record is passed straight to the picker, unlike the
            // no-match branch, which sets today's date.
            expireDateDatePicker.setDate(posVipMas.getExpireDate());
            nameTextField.setText(posVipMas.getName());
            // The gender is passed to the combo box as its toString text. A null gender selects
            // null instead of calling toString on null.
            genderComboBox.setSelectedItem(posVipMas.getGender() == null ? null : posVipMas.getGender().toString());
            // Birth year, month and day are three separate text values from the bean, each shown
            // in its own field as stored.
            yearTextField.setText(posVipMas.getDobYear());
            monthTextField.setText(posVipMas.getDobMonth());
            dayTextField.setText(posVipMas.getDobDay());
            vipPhone1TextField.setText(posVipMas.getVipPhone1());
            vipPhone2TextField.setText(posVipMas.getVipPhone2());
            emailAddrTextField.setText(posVipMas.getEmailAddr());
            address1TextField.setText(posVipMas.getAddress1());
            address2TextField.setText(posVipMas.getAddress2());
            
            
            // Each refresh clears its own table and catches its own errors, so one failing query
            // leaves the other two tables loaded.
            refreshPoslineDetails();
            refreshPosVipNoteDetails();
            refreshRposlineDetails();
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Clears the table before checking the VIP id, so an empty id leaves it empty instead of
     * showing the previous VIP's lines. Rows are filtered on VIP_ID and ordered by REC_KEY.
     */
    private void refreshPoslineDetails() {
        try {
            // Reads whatever model the table holds now, which postInit set to an online
            // EpbTableModel.
            EpbTableModel poslineEpbTableModel = (EpbTableModel) poslineTable.getModel();
            //Reset poslineEpbTableModel
            poslineEpbTableModel.cleanUp();
            //Query posline
            String vipId = vipIdTextField.getText();
            // vipIdTextField is set only by doQueryButtonActionPerformed, so this reads the VIP
            // from the last lookup, whether it matched or cleared the form.
            if (vipId == null || "".equals(vipId)) {
                return;
            }
            // Each "X AS X_NAME" column duplicates an id column so that the name convertor
            // registered in postInit under X_NAME can render it while the raw id column stays as
            // is. The aliases here and the keys there must stay in step.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                    "POSLINE",
                    new String[]{"VIP_ID", "DOC_ID", "DOC_DATE", "SHOP_ID", "SHOP_ID AS SHOP_NAME", "POS_NO", "TAX_FLG", "TAX_ID", "TAX_RATE", "CURR_ID", "CURR_RATE",
                        "LINE_NO", "TRANS_TYPE", "REF_NO", "DEPOSIT_TYPE", "DEPOSIT_REF", "EMP_ID1", "EMP_ID1 AS EMP_NAME1", "EMP_ID2", "EMP_ID2 AS EMP_NAME2",
                        "LINE_TYPE", "PLU_ID", "STK_ID", "NAME", "MODEL", "STK_QTY", "UOM_ID", "UOM_ID AS UOM_ID_NAME", "LIST_PRICE", "DISC_CHR", "DISC_NUM", "DISC_TYPE", "DISC_ID",
                        "DISC_NAME", "NET_PRICE", "CAM_PRICE", "COST_PRICE", "MIN_PRICE", "STORE_ID", "STORE_ID AS STORE_NAME", "STKATTR1_ID", "STKATTR1" , "STKATTR1 AS STKATTR1_NAME", 
                        "STKATTR2_ID", "STKATTR2" , "STKATTR2 AS STKATTR2_NAME", "STKATTR3_ID", "STKATTR3" , "STKATTR3 AS STKATTR3_NAME", "STKATTR4_ID", "STKATTR4" , "STKATTR4 AS STKATTR4_NAME", 
                        "STKATTR5_ID", "STKATTR5", "STKATTR5 AS STKATTR5_NAME", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID", "MC_ID", "MC_ID AS MC_NAME", "SUB_MC_ID", 
                        "SUB_MC_REMARK", "VIP_DISC", "VIP_DISC_FLG", "CASH_CARRY_FLG", "LINE_TAX", "LINE_TOTAL", "LINE_TOTAL_AFTDISC", "LINE_TOTAL_NET", "DEPOSIT", "HEAD_FLG", 
                        "HEADDISC_MC_ID", "PTS", "RTN_QTY", "RETURN_ID", "RETURN_ID AS RETURN_NAME", "REF1", "REF2", "REF3", "REF4", "REMARK", "SRC_CODE", "SRC_CODE AS APP_NAME", 
                        "SRC_DOC_ID", "SRC_LINE_REC_KEY", "SRC_LOC_ID", "SRC_REC_KEY", "STK_REC_KEY", "ACC_REC_KEY", "TAX_REF_NO", "TAX_INV_NO", "INV_DATE", "INVMOVE_ID", 
                        "INVMOVE_ID AS INVMOVE_NAME", "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", "MAIN_REC_KEY", "MAS_REC_KEY", 
                        "ORI_REC_KEY", "REC_KEY", "TIME_STAMP", "LOC_ID", "ORG_ID"},
                    new String[]{"VIP_ID"}, new String[]{"="}, new Object[]{vipId}, null, null,
                    new String[]{"REC_KEY"},
                    new boolean[]{true});
            // cleanUp has already run, so a failing query leaves the table empty rather than
            // showing another VIP's lines.
            poslineEpbTableModel.query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Same pattern as refreshPoslineDetails, for POS_VIP_NOTE: clear first, and skip the query
     * when no VIP is shown. doSubmitButtonActionPerformed also calls this after a note is stored.
     */
    private void refreshPosVipNoteDetails() {
        try {
            // This model is the offline EpbTableModel that postInit installed, unlike the online
            // models of the two line tables.
            EpbTableModel posVipNoteEpbTableModel = (EpbTableModel) posVipNoteTable.getModel();
            //Reset posVipNoteEpbTableModel
            posVipNoteEpbTableModel.cleanUp();
            //Query PosVipNote
            String vipId = vipIdTextField.getText();
            // Also reached after a submit, where doSubmitButtonActionPerformed has already checked
            // that vipIdTextField is not empty.
            if (vipId == null || "".equals(vipId)) {
                return;
            }
            // Eight columns are selected, and the note table has convertors only for CREATE_DATE,
            // LASTUPDATE and REC_KEY among them.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                    "POS_VIP_NOTE",
                    new String[]{"VIP_ID", "REMARK", "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", "REC_KEY", "TIME_STAMP"},
                    new String[]{"VIP_ID"}, new String[]{"="}, new Object[]{vipId}, null, null,
                    new String[]{"REC_KEY"},
                    new boolean[]{true});
            // This re-query is how a newly submitted note appears in the table, after
            // doSubmitButtonActionPerformed has stored it.
            posVipNoteEpbTableModel.query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Same pattern again, for RPOSLINE. Its column set differs from POSLINE: it has a single
     * EMP_NAME, LINE_PTS and TRN_COST_PRICE, and no discount, tax or source columns. So only the
     * convertors registered for rposline apply.
     */
    private void refreshRposlineDetails() {
        try {
            // Follows the same clear, check and query steps as the other two refresh methods.
            EpbTableModel rposlineEpbTableModel = (EpbTableModel) rposlineTable.getModel();
            //Reset rposlineEpbTableModel
            rposlineEpbTableModel.cleanUp();
            //Query rposline
            String vipId = vipIdTextField.getText();
            if (vipId == null || "".equals(vipId)) {
                return;
            }
            // Filtered on the same VIP_ID and sorted on REC_KEY like the other two tables. The
            // column list must keep the aliases that rposline's convertors are registered under.
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                    "RPOSLINE",
                    new String[]{"VIP_ID", "DOC_ID", "DOC_DATE", "SHOP_ID", "SHOP_ID AS SHOP_NAME", "POS_NO", "LINE_NO", "TRANS_TYPE", "REF_NO", "EMP_ID", "EMP_ID AS EMP_NAME",
                     "LINE_TYPE", "PLU_ID", "STK_ID", "NAME", "MODEL", "STK_QTY", "UOM_ID", "UOM_ID AS UOM_ID_NAME", "COST_PRICE", "TRN_COST_PRICE", 
                     "STORE_ID", "STORE_ID AS STORE_NAME", "STKATTR1_ID", "STKATTR1" , "STKATTR1 AS STKATTR1_NAME", 
                     "STKATTR2_ID", "STKATTR2" , "STKATTR2 AS STKATTR2_NAME", "STKATTR3_ID", "STKATTR3" , "STKATTR3 AS STKATTR3_NAME", "STKATTR4_ID", "STKATTR4" , "STKATTR4 AS STKATTR4_NAME", 
                     "STKATTR5_ID", "STKATTR5", "STKATTR5 AS STKATTR5_NAME","BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID",
                     "VIP_DISC", "PTS", "LINE_PTS", "REF1", "REF2", "REF3", "REF4", "REMARK", "ACC_REC_KEY", "STK_REC_KEY", "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", 
                     "MAIN_REC_KEY", "MAS_REC_KEY", "REC_KEY", "TIME_STAMP", "LOC_ID", "ORG_ID"},
                    new String[]{"VIP_ID"}, new String[]{"="}, new Object[]{vipId}, null, null,
                    new String[]{"REC_KEY"},
                    new boolean[]{true});
            rposlineEpbTableModel.query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Adds a note for the VIP on display, not the one in the search fields. Nothing happens unless
     * both the VIP id and the remark are non-empty; a remark of only spaces passes.
     */
    private void doSubmitButtonActionPerformed() {
        try {
            // The VIP id comes from the detail field. A VIP id typed into the search field but not
            // yet queried is therefore ignored.
            String vipId = vipIdTextField.getText();
            String remark = remarkTextArea.getText();
            // Example: with a VIP shown but the remark area empty, the method returns at once and
            // the user sees no message.
            if (vipId == null || "".equals(vipId) || remark == null || "".equals(remark)) {
                return;
            }
            //Create posVipNote instance
            PosVipNote posVipNote = new PosVipNote();
            // The record key starts null; the server assigns it, and it is copied back from the
            // return value after the insert.
            posVipNote.setRecKey(null);
            posVipNote.setVipId(vipId);
            posVipNote.setRemark(remark);
            // The create date is taken from this client's clock at the moment Submit is pressed.
            posVipNote.setCreateDate(new Date());
            // The creating user is the home user id, the same one that the insert call below
            // passes.
            posVipNote.setCreateUserId(applicationHomeVariable.getHomeUserId());
            // A new note carries no last-update date or user; both stay null until something
            // updates it.
            posVipNote.setLastupdate(null);
            posVipNote.setLastupdateUserId(null);
            //Create uploadDataList
            List<UploadData> uploadDataList = UploadDataFormatter.format(posVipNote);
            //Call insert web service
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeInsert(applicationHomeVariable.getHomeCharset(), EpbSharedObjects.getSiteNum(), applicationHomeVariable.getHomeUserId(), uploadDataList);
            // On any message other than "OK", the server's reply is shown and the remark text is
            // left in place so it can be submitted again.
            if (!returnValueManager.getMsgID().equals("OK")) {
                // The message shown is built from the whole return value, so the user sees the
                // server's own reply text.
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            //Update posVipNote instance by returnValueManager values
            posVipNote.setRecKey(new BigDecimal(returnValueManager.getRecKey()));
            posVipNote.setTimeStamp(returnValueManager.getTimestamp());
            //Persist posVipNote
            EpbApplicationUtility.persistEntityBeanWithRecKey(Arrays.asList(posVipNote));
            // The remark is cleared only after the insert and the local persist have both
            // succeeded.
            remarkTextArea.setText(null);
            //Refresh posVipNote
            refreshPosVipNoteDetails();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Opens POSVIP for the displayed VIP with EDIT set to true, then re-runs the query. The
     * re-query reads the search fields, not vipIdTextField, so it shows whatever record those
     * fields now select.
     */
    private void doEditButtonActionPerformed() {
        try {
            String vipId = vipIdTextField.getText();
            // Nothing happens until a VIP has been loaded into the detail fields.
            if (vipId == null || "".equals(vipId)) {
                return;
            }
            Map<String, Object> parameters = new HashMap<String, Object>();
            // POSVIP receives the displayed VIP id under the key VIP_ID.
            parameters.put("VIP_ID", vipId);
            // EDIT is passed as a Boolean true, not as the text "true".
            parameters.put("EDIT", true);
            EpbApplicationUtility.callEpbApplication("POSVIP", parameters);
            // The re-query runs as soon as callEpbApplication returns, and reports its own errors.
            doQueryButtonActionPerformed();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    /**
     * Field initializers run before any constructor body, so this object already exists when
     * preInit writes into it. It is final. preInit and overWriteApplicationHomeVariable copy
     * values into it instead of replacing it, and the ConcealedRenderingConvertor instances built
     * in postInit hold this same object.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Filled by setParameters. It is final, so the map is never replaced, only added to.
     */
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    private final Map<String, Object> outputMap = new HashMap<String, Object>();
    /**
     * One instance serves every name column in both line tables.
     */
    private final PoslineRenderingConvertor poslineRenderingConvertor = new PoslineRenderingConvertor();

    /**
     * Without a home variable, the session values from EpbSharedObjects are used.
     */
    public POSVIPA() {
        this(null);
    }

    /**
     * Order matters here. preInit fills the home variable that postInit reads, and initComponents
     * must create the tables, tool bars and LOV button before postInit registers models and
     * convertors on them. Running postInit earlier would dereference components that are still
     * null.
     */
    public POSVIPA(ApplicationHomeVariable applicationHomeVariable) {
        preInit(applicationHomeVariable);
        initComponents();
        postInit();
    }

    /**
     * Returns the held object itself. Changes made through it reach later reads such as the org in
     * getPosVipMas and the user and charset of a note submit, but not the values handed to the
     * table models and the LOV button in postInit.
     */
    public ApplicationHomeVariable getApplicationHomeVariable() {
        return applicationHomeVariable;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Created first so that the class-name binding further down can be added to it before bind
        // is called at the end.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        componentBindingSource = new com.bririren.pst.entity.PosVipMas();
        mainPanel = new javax.swing.JPanel();
        splitPane = new javax.swing.JSplitPane();
        scrollPane = new javax.swing.JScrollPane();
        upperPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        queryButton = new javax.swing.JButton();
        dualLabel2 = new javax.swing.JLabel();
        vipId2Label = new javax.swing.JLabel();
        vipId2TextField = new javax.swing.JTextField();
        cardNo2Label = new javax.swing.JLabel();
        cardNo2TextField = new javax.swing.JTextField();
        // Created here but only scoped by charset, location and org in postInit.
        vipId2LovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        subSplitPane = new javax.swing.JSplitPane();
        upperPanel1 = new javax.swing.JPanel();
        vipinfoPanel = new javax.swing.JPanel();
        vipIdLabel = new javax.swing.JLabel();
        vipIdTextField = new javax.swing.JTextField();
        cardNoLabel = new javax.swing.JLabel();
        cardNoTextField = new javax.swing.JTextField();
        classIdLabel = new javax.swing.JLabel();
        classIdTextField = new javax.swing.JTextField();
        classNameTextField = new javax.swing.JTextField();
        expireDateDatePicker = new org.jdesktop.swingx.JXDatePicker();
        expireDateLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        nameTextField = new javax.swing.JTextField();
        genderLabel = new javax.swing.JLabel();
        genderComboBox = new com.solrolin.epbsct.ui.GeneralSystemConstantComboBox();
        dobYearLabel = new javax.swing.JLabel();
        yearTextField = new javax.swing.JTextField();
        monthTextField = new javax.swing.JTextField();
        dayTextField = new javax.swing.JTextField();
        vipPhone1Label = new javax.swing.JLabel();
        vipPhone1TextField = new javax.swing.JTextField();
        vipPhone2Label = new javax.swing.JLabel();
        vipPhone2TextField = new javax.swing.JTextField();
        emailAddrTextField = new javax.swing.JTextField();
        emailAddrLabel = new javax.swing.JLabel();
        address1Label = new javax.swing.JLabel();
        address1TextField = new javax.swing.JTextField();
        address2Label = new javax.swing.JLabel();
        address2TextField = new javax.swing.JTextField();
        pbEditButton = new javax.swing.JButton();
        posVipNoteEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        posVipNoteTableScrollPane = new javax.swing.JScrollPane();
        posVipNoteTable = new javax.swing.JTable();
        noteLabel = new javax.swing.JLabel();
        remarkScrollPane = new javax.swing.JScrollPane();
        remarkTextArea = new javax.swing.JTextArea();
        remarkLabel = new javax.swing.JLabel();
        pbSubmitButton = new javax.swing.JButton();
        tabbedPane = new javax.swing.JTabbedPane();
        poslinePanel = new javax.swing.JPanel();
        poslineEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        poslinetScrollPane = new javax.swing.JScrollPane();
        poslineTable = new javax.swing.JTable();
        rposlinePanel = new javax.swing.JPanel();
        rposlineEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        rposlinetScrollPane = new javax.swing.JScrollPane();
        rposlineTable = new javax.swing.JTable();

        // The frame can be closed, iconified and maximized within its desktop pane.
        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("POSVIPA"); // NOI18N
        setName("SALETYPE"); // NOI18N

        mainPanel.setPreferredSize(new java.awt.Dimension(800, 620));

        splitPane.setBorder(null);
        splitPane.setDividerLocation(37);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        scrollPane.setBorder(null);
        // The search strip never scrolls vertically, only horizontally when the frame is narrowed.
        scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        upperPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        upperPanel.setName("upperPanel"); // NOI18N
        upperPanel.setPreferredSize(new java.awt.Dimension(780, 36));

        dualLabel1.setName("dualLabel1"); // NOI18N

        queryButton.setFont(new java.awt.Font("Arial", 1, 12)); // NOI18N
        // The icon is loaded from the classpath during construction. initComponents has no catch,
        // so a missing resource makes the constructor throw instead of being reported like
        // postInit's errors.
        queryButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posvipa/ui/resources/query.gif"))); // NOI18N
        queryButton.setToolTipText("Query");
        queryButton.setMaximumSize(new java.awt.Dimension(23, 23));
        queryButton.setMinimumSize(new java.awt.Dimension(23, 23));
        queryButton.setName("queryButton"); // NOI18N
        queryButton.setPreferredSize(new java.awt.Dimension(23, 23));
        // Delegates to queryButtonActionPerformed, which in turn calls
        // doQueryButtonActionPerformed.
        queryButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                queryButtonActionPerformed(evt);
            }
        });

        dualLabel2.setName("dualLabel2"); // NOI18N

        vipId2Label.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        vipId2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        vipId2Label.setText("Vip Id:");
        vipId2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        vipId2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        vipId2Label.setName("vipId2Label"); // NOI18N
        vipId2Label.setPreferredSize(new java.awt.Dimension(120, 23));

        vipId2TextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        vipId2TextField.setName("vipId2TextField"); // NOI18N
        // This preferred width is replaced by the fixed 120 that the group layout below gives the
        // field.
        vipId2TextField.setPreferredSize(new java.awt.Dimension(6, 23));

        cardNo2Label.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        cardNo2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cardNo2Label.setText("Card No:");
        cardNo2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        cardNo2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        cardNo2Label.setName("posTypeLabel"); // NOI18N
        cardNo2Label.setPreferredSize(new java.awt.Dimension(120, 23));

        cardNo2TextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        cardNo2TextField.setName("uomIdTextField"); // NOI18N
        cardNo2TextField.setPreferredSize(new java.awt.Dimension(80, 23));

        vipId2LovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/app/posvipa/ui/resources/zoom.png"))); // NOI18N
        // The LOV is identified as POSVIPMAS; postInit later narrows it to the home charset,
        // location and org.
        vipId2LovButton.setSpecifiedLovId("POSVIPMAS");
        // A value picked in this LOV is written into the VIP id search field.
        vipId2LovButton.setTextFieldForValueAtPosition1(vipId2TextField);

        // The search strip is a single row: VIP id label, field, LOV button, query button, then
        // the card number label and field. dualLabel1 and dualLabel2 span the full width above and
        // below that row.
        javax.swing.GroupLayout upperPanelLayout = new javax.swing.GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        upperPanelLayout.setHorizontalGroup(
            upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(vipId2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 81, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(vipId2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(vipId2LovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(1, 1, 1)
                .addComponent(queryButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(cardNo2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cardNo2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(290, Short.MAX_VALUE))
            .addComponent(dualLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
            .addComponent(dualLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 796, Short.MAX_VALUE)
        );
        upperPanelLayout.setVerticalGroup(
            upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(vipId2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipId2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipId2LovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(queryButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cardNo2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cardNo2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2))
        );

        // The search strip sits in a scroll pane, so narrowing the frame scrolls it rather than
        // squeezing its fields.
        scrollPane.setViewportView(upperPanel);

        splitPane.setTopComponent(scrollPane);

        subSplitPane.setBorder(null);
        // The inner split puts the detail and note panel above the tabbed line tables.
        subSplitPane.setDividerLocation(316);
        subSplitPane.setDividerSize(4);
        subSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        subSplitPane.setPreferredSize(new java.awt.Dimension(790, 502));

        upperPanel1.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        upperPanel1.setName("upperPanel"); // NOI18N
        upperPanel1.setPreferredSize(new java.awt.Dimension(799, 337));

        vipinfoPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder());

        vipIdLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        vipIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        vipIdLabel.setText("Vip ID:");
        vipIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        vipIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        vipIdLabel.setName("vipIdLabel"); // NOI18N
        vipIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // The detail fields are read-only to the user; doQueryButtonActionPerformed fills them.
        vipIdTextField.setEditable(false);
        vipIdTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        vipIdTextField.setName("nameTextField"); // NOI18N

        cardNoLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        cardNoLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cardNoLabel.setText("Card No:");
        cardNoLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        cardNoLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        cardNoLabel.setName("nameLabel"); // NOI18N
        cardNoLabel.setPreferredSize(new java.awt.Dimension(120, 23));
        cardNoLabel.setRequestFocusEnabled(false);

        cardNoTextField.setEditable(false);
        cardNoTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        cardNoTextField.setName("nameTextField"); // NOI18N

        classIdLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        classIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        classIdLabel.setText("Class ID:");
        classIdLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        classIdLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        classIdLabel.setName("sortNumLabel"); // NOI18N
        classIdLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        classIdTextField.setEditable(false);
        classIdTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        classIdTextField.setName("sortNumTextField"); // NOI18N

        classNameTextField.setEditable(false);
        classNameTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        classNameTextField.setName("nameTextField"); // NOI18N

        // classNameTextField is derived from classIdTextField through this binding and its
        // post-query converter, so code only ever sets the class id.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, classIdTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), classNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.PosVipClass_ClassName));
        bindingGroup.addBinding(binding);

        // The picker is not editable, so the expiry date changes only through
        // doQueryButtonActionPerformed.
        expireDateDatePicker.setEditable(false);
        expireDateDatePicker.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        expireDateDatePicker.setName("creasteDateDatePicker"); // NOI18N
        expireDateDatePicker.setPreferredSize(new java.awt.Dimension(150, 23));

        expireDateLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        expireDateLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        expireDateLabel.setText("Expire Date:");
        expireDateLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        expireDateLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        expireDateLabel.setName("sortNumLabel"); // NOI18N
        expireDateLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        nameLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        nameLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        nameLabel.setText("Name:");
        nameLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        nameLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        nameLabel.setName("nameLabel"); // NOI18N
        nameLabel.setPreferredSize(new java.awt.Dimension(120, 23));
        nameLabel.setRequestFocusEnabled(false);

        nameTextField.setEditable(false);
        nameTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        nameTextField.setName("nameTextField"); // NOI18N

        genderLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        genderLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        genderLabel.setText("Gender:");
        genderLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        genderLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        genderLabel.setName("sortNumLabel"); // NOI18N
        genderLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Disabled, so the user cannot change the selection. It is pointed at table POS_VIP_MAS,
        // column GENDER.
        genderComboBox.setEnabled(false);
        genderComboBox.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        genderComboBox.setSpecifiedColName("GENDER");
        genderComboBox.setSpecifiedTableName("POS_VIP_MAS");

        dobYearLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        dobYearLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        dobYearLabel.setText("DOB Year:");
        dobYearLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        dobYearLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        dobYearLabel.setName("nameLabel"); // NOI18N
        dobYearLabel.setPreferredSize(new java.awt.Dimension(120, 23));
        dobYearLabel.setRequestFocusEnabled(false);

        yearTextField.setEditable(false);
        yearTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        yearTextField.setName("nameTextField"); // NOI18N

        monthTextField.setEditable(false);
        monthTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        monthTextField.setName("nameTextField"); // NOI18N

        dayTextField.setEditable(false);
        dayTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        dayTextField.setName("nameTextField"); // NOI18N

        vipPhone1Label.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        vipPhone1Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        vipPhone1Label.setText("Vip Phone1:");
        vipPhone1Label.setMaximumSize(new java.awt.Dimension(120, 23));
        vipPhone1Label.setMinimumSize(new java.awt.Dimension(120, 23));
        vipPhone1Label.setName("nameLabel"); // NOI18N
        vipPhone1Label.setPreferredSize(new java.awt.Dimension(120, 23));
        vipPhone1Label.setRequestFocusEnabled(false);

        vipPhone1TextField.setEditable(false);
        vipPhone1TextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        vipPhone1TextField.setName("nameTextField"); // NOI18N

        vipPhone2Label.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        vipPhone2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        vipPhone2Label.setText("Vip Phone2:");
        vipPhone2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        vipPhone2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        vipPhone2Label.setName("nameLabel"); // NOI18N
        vipPhone2Label.setPreferredSize(new java.awt.Dimension(120, 23));
        vipPhone2Label.setRequestFocusEnabled(false);

        vipPhone2TextField.setEditable(false);
        vipPhone2TextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        vipPhone2TextField.setName("nameTextField"); // NOI18N

        emailAddrTextField.setEditable(false);
        emailAddrTextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        emailAddrTextField.setName("sortNumTextField"); // NOI18N

        emailAddrLabel.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        emailAddrLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        emailAddrLabel.setText("Email Addr:");
        emailAddrLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        emailAddrLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        emailAddrLabel.setName("sortNumLabel"); // NOI18N
        emailAddrLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        address1Label.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        address1Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        address1Label.setText("Address1:");
        address1Label.setMaximumSize(new java.awt.Dimension(120, 23));
        address1Label.setMinimumSize(new java.awt.Dimension(120, 23));
        address1Label.setName("shipAddress1Label"); // NOI18N
        address1Label.setPreferredSize(new java.awt.Dimension(120, 23));

        address1TextField.setEditable(false);
        address1TextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        address1TextField.setName("shipAddress1TextField"); // NOI18N

        address2Label.setFont(new java.awt.Font("SansSerif", 1, 13)); // NOI18N
        address2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        address2Label.setText("Address2:");
        address2Label.setMaximumSize(new java.awt.Dimension(120, 23));
        address2Label.setMinimumSize(new java.awt.Dimension(120, 23));
        address2Label.setName("shipAddress3Label"); // NOI18N
        address2Label.setPreferredSize(new java.awt.Dimension(120, 23));

        address2TextField.setEditable(false);
        address2TextField.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        address2TextField.setName("shipAddress3TextField"); // NOI18N

        pbEditButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        pbEditButton.setText("Edit");
        pbEditButton.setToolTipText("");
        // Not focusable, so clicking Edit leaves keyboard focus where it was, for example in a
        // search field.
        pbEditButton.setFocusable(false);
        pbEditButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pbEditButtonActionPerformed(evt);
            }
        });

        // The fields stack in one column: VIP id with Edit, card number, class id and name, expiry
        // date, name, gender, birth year, month and day, the two phones, email and the two address
        // lines.
        javax.swing.GroupLayout vipinfoPanelLayout = new javax.swing.GroupLayout(vipinfoPanel);
        vipinfoPanel.setLayout(vipinfoPanelLayout);
        vipinfoPanelLayout.setHorizontalGroup(
            vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(vipinfoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addGroup(vipinfoPanelLayout.createSequentialGroup()
                            .addComponent(vipIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(vipIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pbEditButton, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, vipinfoPanelLayout.createSequentialGroup()
                            .addComponent(cardNoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(cardNoTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(vipinfoPanelLayout.createSequentialGroup()
                        .addComponent(expireDateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(expireDateDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, vipinfoPanelLayout.createSequentialGroup()
                            .addComponent(nameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(nameTextField))
                        .addGroup(javax.swing.GroupLayout.Alignment.LEADING, vipinfoPanelLayout.createSequentialGroup()
                            .addComponent(classIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(classIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addGap(2, 2, 2)
                            .addComponent(classNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 118, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(vipinfoPanelLayout.createSequentialGroup()
                        .addComponent(genderLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(genderComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(vipinfoPanelLayout.createSequentialGroup()
                        .addComponent(dobYearLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(yearTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(monthTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(dayTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(vipinfoPanelLayout.createSequentialGroup()
                        .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(address1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(address2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(address2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(address1TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)))
                    .addGroup(vipinfoPanelLayout.createSequentialGroup()
                        .addComponent(emailAddrLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(emailAddrTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(vipinfoPanelLayout.createSequentialGroup()
                        .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(vipPhone2Label, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(vipPhone1Label, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(vipPhone2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(vipPhone1TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(17, Short.MAX_VALUE))
        );
        vipinfoPanelLayout.setVerticalGroup(
            vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(vipinfoPanelLayout.createSequentialGroup()
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(vipIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pbEditButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cardNoLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cardNoTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(classIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(classIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(classNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(expireDateLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(expireDateDatePicker, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(nameLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(genderLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(genderComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(dobYearLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(yearTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(monthTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(dayTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(vipPhone1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipPhone1TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(vipPhone2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipPhone2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(emailAddrTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(emailAddrLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(address1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(address1TextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(vipinfoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(address2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(address2TextField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5))
        );

        // Placeholder model with no rows or columns. postInit replaces it with an EpbTableModel
        // before casting.
        posVipNoteTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        posVipNoteTableScrollPane.setViewportView(posVipNoteTable);

        noteLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        noteLabel.setText("Note");
        noteLabel.setToolTipText("Create User Id");
        noteLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        noteLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        noteLabel.setName("createUserIdLabel"); // NOI18N
        noteLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Three rows by 16 columns set only the area's preferred size; the length of the remark is
        // not limited here.
        remarkTextArea.setColumns(16);
        remarkTextArea.setFont(new java.awt.Font("SansSerif", 0, 12)); // NOI18N
        remarkTextArea.setRows(3);
        remarkScrollPane.setViewportView(remarkTextArea);

        remarkLabel.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        remarkLabel.setText("Remark");
        remarkLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        remarkLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        remarkLabel.setName("nameLabel"); // NOI18N
        remarkLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        pbSubmitButton.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        pbSubmitButton.setText("Submit");
        pbSubmitButton.setToolTipText("");
        // Starts disabled; customizeUI enables it only when the user holds the NEWSN privilege.
        pbSubmitButton.setEnabled(false);
        // Not focusable, like Edit, so pressing Submit does not take focus from the remark area.
        pbSubmitButton.setFocusable(false);
        pbSubmitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pbSubmitButtonActionPerformed(evt);
            }
        });

        // vipinfoPanel sits on the left at its preferred width. On its right, from top to bottom,
        // are the note label with the note tool bar, the note table, the remark label with Submit,
        // and the remark area.
        javax.swing.GroupLayout upperPanel1Layout = new javax.swing.GroupLayout(upperPanel1);
        upperPanel1.setLayout(upperPanel1Layout);
        upperPanel1Layout.setHorizontalGroup(
            upperPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(upperPanel1Layout.createSequentialGroup()
                .addComponent(vipinfoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(upperPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(remarkScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 435, Short.MAX_VALUE)
                    .addGroup(upperPanel1Layout.createSequentialGroup()
                        .addComponent(remarkLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 235, Short.MAX_VALUE)
                        .addComponent(pbSubmitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(posVipNoteTableScrollPane, 0, 425, Short.MAX_VALUE)
                    .addGroup(upperPanel1Layout.createSequentialGroup()
                        .addComponent(noteLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(posVipNoteEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)))
                .addGap(0, 0, 0))
        );
        // Only the note table stretches vertically; the remark area keeps its fixed height of 90.
        upperPanel1Layout.setVerticalGroup(
            upperPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(upperPanel1Layout.createSequentialGroup()
                .addGroup(upperPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(posVipNoteEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(noteLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(posVipNoteTableScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addGroup(upperPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(pbSubmitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(remarkLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(remarkScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addComponent(vipinfoPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // For a vertical split the left component is shown on top, so the detail and note panel
        // sits above the tabbed line tables.
        subSplitPane.setLeftComponent(upperPanel1);

        tabbedPane.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        tabbedPane.setFont(new java.awt.Font("SansSerif", 1, 12)); // NOI18N
        tabbedPane.setPreferredSize(new java.awt.Dimension(62, 130));

        poslinePanel.setPreferredSize(new java.awt.Dimension(14, 100));

        // Placeholder model, replaced in postInit like the note table's.
        poslineTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        poslinetScrollPane.setViewportView(poslineTable);

        javax.swing.GroupLayout poslinePanelLayout = new javax.swing.GroupLayout(poslinePanel);
        poslinePanel.setLayout(poslinePanelLayout);
        poslinePanelLayout.setHorizontalGroup(
            poslinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(poslinePanelLayout.createSequentialGroup()
                .addGroup(poslinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(poslineEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
                    .addComponent(poslinetScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 791, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        poslinePanelLayout.setVerticalGroup(
            poslinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(poslinePanelLayout.createSequentialGroup()
                .addComponent(poslineEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(poslinetScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Posline is added first and so is the tab shown at start; Rposline follows as the second
        // tab.
        tabbedPane.addTab("Posline", poslinePanel);

        rposlinePanel.setPreferredSize(new java.awt.Dimension(14, 100));

        // Placeholder model, replaced in postInit like the note table's.
        rposlineTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        rposlinetScrollPane.setViewportView(rposlineTable);

        javax.swing.GroupLayout rposlinePanelLayout = new javax.swing.GroupLayout(rposlinePanel);
        rposlinePanel.setLayout(rposlinePanelLayout);
        rposlinePanelLayout.setHorizontalGroup(
            rposlinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rposlinePanelLayout.createSequentialGroup()
                .addGroup(rposlinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(rposlineEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
                    .addComponent(rposlinetScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        rposlinePanelLayout.setVerticalGroup(
            rposlinePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(rposlinePanelLayout.createSequentialGroup()
                .addComponent(rposlineEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(rposlinetScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 225, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        tabbedPane.addTab("Rposline", rposlinePanel);

        subSplitPane.setRightComponent(tabbedPane);

        // For the outer vertical split the right component is the lower one, so the search strip
        // stays on top of everything else.
        splitPane.setRightComponent(subSplitPane);

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 790, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(splitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 649, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(splitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );

        // mainPanel fills the content pane and splitPane fills mainPanel, so resizing the frame
        // resizes the split panes.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, 649, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Runs after every binding has been added; the class-name binding has no effect until this
        // call.
        bindingGroup.bind();

        // pack sizes the frame from the layouts' preferred sizes before postInit runs.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Delegates so that the button and the query hot key share doQueryButtonActionPerformed.
     */
    private void queryButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_queryButtonActionPerformed
        doQueryButtonActionPerformed();
    }//GEN-LAST:event_queryButtonActionPerformed

    private void pbSubmitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pbSubmitButtonActionPerformed
        // This handler is the only path to doSubmitButtonActionPerformed; apart from its empty
        // checks, the gate is the enabled state that customizeUI sets.
        doSubmitButtonActionPerformed();
    }//GEN-LAST:event_pbSubmitButtonActionPerformed

    private void pbEditButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pbEditButtonActionPerformed
        // Delegates to doEditButtonActionPerformed, which does nothing until a VIP has been
        // loaded.
        doEditButtonActionPerformed();
    }//GEN-LAST:event_pbEditButtonActionPerformed
    // Variables declaration
    public javax.swing.JLabel address1Label;
    public javax.swing.JTextField address1TextField;
    public javax.swing.JLabel address2Label;
    public javax.swing.JTextField address2TextField;
    public javax.swing.JLabel cardNo2Label;
    /**
     * The search card number. getPosVipMas is the only method that reads it.
     */
    public javax.swing.JTextField cardNo2TextField;
    public javax.swing.JLabel cardNoLabel;
    public javax.swing.JTextField cardNoTextField;
    public javax.swing.JLabel classIdLabel;
    public javax.swing.JTextField classIdTextField;
    public javax.swing.JTextField classNameTextField;
    private com.bririren.pst.entity.PosVipMas componentBindingSource;
    public javax.swing.JTextField dayTextField;
    public javax.swing.JLabel dobYearLabel;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JLabel emailAddrLabel;
    public javax.swing.JTextField emailAddrTextField;
    public org.jdesktop.swingx.JXDatePicker expireDateDatePicker;
    public javax.swing.JLabel expireDateLabel;
    public com.solrolin.epbsct.ui.GeneralSystemConstantComboBox genderComboBox;
    public javax.swing.JLabel genderLabel;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JTextField monthTextField;
    public javax.swing.JLabel nameLabel;
    public javax.swing.JTextField nameTextField;
    public javax.swing.JLabel noteLabel;
    public javax.swing.JButton pbEditButton;
    public javax.swing.JButton pbSubmitButton;
    public com.solrolin.epbdtm.util.EpbTableToolBar posVipNoteEpbTableToolBar;
    /**
     * After postInit this table holds an EpbTableModel, and each method that reads it casts
     * getModel. Setting a model of another type would make those casts fail into their catches.
     */
    public javax.swing.JTable posVipNoteTable;
    public javax.swing.JScrollPane posVipNoteTableScrollPane;
    public com.solrolin.epbdtm.util.EpbTableToolBar poslineEpbTableToolBar;
    public javax.swing.JPanel poslinePanel;
    public javax.swing.JTable poslineTable;
    public javax.swing.JScrollPane poslinetScrollPane;
    public javax.swing.JButton queryButton;
    public javax.swing.JLabel remarkLabel;
    private javax.swing.JScrollPane remarkScrollPane;
    /**
     * Text of the next note. It is cleared only after a submit's insert and persist have both
     * succeeded.
     */
    public javax.swing.JTextArea remarkTextArea;
    public com.solrolin.epbdtm.util.EpbTableToolBar rposlineEpbTableToolBar;
    public javax.swing.JPanel rposlinePanel;
    public javax.swing.JTable rposlineTable;
    public javax.swing.JScrollPane rposlinetScrollPane;
    public javax.swing.JScrollPane scrollPane;
    public javax.swing.JSplitPane splitPane;
    public javax.swing.JSplitPane subSplitPane;
    public javax.swing.JTabbedPane tabbedPane;
    public javax.swing.JPanel upperPanel;
    public javax.swing.JPanel upperPanel1;
    public javax.swing.JLabel vipId2Label;
    public com.solrolin.epblovext.ui.GeneralLovButton vipId2LovButton;
    /**
     * The search VIP id, typed by the user or filled by the LOV button. Only getPosVipMas reads
     * it.
     */
    public javax.swing.JTextField vipId2TextField;
    public javax.swing.JLabel vipIdLabel;
    /**
     * The displayed VIP id, which the three refresh methods, submit and edit all read. It is
     * public, so code outside this class can change which VIP they act on.
     */
    public javax.swing.JTextField vipIdTextField;
    public javax.swing.JLabel vipPhone1Label;
    public javax.swing.JTextField vipPhone1TextField;
    public javax.swing.JLabel vipPhone2Label;
    public javax.swing.JTextField vipPhone2TextField;
    public javax.swing.JPanel vipinfoPanel;
    public javax.swing.JTextField yearTextField;
    /**
     * Holds the class id to class name binding, and postInit hands it to
     * provideScriptGenerationFunctionFor.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
