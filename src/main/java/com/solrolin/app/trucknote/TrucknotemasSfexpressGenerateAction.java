/*
 * Sends each selected truck note to the SF Express ordering service and writes the returned
 * waybill number and destination code back onto the note. The action is built from a view and
 * block and is labelled from the "trucknote" resource bundle. act walks the selected beans in
 * order and reloads each note by its record key. It creates an order only for posted notes that
 * have no remark and whose sender and receiver fields are complete. Each accepted key is
 * collected, and at the end the enquiry view is requeried for exactly those keys so the new values
 * show.
 */
package com.solrolin.app.trucknote;

import com.bririren.ap.ReturnValueManager;
import com.bririren.beans.TrucknotemasView;
import com.bririren.epbexpress.Sfexpress;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Trucknotemas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class TrucknotemasSfexpressGenerateAction extends MultiSelectAction {

    /**
     * The third argument to the superclass constructor is passed as null here. postInit can read
     * bundle because field initializers run after the super call returns and before the rest of
     * this body.
     */
    public TrucknotemasSfexpressGenerateAction(View compoundView, Block block) {
        super(compoundView, block, null);
        postInit();
    }

    /**
     * Any failure (missing note, bad key, missing field, service or write-back error) breaks out
     * of the loop and ends processing of the remaining beans, yet notes already written back are
     * still requeried. The user's NO answer and a null write-back result return at once, skipping
     * both the requery and the final clear of beans.
     */
    @Override
    public void act(List<Object> beans) {
        if (beans == null) {
            return;
        }
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }

        if (beans.isEmpty()) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NOTHING_TO_GEN"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        Set<BigDecimal> recKeys = new HashSet<>();
        int decision = -1;
        // Each bean is removed from the caller's list as soon as it is taken, so on an early
        // return the list holds only the beans not yet reached.
        for (Iterator iterator = beans.iterator(); iterator.hasNext();) {
            TrucknotemasView trucknotemasView = (TrucknotemasView) iterator.next();
            iterator.remove();
            // The note is reloaded from the database rather than trusted from the view, so the
            // checks below see its current status and remark.
            List<Object> entities = EPBRemoteFunctionCall.pullEntities(
                    "SELECT * FROM TRUCKNOTEMAS WHERE REC_KEY = ?", new Object[]{trucknotemasView.getRecKey()},
                    Trucknotemas.class);
            if (entities == null || entities.isEmpty()) {
                break;
            }
            Trucknotemas trucknotemas = (Trucknotemas) entities.get(0);
            BigDecimal recKey = trucknotemas.getRecKey();
            String locId = trucknotemas.getLocId();
            String docId = trucknotemas.getDocId();
            String receiveName = trucknotemas.getAddress4();//客户姓名
            String receiveMobile = trucknotemas.getPhone();
            String receiveAddress = trucknotemas.getAddress1();
            String returnRemark = trucknotemas.getRemark();
            BigDecimal totalBox = trucknotemas.getTotalBox();//货物数量
            //REF2为寄件人；REF3为寄件人电话；REF4为寄件人地址；REF1为公司名称
            String jContact = trucknotemas.getRef2();
            String jCompany = trucknotemas.getRef1();
            String jTel = trucknotemas.getRef3();
            String jAddress = trucknotemas.getRef4();
            //货物信息 commodity and quantity
            //商品信息
            String commodityName = trucknotemas.getArriveNote();
            // A missing total quantity is sent as 1.
            BigDecimal totalQty = trucknotemas.getTotalQty() == null ? BigDecimal.ONE : trucknotemas.getTotalQty();
            String marking = trucknotemas.getMarking();
            String vslId = trucknotemas.getVslId();
            String driverName = trucknotemas.getDriverName();

            String params;
            Map<String, String> requestParamMap = new HashMap<>();
            // A key must be strictly positive: null, 0 or -5 all stop processing with an
            // invalid-document message.
            if (recKey == null || BigDecimal.ZERO.compareTo(recKey) >= 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INVALID_DOCUMENT"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                break;
            }

            // 清除记录
            entities.clear();
            // 只处理已过账且没有备注的单据
            if (POSTED.equals(trucknotemas.getStatusFlg())
                    && (returnRemark == null || returnRemark.isEmpty())) {
                // decision starts at -1, so the confirmation is asked only once, on the first
                // eligible note, and the answer covers the rest of the batch.
                if (decision == -1) {
                    decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_ASK_GEN_SHUNFENGORDER"), (String) this.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (JOptionPane.NO_OPTION == decision) {
                        return;
                    }
                }

                // Checks run in a fixed order and only the first missing field is reported: sender
                // contact, receiver name, receiver mobile, receiver address, sender phone, then
                // sender address.
                if (jContact == null || jContact.length() == 0) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INVALID_SENDER"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    break;
                }else if (receiveName==null || receiveName.isEmpty()) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_RECEIVER_NAME_EMPTY"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    break;
                }else if (receiveMobile==null || receiveMobile.isEmpty()) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_RECEIVER_MOBILE_EMPTY"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    break;
                }else if (receiveAddress==null || receiveAddress.isEmpty()) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_RECEIVER_ADDRESS_EMPTY"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    break;
                }else if (jTel==null || jTel.isEmpty()) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SENDER_MOBILE_EMPTY"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    break;
                }else if (jAddress==null || jAddress.isEmpty()) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SENDER_ADDRESS_EMPTY"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                    break;
                }

                // The order number joins location and document ids, e.g. locId "HQ" and docId
                // "TN001" give "HQ-TN001".
                requestParamMap.put("orderNo", locId + "-" + docId);
                requestParamMap.put("receiverName", receiveName);
                requestParamMap.put("receiverMobile", receiveMobile);
                // The receiver's name is also sent as the company, and below the sender phone
                // fills both j_tel and j_mobile.
                requestParamMap.put("company", receiveName);
                requestParamMap.put("address", receiveAddress);
                requestParamMap.put("commodityName", commodityName);
                requestParamMap.put("orderNum", totalQty + "");
                // The parcel count is the box total cut down to an integer when it exceeds one,
                // e.g. 3.7 gives "3", while null, 0.5 or exactly 1 all give "1".
                requestParamMap.put("parcel_quantity", (totalBox != null && totalBox.compareTo(BigDecimal.ONE) > 0 ? totalBox.intValue() + "" : "1"));
                requestParamMap.put("j_company", jCompany);
                requestParamMap.put("j_contact", jContact);
                requestParamMap.put("j_tel", jTel);
                requestParamMap.put("j_mobile", jTel);
                requestParamMap.put("j_address", jAddress);
                requestParamMap.put("custid", driverName);
                requestParamMap.put("express_type", marking);
                requestParamMap.put("pay_method", vslId);
                // A successful order is recognised by the code "OK", after which mailNo and
                // destCode are read from the reply.
                Map<String, String> returnMap = Sfexpress.orderService(requestParamMap);
                if (OK.equals(returnMap.get("code"))) {
                    String sfNo = returnMap.get("mailNo");
                    String destCode = returnMap.get("destCode");
                    // The write-back parameters alternate name, "=" and value with "^" as
                    // separator, e.g. mailNo 123 and destCode 755 give
                    // "SF_NO^=^123^DEST_CODE^=^755".
                    params = "SF_NO^=^" + sfNo + "^DEST_CODE^=^" + destCode;
                    ReturnValueManager returnValueManager = null;
                    int k = 0;
                    // 最多尝试3次
                    do {
                        // The document logic call is retried until it answers OK. k is
                        // pre-incremented after each failed try, reaching 1, 2 and then 3, so the
                        // call runs at most three times.
                        returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(),
                                EpbSharedObjects.getSiteNum(),
                                recKey.toString(),
                                "NULL",
                                applicationHome.getUserId(),
                                "TRUCKNOTEN",
                                "ACTION", "SFEXPRESS",
                                params,
                                null,
                                null);
                    } while ((returnValueManager == null || !OK.equals(returnValueManager.getMsgID())) && ++k < 3);
                    if (null == returnValueManager) {
                        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                        return;
                    } else if (OK.equals(returnValueManager.getMsgID())) {
                        // Only notes whose write-back succeeded are collected for the requery, and
                        // continue skips the trailing break.
                        recKeys.add(trucknotemas.getRecKey());
                        continue;
                    } else {
                        EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    }
                } else {
                    String errMsg = returnMap.get("message");
                    // The service's own message is shown unchanged, and processing then stops at
                    // the break below.
                    JOptionPane.showMessageDialog(null, errMsg, (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                }
                break;
            }
        }
        // Beans left over after a break are dropped here, so the caller's selection ends up empty.
        beans.clear();
        if (!recKeys.isEmpty()) {
            Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
            // A single IN criterion on the recKey property holds every successful key, so one
            // query reloads all the updated rows.
            CriteriaItem criteriaItem = new CriteriaItem(TrucknotemasSfexpressGenerateAction.PROPERTIES_REC_KEY, BigDecimal.class);
            criteriaItem.setKeyWord(" IN ");
            for (BigDecimal key : recKeys) {
                criteriaItem.addValue(key);
            }
            criteriaItems.add(criteriaItem);
            // 查询各行
            EnquiryViewBuilder.queryWithPreloaded(compoundView, criteriaItems);
            criteriaItems.clear();
            recKeys.clear();
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_SF_EXPRESS"));
    }

    /**
     * The bundle supplies the action name and every message shown to the user.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("trucknote", BundleControl.getAppBundleControl());
    private static final String OK = "OK";
    /**
     * This status flag value marks a posted note, the only status for which orders are created.
     */
    private static final Character POSTED = 'E';
    /**
     * This is the view property name that the requery criterion filters on.
     */
    private static final String PROPERTIES_REC_KEY = "recKey";
}
