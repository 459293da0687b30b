package com.solrolin.epbfrw;

import java.awt.event.ActionListener;

import javax.swing.Timer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A named job the shell starts: actionPerformed runs every delay milliseconds on the Swing event
 * thread.
 */
public abstract class EpbTimerJob implements ActionListener {

    private final String name;
    private final Timer timer;

    protected EpbTimerJob(String name, int delay) {
        this.name = name;
        this.timer = new Timer(delay, this);
    }

    public void start() {
        LOG.info("starting " + name + " every " + timer.getDelay() + " ms");
        timer.start();
    }

    private static final Log LOG = LogFactory.getLog(EpbTimerJob.class);
}
