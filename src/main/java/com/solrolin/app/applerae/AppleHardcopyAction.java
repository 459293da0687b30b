/*
 * Creates a report for the selected RaeOrder bean, in one of two modes chosen at construction.
 * Both modes copy bean properties and session user, org and location values into JasperReports
 * parameters. They then fill a compiled report, found at the launch path's report folder under the
 * RAE_CERTRPTNAME app setting, against the shared Engine connection. Email mode exports the result
 * to a fixed PDF file and mails it to the bean's email address. Print mode sends the result
 * straight to the printer. furtherCheckEnabled enables the action only for beans with a
 * non-negative recKey and only when the report setting is present.
 */
package com.solrolin.app.applerae;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.tls.util.MailByLineUtl;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.awt.Dimension;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFrame;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.swing.JRViewer;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AppleHardcopyAction extends SingleSelectAction {

    @Override
    public final void act(Object bean) {
        try {
            ApplicationHome appHome = super.getApplicationHome();
            if (appHome == null) {
                return;
            }
            final String rptFileName = BusinessUtility.getAppSetting(appHome, "RAE_CERTRPTNAME");
            // Concatenating with an empty string turns a null type into the text "null", so the
            // comparison below never sees null.
            final String type = PropertyUtils.getProperty(bean, PROPERTY_TYPE) + "";

            final String serialNumber = (String) PropertyUtils.getProperty(bean, PROPERTY_SERIAL_NUMBER);
            final String productDescription = (String) PropertyUtils.getProperty(bean, PROPERTY_PRODUCT_DESCRIPTION);
            final String reAgreementNumber = (String) PropertyUtils.getProperty(bean, PROPERTY_RE_AGREEMENT_NUMBER);
            final String reCoverageDurationStatement = (String) PropertyUtils.getProperty(bean, PROPERTY_RE_COVERAGE_DURATION_STATEMENT);
            final String emailAddress = (String) PropertyUtils.getProperty(bean, PROPERTY_EMAIL_ADDRESS);
            final Map parameters = new HashMap();
            String userId = appHome.getUserId();
            String orgId = appHome.getOrgId();
            String locId = appHome.getLocId();
            parameters.put("P_USER_ID", userId);
            parameters.put("P_ORG_ID", orgId);
            parameters.put("P_LOC_ID", locId);
            String userName = EpbCommonQueryUtility.getUserName(userId);
            String orgName = EpbCommonQueryUtility.getOrgName(orgId);
            String locName = EpbCommonQueryUtility.getLocName(locId);
            parameters.put("P_USER_NAME", userName);
            parameters.put("P_ORG_NAME", orgName);
            parameters.put("P_LOC_NAME", locName);
            parameters.put("P_LOC_NAME", locName);
            // Only type "C" maps to "E"; any other value maps to "A", for example "B", or a
            // missing type that became "null".
            parameters.put("P_TRANS_TYPE", "C".equals(type) ? "E" : "A");

            parameters.put("P_AGREEMENT_NUMBER", reAgreementNumber);
            parameters.put("P_DEVICE_ID", serialNumber);
            parameters.put("P_PRODUCT_DESCRIPTION", productDescription);
            parameters.put("P_COVERAGE_END_DATE", reCoverageDurationStatement);

            // getPrintIReport returns null when filling or exporting fails, after it has already
            // shown the error, so the instanceof check stops the mail from being sent without a
            // file.
            if (email) {
                Object printedObject = getPrintIReport(rptFileName, parameters);
                if (!(printedObject instanceof File)) {
                    return;
                }
                // The mailer receives a new ApplicationHome built from the same app code, charset,
                // location, org and user as the current one.
                ApplicationHome emailAppHome = new ApplicationHome(appHome.getAppCode(), appHome.getCharset(), appHome.getLocId(), appHome.getOrgId(), appHome.getUserId());
                MailByLineUtl.emailByLine(emailAppHome, emailAddress, null, "Apple Care", "Please find attachments", (File) printedObject);
            } else {
                // Passing false takes the direct-print branch, not the preview dialog.
                printIReport(rptFileName, parameters, false);
            }

        } catch (Exception ex) {
            // Failed property reads land here, and so do casts of non-String values; they are
            // logged and the action ends quietly.
            LOG.error("error acting", ex);
        }
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // Only negative keys are rejected, so a recKey of 0 still passes; for example, -1
            // disables the action and 0 enables it when the setting exists.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            ApplicationHome appHome = super.getApplicationHome();
            if (appHome == null) {
                return false;
            }
            String rptFileName = BusinessUtility.getAppSetting(appHome, "RAE_CERTRPTNAME");
            // An absent or empty report name disables the action, because act would otherwise
            // resolve a path to a report file with no name.
            if (rptFileName == null || rptFileName.length() == 0) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    /**
     * Runs at the end of the constructor because it reads both email and bundle, which must
     * already be assigned; the label key depends on the mode.
     */
    private void postInit() {
        putValue(Action.NAME, email
                ? bundle.getString("ACTION_SELLER_EMAIL")
                : bundle.getString("ACTION_SELLER_HARD_COPY"));
    }

    final private static Log LOG = LogFactory.getLog(AppleHardcopyAction.class);
    final private static String PROPERTY_REC_KEY = "recKey";
    final private static String PROPERTY_TYPE = "type";
    final private static String PROPERTY_RE_AGREEMENT_NUMBER = "reAgreementNumber";
    final private static String PROPERTY_SERIAL_NUMBER = "serialNumber";
    final private static String PROPERTY_PRODUCT_DESCRIPTION = "productDescription";
    final private static String PROPERTY_RE_COVERAGE_DURATION_STATEMENT = "reCoverageDurationStatement";
    final private static String PROPERTY_EMAIL_ADDRESS = "emailAddress";
    final private boolean email;
    final private ResourceBundle bundle;

    public AppleHardcopyAction(View compoundView, Block block, boolean email) {
        super(compoundView, block);
        bundle = ResourceBundle.getBundle("applerae", BundleControl.getAppBundleControl());
        this.email = email;
        postInit();
    }

    /**
     * Returns the exported PDF as a File, or null if parameters are null or if any step fails;
     * every failure is shown through the exception messenger instead of being thrown.
     */
    private Object getPrintIReport(String reportFile, Map parameters) {
        try {

            if (parameters == null) {
                return null;
            }

            // Build report path and name.
            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            String reportPath = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator");

            Connection connection = Engine.getSharedConnection();

            // Create a JasperPrint instance.
            JasperPrint jasperPrint;
            try {
                String reportSourceFileName = getReportSourceFileName(reportFile);
                jasperPrint = JasperFillManager.fillReport(reportSourceFileName, parameters, connection);
            } catch (JRException ex) {
                EpbExceptionMessenger.showExceptionMessage(ex);
                return null;
            }
            // Every call writes to the same preview.pdf in the report folder, so each export
            // replaces the previous file.
            File saveTo = new File(reportPath + "preview.pdf");
            save(jasperPrint, saveTo);

            return saveTo;

        } catch (Throwable th) {
            EpbExceptionMessenger.showExceptionMessage(th);
            return null;
        }
    }

    /**
     * Appends ".pdf" when the name lacks that extension, ignoring case; the name passed from
     * getPrintIReport already ends in .pdf and is kept unchanged.
     */
    private void save(JasperPrint jasperPrint, File saveTo)
            throws JRException, IOException {
        if (!saveTo.getName().toLowerCase().endsWith(".pdf")) {
            saveTo = new File(saveTo.getAbsolutePath() + ".pdf");
        }
        // Create a PDF exporter
        JRPdfExporter exporter = new JRPdfExporter();

        // Configure the exporter (set output file name and print object)
        exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
        exporter.setParameter(JRExporterParameter.OUTPUT_FILE, saveTo);

        // Export the PDF file
        exporter.exportReport();

    }

    /**
     * Builds the compiled report path from the launch path; for example, launch path /opt/app and
     * name cert give /opt/app/report/cert.jasper on a system whose separator is "/". Returns null
     * only if building the path throws.
     */
    private String getReportSourceFileName(String reportFile) {
        try {
            File applicationLaunchPath = EpbSharedObjects.getApplicationLaunchPath();
            String reportPath = applicationLaunchPath.getPath() + System.getProperty("file.separator") + "report" + System.getProperty("file.separator") + reportFile + ".jasper";
            System.out.println("reportPath: " + reportPath);
            return reportPath;
        } catch (Throwable th) {
            EpbExceptionMessenger.showExceptionMessage(th);
        }
        return null;
    }

    /**
     * Fills the report the same way as getPrintIReport, then shows it either in a modal viewer
     * dialog or sends it to the default printer with no print dialog; errors are shown, not
     * thrown.
     */
    private void printIReport(String reportFile, Map parameters, boolean preview) {
        try {

            if (parameters == null) {
                return;
            }

            Connection connection = Engine.getSharedConnection();

            // Create a JasperPrint instance.
            JasperPrint jasperPrint;
            try {
                String reportSourceFileName = getReportSourceFileName(reportFile);
                jasperPrint = JasperFillManager.fillReport(reportSourceFileName, parameters, connection);
            } catch (JRException ex) {
                EpbExceptionMessenger.showExceptionMessage(ex);
                return;
            }

            // Print 
            if (preview) {
                // The modal dialog blocks until the user closes it; it is sized at 800 by 650 and
                // centered on screen.
                JRViewer viewer = new JRViewer(jasperPrint);
                JDialog dialog = new JDialog(new JFrame(), true);
                dialog.setTitle("POSN");
                dialog.getContentPane().add(viewer);
                dialog.setPreferredSize(new Dimension(800, 650));
                dialog.pack();
                dialog.setLocationRelativeTo(null);
                dialog.setVisible(true);
            } else {
                JasperPrintManager.printReport(jasperPrint, false);
            }
        } catch (Throwable th) {

            EpbExceptionMessenger.showExceptionMessage(th);
        }
    }
}
