/*
 * Lets the user pick a file, and read parses and checks each non-blank line into a Unicodemas row.
 * Only if every line passes are all the rows inserted in one transaction, each with a fresh rec
 * key. The action then reports the count and reruns the enquiry with an IN criterion on the
 * imported ids. If read returns null, it has already shown the failing line and nothing is
 * written.
 */
package com.solrolin.app.unicode;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CompoundView;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.Master;
import com.bririren.framework.Validation;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.EntityBeanMapper;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Unicodemas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Imports unicode masters from a text file, one a line: unicodeId,stkId[,storeId]. Each row gets
 * the block's defaults and must pass its validators and be new to the org; the first line that
 * fails is shown and nothing is imported. The imported rows are listed afterwards.
 */
public class ImportAction extends AbstractAction {

    private final ResourceBundle bundle = ResourceBundle.getBundle("unicode", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(ImportAction.class);
    // The config key of the folder the file chooser starts in (the launch path without it).
    private static final String IMPORT_DIRECTORY = "importDirectory";

    public ImportAction(View enquiryView, Properties clientConfig, Block block, ApplicationHome applicationHome) {
        super();
        this.enquiryView = enquiryView;
        this.clientConfig = clientConfig;
        this.block = block;
        this.applicationHome = applicationHome;
        putValue(Action.NAME, bundle.getString("ACTION_IMPORT"));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The chooser opens in the folder set under importDirectory in the client config, or else
        // in the launch path.
        JFileChooser fileChooser = new JFileChooser(clientConfig.getProperty(IMPORT_DIRECTORY, EpbSharedObjects.getApplicationLaunchPath().getPath()));
        if (fileChooser.showOpenDialog(enquiryView) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            List<Unicodemas> unicodemases = read(fileChooser.getSelectedFile());
            // A null here means a line failed and its message was already shown.
            if (unicodemases == null) {
                return;
            }
            // Each row takes its rec key from the same connection just before its insert.
            Master.inTransaction(connection -> {
                for (Unicodemas unicodemas : unicodemases) {
                    unicodemas.setRecKey(EntityBeanMapper.nextRecKey(connection));
                    EntityBeanMapper.insert(connection, unicodemas);
                }
                return null;
            });
            EpbSimpleMessenger.showSimpleMessage(MessageFormat.format(bundle.getString("MESSAGE_IMPORTED"), unicodemases.size()), (String) getValue(Action.NAME));
            // Reloads the view with only the imported ids, for example unicodeId IN (U1, U2).
            CriteriaItem criteriaItem = new CriteriaItem("unicodeId", String.class);
            criteriaItem.setKeyWord(" IN ");
            for (Unicodemas unicodemas : unicodemases) {
                criteriaItem.addValue(unicodemas.getUnicodeId());
            }
            EnquiryViewBuilder.queryWithPreloaded(enquiryView, Collections.singleton(criteriaItem));
        } catch (Exception ex) {
            LOG.error("error importing", ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    /**
     * The file's rows with their defaults, or null (after showing why) when a line fails.
     */
    private List<Unicodemas> read(File file) throws Exception {
        // The cast requires the view to be a CompoundView; any exception from it or from reading
        // is caught below and shown.
        ValueContext[] valueContexts = ((CompoundView) enquiryView).getCompound().getValueContexts(block);
        DefaultsApplier defaultsApplier = block.getDefaultsApplier();
        List<Unicodemas> unicodemases = new ArrayList<Unicodemas>();
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).trim().isEmpty()) {
                continue;
            }
            // Appending two commas guarantees at least three fields, and the -1 limit keeps
            // trailing empty ones: "U1,S1" becomes "U1,S1,,", which splits to U1, S1, "", "", so
            // storeId is null. Fields after the third are ignored.
            String[] values = (lines.get(i) + ",,").split(",", -1);
            Unicodemas unicodemas = new Unicodemas();
            // The applier is initialized, applied and cleaned up once for each row, before the
            // file's values are set on that row.
            defaultsApplier.initialize(valueContexts);
            defaultsApplier.applyDefaults(unicodemas, valueContexts);
            defaultsApplier.cleanup();
            // A blank or whitespace-only field is stored as null, not as an empty string.
            unicodemas.setUnicodeId(values[0].trim().isEmpty() ? null : values[0].trim());
            unicodemas.setStkId(values[1].trim().isEmpty() ? null : values[1].trim());
            unicodemas.setStoreId(values[2].trim().isEmpty() ? null : values[2].trim());
            Validation validation = block.validate(unicodemas, valueContexts);
            String message = validation == null ? null : validation.getMessage();
            // The duplicate check runs only after validation passes. It looks both in the database
            // for this org and among earlier lines of the same file.
            if (message == null && (BusinessUtility.queryString("SELECT UNICODE_ID FROM UNICODEMAS WHERE ORG_ID = ? AND UNICODE_ID = ?",
                    applicationHome.getOrgId(), unicodemas.getUnicodeId()) != null
                    || unicodemases.stream().anyMatch(added -> added.getUnicodeId().equals(unicodemas.getUnicodeId())))) {
                message = MessageFormat.format(bundle.getString("MESSAGE_IMPORT_EXISTS"), unicodemas.getUnicodeId());
            }
            if (message != null) {
                EpbSimpleMessenger.showSimpleMessage(MessageFormat.format(bundle.getString("MESSAGE_IMPORT_LINE"), i + 1, message), (String) getValue(Action.NAME));
                return null;
            }
            unicodemases.add(unicodemas);
        }
        return unicodemases;
    }

    private final View enquiryView;
    private final Properties clientConfig;
    private final Block block;
    private final ApplicationHome applicationHome;
}
