package com.solrolin.epbtls.framework;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CompoundView;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.framework.MasterView;
import com.bririren.framework.View;
import com.bririren.persistence.DatabaseBufferingThread;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigInteger;
import java.util.Collections;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An application over one block whose DBT lists the rows of one document (its workflow status,
 * its trace): the text typed for Find is the document's recKey, the DBT's criterion. The rows are
 * only listed, so Find is the one function. The app code is the subclass's simple name.
 */
public abstract class RecKeyApplication extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(RecKeyApplication.class);
    private final ApplicationHome applicationHome = new ApplicationHome(getClass().getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block block;
    private final MasterView masterView;

    protected RecKeyApplication(Class<?> templateClass, Class<? extends DatabaseBufferingThread> dbtClass) {
        block = new Block(templateClass, dbtClass);
        final Master master = new Master(block);
        master.addValueContext(applicationHome);
        master.setSecurityControl((home, functionName) -> CompoundView.ACTION_FIND.equals(functionName));
        masterView = new MasterView(master) {
            @Override
            public boolean find(Block findingBlock) {
                // Nothing typed gives no criterion, and the DBT then lists nothing
                final String text = getSearchField(findingBlock).getText().trim();
                final CriteriaItem recKeyCriteriaItem = new CriteriaItem("recKey", BigInteger.class);
                recKeyCriteriaItem.setValue(text);
                return getCompound().find(findingBlock, text.isEmpty() ? Collections.<CriteriaItem>emptySet() : Collections.singleton(recKeyCriteriaItem), false);
            }
        };
    }

    /**
     * Lists the rows of the record key as if it was typed and Find pressed (opened with REC_KEY).
     */
    public void find(Object recKey) {
        masterView.getSearchField(block).setText(recKey.toString());
        masterView.find(block);
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{block};
    }

    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
}
