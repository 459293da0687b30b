/*
 * Stand-in for the EPB server's report service (EPBRemoteFunctionCall.pullJasperPrint): fills the
 * named report (epbstub/report/<name>.jrxml on the class path) on its database for the first
 * document's REC_KEY and sends the JasperPrint back serialized (Base64).
 */
package com.solrolin.epbstub.ws;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbstub.EpbApServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import org.json.JSONObject;

public class PullJasperPrintHandler implements EpbApServer.Handler {

    @Override
    public JSONObject handle(JSONObject request) throws Exception {
        final String reportName = request.getString("reportName");
        final JasperPrint jasperPrint;
        try (InputStream design = PullJasperPrintHandler.class.getResourceAsStream("/epbstub/report/" + reportName + ".jrxml")) {
            if (design == null) {
                return EpbApServer.reply("ERROR", "No such report: " + reportName);
            }
            final Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("REC_KEY", new BigDecimal(request.getJSONArray("documentRecKeys").getString(0)));
            parameters.put("ORG_ID", request.optString("orgId"));
            try (Connection connection = Engine.getAdHocConnection()) {
                jasperPrint = JasperFillManager.fillReport(JasperCompileManager.compileReport(design), parameters, connection);
            }
        }
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(jasperPrint);
        }
        return EpbApServer.reply("OK", null).put("jasperPrint", Base64.getEncoder().encodeToString(bytes.toByteArray()));
    }
}
