/*
 * Handles a point-of-sale payment: it holds the current sales document (samas), its payment rows
 * and the transaction type, and confirms and pushes them to the server. processDocument asks the
 * user to confirm, stamps unpaid rows and checks prepaid-card balances through a web service, then
 * pushes the samas and payments in one call. Other methods decide whether the cash drawer should
 * open, and send the drawer command through a printer helper or a serial port that stays open
 * across calls. Reports are fetched from the server and printed or previewed using app settings.
 * Several methods go through the shared instance EpbPosGloabl.epbPoslogic rather than this one.
 */
package com.solrolin.app.sapay.internal;

import com.bririren.ap.ReturnValueManager;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.Samas;
import com.bririren.pst.entity.SamasPayment;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Dimension;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.persistence.Column;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.swing.JRViewer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpbPosLogic {
    /**
     * The English texts are passed to the message lookup as default text under the keys "MSG_ID_1"
     * and "MSG_ID_2".
     */
    public final static String MSG_ID_1 = "Are you sure to pay?";
    public final static String MSG_ID_2 = "Failed to pay";
    private static final Log LOG = LogFactory.getLog(EpbPosLogic.class);
    /**
     * Supplies the organisation and location used in queries and app settings, and the cash-drawer
     * port, command and flag.
     */
    public EpbPosSetting epbPosSetting;
    public EpbStructPrint epbStructPrint;    
    public List<SamasPayment> epbSamasPaymentList;//current payments
    public Samas epbSamas;//current sales samas
    public EpbPosVip epbPosVip = new EpbPosVip();
    /**
     * Only the REFUND value changes behaviour here: it turns off the prepaid-card balance check in
     * processDocument.
     */
    public TransType currTransType;
    
    public static enum TransType{
        SALES,REFUND
    }    
            
    /**
     * Starts with an empty payment list, no samas and a SALES transaction.
     */
    public EpbPosLogic(String orgId, String locId) {       
        this.epbPosSetting = new EpbPosSetting(orgId, locId);
        this.epbStructPrint = new EpbStructPrint();
        this.epbSamasPaymentList = new ArrayList<SamasPayment>();
        this.epbSamas = null;
        this.currTransType = TransType.SALES;
    }
    
    /**
     * Resets only the per-transaction state; the setting, print structure and VIP objects are
     * kept.
     */
    public void EpbPosLogicInit() {        
        this.epbSamasPaymentList.clear();
        this.epbSamas = null;
        this.currTransType = TransType.SALES;
    }
    
    
    /**
     * Holds the page and row counters for a structured receipt print; this class only constructs
     * it and never reads it.
     */
    public class EpbStructPrint {
        /* +++++current+++++ */
        public int currentPage;/* first Page is 1 */
        public int currentPagePrintRows;
        public int currentPagePrintSaleDtlRows;
        public int currentPageSaleDtlRowsFrom;
        public int currentPageSaleDtlRowsTo;
        
        /* +++++all+++++ */
        public int totalPagesOccupied;
        public int eachPagePrintRows; 
        public int headHeadRows;
        public int headMiddleRows;
        public int headEndRows;
        public int eachSaleDtlRowsOccupied;
        public int totalSaleDtlRowsOccupied;
        public int eachPaymentRowsOccupied;
        public int totalPaymentRowsOccupied;        
        public int eachPagePrintSaleDtlRows;
        public int firstPagePrintSaleDtlRows;
        public int lastPagePrintSaleDtlRows;
        public BigDecimal currentPageQty;
        public BigDecimal currentPageGrandTotal;
        
        public int printTimes;
        
        /* +++++section+++++ */
        public String breakCmd;
        public String headHeadFlg;
        public String headMiddleFlg;
        public String headEndFlg;
    }      
    
    /**
     * Confirms payment and pushes the current samas and its payments
     * @return true if the push succeeded
     */
    public boolean processDocument(ApplicationHomeVariable applicationHomeVariable) {
        // Any failure, including a site number that cannot be parsed as an integer, ends in the
        // catch below and returns false.
        try {
            /*
             * check and get necessary data
             */
            Integer siteNum = Integer.parseInt(EpbSharedObjects.getSiteNum());
            
            // With no payments it returns false before the confirm dialog is shown.
            if (epbSamasPaymentList.isEmpty()) {
                return false;
            }
            
            /*
             * Are you sure to pay?
             */
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), "SAPAY", EpbPosLogic.class.getSimpleName(), "MSG_ID_1", MSG_ID_1, null);
            // Any answer other than Yes, including closing the dialog, cancels without changing
            // any entity.
            int answer = JOptionPane.showConfirmDialog(null, epMsg.getMsg(), "", JOptionPane.YES_NO_OPTION);
            if (answer != JOptionPane.YES_OPTION) {
                return false;
            }
            
            /*
             * entities prepare
             */
            for (SamasPayment samasPayment : this.epbSamasPaymentList) {
                // Only rows missing a pay date or pay user are stamped and card-checked, so rows
                // already paid are left as they are. If a later row fails, the rows before it keep
                // the stamps set here.
                if (samasPayment.getPayDate() == null || samasPayment.getPayUserId() == null || samasPayment.getPayUserId().length() == 0){
                    samasPayment.setPayUserId(applicationHomeVariable.getHomeUserId());
                    samasPayment.setPayDate(new Date());    
                    samasPayment.setPayStatus(new Character('Y'));
                    samasPayment.setSiteNum(siteNum);
                    
                    if(isPpCard(samasPayment.getPmId())){
                        // Asks the web service to "Check" the customer's prepaid card. The
                        // customer id comes from the shared instance's samas, which must not be
                        // null here.
                        ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeePpAction("eng",
                        		EpbSharedObjects.getSiteNum(),
                        		applicationHomeVariable.getHomeUserId(),
                        		applicationHomeVariable.getHomeOrgId(),
                        		EpbPosGloabl.epbPoslogic.epbSamas.getCustId(),
                        		"Check",
                        		applicationHomeVariable.getHomeLocId(),
                        		applicationHomeVariable.getHomeLocId(),
                        		null,null,null,null,null);
                        if(returnValueManager==null){
                            EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                            return false;
                        }else{
                            // Any message id other than "OK" is shown to the user in formatted
                            // form and stops the payment.
                            if(!"OK".equals(returnValueManager.getMsgID())){
                                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                                return false;
                            }
                            // The record key of the reply carries the card balance. For example, a
                            // receive amount of 150 against a balance of "100" compares greater,
                            // so the payment is refused. A null receive amount counts as zero. A
                            // balance that is not a number throws, which is caught below.
                            if((!EpbPosGloabl.epbPoslogic.currTransType.equals(TransType.REFUND))&& (samasPayment.getPayReceive() == null?BigDecimal.ZERO:samasPayment.getPayReceive()).compareTo(new BigDecimal(returnValueManager.getRecKey()))>0){
                                EpbSimpleMessenger.showSimpleMessage("Card balance is "+returnValueManager.getRecKey()+",Insufficient Credit Amount!");
                                return false;
                            }

                        }                        
                    }
                }
            }            
            
            /*
             * push samas and  samas payments      
             */
            List<Object> entitiesToMerge = new ArrayList<Object>();
            
            // epbSamas must be set once payments exist; if it is null the exception is caught and
            // false is returned.
            epbSamas.setSiteNum(siteNum);
            entitiesToMerge.add(epbSamas);
            entitiesToMerge.addAll(this.epbSamasPaymentList);
            
            // Every upper-cased Samas column name is on the skip list except REC_KEY and SITE_NUM,
            // so those two samas columns are the only ones left off it.
            Set<String> skippingFieldNames = this.getSkippingFieldNames();
            skippingFieldNames.remove("REC_KEY");
            skippingFieldNames.remove("SITE_NUM");
            
            String[] skippingArrays = new String[]{ };
            for (String fieldName : skippingFieldNames) {
                // The array grows by one slot for each name, and each name is prefixed with
                // "SAMAS." to match the entity's table.
                skippingArrays = Arrays.copyOf(skippingArrays, skippingArrays.length + 1);
                skippingArrays[skippingArrays.length-1] = "SAMAS." + fieldName;
            }
                        
            // The samas and all of its payments go in a single push, using the skip list built
            // above.
            Properties properties = EPBRemoteFunctionCall.customPushEntities(applicationHomeVariable.getHomeCharset(), "SAPAY", applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeUserId(), entitiesToMerge, skippingArrays);
            // Success needs both a reply and a positive reply; if either is missing, the failure
            // message is shown.
            boolean isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties) && EPBRemoteFunctionCall.isPositiveResponse(properties);
            
            if (!isPushSuccess) {
				epMsg = EpbCommonQueryUtility.getMessage(
			                                    applicationHomeVariable.getHomeCharset(),
			                                    "SAPAY",
			                                    EpbPosLogic.class.getSimpleName(),
			                                    "MSG_ID_2", MSG_ID_2, null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return false;
            } else {
                return true;
            }
            
        } catch (Throwable ex) {
            // The error is only logged here, so the caller sees a plain false without a dialog.
            EpbPosLogic.LOG.error("error processing:" + ex.getMessage(), ex);
            return false;
        }
    }
    
    /**
     * Looks up the pay method by the shared instance's organisation and the given id; it is a
     * prepaid card only when the flag is exactly 'Y'.
     */
    private boolean isPpCard (String pmId){
        PosPayMethod posPayMethod =
                (PosPayMethod) 
                EpbApplicationUtility.getSingleEntityBeanResult(PosPayMethod.class,
                "SELECT * FROM POS_PAY_METHOD WHERE ORG_ID = ? AND PM_ID = ? ",
                                Arrays.asList(new Object[]{EpbPosGloabl.epbPoslogic.epbPosSetting.orgId,pmId}));
        
        if(posPayMethod!=null && posPayMethod.getPpcardFlg()!=null && Character.valueOf('Y').equals(posPayMethod.getPpcardFlg()))
        {
            return true;
        }
        
        return false;
    }
    
    
    /**
     * from scanning document ID to get document REC KEY
     * @param scanningDocId
     * @return
     */
    public BigDecimal getSaDocRecKey(String scanningDocId) {
        try {
            if (scanningDocId == null || scanningDocId.length() == 0) {
                return null;
            }
            
            // The id is upper-cased, then the first "SAN-" is removed; for example "san-1024"
            // becomes "SAN-1024", then "1024", which gives 1024. Text that is not a number throws
            // and yields null.
            String saKey = scanningDocId.toUpperCase().replaceFirst("SAN-", "");
            return new BigDecimal(saKey);
        } catch (Throwable ex) {
            EpbPosLogic.LOG.error("error getting SA REC KEY:" + ex.getMessage(), ex);
            return null;
        }
    }    
    
    //determine whether need to open cash box
    public boolean checkIfNeedOpenDrawerOrNot(){
        try {
            // Returns true at the first payment whose pay method has the cash-box flag 'Y', so
            // later rows are not queried.
            for (int i = 0; i < this.epbSamasPaymentList.size(); i++) {
                SamasPayment samasPayment = this.epbSamasPaymentList.get(i);
                // Rows with no pay method id are skipped, not treated as cash.
                if (samasPayment.getPmId() == null || samasPayment.getPmId().length() == 0) {
                    continue;
                }
                PosPayMethod posPayMethod = (PosPayMethod) EpbApplicationUtility.getSingleEntityBeanResult(PosPayMethod.class,
                        "SELECT * FROM POS_PAY_METHOD WHERE PM_ID = ? AND ORG_ID = ?",
                        Arrays.asList(new Object[]{samasPayment.getPmId(),epbPosSetting.orgId}));
                if(posPayMethod!=null && (new Character('Y').equals(posPayMethod.getCashboxFlg()))){
                        return true;
                }
            }
            return false;
        } catch (Throwable ex) {
            // A lookup failure counts as "no drawer needed", and nothing is logged.
            return false;
        }
    }
    
    /**
     * Returns silently unless cash box is "Y" and both the port and the command are non-empty; the
     * checks run in that order.
     */
    public void openDrawer(boolean needCheck){
        try {
            if(!"Y".equals(epbPosSetting.isCashBox)){
                return;
            }
            if(epbPosSetting.cashPort==null || epbPosSetting.cashPort.equals("")){
                return;
            }
            if(epbPosSetting.cashCommand==null || epbPosSetting.cashCommand.equals("")){
                return;
            }
            // With needCheck false the drawer opens regardless of how the sale was paid.
            if(needCheck && !checkIfNeedOpenDrawerOrNot()){
                return;
            }
            // The configured command text is split by the parser before it is sent to the cash
            // port.
            EpbPosPrint epbPosPrint = new EpbPosPrint(epbPosSetting.cashPort);
            String commandSpilt = EpbPosStringParser.getSplitString(epbPosSetting.cashCommand);
            epbPosPrint.sendCommand(commandSpilt);
        } catch (Throwable ex) {
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Open drawer failed!");
        }
    }

    /**
     * An empty report name or key returns without any message.
     */
    public void printIReport(String userId, String recKey, String ireportFileName, boolean previewReport){
        try {
            if(ireportFileName==null||ireportFileName.length()==0){
                return;
            }
            if(recKey==null||recKey.length()==0){
                return;
            }
            String[] documentRecKeys = new String[1];
            documentRecKeys[0] = recKey;
            // The report is built on the server for a single document key, using the shared
            // charset and this instance's organisation and location.
            JasperPrint jasperPrint = EPBRemoteFunctionCall.pullJasperPrint(EpbSharedObjects.getCharset(), "SAPAY", epbPosSetting.orgId, epbPosSetting.locId, userId, ireportFileName, documentRecKeys);
            if(previewReport){
                // Preview opens a maximized window that is disposed when closed, and does not
                // print.
                JRViewer viewer = new JRViewer(jasperPrint);
                JFrame frame = new JFrame();
                frame.setTitle(jasperPrint.getName());
                frame.getContentPane().add(viewer);
                frame.setPreferredSize(new Dimension(800, 650));
                frame.pack();
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setLocationRelativeTo(null);
                frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
                frame.setVisible(true);
            }else{
                // The false argument prints straight to the default printer with no print dialog.
                JasperPrintManager.printReport(jasperPrint, false);
            }            
        } catch (Throwable ex) {
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("failed to print report!");
        }
         
    }
    
    /**
     * The report name and the preview switch come from the SAPAY settings PAYSLIPRPT and
     * PAYSLIPVIEW; only "Y" turns preview on.
     */
    public void printPaymentReport(String userId, BigDecimal receiptRecKey){
        try {
            String appSettingPaysliprpt = BusinessUtility.getAppSetting("SAPAY", epbPosSetting.locId, epbPosSetting.orgId, "PAYSLIPRPT");
            String appSettingPayslipview = BusinessUtility.getAppSetting("SAPAY", epbPosSetting.locId, epbPosSetting.orgId, "PAYSLIPVIEW");

            // The key is turned into text by string concatenation before it is passed on.
            EpbPosGloabl.epbPoslogic.printIReport(userId,
                    receiptRecKey + "",
                    appSettingPaysliprpt,
                    "Y".equals(appSettingPayslipview));
        } catch (Throwable ex) {
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("failed to print day end close report!");
        }
    }

    /**
     * Works like printPaymentReport, but reads the DAYCLOSERPT and DAYCLOSEVIEW settings.
     */
    public void printDayendReport(String userId, BigDecimal headRecKey){
        try {
            String appSettingDaycloserpt = BusinessUtility.getAppSetting("SAPAY", epbPosSetting.locId, epbPosSetting.orgId, "DAYCLOSERPT");
            String appSettingDaycloseview = BusinessUtility.getAppSetting("SAPAY", epbPosSetting.locId, epbPosSetting.orgId, "DAYCLOSEVIEW");

            EpbPosGloabl.epbPoslogic.printIReport(userId,
                    headRecKey + "",
                    appSettingDaycloserpt, 
                    "Y".equals(appSettingDaycloseview));
        } catch (Throwable ex) {
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("failed to print day end close report!");
        }
    }
    
    /**
     * Gets samas skipping field names
     * @return 
     */
    private Set<String> getSkippingFieldNames() {
        // Collects the @Column names of fields declared directly on Samas; fields without that
        // annotation are left out.
        Set<String> skippingFieldNames = new HashSet<String>();
        
        Field[] entityClassFields;
        try {
            entityClassFields = Samas.class.getDeclaredFields();
        } catch (SecurityException ex) {
            // If reflection is refused, the set stays empty, so processDocument passes an empty
            // skip list.
            return skippingFieldNames;
        }

        for (Field field : entityClassFields) {
            Column fieldAnnotation = field.getAnnotation(Column.class);
            if (fieldAnnotation != null) {
                String columnName = fieldAnnotation.name();
                // The names are upper-cased so that removing "REC_KEY" and "SITE_NUM" matches
                // regardless of how the annotation spells them.
                skippingFieldNames.add(columnName.toUpperCase());
            }
        }
        
        return skippingFieldNames;
    }
    
    /*
     * Open cash drawer through the printer COM port
     * */
    
    private static SerialPort serialPort = null;
    
    /**
     * Uses the same guards as openDrawer, but writes the command straight to a serial port instead
     * of going through the printer helper.
     */
    public void openDrawerWithCOMPortPrinter(boolean needCheck){
        try {
            if(!"Y".equals(epbPosSetting.isCashBox)){
                return;
            }
            if(epbPosSetting.cashPort==null || epbPosSetting.cashPort.equals("")){
                return;
            }
            if(epbPosSetting.cashCommand==null || epbPosSetting.cashCommand.equals("")){
                return;
            }
            if(needCheck && !checkIfNeedOpenDrawerOrNot()){
                return;
            }
            
            String commandSpilt = EpbPosStringParser.getSplitString(epbPosSetting.cashCommand);
            
            OutputStream ioPrint = null;
            
            // The port is static, so it is opened once for all instances and kept open for later
            // calls.
            if (serialPort==null)
            {
                try{
                
                COMPortParameters parameters = epbPosSetting.getCashCOMPortParameters();

                // The port is named by the print-port setting, while the line parameters come from
                // the cash COM settings.
                CommPortIdentifier portIdentifier = CommPortIdentifier.getPortIdentifier(epbPosSetting.printPort);

                // Waits up to 2000 ms for the port to become free; the name given is the owner the
                // port reports while it is held.
                serialPort = (SerialPort) portIdentifier.open("EPBrowser POS client - Cash Drawer", 2000);

                serialPort.notifyOnOutputEmpty(true);
                serialPort.setFlowControlMode(parameters.getFlowControl());
                serialPort.setSerialPortParams(parameters.getBaudRates(), parameters.getDataBits(),
                        parameters.getStopBits(), parameters.getParitySchema());
                }
                catch(Exception e)
                {
                    System.out.println("failed to initialize COM Port for cash drawer");
                    // A port that took no parameters is closed, so the next call opens it again.
                    if (serialPort != null) {
                        serialPort.close();
                        serialPort = null;
                    }
                    // The rethrown error reaches the outer catch, which shows the failure to the
                    // user.
                    throw e;
                }
            }            
            
            // This guard returns without writing if no port is open at this point.
            if (serialPort==null)
            {
                return;
            }
            
            ioPrint = serialPort.getOutputStream();
            
            if (ioPrint!=null)
            {
                // The command is written using the platform default charset, and the stream is
                // left open along with the port.
                ioPrint.write(commandSpilt.getBytes());
            }
            
        } catch (Throwable ex) {
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Open drawer failed!");
        }
    }
}
