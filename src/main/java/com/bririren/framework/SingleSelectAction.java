package com.bririren.framework;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * An action on the one selected row of a block: enabled while exactly one row is selected and
 * furtherCheckEnabled accepts it.
 */
public abstract class SingleSelectAction extends AbstractAction {

    public abstract void act(Object bean);

    /**
     * A further condition on the selected row; true unless overridden.
     */
    public boolean furtherCheckEnabled(Object bean) {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final Object bean = block.getSelectedBean();
        if (bean != null) {
            act(bean);
        }
    }

    /**
     * The home of the view's compound, or null.
     */
    public ApplicationHome getApplicationHome() {
        return compoundView instanceof CompoundView ? ((CompoundView) compoundView).getCompound().getApplicationHome() : null;
    }

    /**
     * Runs the view's last find again, to show what the action changed.
     */
    public void reselect() {
        ((CompoundView) compoundView).getCompound().reselect();
    }

    private void updateEnabled() {
        final Object bean = block.getSelectedBean();
        setEnabled(bean != null && furtherCheckEnabled(bean));
    }

    protected final View compoundView;
    protected final Block block;

    public SingleSelectAction(View compoundView, Block block) {
        this.compoundView = compoundView;
        this.block = block;
        setEnabled(false);
        block.addChangeListener(e -> updateEnabled());
    }
}
