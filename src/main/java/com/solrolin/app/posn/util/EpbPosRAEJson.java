/*
 * Turns selected RaeOrder rows into new RaeOrder records by showing one dialog per row, then wraps
 * those records in a transfer-queue set. processRAEOrder makes a throwaway instance and calls
 * doProcessRAEOrder. For transType A or G that method opens a create-order dialog, and for E or J
 * a cancel-order dialog, each prefilled from the row, the shared session and the POS settings.
 * Each dialog gets its own home variable from doGetDefApplicationHomeVariable. The result map
 * holds the new records under RAE_ORDER and one queue master plus its data rows under TRANS_QUEUE.
 */
package com.solrolin.app.posn.util;

import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.RaeOrder;
import com.bririren.pst.entity.SysTransQueueData;
import com.bririren.pst.entity.SysTransQueueDtl;
import com.bririren.pst.entity.SysTransQueueMas;
import com.solrolin.app.sapay.internal.EpbPosGloabl;
import com.solrolin.app.posn.ui.PosRAEJsonCancelOrderDialog;
import com.solrolin.app.posn.ui.PosRAEJsonCreateOrderDialog;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class EpbPosRAEJson {
    
    /**
     * Returns an empty map when the list is null or empty or nothing was collected. It returns
     * null when a dialog is cancelled, no PO number is available or an error is caught, so callers
     * must tell these cases apart.
     */
    public static Map<String, List> processRAEOrder(String transType, List<RaeOrder> raeOrders){
        
        return new EpbPosRAEJson().doProcessRAEOrder(transType, raeOrders);
    }

    /**
     * A new object is built on each call from the values EpbSharedObjects holds at that moment,
     * with the application code fixed to POSN.
     */
    public static ApplicationHomeVariable getDefApplicationHomeVariable(){
        
        return new EpbPosRAEJson().doGetDefApplicationHomeVariable();
        
    }  
    
    private ApplicationHomeVariable doGetDefApplicationHomeVariable(){
        
        ApplicationHomeVariable defApplicationHomeVariable = new ApplicationHomeVariable();
        defApplicationHomeVariable.setHomeAppCode("POSN");
        defApplicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
        defApplicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
        defApplicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
        defApplicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        
        return defApplicationHomeVariable;
    }    
    
    /**
     * Dialogs are shown one after another in list order. Their fields are read right after
     * setVisible returns, so each dialog must block until the user closes it. A Throwable outside
     * the per-record try blocks is logged, shown to the user and turned into a null result.
     */
    private Map<String, List> doProcessRAEOrder(String transType, List<RaeOrder> raeOrders){
        
        Map<String, List> keyToList = new HashMap<String, List>();
        
        List <RaeOrder> collectRaeOrderArrays = new ArrayList<RaeOrder>();
        List <Object> collectTransQueueArrays = new ArrayList<Object>();
        
        try {
            
            // Builds the date format for the purchase date sent with create orders: the POS
            // setting pattern, or yy-MM-dd when the setting is null or empty. With no setting, 24
            // April 2014 becomes 14-04-24.
            SimpleDateFormat dateSimpleDateFormat = (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEpbGsxDateFormat == null || EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEpbGsxDateFormat.length() == 0) ? 
                new SimpleDateFormat("yy-MM-dd") : new SimpleDateFormat(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEpbGsxDateFormat);
            
            if (raeOrders == null || raeOrders.isEmpty())
            {
                return keyToList;
            }
            
            //主单
            BigDecimal firstRecKey = null;
            
            // Codes A and G open the create dialog, and E and J the cancel dialog. Any other code
            // collects nothing and ends with the empty map.
            if (transType.equals("A") || transType.equals("G"))
            {
                for (RaeOrder oriRaeOrder : raeOrders)
                {
                    // A PO number is fetched for each row before its dialog opens. If none is
                    // returned, the whole batch is given up, including rows already accepted.
                    String poNo = EpbPosLogicEx.getRaepoId();
                    if (poNo == null){
                        System.out.println("----Failed to get RAEPO no.");
                        return null;
                    }
                    // The row's remark carries the stock id for the dialog. It is cleared on the
                    // caller's own object once read, and the new record later takes the dialog's
                    // remark instead.
                    String stkId = oriRaeOrder.getRemark();
                    
                    PosRAEJsonCreateOrderDialog dialog = new PosRAEJsonCreateOrderDialog(this.doGetDefApplicationHomeVariable(), stkId);
                    oriRaeOrder.setRemark(null); //把备注值置空.

                    dialog.purchaseOrderTextField.setText(poNo);
                    dialog.deviceIdTextField.setText(oriRaeOrder.getSerialNumber());
                    dialog.pocLanguageComboBox.setSelectedItem(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEpbGsxLanguageCode);
                    // purchaseMode is set on the dialog as well as on the combo box selection, and
                    // both default to C when the row has no purchase mode.
                    dialog.purchaseMode = oriRaeOrder.getPurchaseMode() == null ? "C" : (oriRaeOrder.getPurchaseMode() + ""); //先赋初始值
                    dialog.rPurchaseModeComboBox.setSelectedItem(oriRaeOrder.getPurchaseMode() == null ? "C" : (oriRaeOrder.getPurchaseMode() + ""));
                    dialog.countryTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEpbGsxCountry);

                    // Customer fields are prefilled only when a member is attached to the sale.
                    // Address lines are cut to their first 35 characters. The state comes from the
                    // EP_LOC row of the POS setting's location and stays null when no row is
                    // found.
                    if (EpbPosGloabl.epbPoslogic.epbPosVip.vipId != null && EpbPosGloabl.epbPoslogic.epbPosVip.vipId.length() > 0){
                        //自动填写会员资料.
                        dialog.addressLine1TextField.setText((EpbPosGloabl.epbPoslogic.epbPosVip.address1 != null && EpbPosGloabl.epbPoslogic.epbPosVip.address1.length() > 35) ? EpbPosGloabl.epbPoslogic.epbPosVip.address1.substring(0, 35) : EpbPosGloabl.epbPoslogic.epbPosVip.address1);
                        dialog.addressLine2TextField.setText((EpbPosGloabl.epbPoslogic.epbPosVip.address2 != null && EpbPosGloabl.epbPoslogic.epbPosVip.address2.length() > 35) ? EpbPosGloabl.epbPoslogic.epbPosVip.address2.substring(0, 35) : EpbPosGloabl.epbPoslogic.epbPosVip.address2);
                        dialog.firstNameTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.name);
                        EpLoc epLoc = (EpLoc)EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ?", Arrays.asList(new Object[]{EpbPosGloabl.epbPoslogic.epbPosSetting.locId}));
                        dialog.stateTextField.setText(epLoc == null ? null : epLoc.getStateId());
                        dialog.zipCodeTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.postalcode);
                        dialog.primaryPhoneTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.phone);
                        dialog.emailAddressTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.emailAddr);
                    }
                    // The reads below assume the dialog has been closed by this point.
                    dialog.setVisible(true);

                    if (!dialog.isCancelled()) {

                        // The new record takes the original row's record key, document id and line
                        // number. Type O marks a create order, and the status is S or A according
                        // to the dialog's success flag.
                        RaeOrder raeOrder = new RaeOrder();
                        // If a setter here throws, the error is shown but the record is still
                        // finished below and collected with whatever fields were set before the
                        // failure.
                        try{
                            raeOrder.setRecKey(oriRaeOrder.getRecKey());
                            raeOrder.setType(new Character('O'));
                            raeOrder.setStatusFlg(dialog.isSuccess() ? new Character('S') : new Character('A'));
                            raeOrder.setOrgId(EpbSharedObjects.getOrgId());
                            raeOrder.setLocId(EpbSharedObjects.getLocId());
                            raeOrder.setDocId(oriRaeOrder.getDocId());
                            raeOrder.setLineNo(oriRaeOrder.getLineNo());
                            raeOrder.setPurchaseOrder(dialog.purchaseOrderTextField.getText());

                            raeOrder.setMessage(dialog.getErrorMsg());

                            // Only the first character of the selected purchase mode is stored.
                            raeOrder.setPurchaseMode(dialog.rPurchaseModeComboBox.getSelectedItem() == null ? 
                                    null : Character.valueOf(dialog.rPurchaseModeComboBox.getSelectedItem().toString().charAt(0)));
                            raeOrder.setSerialNumber(dialog.rSerialNumberTextField.getText());
                            raeOrder.setAlternateDeviceId(dialog.deviceIdTextField.getText());
                            raeOrder.setSecondarySerialNumber(dialog.secondarySerialNumberTextField.getText());
                            raeOrder.setDateOfPurchase(dialog.harewareDateOfPurchaseDatePicker.getDate() == null ? 
                                    null : dateSimpleDateFormat.format(dialog.harewareDateOfPurchaseDatePicker.getDate()));
                            // The delivery preference is stored as the first character of the
                            // selection, except that A, B or no selection store null.
                            raeOrder.setPocDeliveryPreference(dialog.pocDeliveryPreferenceComboBox.getSelectedItem() != null && !"A".equals(dialog.pocDeliveryPreferenceComboBox.getSelectedItem().toString()) && !"B".equals(dialog.pocDeliveryPreferenceComboBox.getSelectedItem().toString()) ? 
                                    Character.valueOf(dialog.pocDeliveryPreferenceComboBox.getSelectedItem().toString().charAt(0)) : null);
                            raeOrder.setPocLanguage(dialog.pocLanguageComboBox.getSelectedItem() == null ? 
                                    null : dialog.pocLanguageComboBox.getSelectedItem().toString());
                            raeOrder.setOverridePocFlag(dialog.overridePocFlagTextField.getText());
                            // An empty MRC selection is stored as an empty string, not null.
                            raeOrder.setMrc(dialog.mrcComboBox.getSelectedItem() == null ? "" : dialog.mrcComboBox.getSelectedItem().toString());
                            raeOrder.setMarketId(dialog.marketIdTextField.getText());
                            // Only the first character of the email flag text is kept, and empty
                            // text stores null.
                            raeOrder.setEmailFlag(dialog.emailFlagTextField.getText() == null || dialog.emailFlagTextField.getText().length() == 0 ? 
                                    null : (dialog.emailFlagTextField.getText().charAt(0) + ""));
                            raeOrder.setAppcareSaleDate(dialog.cAppleCareSalesDateTextField.getText());
                            raeOrder.setPocType(dialog.rPocTypeTextField.getText());

                            raeOrder.setRePartNumber(dialog.rPartNumberTextField.getText());
                            raeOrder.setReAgreementNumber(dialog.rAgreementNumberTextField.getText()); 
                            raeOrder.setReCoverageDurationStatement(dialog.cCoverageDurationStatementTextField.getText());
                            raeOrder.setRePartType(dialog.cPartTypeTextField.getText());
                            raeOrder.setReWarningMessage(dialog.cWarningMessageTextField.getText());

                            // Address lines are cut to 35 characters again because the user may
                            // have typed longer text after the prefill. A 40-character line keeps
                            // characters 0 to 34.
                            raeOrder.setAddressLine1((dialog.addressLine1TextField.getText() != null && dialog.addressLine1TextField.getText().length() > 35) ? dialog.addressLine1TextField.getText().substring(0, 35) : dialog.addressLine1TextField.getText());
                            raeOrder.setAddressLine2((dialog.addressLine2TextField.getText() != null && dialog.addressLine2TextField.getText().length() > 35) ? dialog.addressLine2TextField.getText().substring(0, 35) : dialog.addressLine2TextField.getText());
                            raeOrder.setCity(dialog.cityTextField.getText());
                            raeOrder.setCompanyName(dialog.companyNameTextField.getText());
                            raeOrder.setCountry(dialog.countryTextField.getText());
                            raeOrder.setEmailAddress(dialog.emailAddressTextField.getText());
                            raeOrder.setFisrtName(dialog.firstNameTextField.getText());
                            raeOrder.setLastName(dialog.lastNameTextField.getText());
                            raeOrder.setPrimaryPhone(dialog.primaryPhoneTextField.getText());
                            raeOrder.setState(dialog.stateTextField.getText());
                            raeOrder.setZipCode(dialog.zipCodeTextField.getText());
                            raeOrder.setRemark(dialog.getRemark()); //获取备注信息;
                            
                        }catch(Throwable throwable){
                            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                            EpbExceptionMessenger.showExceptionMessage(throwable);
                        }
                        
                        // These fields are set outside the inner try, so they are present even
                        // when filling from the dialog failed.
                        raeOrder.setCreateDate(new Date());
                        raeOrder.setCreateUserId(EpbSharedObjects.getUserId());
                        raeOrder.setAppcareApiType("JSON"); //JSON or SOAP
                        collectRaeOrderArrays.add(raeOrder); //内部实体
                        
                        // Keeps the record key of the first accepted row, which later becomes the
                        // old record key of the queue master.
                        if (firstRecKey == null){
                            firstRecKey = oriRaeOrder.getRecKey();
                        }
                    }else {
                        // Cancelling any dialog discards every record collected so far and returns
                        // null.
                        return null;
                    }
                }
            }
            else if (transType.equals("E") || transType.equals("J"))
            {
                for (RaeOrder oriRaeOrder : raeOrders)
                {
                    // The cancel path clears the row's remark without reading it.
                    oriRaeOrder.setRemark(null);
                    PosRAEJsonCancelOrderDialog dialog = new PosRAEJsonCancelOrderDialog(this.doGetDefApplicationHomeVariable());
                    dialog.purchaseOrderTextField.setText(oriRaeOrder.getPurchaseOrder());
                    dialog.deviceIdTextField.setText(oriRaeOrder.getAlternateDeviceId());
                    // The return date defaults to today and can be changed in the dialog.
                    dialog.returnDateDatePicker.setDate(new Date());

                    dialog.setVisible(true);

                    if (!dialog.isCancelled()) {

                        RaeOrder raeOrder = new RaeOrder();
                        
                        try{
                            // Type C marks a cancellation. The delivery preference is fixed to E
                            // rather than read from the dialog.
                            raeOrder.setType(new Character('C'));
                            raeOrder.setStatusFlg(dialog.isSuccess() ? new Character('S') : new Character('A'));
                            raeOrder.setOrgId(EpbSharedObjects.getOrgId());
                            raeOrder.setLocId(EpbSharedObjects.getLocId());
                            raeOrder.setDocId(oriRaeOrder.getDocId());
                            raeOrder.setLineNo(oriRaeOrder.getLineNo());
                            raeOrder.setRecKey(oriRaeOrder.getRecKey());
                            raeOrder.setPurchaseOrder(dialog.purchaseOrderTextField.getText());

                            raeOrder.setMessage(dialog.getErrorMsg());

                            raeOrder.setSerialNumber(dialog.rSerialNumberTextField.getText());
                            raeOrder.setAlternateDeviceId(dialog.deviceIdTextField.getText());
                            raeOrder.setPocDeliveryPreference(new Character('E'));
                            raeOrder.setRePartNumber(dialog.rPartNumberTextField.getText());
                            raeOrder.setReAgreementNumber(dialog.rAgreementNumberTextField.getText()); 

                            raeOrder.setEmailAddress(dialog.rCustomerEmailIdTextField.getText());
                            raeOrder.setAppcareSaleDate(dialog.rApplecareSalesDateTextField.getText());
                            raeOrder.setCancellationDesc(dialog.rCancellationDescTextField.getText());
                            raeOrder.setCancellationReasonCode(dialog.cancelReasonCodeComboBox.getSelectedItem() == null ? 
                                    null : dialog.cancelReasonCodeComboBox.getSelectedItem().toString());
                            raeOrder.setProductDescription(dialog.rProductDescriptionTextField.getText());
                            
                        }catch(Throwable throwable){
                            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                            EpbExceptionMessenger.showExceptionMessage(throwable);
                        }
                        
                        raeOrder.setCreateDate(new Date());
                        raeOrder.setCreateUserId(EpbSharedObjects.getUserId());
                        raeOrder.setAppcareApiType("JSON"); //JSON or SOAP
                        collectRaeOrderArrays.add(raeOrder);
                        
                        if (firstRecKey == null){
                            firstRecKey = oriRaeOrder.getRecKey();
                        }
                    }else {
                        // As on the create path, one cancelled dialog drops the whole batch.
                        return null;
                    }
                }
            }
            
            // No key is present when the transType matched neither group or no accepted row had a
            // record key. The map is then returned without a RAE_ORDER entry.
            if (firstRecKey == null){
                return keyToList;
            }
            
            keyToList.put("RAE_ORDER", collectRaeOrderArrays); 
            
            // One queue master covers the whole batch, with status A and the first record's key.
            // Each collected record gets one data row and one detail row pointing back to it.
            SysTransQueueMas sysTransQueueMas2 = new SysTransQueueMas();
            List<SysTransQueueData> sysTransQueueData2s = new ArrayList<SysTransQueueData>();
            List<SysTransQueueDtl> sysTransQueueDtl2s = new ArrayList<SysTransQueueDtl>();

            sysTransQueueMas2.setCharset(EpbSharedObjects.getCharset());
            sysTransQueueMas2.setAppCode("POSN");
            sysTransQueueMas2.setCreateTime(new Date());
            sysTransQueueMas2.setLocId(EpbSharedObjects.getLocId());
            sysTransQueueMas2.setOrgId(EpbSharedObjects.getOrgId());
            // toBigInteger drops any fraction of the key, so 1005.0 becomes 1005.
            sysTransQueueMas2.setRecKeyOld(firstRecKey.toBigInteger());
            sysTransQueueMas2.setRecTable("RAE_ORDER");
            sysTransQueueMas2.setStatus('A');
            sysTransQueueMas2.setUserId(EpbSharedObjects.getUserId());

            for (RaeOrder raeOrder: collectRaeOrderArrays){
                SysTransQueueData sysTransQueueData2 = new SysTransQueueData();

                sysTransQueueData2.setCreateTime(new Date());
                // Every data row gets main flag N, so none of them is marked as main.
                sysTransQueueData2.setMainFlg('N');
                sysTransQueueData2.setMasRecKey(sysTransQueueMas2);
                sysTransQueueData2.setRecKeyOld(raeOrder.getRecKey().toBigInteger());
                sysTransQueueData2.setRecTable("RAE_ORDER");

                sysTransQueueData2s.add(sysTransQueueData2);

                // The same list objects are attached on each pass, so the master's collections
                // hold every row added so far.
                sysTransQueueMas2.setSysTransQueueDataCollection(sysTransQueueData2s);

                SysTransQueueDtl sysTransQueueDtl2 = new SysTransQueueDtl();

                sysTransQueueDtl2.setCreateTime(new Date());
                sysTransQueueDtl2.setMasRecKey(sysTransQueueMas2);
                sysTransQueueDtl2.setRecKeyOld(raeOrder.getRecKey().toBigInteger());
                sysTransQueueDtl2.setRecTable("RAE_ORDER");

                sysTransQueueDtl2s.add(sysTransQueueDtl2);

                sysTransQueueMas2.setSysTransQueueDtlCollection(sysTransQueueDtl2s);
            }
            
            // TRANS_QUEUE holds the master first and then the data rows. Detail rows are reachable
            // only through the master's detail collection.
            collectTransQueueArrays.add(sysTransQueueMas2);
            collectTransQueueArrays.addAll(sysTransQueueData2s);
            
            keyToList.put("TRANS_QUEUE", collectTransQueueArrays); 
            
            return keyToList;     
            
        }catch(Throwable throwable){
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);

        }

        // Reached only after the outer catch has logged and shown the error, because every path
        // inside the try returns.
        return null;    

    }

    /**
     * Private, so instances are created only by the two static entry points.
     */
    private EpbPosRAEJson(){
    }
}
