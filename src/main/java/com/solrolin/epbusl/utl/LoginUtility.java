/*
 * Handles shell login and the settings that go with it. loginUser checks the newest local version
 * and the site's MAC key with a web service, then verifies the password remotely (optionally with
 * a dongle key) or, when the service can't be used, against the local EP_USER table. On success it
 * stores the user, encoded password and charset in EpbSharedObjects, which the timer job from
 * getLoginTimerJob later reads to repeat the check, so it must run first. Other methods read
 * password-control rows, and changeEpbID resolves an EPB ID over HTTPS, rewrites Setting.xml and
 * reloads shared settings.
 */
package com.solrolin.epbusl.utl;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ConfigUtility;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.EpUserPwdCont;
import com.bririren.pst.entity.EpVersion;
import com.bririren.pst.entity.SysSite;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.bririren.tls.jni.OSDateFormatReader;
import com.bririren.trans.CGlobal;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.EpbTimerJob;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LoginUtility {

    /**
     * Default text for the dongle prompt; the timer job passes it as the fallback when it looks up
     * message MSG_ID_1, so a stored message may replace it.
     */
    public static final String MSG_ID_1 = "Can not detect dongle device. \nPlease insert the dongle and try again. \nPress 'Yes' when the device is ready. \nPress 'No' to exit the system";

    /**
     * Read once when the class loads, so later changes to the setting are not seen here; "Y" turns
     * on dongle key checks in both loginUser and the timer job, and any other value, null
     * included, turns them off.
     */
    private static final String KEYCONTSETTING = EpbCommonQueryUtility.getSetting("KEYCONT");
    private static final Log LOG = LogFactory.getLog(LoginUtility.class);
    /**
     * Setting.xml is looked for in the parent of user.dir, joined with the platform's file
     * separator.
     */
    private static final String SYSTEM_PROPERTY_USER_DIR = "user.dir";
    private static final String SYSTEM_PROPERTY_FILE_SEPARATOR = "file.separator";
    private static final String SETTING_FILE_NAME = "Setting.xml";
    /**
     * Element names in Setting.xml; DB_ID, EPB_URL and TRANS_URL are both read and rewritten, HOME
     * is only read.
     */
    private static final String TAG_DB_ID = "DB_ID";
    private static final String TAG_HOME = "HOME";
    private static final String TAG_TRANS_URL = "TRANS_URL";
    private static final String TAG_EPB_URL = "EPB_URL";
    private static final String EMPTY_STRING = "";
    /**
     * Used in place of an empty or missing DB_ID, both when comparing and when loading settings.
     */
    private static final String DEFAULT_DB_ID = "EPB";
    /**
     * Removed from element text by getSimpleNodeValue; they go through replaceAll as regular
     * expressions, where neither character has a special meaning.
     */
    private static final String RETURN_FEED = "\r";
    private static final String LINE_FEED = "\n";

    /**
     * Synchronized on the class, like the other synchronized static methods here, so only one of
     * them runs at a time. Returns true only after a remote or local password check passes; every
     * failure shows a message and returns false. A failure while recording the last login is shown
     * but still returns true.
     */
    public static synchronized boolean loginUser(String userId, String password, String charset) {

        try {
            final String SITE_NUM = EpbSharedObjects.getSiteNum();
            // Sorted descending so the first row holds the highest version number, which is what
            // is reported to the web service.
            final List<EpVersion> EP_VERSION_LIST = EpbApplicationUtility.getEntityBeanResultList(EpVersion.class, "SELECT * FROM EP_VERSION ORDER BY EP_VER_NUM DESC", Collections.emptyList());

            if (EP_VERSION_LIST == null || EP_VERSION_LIST.isEmpty() || EP_VERSION_LIST.get(0).getEpVerNum() == null) {
                EpbSimpleMessenger.showSimpleMessage("No version information found.");
                return false;
            }
            final String EP_VER_NUM = EP_VERSION_LIST.get(0).getEpVerNum().toString();
            // The site number is parsed with new Integer, so a non-numeric value throws
            // NumberFormatException, which the outer catch turns into a shown error and false.
            SysSite sysSite = (SysSite) EpbApplicationUtility.getSingleEntityBeanResult(SysSite.class,
                    "SELECT * FROM SYS_SITE WHERE SITE_NUM = ? ",
                    Arrays.asList(new Object[]{
                    new Integer(SITE_NUM)
                })
           );
            // The MAC key is required because it is sent with the version check.
            if (sysSite == null || sysSite.getMacKey() == null || sysSite.getMacKey().length() == 0) {
                EpbSimpleMessenger.showSimpleMessage("No network hardware found.");
                return false;
            }

            final String MAC_KEY = sysSite.getMacKey();

            ReturnValueManager rtnValueObj = (new EpbWebServiceConsumer()).consumeCheckSiteVersion(charset, SITE_NUM, MAC_KEY, EP_VER_NUM);
            boolean errorCommunicating;

            // A null reply or the system-error message id means the service could not be used and
            // selects the local login below; "OK" selects the remote login; any other id, such as
            // a rejected version, is shown and ends the login.
            if (rtnValueObj == null) {
                errorCommunicating = true;
            } else if (rtnValueObj.getMsgID().equals("EPB_AP-SYSTEM_ERROR")) {
                errorCommunicating = true;
            } else if (rtnValueObj.getMsgID().equals("OK")) {
                errorCommunicating = false;
            } else {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rtnValueObj));
                return false;
            }


            // Encoded once; the same value is compared locally, sent to the service and kept for
            // the timer job.
            final String ENCODED_PASSWORD = EpbApplicationUtility.getEncodedPassword(password);
            // Makes the plain password readable by any code in this JVM through the system
            // property EPBLOGINPASSWORD.
            System.setProperty("EPBLOGINPASSWORD", password);

            if (errorCommunicating) {
                System.out.println("Error talking to web service. ");
                //Login from local
                System.out.println("Login from local");
                // Only active users (STATUS_FLG 'A') match, and the stored password must equal the
                // encoded input exactly; neither the dongle nor the OS clock is touched on this
                // path.
                EpUser epUser = (EpUser) EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class,
                        "SELECT * FROM EP_USER WHERE USER_ID = ? AND STATUS_FLG = 'A'",
                        Arrays.asList(new Object[]{
                    userId
                })
               );
                if (epUser == null || epUser.getUserPwd() == null || ENCODED_PASSWORD == null || (!epUser.getUserPwd().equals(ENCODED_PASSWORD))) {
                    EpbSimpleMessenger.showSimpleMessage("Invalid user name or password");
                    return false;
                }
            } else {
                //check HW key
                String hwKey = "";
                String smoothedHwKey = "";
                if ("Y".equals(KEYCONTSETTING)) {
                    DongleManager dongleManager = new DongleManager();
                    hwKey = dongleManager.getEpbHwKey();
                    smoothedHwKey = hwKey == null ? "" : hwKey.replace('\0', ' ');
                }
                System.out.println("hwKey: " + hwKey);
                System.out.println("smoothedHwKey: " + smoothedHwKey);

                // A non-OK id shows the formatted details and fails; "OK" with a non-empty message
                // shows that message as a notice and still succeeds.
                rtnValueObj = (new EpbWebServiceConsumer()).consumeCheckLogin(charset, EpbSharedObjects.getSiteNum(), userId, ENCODED_PASSWORD, smoothedHwKey);
                if (rtnValueObj == null) {
                    EpbSimpleMessenger.showSimpleMessage("Error talking to web service.");
                    return false;
                } else if (!rtnValueObj.getMsgID().equals("OK")) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(rtnValueObj));
                    return false;
                } else if (rtnValueObj.getMsg() != null && rtnValueObj.getMsg().length() != 0) {
                    EpbSimpleMessenger.showSimpleMessage(rtnValueObj.getMsg());

                }

                // With SYSDATE set to "Y", the getMasNo value of the login reply is used as the
                // server date-time for the OS clock.
                if ("Y".equals(EpbCommonQueryUtility.getSetting("SYSDATE"))) {
                    setOSDateTime(rtnValueObj.getMasNo());
                }
            }
            // Only reached after one of the two checks passed; the timer job reads these three
            // values back for its repeated login.
            EpbSharedObjects.setUserId(userId);
            EpbSharedObjects.setEncodedPassword(ENCODED_PASSWORD);
            EpbSharedObjects.setCharset(charset);
            System.out.println("Shell User Id: " + EpbSharedObjects.getUserId());
            System.out.println("Shell Charset: " + EpbSharedObjects.getCharset());

            // Layout adjustment is allowed when the user's flag is null or 'Y' and refused for any
            // other flag. This query has no status filter, and when no row is found the config
            // setting is left as it was.
            List<Object> epUserResultList = LocalPersistence.getResultList(EpUser.class, "SELECT * FROM EP_USER WHERE USER_ID = ?",
                   new Object[]{
                        userId
                    });
            if (epUserResultList != null && (!epUserResultList.isEmpty())) {
                final EpUser epUser = (EpUser) epUserResultList.get(0);
                final Character LAYOUT_ADJUST_FLG = epUser.getLayoutAdjustFlg();
                ConfigUtility.setConfigAllowed(LAYOUT_ADJUST_FLG == null ? true : LAYOUT_ADJUST_FLG.equals(new Character('Y')));
                epUserResultList.clear();
            }

            // Kept in its own try so that failing to record the last login is logged and shown
            // without failing the login.
            try {
                // These setters only change the in-memory bean; the database row is written by the
                // statement below through an ad hoc connection.
                sysSite.setLastUserId(userId);
                sysSite.setLastLogin(new Date());
                Connection connection = null;
                PreparedStatement ptmt = null;
                try {
                    connection = Engine.getAdHocConnection();
                    // Auto-commit is off so the update is either committed or rolled back as a
                    // unit; the statement and connection are closed in finally whether or not it
                    // worked.
                    connection.setAutoCommit(false);
                    ptmt = connection.prepareStatement("UPDATE SYS_SITE SET LAST_USER_ID = ?, LAST_LOGIN = ? WHERE SITE_NUM = ?");
                    ptmt.setObject(1, sysSite.getLastUserId());
                    ptmt.setObject(2, sysSite.getLastLogin());
                    ptmt.setObject(3, new Integer(SITE_NUM));
                    ptmt.execute();
                    connection.commit();
                } catch (Throwable t) {
                    LOG.error("error updating last login", t);
                    if (connection != null) {
                        // If rollback itself throws, the finally block still closes the resources
                        // and the error reaches the catch below.
                        connection.rollback();
                    }
                } finally {
                    if (ptmt != null) {
                        ptmt.close();
                    }
                    if (connection != null) {
                        connection.close();
                    }
                }
            } catch (Throwable th) {
                Logger.getLogger(LoginUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
                EpbExceptionMessenger.showExceptionMessage(th);
            }
            return true;
        } catch (Throwable th) {

            // Any other error, such as a failed lookup or web-service call, is logged and shown,
            // and the login fails.
            Logger.getLogger(LoginUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);

            return false;
        }
    }

    /**
     * Returns true only when exactly one EP_USER_PWD_CONT row exists for the user and its
     * force-change flag is 'Y'; no row, several rows, a null flag or an error all give false. The
     * user id "Admin", compared case-sensitively, is never forced.
     */
    public static synchronized boolean isForcedToChangePassword(String userId) {
        try {
            if ("Admin".equals(userId)) {
                return false;
            }
            // Fetched through a remote function call, unlike the local queries in loginUser.
            List<Object> epUsers = EPBRemoteFunctionCall.pullEntities("SELECT * FROM EP_USER_PWD_CONT WHERE USER_ID = ?",
                   new Object[]{
                        userId
                    }, EpUserPwdCont.class);

            if (epUsers == null || epUsers.size() != 1) {
                return false;
            }
            return new Character('Y').equals(((EpUserPwdCont) epUsers.get(0)).getPwdForceChange());
        } catch (Throwable th) {
            Logger.getLogger(LoginUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
            return false;
        }
    }

    /**
     * Returns the number of days left before the password reaches PWDAGE days from its init date,
     * but only when that number is within the PWDWARN warning window; -1 means no warning is due
     * or password control is off.
     */
    public static synchronized int getUserPwdNDaysExpire(String userId) {
        try {

            final String PWDCONT = BusinessUtility.getSetting("PWDCONT");
            final String PWDWARN = BusinessUtility.getSetting("PWDWARN");
            final String PWDAGE = BusinessUtility.getSetting("PWDAGE");

            // A blank setting becomes -1, which the check below treats as disabled; a non-numeric
            // value throws and the catch returns -1.
            final int N_DAYS = (PWDWARN == null || PWDWARN.trim().length() == 0) ? (-1) : Integer.parseInt(PWDWARN);
            final int PASSWORD_AGE = (PWDAGE == null || PWDAGE.trim().length() == 0) ? (-1) : Integer.parseInt(PWDAGE);

            if (!("Y".equals(PWDCONT)) || N_DAYS <= 0 || PASSWORD_AGE <= 0) {
                return (-1);
            }
            List<Object> epUsers = EPBRemoteFunctionCall.pullEntities("SELECT * FROM EP_USER_PWD_CONT WHERE USER_ID = ?",
                   new Object[]{
                        userId
                    }, EpUserPwdCont.class);

            if (epUsers == null || epUsers.size() != 1) {
                return -1;
            }

            final EpUserPwdCont epUser = (EpUserPwdCont) epUsers.get(0);
            if (epUser.getPwdInitDate() == null) {
                return -1;
            }

            // days left until the password age is reached
            int gapDay = (int) ((epUser.getPwdInitDate().getTime() - (new Date()).getTime()) / (24L * 60 * 60 * 1000)) + PASSWORD_AGE;

            // More days left than the warning window means no warning yet.
            if (gapDay > N_DAYS) {
                return -1;
            }
            return gapDay;
        } catch (Throwable th) {
            Logger.getLogger(LoginUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
            return -1;
        }
    }

    /**
     * Parses the server time as yyyy-MM-dd HH:mm:ss, formats the date in the OS short date format
     * read natively, and runs the Windows DATE and TIME commands through CMD. A blank input or an
     * unreadable OS format returns silently; parse or exec errors are logged and shown.
     */
    private static void setOSDateTime(String serverDateTimeString) {
        try {

            if (serverDateTimeString == null || serverDateTimeString.trim().length() == 0) {
                return;
            }

            final OSDateFormatReader OS_DATE_FORMAT_READER = new OSDateFormatReader();
            final DateFormat OS_DATE_ONLY_FORMAT = OS_DATE_FORMAT_READER.readOSDateFormat();
            if (OS_DATE_ONLY_FORMAT == null) {
                return;
            }
            // The OS date format is needed because the DATE command expects the date as the OS
            // displays it; TIME is always given as 24-hour HH:mm:ss.
            final Date SERVER_DATE_TIME = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(serverDateTimeString);
            final String OS_DATE_STRING = OS_DATE_ONLY_FORMAT.format(SERVER_DATE_TIME);
            // exec only starts each command; it does not wait for it to finish or read its output.
            Runtime.getRuntime().exec("CMD /C DATE " + OS_DATE_STRING);
            final String OS_TIME_STRING = (new SimpleDateFormat("HH:mm:ss")).format(SERVER_DATE_TIME);
            Runtime.getRuntime().exec("CMD /C TIME " + OS_TIME_STRING);
        } catch (Throwable th) {
            Logger.getLogger(LoginUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
        }
    }

    /**
     * The interval defaults to 2 minutes (120000 ms). KEYCONTTIME is in seconds, so 30 gives 30000
     * ms; a missing or non-numeric value is ignored and the default kept.
     */
    public static EpbTimerJob getLoginTimerJob() {
        int delay = 2 * 60 * 1000;

        try {
            try {
                final String KEYCONTTIME = EpbCommonQueryUtility.getSetting("KEYCONTTIME");
                final int KEYCONT_IN_SECOND = Integer.parseInt(KEYCONTTIME);
                final int KEYCONT_IN_MILLISECOND = KEYCONT_IN_SECOND * 1000;
                delay = KEYCONT_IN_MILLISECOND;
            } catch (Throwable th) {
            }
            LoginEpbTimerJob loginEpbTimerJob = new LoginEpbTimerJob(delay);
            return loginEpbTimerJob;
        } catch (Throwable th) {
            Logger.getLogger(LoginUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
            // Returns a job even on error, using whatever delay was set before the failure.
            return new LoginEpbTimerJob(delay);
        }
    }

    /**
     * On each tick, when KEYCONT is "Y", reads the dongle key again and repeats the remote login
     * with the user id, encoded password and charset that loginUser stored, asking the user to
     * retry while the reply is not "OK".
     */
    private static class LoginEpbTimerJob extends EpbTimerJob {

        @Override
        public void actionPerformed(ActionEvent e
        ) {
            try {
                // workingFlag is static, so it is shared by every instance; a tick that comes
                // while a check is still running, for example waiting on the modal dialog, returns
                // at once.
                if (workingFlag) {
                    return;
                }

                workingFlag = true;
                // With dongle checks off nothing is done; the finally block still clears the flag.
                if (!("Y".equals(KEYCONTSETTING))) {
                    return;
                }
                //check HW key
                DongleManager dongleManager = new DongleManager();
                String hwKey = dongleManager.getEpbHwKey();
                String smoothedHwKey = hwKey == null ? "" : hwKey.replace('\0', ' ');
                System.out.println("hwKey: " + hwKey);
                System.out.println("smoothedHwKey: " + smoothedHwKey);
                ReturnValueManager rtnValueObj = (new EpbWebServiceConsumer()).consumeCheckLogin(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(), EpbSharedObjects.getEncodedPassword(), smoothedHwKey);
                // A null reply, first or after a retry, ends the check without a prompt. Each
                // non-OK reply shows a Yes/No dialog: No (value 1) disposes the shell frame, while
                // Yes, or closing the dialog (CLOSED_OPTION, -1), reads the dongle again and
                // repeats the login.
                while (rtnValueObj == null || (!"OK".equals(rtnValueObj.getMsgID()))) {
                    if (rtnValueObj == null) {
                        return;
                    } else if (!"OK".equals(rtnValueObj.getMsgID())) {

                        // Looked up by charset, module "EPBUSL", this class's simple name and id
                        // MSG_ID_1, with the constant text as the default.
                        final EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBUSL", LoginEpbTimerJob.this.getClass().getSimpleName(), "MSG_ID_1", MSG_ID_1, null);
                        int decision = JOptionPane.showConfirmDialog(EpbSharedObjects.getShellFrame(), epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
                        if (1 == decision) {
                            EpbSharedObjects.getShellFrame().dispose();
                        } else {
                            //check HW key
                            hwKey = dongleManager.getEpbHwKey();
                            smoothedHwKey = hwKey == null ? "" : hwKey.replace('\0', ' ');
                            System.out.println("hwKey: " + hwKey);
                            System.out.println("smoothedHwKey: " + smoothedHwKey);

                            rtnValueObj = (new EpbWebServiceConsumer()).consumeCheckLogin(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(), EpbSharedObjects.getEncodedPassword(), smoothedHwKey);

                        }
                    }
                }
            } catch (Throwable th) {
                Logger.getLogger(LoginUtility.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
                EpbExceptionMessenger.showExceptionMessage(th);
            } finally {

                workingFlag = false;
            }
        }

        /**
         * The job is named after this class, and delay is in milliseconds.
         */
        private LoginEpbTimerJob(int delay) {
            super(LoginEpbTimerJob.class.getSimpleName(), delay);
        }
        private static boolean workingFlag = false;
    }

    /**
     * Looks up the EPB ID, checks the result against the local EPBID setting, its status and its
     * service URLs, then compares it with Setting.xml. Returns true when nothing differs, or after
     * the file is rewritten and reloaded; every other case shows a message and returns false.
     */
    public synchronized static boolean changeEpbID(String inputEpbId) {
        try {
            if (inputEpbId == null || inputEpbId.length() == 0) {
                LOG.info("EPB ID is empty");
                EpbSimpleMessenger.showSimpleMessage("EPB ID is empty");
                return false;
            }
            String epbidSetting = BusinessUtility.getSetting("EPBID");
            // The ID is URL-encoded as UTF-8 so its characters can't change the query.
            String url = "https://service.example/beacon/api/locate?"
                    + "epbId=" + URLEncoder.encode(inputEpbId, "UTF-8");
            Map<String, String> mapping = HttpClientUtls.sendHttpsGet(url);
            // The call only counts when the reply map has msgId "OK"; its "msg" entry carries the
            // JSON body parsed below.
            if (mapping == null || !mapping.containsKey("msgId") || !"OK".equals(mapping.get("msgId"))) {
                LOG.info("Failed to call beacon API");
                EpbSimpleMessenger.showSimpleMessage("Failed to call beacon API");
                return false;
            }
            String result = mapping.get("msg");
            JSONObject resultJSONObject = new JSONObject(result);
            // optString with a default turns a missing key into an empty string.
            String dbId = resultJSONObject.optString("dbId", "") == null ? ""
                    : resultJSONObject.optString("dbId");
            String statusFlg = resultJSONObject.optString("statusFlg", "") == null ? ""
                    : resultJSONObject.optString("statusFlg");
            String apServiceUrl = resultJSONObject.optString("apServiceUrl", "") == null ? ""
                    : resultJSONObject.optString("apServiceUrl");
            String transServiceUrl = resultJSONObject.optString("transServiceUrl", "") == null ? ""
                    : resultJSONObject.optString("transServiceUrl");
            String refEpbId = resultJSONObject.optString("refEpbId", "") == null ? ""
                    : resultJSONObject.optString("refEpbId");

            // The lookup's refEpbId must equal the local EPBID setting ignoring case, so "abc" and
            // "ABC" match; with no EPBID setting every ID is refused.
            if (epbidSetting == null || !epbidSetting.toUpperCase().equals((refEpbId == null ? "" : refEpbId).toUpperCase())) {
                LOG.info("Invalid EPB ID:" + inputEpbId);
                EpbSimpleMessenger.showSimpleMessage("Invalid EPB ID:" + inputEpbId);
                return false;
            }

            // The status must be exactly "A", and both service URLs must be non-empty, before
            // anything on disk is touched.
            if (!"A".equals(statusFlg)) {
                LOG.info("The status of EPB is not active");
                EpbSimpleMessenger.showSimpleMessage("The status of EPB is not active");
                return false;
            }
            if (apServiceUrl == null || apServiceUrl.length() == 0) {
                LOG.info("apServiceUrl is empty");
                EpbSimpleMessenger.showSimpleMessage("apServiceUrl is empty");
                return false;
            }
            if (transServiceUrl == null || transServiceUrl.length() == 0) {
                LOG.info("transServiceUrl is empty");
                EpbSimpleMessenger.showSimpleMessage("transServiceUrl is empty");
                return false;
            }

            final String userDirPath = System.getProperty(SYSTEM_PROPERTY_USER_DIR);
            final File userDir = new File(userDirPath);
            // For a working directory of /opt/app/bin this gives /opt/app/Setting.xml.
            String settingFilePath = userDir.getParent() 
                    + System.getProperty(SYSTEM_PROPERTY_FILE_SEPARATOR)
                    + SETTING_FILE_NAME;
            File settingFile = new File(settingFilePath);
            if(!settingFile.exists()) {
                LOG.debug("no setting file found at this location: " + settingFile);
                EpbSimpleMessenger.showSimpleMessage("no setting file found at this location: " + settingFile);
                return false;
            }
            DocumentBuilderFactory documentBuilderFactory
                    = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are not loaded when parsing the settings
            // file.
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            DocumentBuilder documentBuilder
                    = documentBuilderFactory.newDocumentBuilder();

            Document settingDocument = documentBuilder.parse(settingFile);
            String settingDbId = getSimpleNodeValue(settingDocument, TAG_DB_ID);
            // An empty DB_ID is compared as "EPB", matching how setupBasics loads it, so an empty
            // tag and a looked-up dbId of "EPB" count as equal.
            String smoothDbId = settingDbId.isEmpty() ? DEFAULT_DB_ID : settingDbId;
            String transferWSDL = getSimpleNodeValue(settingDocument, TAG_TRANS_URL);
            String commonWSDL = getSimpleNodeValue(settingDocument, TAG_EPB_URL);
            // All three values must match to skip the update; any one difference rewrites the
            // file.
            if(smoothDbId.equals(dbId)
                    && commonWSDL.equals(apServiceUrl)
                    && transferWSDL.equals(transServiceUrl)) {
                LOG.info("Input EPB ID is same as client EPB ID, do nothing");
                return true;
            }
            
            // The file is written first and setupBasics then reads it back from disk, so the
            // shared settings hold what was actually saved.
            if(!modifySettingXml(settingFile.getPath(), dbId, apServiceUrl, transServiceUrl)){
                EpbSimpleMessenger.showSimpleMessage("Failed to modifySettingXml");
                return false;
            }
            if(setupBasics(userDir)) {
                return true;
            }else {
                EpbSimpleMessenger.showSimpleMessage("Failed to setupBasics");
                return false;
            }
        } catch (Throwable ex) {
            LOG.error("Failed to exec changeEpbID", ex);
            EpbSimpleMessenger.showSimpleMessage("Failed to exec changeEpbID:" + ex);
            return false;
        }
    }
    
    /**
     * Reads Setting.xml again and publishes the DB ID (defaulted to "EPB"), HOME and both URLs to
     * EpbSharedObjects, and the DB ID, HOME and TRANS_URL to CGlobal; EPB_URL is not copied to
     * CGlobal. Any error is logged and gives false.
     */
    private static boolean setupBasics (File userDir){
        try {
            final String settingFilePath = userDir.getParent() 
                    + System.getProperty(SYSTEM_PROPERTY_FILE_SEPARATOR)
                    + SETTING_FILE_NAME;
            File settingFile = new File(settingFilePath);
            if(!settingFile.exists()) {
                LOG.debug("no setting file found at this location: " + settingFile);
                return false;
            }
            DocumentBuilderFactory documentBuilderFactory
                    = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            DocumentBuilder documentBuilder
                    = documentBuilderFactory.newDocumentBuilder();

            Document settingDocument = documentBuilder.parse(settingFile);
            String dbId = getSimpleNodeValue(settingDocument, TAG_DB_ID);
            final String adjustedDbId = dbId.isEmpty() ? DEFAULT_DB_ID : dbId;
            String homeName = getSimpleNodeValue(settingDocument, TAG_HOME);
            String transferWSDL = getSimpleNodeValue(settingDocument, TAG_TRANS_URL);
            String commonWSDL = getSimpleNodeValue(settingDocument, TAG_EPB_URL);
            EpbSharedObjects.setDbId(adjustedDbId);
            EpbSharedObjects.setHomeName(homeName);
            EpbSharedObjects.setTransferWsdl(transferWSDL);
            EpbSharedObjects.setCommonWsdl(commonWSDL);
            CGlobal.m_DB_ID = adjustedDbId;
            CGlobal.m_HOME = homeName;
            CGlobal.m_TRANS_URL = transferWSDL;
            // Logs the DB ID as read from the file, before the default is applied.
            LOG.debug("set db id to: " + dbId);
            LOG.debug("set home name to: " + homeName);
            LOG.debug("set transfer wsdl to: " + transferWSDL);
            LOG.debug("set common wsdl to: " + commonWSDL);
            return true;
        }catch (Throwable th) {
            LOG.error("error setting up basics", th);
            return false;
        }
    }
    
    /**
     * Replaces the text of the first DB_ID, EPB_URL and TRANS_URL elements and writes the whole
     * document back to the same path. If any of the three elements is missing, item(0) is null and
     * the cast element's setTextContent throws, so the method returns false before anything is
     * written.
     */
    private static boolean modifySettingXml(String settingFile, String dbId, String epbUrl, String transUrl) {
        try {
           LOG.info("settingFile:"+settingFile);
           File outputFile = new File(settingFile);
           DocumentBuilderFactory dbFactory
           = DocumentBuilderFactory.newInstance();
           dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
           Document doc = dBuilder.parse(outputFile);
           // normalize merges adjacent text nodes so each element holds one text child.
           doc.getDocumentElement().normalize();

           NodeList nodeList = doc.getElementsByTagName(TAG_DB_ID);
           Node node = nodeList.item(0);
           Element element = (Element) node;
           // setTextContent replaces all children of the element with a single text node.
           element.setTextContent(dbId);

           nodeList = doc.getElementsByTagName(TAG_EPB_URL);
           node = nodeList.item(0);
           element = (Element) node;
           element.setTextContent(epbUrl);

           nodeList = doc.getElementsByTagName(TAG_TRANS_URL);
           node = nodeList.item(0);
           element = (Element) node;
           element.setTextContent(transUrl);

           // write the content into xml file
           TransformerFactory transformerFactory = TransformerFactory.newInstance();
           // No output properties are set, so the default identity transform's serialization is
           // used.
           Transformer transformer = transformerFactory.newTransformer();
           DOMSource source = new DOMSource(doc);
           StreamResult result = new StreamResult(outputFile.getAbsolutePath());
           transformer.transform(source, result);
           LOG.info("Setting.xml updated successfully");
           return true;
        } catch (Exception e) {
           LOG.error("Failed to exec modifySettingXml",e);
           return false;
        }
    }
    
    /**
     * Returns the first child node's value of the first element with the tag, with carriage
     * returns and line feeds removed and the result trimmed, so "\r\n  EPB  \r\n" becomes "EPB". A
     * missing element, an element with no children, or a first child without a value gives an
     * empty string. The call normalizes the document it is given.
     */
    private static synchronized String getSimpleNodeValue(Document document,
            String tagName) {
        document.getDocumentElement().normalize();
        NodeList nodeList = document.getElementsByTagName(tagName);
        if (nodeList.getLength() == 0) {
            return EMPTY_STRING;
        }
        Node node = nodeList.item(0);
        if (!node.hasChildNodes()) {
            return EMPTY_STRING;
        }
        String value
                = node.getFirstChild().getNodeValue();
        String smoothedValue = value == null ? "" : value.replaceAll(RETURN_FEED, "").
                replaceAll(LINE_FEED, "").trim();
        return smoothedValue;
    }

    /**
     * Sends the key as the parameter string "2FA_KEY^=^" plus the key to the common web-service
     * action EP2FALOGIN for SHELL, with the unused trailing arguments null. Returns true only when
     * the reply id is "OK"; a null reply or any other id shows an error and returns false.
     */
    public static boolean ep2faLogin(String orgId, String locId, String siteNum, String userId, String faKey) {

        final String params = "2FA_KEY^=^" + faKey;
        ReturnValueManager rtnObj = new EpbWebServiceConsumer().consumeCommonWsInterface(EpbSharedObjects.getCharset(), "commonWsAction", "EP2FALOGIN", "SHELL", siteNum, orgId, locId, userId, params, null, null, null, null, null, null, null, null, null);
        if (rtnObj == null) {
            EpbSimpleMessenger.showSimpleMessage("Failed to call webservice", "Error");
            return false;
        }
        if (!"OK".equals(rtnObj.getMsgID())) {
            EpbSimpleMessenger.showSimpleMessage(rtnObj.getMsg(), "Error");
            return false;
        }
        return true;
    }

    /**
     * Runs the beacon lookup for the fixed ID "DEMO" and prints each returned key and value.
     */
    public static void main(String[] args) throws Throwable {
        String url = "https://service.example/beacon/api/locate?"
                + "epbId=" + "DEMO";
        Map<String, String> mapping = HttpClientUtls.sendHttpsGet(url);
        for (String key : mapping.keySet()) {
            System.out.println("key=" + key + ",value=" + mapping.get(key));
        }
    }
}
