package com.bririren.framework;

import java.util.Properties;

import javax.swing.Action;

/**
 * Builds the view of a Master and adds applications' components to it.
 */
public class MasterViewBuilder {

    public static View buildMasterView(Master master, Properties config) {
        return new MasterView(master);
    }

    /**
     * Adds an action as a tool bar button of the block (or any component to its tool bar).
     */
    public static void installComponent(View view, Block block, Object component) {
        ((CompoundView) view).installComponent(block, component, false);
    }

    /**
     * Adds the action as a tool bar button and, when withMenuItem, to the block's popup menu.
     */
    public static void installComponent(View view, Block block, Action action, boolean withMenuItem) {
        ((CompoundView) view).installComponent(block, action, withMenuItem);
    }

    /**
     * Adds the actions to the block's popup menu.
     */
    public static void installMenuItem(View view, Block block, Action[] actions) {
        ((CompoundView) view).installMenuItem(block, actions);
    }

    public static void setDuplicateActionAvailable(View view, Block block, boolean available) {
        ((MasterView) view).setDuplicateActionAvailable(block, available);
    }
}
