/*
 * Holds ten boolean tab flags, all given to the constructor at once and each reset by its own
 * setter. Because the constructor takes ten booleans in a row, swapping two arguments still
 * compiles, so a caller must keep the order vodAsFirst, recordedAsFirst, liveAndUpcoming, test,
 * recordedUpcoming, telegram, allDoubts, myDoubts, demoAsFirst, feed. Nothing here keeps
 * demoAsFirst and recordedAsFirst from both being true, so the code that reads them decides which
 * one wins.
 */
package com.tornevo.core.model;

/**
 * Which tabs an opened course shows, and whether Demo or Recorded goes first.
 */
public class PurchasedTabOrderingClass {

    private boolean vodAsFirst;
    private boolean recordedAsFirst;
    /**
     * This flag is separate from recordedUpcoming below, so setting one leaves the other
     * unchanged.
     */
    private boolean liveAndUpcoming;
    private boolean test;
    private boolean recordedUpcoming;
    private boolean telegram;
    private boolean allDoubts;
    private boolean myDoubts;
    private boolean demoAsFirst;
    private boolean feed;

    /**
     * For example, the arguments (false, true, true, true, false, false, true, true, false, true)
     * turn on recordedAsFirst, liveAndUpcoming, test, allDoubts, myDoubts and feed, and leave the
     * other four false.
     */
    public PurchasedTabOrderingClass(boolean vodAsFirst, boolean recordedAsFirst, boolean liveAndUpcoming, boolean test,
            boolean recordedUpcoming, boolean telegram, boolean allDoubts, boolean myDoubts, boolean demoAsFirst, boolean feed) {
        this.vodAsFirst = vodAsFirst;
        this.recordedAsFirst = recordedAsFirst;
        this.liveAndUpcoming = liveAndUpcoming;
        this.test = test;
        this.recordedUpcoming = recordedUpcoming;
        this.telegram = telegram;
        this.allDoubts = allDoubts;
        this.myDoubts = myDoubts;
        this.demoAsFirst = demoAsFirst;
        this.feed = feed;
    }

    public void setVodAsFirst(boolean vodAsFirst) {
        this.vodAsFirst = vodAsFirst;
    }

    public boolean getRecordedAsFirst() {
        return recordedAsFirst;
    }

    public void setRecordedAsFirst(boolean recordedAsFirst) {
        this.recordedAsFirst = recordedAsFirst;
    }

    public boolean getLiveAndUpcoming() {
        return liveAndUpcoming;
    }

    public void setLiveAndUpcoming(boolean liveAndUpcoming) {
        this.liveAndUpcoming = liveAndUpcoming;
    }

    public boolean getTest() {
        return test;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public boolean getRecordedUpcoming() {
        return recordedUpcoming;
    }

    public void setRecordedUpcoming(boolean recordedUpcoming) {
        this.recordedUpcoming = recordedUpcoming;
    }

    public boolean getTelegram() {
        return telegram;
    }

    public void setTelegram(boolean telegram) {
        this.telegram = telegram;
    }

    public boolean getAllDoubts() {
        return allDoubts;
    }

    public void setAllDoubts(boolean allDoubts) {
        this.allDoubts = allDoubts;
    }

    public boolean getMyDoubts() {
        return myDoubts;
    }

    public void setMyDoubts(boolean myDoubts) {
        this.myDoubts = myDoubts;
    }

    public boolean getDemoAsFirst() {
        return demoAsFirst;
    }

    public void setDemoAsFirst(boolean demoAsFirst) {
        this.demoAsFirst = demoAsFirst;
    }

    public boolean getFeed() {
        return feed;
    }

    public void setFeed(boolean feed) {
        this.feed = feed;
    }

    @Override
    public String toString() {
        // Prints all ten flags in constructor order, so a printed value can be checked against the
        // arguments that built it.
        return "PurchasedTabOrderingClass{"
                + "vodAsFirst=" + vodAsFirst
                + ", recordedAsFirst=" + recordedAsFirst
                + ", liveAndUpcoming=" + liveAndUpcoming
                + ", test=" + test
                + ", recordedUpcoming=" + recordedUpcoming
                + ", telegram=" + telegram
                + ", allDoubts=" + allDoubts
                + ", myDoubts=" + myDoubts
                + ", demoAsFirst=" + demoAsFirst
                + ", feed=" + feed
                + "}";
    }
}
