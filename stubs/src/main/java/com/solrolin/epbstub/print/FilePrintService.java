/*
 * Stand-in for a printer: a 2D print service (what java.awt.print.PrinterJob, and so
 * JasperPrintManager, prints through) that writes each page it is sent as a one-page PDF to the
 * folder of the setting epb.print.dir, named <job time>-<page number>.pdf. Text drawn on a page is
 * written as PDF text, so the page can be read back as well as looked at.
 */
package com.solrolin.epbstub.print;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGraphics2D;
import com.lowagie.text.pdf.PdfWriter;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FilePrintService implements PrintService {

    private static final String NAME = "EPB file printer";
    private static final DocFlavor[] FLAVORS = {DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE};

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public DocPrintJob createPrintJob() {
        return new FilePrintJob();
    }

    @Override
    public PrintServiceAttributeSet getAttributes() {
        final PrintServiceAttributeSet attributes = new HashPrintServiceAttributeSet();
        attributes.add(new PrinterName(NAME, null));
        attributes.add(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
        return attributes;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category) {
        return (T) getAttributes().get(category);
    }

    @Override
    public DocFlavor[] getSupportedDocFlavors() {
        return FLAVORS.clone();
    }

    @Override
    public boolean isDocFlavorSupported(DocFlavor flavor) {
        return Arrays.asList(FLAVORS).contains(flavor);
    }

    /**
     * No attribute category is reported as supported, so a caller asking which ones it may set
     * (copies, media, orientation) gets an empty list, unlike a platform printer, which lists the
     * ones it honours.
     */
    @Override
    public Class<?>[] getSupportedAttributeCategories() {
        return new Class<?>[0];
    }

    @Override
    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) {
        return false;
    }

    @Override
    public Object getDefaultAttributeValue(Class<? extends Attribute> category) {
        return null;
    }

    @Override
    public Object getSupportedAttributeValues(Class<? extends Attribute> category, DocFlavor flavor, AttributeSet attributes) {
        return null;
    }

    @Override
    public boolean isAttributeValueSupported(Attribute attribute, DocFlavor flavor, AttributeSet attributes) {
        return false;
    }

    @Override
    public AttributeSet getUnsupportedAttributes(DocFlavor flavor, AttributeSet attributes) {
        return null;
    }

    @Override
    public ServiceUIFactory getServiceUIFactory() {
        return null;
    }

    @Override
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    @Override
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener listener) {
    }

    /**
     * One job: prints the document's pages one after the other, each into its own file.
     */
    private class FilePrintJob implements DocPrintJob {

        @Override
        public void print(Doc doc, PrintRequestAttributeSet attributes) throws PrintException {
            // The request attributes are never read, so asking for copies, page ranges or sides
            // changes nothing: each page the printable or pageable yields is written once, to its
            // own file.
            try {
                final Object data = doc.getPrintData();
                final Pageable pageable = data instanceof Pageable ? (Pageable) data : null;
                final File folder = new File(EpbGlobalSetting.getProperty("epb.print.dir"));
                folder.mkdirs();
                final long job = System.currentTimeMillis();
                for (int i = 0; pageable == null || pageable.getNumberOfPages() == Pageable.UNKNOWN_NUMBER_OF_PAGES || i < pageable.getNumberOfPages(); i++) {
                    final Printable printable = pageable == null ? (Printable) data : pageable.getPrintable(i);
                    final PageFormat format = pageable == null ? new PageFormat() : pageable.getPageFormat(i);
                    final File file = new File(folder, job + "-" + (i + 1) + ".pdf");
                    if (!printPage(printable, format, i, file)) {
                        break;
                    }
                    LOG.info("printed page " + (i + 1) + " to " + file.getAbsolutePath());
                }
            } catch (Exception ex) {
                throw new PrintException(ex);
            }
        }

        /**
         * Draws one page into a PDF of the page's size; false when the printable has no such page.
         */
        private boolean printPage(Printable printable, PageFormat format, int pageIndex, File file) throws Exception {
            final float width = (float) format.getWidth();
            final float height = (float) format.getHeight();
            final Document document = new Document(new Rectangle(width, height));
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final PdfWriter writer = PdfWriter.getInstance(document, bytes);
            document.open();
            final Graphics2D graphics = new TextGraphics(writer.getDirectContent(), width, height);
            final int result = printable.print(graphics, format, pageIndex);
            graphics.dispose();
            if (result != Printable.PAGE_EXISTS) {
                return false;
            }
            writer.setPageEmpty(false);
            document.close();
            Files.write(file.toPath(), bytes.toByteArray());
            return true;
        }

        @Override
        public PrintService getPrintService() {
            return FilePrintService.this;
        }

        /**
         * Each call gives a new empty set, so the job reports no state, name or other attribute.
         */
        @Override
        public PrintJobAttributeSet getAttributes() {
            return new HashPrintJobAttributeSet();
        }

        /**
         * The listener is dropped, so no job event, such as the job's completion or failure, is
         * ever sent, unlike a platform print job, which reports these to its listeners.
         */
        @Override
        public void addPrintJobListener(PrintJobListener listener) {
        }

        @Override
        public void removePrintJobListener(PrintJobListener listener) {
        }

        @Override
        public void addPrintJobAttributeListener(PrintJobAttributeListener listener, PrintJobAttributeSet attributes) {
        }

        @Override
        public void removePrintJobAttributeListener(PrintJobAttributeListener listener) {
        }
    }

    /**
     * PDF graphics that write glyph runs (how TextLayout draws text) as text: each glyph is turned
     * back into the character the font gives it.
     */
    private static class TextGraphics extends PdfGraphics2D {

        TextGraphics(PdfContentByte content, float width, float height) {
            super(content, width, height);
        }

        @Override
        public void drawGlyphVector(GlyphVector glyphs, float x, float y) {
            final Font font = glyphs.getFont();
            final Map<Integer, Character> characters = CHARACTERS.computeIfAbsent(font, f -> charactersOf(f, glyphs.getFontRenderContext()));
            final StringBuilder text = new StringBuilder();
            for (int code : glyphs.getGlyphCodes(0, glyphs.getNumGlyphs(), null)) {
                text.append(characters.getOrDefault(code, '?'));
            }
            final Font previous = getFont();
            setFont(font);
            drawString(text.toString(), x, y);
            setFont(previous);
        }

        /**
         * Glyph code to character for the font, over the basic multilingual plane below the
         * surrogates.
         */
        private static Map<Integer, Character> charactersOf(Font font, FontRenderContext context) {
            final char[] all = new char[0xD800 - 0x20];
            for (int i = 0; i < all.length; i++) {
                all[i] = (char) (0x20 + i);
            }
            final int[] codes = font.createGlyphVector(context, all).getGlyphCodes(0, all.length, null);
            final Map<Integer, Character> characters = new HashMap<>();
            for (int i = 0; i < codes.length; i++) {
                characters.putIfAbsent(codes[i], all[i]);
            }
            return characters;
        }

        private static final Map<Font, Map<Integer, Character>> CHARACTERS = new ConcurrentHashMap<>();
    }

    private static final Log LOG = LogFactory.getLog(FilePrintService.class);
}
