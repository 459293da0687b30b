package com.bririren.framework;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * An action on the selected rows of a block: enabled while at least one row is selected and
 * furtherCheckEnabled accepts them. act gets a list of its own, which it may change.
 */
public abstract class MultiSelectAction extends AbstractAction {

    public abstract void act(List<Object> beans);

    /**
     * A further condition on the selected rows; true unless overridden.
     */
    public boolean furtherCheckEnabled(List<Object> beans) {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        act(block.getSelectedBeans());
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
        final List<Object> beans = block.getSelectedBeans();
        setEnabled(!beans.isEmpty() && furtherCheckEnabled(beans));
    }

    protected final View compoundView;
    protected final Block block;

    /**
     * icon: the button's icon, or null for its name only.
     */
    public MultiSelectAction(View compoundView, Block block, Icon icon) {
        super(null, icon);
        this.compoundView = compoundView;
        this.block = block;
        setEnabled(false);
        block.addChangeListener(e -> updateEnabled());
    }
}
